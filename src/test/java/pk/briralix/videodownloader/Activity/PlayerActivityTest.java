/*
 * Tests PlayerActivity against a LocalServer page. A page with streams must end with the shared
 * player playing the best listed format, a failed load must show the error toast and leave the
 * view without a player, and the download button must forward the link. PlayerLoadCallback's
 * filtering is checked on a hand-built set of streams.
 */
package pk.briralix.videodownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.briralix.videodownloader.Activity.LocalServer.stream;
import static pk.briralix.videodownloader.Activity.LocalServer.waitFor;

import android.content.Intent;
import android.util.SparseArray;

import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ui.listeners.PlayerLoadCallback;
import app.ui.media.PlayerHolder;
import media.stream.extractor.StreamInfo;
import media.stream.extractor.StreamMeta;
import studio.phenix.HotVideoDownloader.R;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private final LocalServer server = new LocalServer();

    /**
     * Needed only because building the LocalServer field can throw a checked exception.
     */
    public PlayerActivityTest() throws Exception {
    }

    /** As MainActivity starts the screen. */
    private static PlayerActivity open(String videoUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("videoUrl", videoUrl);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    @Test
    public void playsTheHighestListedFormat() throws Exception {
        // The stream URLs are bare paths, since only which one gets chosen is checked.
        PlayerActivity activity = open(server.page("/watch", "Cats",
                stream(18, "/v360", "video/mp4; codecs=\"avc1.42001E, mp4a.40.2\"", 360),
                stream(136, "/v720", "video/mp4; codecs=\"avc1.4d401f\"", 720) + ","
                        + stream(140, "/a140", "audio/mp4; codecs=\"mp4a.40.2\"", -1)));
        // The player is attached to the view once the streams load, so its presence marks the end
        // of loading.
        waitFor(() -> activity.playerView.getPlayer() != null);
        Player player = activity.playerView.getPlayer();
        // The view shows the player owned by PlayerHolder.INSTANCE, which must be set by then.
        assertSame(PlayerHolder.INSTANCE.playerHost.getPlayer(), player);
        // 720p from stream 136 wins over 360p from stream 18.
        assertEquals("/v720", player.mediaUrl);
        assertTrue(player.playWhenReady);
    }

    @Test
    public void unreachableLinkOrPageWithoutPlayerShowsTheError() throws Exception {
        // A page that loads but holds no player response must fail just as a 404 does.
        server.bodies.put("/plain", "<html>no player here</html>".getBytes());
        for (String link : new String[] {server.url("/missing"), server.url("/plain")}) {
            // Cleared for each link, so the second wait cannot pass on the first toast.
            ShadowToast.reset();
            PlayerActivity activity = open(link);
            waitFor(() -> "Error in loading".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(activity.playerView.getPlayer());
        }
    }

    @Test
    public void downloadButtonOpensTheDownloadScreenForTheSameLink() {
        // The link need not load, since the button only forwards it.
        PlayerActivity activity = open(server.url("/missing"));
        activity.findViewById(R.id.download).performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(server.url("/missing"), download.getStringExtra("videoUrl"));
    }

    @Test
    public void formatsKeep360AndUpOncePerHeightAndCodec() {
        PlayerActivity activity = open(server.url("/missing"));
        SparseArray<StreamInfo> streams = new SparseArray<>();
        // Stream 17 at 144p tests the 360 floor; 136 and 298 are both 720p mp4 with avc1 codecs,
        // 247 is 720p webm and 140 is audio only.
        streams.put(17, new StreamInfo("/v144", "video/3gpp; codecs=\"mp4v.20.3\"", 144, false));
        streams.put(18, new StreamInfo("/v360", "video/mp4; codecs=\"avc1.42001E, mp4a.40.2\"", 360, false));
        streams.put(136, new StreamInfo("/v720", "video/mp4; codecs=\"avc1.4d401f\"", 720, true));
        streams.put(140, new StreamInfo("/a140", "audio/mp4; codecs=\"mp4a.40.2\"", -1, true));
        streams.put(247, new StreamInfo("/v720webm", "video/webm; codecs=\"vp9\"", 720, true));
        streams.put(298, new StreamInfo("/v720hfr", "video/mp4; codecs=\"avc1.4d4020\"", 720, true));
        // Called directly, so the result does not depend on loading a page.
        new PlayerLoadCallback(activity, activity).onStreamsLoaded(streams, new StreamMeta("/watch", "Cats"));

        List<String> listed = new ArrayList<>();
        for (PlayerActivity.VideoFormat format : activity.formats) {
            listed.add(format.height + " " + (format.stream == null ? null : format.stream.url));
        }
        // Expected in ascending height: audio as -1 with no stream, 360p, only 136's /v720 of the
        // two 720p avc1 streams, then the webm; 144p is dropped.
        assertEquals(Arrays.asList("-1 null", "360 /v360", "720 /v720", "720 /v720webm"), listed);
        // The last listed format that has a stream is expected to be the one selected.
        assertEquals("/v720webm", activity.selectedVideoFile);
    }
}
