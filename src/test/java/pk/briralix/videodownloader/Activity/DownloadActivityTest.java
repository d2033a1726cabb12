/*
 * Drives DownloadActivity end to end against a LocalServer. A fake watch page lists three streams,
 * and each test waits for their buttons, clicks one, then checks the files written under Download,
 * the toasts and the service intents. Pause, resume and cancel use /gated, whose response stops
 * halfway until the gate opens. Each test gets a new instance, so also a new server with fresh
 * latches.
 */
package pk.briralix.videodownloader.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.briralix.videodownloader.Activity.LocalServer.stream;
import static pk.briralix.videodownloader.Activity.LocalServer.waitFor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.lzyzsd.circleprogress.ArcProgress;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ui.listeners.DownloadClickListener;
import com.google.android.gms.ads.AdView;
import media.stream.extractor.StreamInfo;
import pk.briralix.videodownloader.Notification;
import studio.phenix.HotVideoDownloader.R;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    /**
     * Its first 55 characters end in "about "; dropping ':', '/' and '#' from them gives NAME,
     * where " / " has become two spaces.
     */
    private static final String TITLE = "Cats: the whole story / part #1 of a long series about cats and dogs";
    /** The title cut at 55, then stripped. */
    private static final String NAME = "Cats the whole story  part 1 of a long series about ";
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private final LocalServer server = new LocalServer();
    /**
     * Each array is filled by a Random seeded with its own size, so the contents repeat from run
     * to run and differ between the three files.
     */
    private final byte[] video = bytes(40_000), video1080 = bytes(60_000), audio = bytes(20_000);

    public DownloadActivityTest() throws Exception {
        server.bodies.put("/v720", video);
        // Serves the same bytes as /v720, so a finished gated download must equal video.
        server.bodies.put("/gated", video);
        server.bodies.put("/v1080", video1080);
        server.bodies.put("/a140", audio);
    }

    private static byte[] bytes(int size) {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        return bytes;
    }

    /** As the player screen starts it. */
    private static DownloadActivity open(String videoUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class).putExtra("videoUrl", videoUrl);
        return Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
    }

    /** A 720p mp4 with audio (served at video720Path), a 1080p video-only stream and audio stream 140. */
    private DownloadActivity openWatchPage(String video720Path) throws Exception {
        // Stream 22 goes in the page's formats list, and streams 137 and 140 go in its adaptive
        // list.
        DownloadActivity activity = open(server.page("/watch", TITLE,
                stream(22, server.url(video720Path), "video/mp4; codecs=\"avc1.64001F, mp4a.40.2\"", 720),
                stream(137, server.url("/v1080"), "video/mp4; codecs=\"avc1.640028\"", 1080) + ","
                        + stream(140, server.url("/a140"), "audio/mp4; codecs=\"mp4a.40.2\"", -1)));
        // One button per stream goes into mainLayout, so three children means every choice is
        // listed; the banner sits in adLayout and is not counted.
        waitFor(() -> activity.mainLayout.getChildCount() == 3);
        return activity;
    }

    private static Button choice(DownloadActivity activity, int index) {
        return (Button) activity.mainLayout.getChildAt(index);
    }

    private static File downloaded(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Download/" + name);
    }

    @Test
    public void listsOneChoicePerStreamUnderItsBannerAndCloses() throws Exception {
        DownloadActivity activity = openWatchPage("/v720");
        assertTrue(((LinearLayout) activity.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
        assertEquals("720p mp4", choice(activity, 0).getText());
        assertEquals("1080p mp4", choice(activity, 1).getText());
        assertEquals("audio m4a", choice(activity, 2).getText());
        activity.cancelButton.performClick();
        assertTrue(activity.isFinishing());

        // /missing answers 404, so loading fails and only the error toast is expected.
        DownloadActivity unreachable = open(server.url("/missing"));
        waitFor(() -> "Error in loading".equals(ShadowToast.getTextOfLatestToast()));
        unreachable.onBackPressed();
        assertTrue(unreachable.isFinishing());
    }

    @Test
    public void downloadAsksForStorageThenCopiesEachFileUnderItsName() throws Exception {
        DownloadActivity activity = openWatchPage("/v720");
        // 1080p is video only, so its audio 140 comes as a second file; both wait for the grant.
        choice(activity, 1).performClick();
        // The click asks for storage permission instead of downloading, and request code 6 is
        // expected.
        assertEquals(6, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(6, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("You need to allow Storage permission first", ShadowToast.getTextOfLatestToast());

        // Once the shadow grants it, the permission check passes, and the result call starts the
        // download held back by the click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(6, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        // The toast names the video file; the audio stream is saved beside it with the same
        // "-1080p" part and an m4a extension.
        waitFor(() -> ("Downloaded at: " + downloaded(NAME + "-1080p.mp4")).equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(video1080, Files.readAllBytes(downloaded(NAME + "-1080p.mp4").toPath()));
        assertArrayEquals(audio, Files.readAllBytes(downloaded(NAME + "-1080p.m4a").toPath()));

        // Drops the services started so far, so the next two are the 720p download's: progress
        // first, then the final message.
        shadowOf(activity).clearStartedServices();
        choice(activity, 0).performClick();
        String message = "Downloaded at: " + downloaded(NAME + "-720p.mp4");
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(video, Files.readAllBytes(downloaded(NAME + "-720p.mp4").toPath()));
        assertEquals(100, ((ArcProgress) activity.findViewById(R.id.arc_progress)).getProgress());
        assertEquals("Download in progress", shadowOf(activity).getNextStartedService().getStringExtra("action"));
        assertEquals(message, shadowOf(activity).getNextStartedService().getStringExtra("action"));
    }

    /** Starts the 720p choice served from /gated and waits until its first half is written. */
    private DownloadActivity startGatedDownload() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        DownloadActivity activity = openWatchPage("/gated");
        choice(activity, 0).performClick();
        // The file grows as bytes arrive, so half its length means the server is now holding at
        // the gate.
        waitFor(() -> downloaded(NAME + "-720p.mp4").length() == video.length / 2);
        return activity;
    }

    @Test
    public void pauseHoldsTheCopyAndResumeFinishesIt() throws Exception {
        DownloadActivity activity = startGatedDownload();
        File file = downloaded(NAME + "-720p.mp4");
        // Pausing before the gate opens means the second half arrives while the copy is paused.
        activity.findViewById(R.id.pause).performClick();
        server.gate.countDown();
        // Half a second after the release, the file must still be only half long.
        Thread.sleep(500);
        assertEquals(video.length / 2, file.length());

        activity.findViewById(R.id.resume).performClick();
        waitFor(() -> ("Downloaded at: " + file).equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(video, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void cancelStopsTheCopyAndDeletesTheFile() throws Exception {
        DownloadActivity activity = startGatedDownload();
        // Cancel closes the screen at once, while the copy is still held by the server.
        activity.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
        // Releasing the gate lets the copy go on, report the cancel and remove the partial file.
        server.gate.countDown();
        waitFor(() -> "Download Cancel".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(downloaded(NAME + "-720p.mp4").exists());

        // A copy that fails before any file is written.
        ShadowToast.reset();
        // Here the 720p stream's URL answers 404, so the copy fails before writing, yet cancelling
        // must still report.
        DownloadActivity failing = openWatchPage("/missing");
        choice(failing, 0).performClick();
        failing.findViewById(R.id.cancel).performClick();
        waitFor(() -> "Download Cancel".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void fileNameIsTheCutAndStrippedTitleWithHeightAndExtension() {
        // The choices are built by hand, so it does not matter that the link fails to load.
        DownloadActivity activity = open(server.url("/missing"));
        DownloadActivity.VideoFormat video = activity.new VideoFormat(), audioOnly = activity.new VideoFormat();
        video.height = 720;
        video.videoFormat = new StreamInfo("/v", "video/webm; codecs=\"vp9\"", 720, true);
        audioOnly.height = -1;
        audioOnly.audioFormat = new StreamInfo("/a", "audio/mp4; codecs=\"mp4a.40.2\"", -1, true);

        new DownloadClickListener(activity, TITLE, video).onClick(null);
        assertEquals(NAME + "-720p.webm", activity.targetFileName);
        // Stripping ':', '<', '>' and '?' from "Short: <title>?" leaves "Short title"; an
        // audio-only choice adds no height, only ".m4a".
        new DownloadClickListener(activity, "Short: <title>?", audioOnly).onClick(null);
        assertEquals("Short title.m4a", activity.targetFileName);
    }

    @Test
    public void notificationServicePostsTheMessageAndRemovesItWithTheTask() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Notification.class)
                .putExtra("action", "Downloaded at: /sdcard/Download/cats.mp4").putExtra("Ongoing", false);
        Notification service = Robolectric.buildIntentService(Notification.class, intent).create().get();
        // Called directly, so the notification is posted on the test thread under id 1 and can be
        // checked at once.
        service.onHandleIntent(intent);
        android.app.Notification posted = shadowOf(service.notificationManager).getNotification(1);
        assertEquals("File Download", posted.extras.getString(android.app.Notification.EXTRA_TITLE));
        assertEquals("Downloaded at: /sdcard/Download/cats.mp4", posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        assertEquals(service.getString(R.string.app_name), posted.getChannelId());

        // Removing the task must cancel notification 1.
        service.onTaskRemoved(intent);
        assertNull(shadowOf(service.notificationManager).getNotification(1));
    }
}
