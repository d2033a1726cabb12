/*
 * Checks MainActivity's start-up wiring and its search screen under Robolectric. The tests cover
 * the analytics client and ad services it sets up, how a typed or suggested query becomes a
 * results page in the WebView, and how the WebViewClient's hooks switch the loading views and open
 * PlayerActivity for watch links. Each test gets a freshly built, resumed screen from the fields
 * below.
 */
package pk.briralix.videodownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ads.support.common.manager.AdHelper;
import analytics.client.android.sdk.AdManager;
import analytics.client.android.sdk.DeviceIdentity;
import app.ui.common.AppBrainInterstitialListener;
import app.ui.common.AppConfig;
import app.ui.common.InterstitialListener;
import com.google.android.gms.ads.AdView;
import com.vungle.warren.Vungle;
import studio.phenix.HotVideoDownloader.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup takes the screen through create, start and resume, so the ads and the WebView are in
     * place before any test runs.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    /**
     * The text field inside the SearchView, which receives typed text and editor actions.
     */
    private final SearchView.SearchAutoComplete searchBox = activity.searchView.findViewById(R.id.search_src_text);

    @Test
    public void appStartSetsUpTheAdClient() {
        AdManager client = AdManager.getInstance();
        // The client is expected to hold the application context, not the activity.
        assertSame(RuntimeEnvironment.getApplication(), client.context);
        assertEquals("https://analytics.example", client.serverUrl);
        assertEquals("YOUR_APP_ID", client.appId);
        assertEquals(DeviceIdentity.Mode.ADVERTISING_ID, client.identityMode);
        assertTrue(client.started && client.enabled);
    }

    @Test
    public void homeScreenSetsUpItsAds() {
        // The banner is the first child of adLayout and uses the banner id; the interstitials sit
        // in AdHelper's static fields.
        AdView banner = (AdView) ((LinearLayout) activity.findViewById(R.id.adLayout)).getChildAt(0);
        assertEquals(AppConfig.admobUnitId, banner.adUnitId);
        assertEquals(AppConfig.AdMobIS, AdHelper.admobInterstitial.adUnitId);
        assertTrue(AdHelper.admobInterstitial.listener instanceof InterstitialListener);
        assertTrue(AdHelper.appBrainInterstitial.listener instanceof AppBrainInterstitialListener);
        assertSame(activity, AdHelper.appBrainExitInterstitial.finishOnExit);
        assertTrue(Vungle.isInitialized());
        assertSame(activity, AdManager.getInstance().activity);
        // Pausing and stopping the screen must clear the activity it registered with AdManager.
        controller.pause().stop();
        assertNull(AdManager.getInstance().activity);
    }

    @Test
    public void submittedQueryLoadsItsResultsPage() {
        // The box gets focus, as it would while the user types.
        shadowOf(activity).setCurrentFocus(searchBox);
        searchBox.setText("cat videos");
        // Spaces in the query become '+' in the results URL, and the WebView stays hidden until
        // its page finishes.
        searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://m.youtube.com/results?search_query=cat+videos&page=1&filters=video?persist_app=1&app=m",
                shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.webView.getVisibility());
    }

    @Test
    public void suggestionsFillTheDropDownAndAPickSearches() throws Exception {
        LocalServer server = new LocalServer();
        // An unclosed document, so parsing fails and the drop-down gets no suggestions.
        server.bodies.put("/bad", "<toplevel><CompleteSuggestion>".getBytes());
        server.bodies.put("/ok", ("<toplevel><CompleteSuggestion><suggestion data=\"cat videos\"/></CompleteSuggestion>"
                + "<CompleteSuggestion><suggestion data=\"cat videos funny\"/></CompleteSuggestion></toplevel>").getBytes());
        shadowOf(activity).setCurrentFocus(searchBox);

        // get waits for the background fetch; idling then runs the step that binds its result on
        // the main thread.
        activity.new SuggestionTask().execute(server.url("/bad")).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, searchBox.getAdapter().getCount());

        // A later keystroke's fetch is still running when the first one binds its suggestions.
        server.bodies.put("/gated", "<toplevel><CompleteSuggestion><suggestion data=\"cats\"/></CompleteSuggestion></toplevel>".getBytes());
        AsyncTask<String, Void, Void> first = activity.new SuggestionTask().execute(server.url("/ok"));
        activity.new SuggestionTask().execute(server.url("/gated"));
        first.get(10, TimeUnit.SECONDS);
        // Waiting on held makes sure the second request has reached the server before the check.
        server.held.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, searchBox.getAdapter().getCount());
        // Robolectric filters the drop-down at once (a device does it later), so pick one that the filter keeps in place.
        searchBox.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("cat videos", searchBox.getText().toString());
        assertEquals("https://m.youtube.com/results?search_query=cat+videos&page=1&filters=video?persist_app=1&app=m",
                shadowOf(activity.webView).getLastLoadedUrl());
        // Opens the gate so that the held server thread can finish.
        server.gate.countDown();
    }

    @Test
    public void watchLinkOpensThePlayerAndReloadsTheSearch() {
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        activity.searchUrl = "https://m.youtube.com/results?search_query=cats&page=1&filters=video?persist_app=1&app=m";
        // A channel link is not a watch link, so no screen is started.
        client.onLoadResource(activity.webView, "https://m.youtube.com/channel/cats");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A watch link opens PlayerActivity with the link as "videoUrl" and loads searchUrl again
        // in the WebView.
        client.onLoadResource(activity.webView, "https://m.youtube.com/watch?v=abc");
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("https://m.youtube.com/watch?v=abc", player.getStringExtra("videoUrl"));
        assertEquals(activity.searchUrl, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void pageHooksToggleTheLoadingViews() {
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        String home = "https://m.youtube.com/?persist_app=1&app=m";
        // Page start hides the default background and shows the spinner, commit hides the spinner,
        // and finish shows the WebView.
        client.onPageStarted(activity.webView, home, null);
        assertEquals(View.GONE, activity.findViewById(R.id.default_bg).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_circular).getVisibility());
        client.onPageCommitVisible(activity.webView, home);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_circular).getVisibility());
        activity.webView.setVisibility(View.GONE);
        client.onPageFinished(activity.webView, home);
        assertEquals(View.VISIBLE, activity.webView.getVisibility());

        // The home URL is left to the WebView, while the WebView does not load the trending link
        // itself.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, home));
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://m.youtube.com/feed/trending"));
    }

    @Test
    public void backClosesTheHomeScreen() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
