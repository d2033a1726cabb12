/*
 * Hosts a WebView on the mobile YouTube site together with a search box that offers suggestions,
 * and sets up the app's ad providers in onCreate. Submitting a query builds a results URL from
 * searchQuery and page and loads it. Each keystroke starts a SuggestionTask that fetches an XML
 * suggestion list and binds it to the search box dropdown. YoutubeWebViewClient watches the
 * resources the page loads: a watch URL opens PlayerActivity with that URL, reloads the results
 * page and shows an interstitial, and every finished page gets scripts that hide parts of the
 * site. adController and playerIntent are static so other activities can reach them;
 * DownloadActivity uses adController this way.
 */
package pk.briralix.videodownloader.Activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import ads.support.common.manager.AdHelper;
import analytics.client.android.sdk.AdManager;

import app.ui.common.AppBrainInterstitialListener;
import app.ui.common.AppConfig;
import app.ui.common.InterstitialListener;
import app.ui.common.VungleInitListener;
import app.ui.common.VungleLoadListener;
import app.ui.listeners.SpinnerItemClickListener;

import com.appbrain.AdId;
import com.appbrain.AppBrain;
import com.appbrain.InterstitialBuilder;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.vungle.warren.Vungle;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import studio.phenix.HotVideoDownloader.R;

public class MainActivity extends AppCompatActivity{
	public WebView webView ;
	/**
	 * Zero-based: the URL sends page + 1, so 0 requests page 1, and each new submit resets it to
	 * 0.
	 */
	public 	int page=0;
	public String searchQuery="";
	public SearchView searchView = null;
	public String searchUrl;
	public List<String> suggestions;
	public String suggestUrl = "";

	public static Intent playerIntent;
	/**
	 * Rebuilt on each onCreate; DownloadActivity shows it only after isLoaded returns true.
	 */
	public static InterstitialAd adController;
	@Override
	public void onBackPressed() {
		// If the exit interstitial shows, the back press ends here; otherwise it falls through to
		// the default back.
		if(AppConfig.appBrainEnabled){

			if (AdHelper.appBrainExitInterstitial != null &&
									AdHelper.appBrainExitInterstitial.show(MainActivity.this)) {
							 return;
						 }		}

		super.onBackPressed();
		}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_main);
			// initializing WebView
		webView = findViewById(R.id.webView);
		webView.setWebViewClient(new YoutubeWebViewClient());

		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		adController = new InterstitialAd(this);
			// The banner replaces whatever adLayout holds, so a recreated activity does not stack
			// banners.
			if (AppConfig.admobEnabled) {
				MobileAds.initialize(this, AppConfig.admobAppId);
				LinearLayout layoutAdView = this
						.findViewById(R.id.adLayout);
				layoutAdView.removeAllViews();
				AdView gadView = new AdView(this);
				gadView.setAdSize(AdSize.BANNER);
				gadView.setAdUnitId(AppConfig.admobUnitId);
				gadView.setVisibility(View.VISIBLE);
				layoutAdView.addView(gadView);
				AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
				adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
				gadView.loadAd(adRequestBuilder.build());
			}
			// The interstitial is stored in AdHelper and loaded right away;
			// AdHelper.showInterstitial is called when a watch link opens.
			if (AppConfig.admobEnabled) {
				AdHelper.admobInterstitial = new InterstitialAd(this);
				AdHelper.admobInterstitial.setAdUnitId(AppConfig.AdMobIS);
				AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
				adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
				AdRequest adRequest = adRequestBuilder.build();
				AdHelper.admobInterstitial.loadAd(adRequest);
				AdHelper.admobInterstitial.setAdListener(new InterstitialListener());
			}
			// AppBrain is initialised before either interstitial is built: the default one and the
			// exit one that onBackPressed shows, with setFinishOnExit tying the exit ad to
			// finishing this activity. The default one is shown at once only when AppBrain is the
			// chosen provider.
			if (AppConfig.appBrainEnabled) {

				AppBrain.init(this);

				AdHelper.appBrainInterstitial = InterstitialBuilder.create();
				AdHelper.appBrainInterstitial.setAdId(AdId.DEFAULT);
				AdHelper.appBrainInterstitial.setListener(new AppBrainInterstitialListener(MainActivity.this));
				AdHelper.appBrainInterstitial.preload(MainActivity.this);

				AdHelper.appBrainExitInterstitial = InterstitialBuilder.create();
				AdHelper.appBrainExitInterstitial.setAdId(AdId.EXIT);
				AdHelper.appBrainExitInterstitial.setFinishOnExit(MainActivity.this);
				AdHelper.appBrainExitInterstitial.preload(MainActivity.this);

				if (AppConfig.adProvider == AppConfig.AdProvider.APPBRAIN  ) {
				AdHelper.appBrainInterstitial.show(MainActivity.this);
				}
				}
		// If the Vungle SDK is already initialised the placement is loaded directly; otherwise
		// init is started with its own listener.
		if (AppConfig.vungleEnabled) {
			if (Vungle.isInitialized()) {
				Vungle.loadAd(AppConfig.vunglePlacement, new VungleLoadListener());
			} else {
				Vungle.init(AppConfig.vungleAppId, this, new VungleInitListener());

			}
		}
		if (AppConfig.chartboostEnabled) {

			// Any exception from the Chartboost start is swallowed, so a failure there does not
			// stop onCreate.
			try {

				Context context=getApplicationContext();
				String appId=AppConfig.chartboostAppId;
				String appSignature=AppConfig.chartboostSignature;


				Chartboost.startWithAppId(context, appId, appSignature);
				Chartboost.cacheInterstitial("Default");
			}	catch (Exception e){}
		}

		}

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.

			getMenuInflater().inflate(R.menu.search_menu, menu);

			// Associate searchable configuration with the SearchView
			SearchManager searchManager =
					(SearchManager) getSystemService(Context.SEARCH_SERVICE);
			// Kept in a field because SuggestionTask.onPostExecute looks up the text field inside
			// this SearchView.
			searchView =
					(SearchView) menu.findItem(R.id.action_search).getActionView();
			searchView.setSearchableInfo(
					searchManager.getSearchableInfo(getComponentName()));

			searchView.setOnQueryTextListener(new QueryListener());
			return true;
		}

		@Override
		public void onStart() {
			super.onStart();
			AdManager.getInstance().register(MainActivity.this);
		}

		@Override
		public void onStop() {
			super.onStop();
			AdManager.getInstance().unregister();

		}

	public class QueryListener implements  SearchView.OnQueryTextListener{
		@Override
		public boolean onQueryTextSubmit(String query) {
			page = 0;
			searchQuery = query;
			MainActivity.performSearch(MainActivity.this);
			// Returning false leaves the SearchView free to run its default handling of the submit
			// as well.
			return false;
		}

		@Override
		public boolean onQueryTextChange(String query) {
		// One network request per text change, deletions and an empty query included.
		fetchSuggestions( MainActivity.this ,query);
			return false;
		}
	}
	//it is used for getting suggestion for searching
	public class SuggestionTask extends AsyncTask<String, Void, Void> {
		public final MainActivity outer = MainActivity.this;
		public List<String> suggestions;
		@Override
		public Void doInBackground(String... params) {
			// A new list on every run, in this task's own field, so onPostExecute binds the list
			// that this task filled.
			suggestions = new ArrayList<String>();
			URL url = null;
			try {
				url = new URL(params[0]);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			DocumentBuilderFactory dbf;
			Document document = null;
			dbf = DocumentBuilderFactory.newInstance();
			try {
				DocumentBuilder db = dbf.newDocumentBuilder();
				InputSource is = new InputSource(url.openStream());
				document = db.parse(is);
				document.getDocumentElement().normalize();
			} catch (ParserConfigurationException | SAXException | IOException e) {
				Log.v("searchSuggestion", "Could not parse document.");
			}

			try {
				// The loop count comes from the CompleteSuggestion elements, and for each index
				// the matching suggestion element supplies its data attribute; for example three
				// CompleteSuggestion entries each holding one suggestion give three strings in
				// document order.
				NodeList nodes = document.getElementsByTagName("CompleteSuggestion");
				for (int i = 0; i < nodes.getLength(); i++) {
					Node node = document.getElementsByTagName("suggestion").item(i);

					//we are creating Element and casting the node
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						Element element = (Element) node;
						suggestions.add(element.getAttribute("data"));
						Log.v("searchSuggestion", "Suggestion== " + element.getAttribute("data"));
					}
				}
			} catch (Exception e) {
				Log.v("searchSuggestion", "Could not get suggestions form document." + e);
			}
			return null;
		}
		@Override
		public void onPostExecute(Void result) {
			Log.v("searchSuggestion", "onPostExecute");


			// Runs on the UI thread; the autocomplete text field is found inside the SearchView by
			// its AppCompat id.
			SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);
			// now sets custom adapter to suggestion dropdown
			if (searchAutoComplete != null) {
				searchAutoComplete.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult));
			}

			// The adapter wraps this task's own list, and the click listener receives this task
			// together with the adapter.
			final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_dropdown_item_1line, suggestions);
			searchAutoComplete.setAdapter(adapter);
			searchAutoComplete.setOnItemClickListener(new SpinnerItemClickListener(this, adapter));

		}
	}


		public static void performSearch(MainActivity activity) {
			// A missing focus makes the keyboard call throw a NullPointerException, which is
			// caught and only logged.
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			try {
				imm.hideSoftInputFromWindow(activity.getCurrentFocus()
								.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (NullPointerException ne) {
				ne.printStackTrace();
			}
			activity.getCurrentFocus().clearFocus();
			try {

				// For example the query "cat videos" at page 0 gives
				// search_query=cat+videos&page=1&filters=video?persist_app=1&app=m, because
				// URLEncoder turns a space into a plus.
				activity.searchUrl = "https://m.youtube.com/results?search_query="
						+ URLEncoder.encode(activity.searchQuery, "UTF-8")
										+ "&page=" +
						Integer.toString(activity.page + 1) + "&filters=video?persist_app=1&app=m";
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			Log.v("urlurl", "url " + activity.searchUrl);

			// The WebView stays hidden while the page loads; onPageFinished shows it again.
			activity.webView.setVisibility(View.GONE);
			activity.webView.loadUrl(activity.searchUrl);
		}



	public static void fetchSuggestions(MainActivity activity, String query) {
		// set up url used for grabbing XML document with search query suggestions
		try {
			// hl is fixed to en, and the query is form-encoded so spaces and symbols survive in
			// the URL.
			activity.suggestUrl = "https://suggestqueries.google.com/complete/search?client=&output=toolbar&ds=yt&hl="
					+ URLEncoder.encode("en", "UTF-8")
					+ "&q="
					+ URLEncoder.encode(query, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Each keystroke starts its own task with the URL of that keystroke.
		activity.new SuggestionTask().execute(activity.suggestUrl);


	}

		public class YoutubeWebViewClient extends WebViewClient {
			@Override
			public void onLoadResource(WebView view, String url) {
				// onLoadResource sees every resource the page requests, so opening a video is
				// caught by this prefix. The load is stopped and the results page reloaded so the
				// WebView stays on the results, while the watch URL itself goes to PlayerActivity.
				if (url.startsWith("https://m.youtube.com/watch?")) {

								Log.v("urlurl", "onLoadResource " + url);
								webView.setVisibility(View.GONE);
								webView.stopLoading();
								webView.loadUrl(searchUrl);
								webView.setVisibility(View.VISIBLE);
								playerIntent = new Intent(getApplicationContext(), PlayerActivity.class);
								playerIntent.putExtra("videoUrl", url);
								startActivity(playerIntent);
								AdHelper.showInterstitial(MainActivity.this);

							}
						}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.v("urlurl", "shouldOverrideUrlLoading " + url);

				// Returning false lets the WebView load the home URL itself; any other navigation
				// is reported as handled, so the WebView does not load it and only becomes
				// visible.
				if (url.indexOf("https://m.youtube.com/?persist_app=1&app=m") > -1) return false;
				webView.setVisibility(View.VISIBLE);
				return true;
			}


			@Override
			public void onPageCommitVisible(WebView view, String url) {
				// The spinner is hidden once the new page's content becomes visible.
				findViewById(R.id.progress_circular).setVisibility(View.GONE);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// The default background is hidden on the first page start and no code path shows
				// it again.
				findViewById(R.id.default_bg).setVisibility(View.GONE);
				findViewById(R.id.progress_circular).setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Each script hides the first element it finds, and each runs as a separate load,
				// so an element missing from the page makes only its own script fail in the page
				// while the others still run.
				webView.loadUrl("javascript:(function() { " +
						"document.getElementsByClassName('large-media-item-menu')[0].style.display='none'; " + "})()");
				webView.loadUrl("javascript:(function() { " +
						"document.getElementsByClassName('pivot-bar-item-tab pivot-w2w')[0].style.display='none'; " + "})()");
				webView.loadUrl("javascript:(function() { " +
						"document.getElementsByClassName('pivot-bar-item-tab pivot-trending')[0].style.display='none'; " + "})()");
				webView.loadUrl("javascript:(function() { " +
						"document.getElementsByClassName('pivot-bar-item-tab pivot-subs')[0].style.display='none'; " + "})()");
				webView.loadUrl("javascript:(function() { " +
						"document.getElementsByClassName('pivot-bar-item-tab pivot-library')[0].style.display='none'; " + "})()");
				webView.loadUrl("javascript:(function() { " +
						"document.getElementById('header-bar').style.display='none';" + "})()");
				webView.setVisibility(View.VISIBLE);
			}
		}

}
