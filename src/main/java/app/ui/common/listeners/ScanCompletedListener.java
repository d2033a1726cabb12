/*
 * Writes to the log the path the media scanner handled and the content URI it assigned; it keeps
 * the DownloadTask it was given when built.
 */
package app.ui.common.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import pk.briralix.videodownloader.Activity.DownloadActivity;

/**
 * The media scanner's answer for a downloaded file.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final DownloadActivity.DownloadTask task;

    public ScanCompletedListener(DownloadActivity.DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.v("ytLink", "Scanned " + path + " as " + uri);
    }
}
