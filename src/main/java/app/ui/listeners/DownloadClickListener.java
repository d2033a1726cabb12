/*
 * Builds a file name from a video title and a chosen format, stores it with the stream URL on the
 * download activity, and starts a download. The title is cut to 55 characters, stripped of
 * file-name characters, and given a height suffix. If the choice has both an audio and a video
 * format, the activity's name and URL fields are set and startDownload is called once for audio,
 * then overwritten and called again for video.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import pk.briralix.videodownloader.Activity.DownloadActivity;

public class DownloadClickListener implements View.OnClickListener {
    public final DownloadActivity activity;
    public final String title;
    public final DownloadActivity.VideoFormat choice;

    public DownloadClickListener(DownloadActivity activity, String title, DownloadActivity.VideoFormat choice) {
        this.activity = activity;
        this.title = title;
        this.choice = choice;
    }

    @Override
    public void onClick(View view) {
        String videoTitle = title;

        // Cutting happens before stripping, so the final title can be shorter than 55 characters.
        if (videoTitle.length() > 55)
            videoTitle = videoTitle.substring(0, 55);

        // strip characters that are not allowed in file names
        videoTitle = videoTitle.replaceAll("[\\\\><\"|*?%:#/]", "");

        // A height of 720 appends "-720p". A height of -1 adds no suffix.
        videoTitle += choice.height != -1 ? "-" + choice.height + "p" : "";

        if (choice.audioFormat != null) {
            Log.v("ytLink", "youtube Url " + choice.audioFormat.url);
            Log.v("ytLink", "youtube filename " + videoTitle + "." + choice.audioFormat.format.extension);
            activity.targetFileName = videoTitle  + "." + choice.audioFormat.format.extension;
            activity.fileUrl = choice.audioFormat.url;
            Log.v("ytLink", "videoTitle  " +title);


            activity.startDownload();
        }
        // This is not an else branch, so a choice with both formats starts two downloads with the
        // same title and different extensions.
        if (choice.videoFormat != null) {
            activity.fileUrl = choice.videoFormat.url;
            activity.targetFileName = videoTitle + "." + choice.videoFormat.format.extension;
            activity.startDownload();
        }

    }
}
