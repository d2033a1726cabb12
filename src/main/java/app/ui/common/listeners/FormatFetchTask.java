/*
 * Receives the streams that StreamExtractor found for a link and builds DownloadActivity's list of
 * formats, adding one download button per stream to its main layout. Each choice pairs a video
 * stream with its audio, and the button's listener gets the video title together with that choice.
 */
package app.ui.common.listeners;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;

import app.ui.listeners.DownloadClickListener;
import media.stream.extractor.StreamExtractor;
import media.stream.extractor.StreamInfo;
import media.stream.extractor.StreamMeta;
import pk.briralix.videodownloader.Activity.DownloadActivity;

/**
 * Turns extracted streams into the download screen's choices, one button each.
 */
public class FormatFetchTask extends StreamExtractor {
    public final DownloadActivity activity;

    public FormatFetchTask(Context context, DownloadActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onStreamsLoaded(SparseArray<StreamInfo> streamQualities, StreamMeta meta) {
        // Hidden before the null check, so the spinner also goes away when loading failed.
        activity.progressBar.setVisibility(View.GONE);
        if (streamQualities == null) {
            Toast.makeText(activity, "Error in loading", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.formats = new ArrayList<>();
        // SparseArray walks its keys in ascending order, so streams 22, 137 and 140 give buttons
        // in that order.
        for (int i = 0; i < streamQualities.size(); i++) {
            StreamInfo streamInfo = streamQualities.valueAt(i);
            DownloadActivity.VideoFormat choice = activity.new VideoFormat();
            choice.height = streamInfo.format.height;
            // A stream with no picture is audio only; a video-only stream takes audio stream 140.
            if (choice.height == -1) {
                choice.audioFormat = streamInfo;
            } else {
                choice.videoFormat = streamInfo;
                // get returns null when no stream 140 was found, which leaves the choice without
                // audio.
                if (streamInfo.format.dash) choice.audioFormat = streamQualities.get(140);
            }
            activity.formats.add(choice);

            Button button = new Button(activity);
            // Gives labels such as "720p mp4" or "audio m4a".
            button.setText((choice.height == -1 ? "audio" : choice.height + "p") + " " + streamInfo.format.extension);
            button.setOnClickListener(new DownloadClickListener(activity, meta.title, choice));
            activity.mainLayout.addView(button);
        }
    }
}
