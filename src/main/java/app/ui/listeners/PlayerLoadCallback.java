/*
 * Turns the streams found by the extractor into a list of playable formats on the player activity
 * and starts playback. onStreamsLoaded keeps streams of unknown height or at least 360 pixels,
 * keeps one entry per height unless the codecs differ, and sorts the list by ascending height. It
 * then passes each entry to selectFormat and plays activity.selectedVideoFile through the shared
 * PlayerHolder, creating that holder on first use. A null result shows a toast and leaves the
 * activity's format list as it was.
 */
package app.ui.listeners;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.PlayerView;

import app.ui.media.PlayerHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import media.stream.extractor.StreamExtractor;
import media.stream.extractor.StreamInfo;
import media.stream.extractor.StreamMeta;
import pk.briralix.videodownloader.Activity.PlayerActivity;

public class PlayerLoadCallback extends StreamExtractor {
    public final PlayerActivity activity;

    public PlayerLoadCallback(PlayerActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onStreamsLoaded(SparseArray<StreamInfo> streamQualities, StreamMeta meta) {
        // Returning here leaves the previous formats, player and formatCount untouched.
        if (streamQualities == null) {
            Toast.makeText(activity, "Error in loading", Toast.LENGTH_SHORT).show();
            return;
        }


        // The list is replaced, not cleared, on every successful load.
        activity.formats = new ArrayList<>();

        for (int i = 0; i < streamQualities.size(); i++) {
            StreamInfo streamInfo = streamQualities.get(streamQualities.keyAt(i));
            int height = streamInfo.format.height;

            // A 240-pixel stream is dropped, while a 360-pixel stream or one of unknown height
            // (-1) is kept.
            if (height == -1 || height >= 360) {
                boolean found = false;
                int codec = streamInfo.format.codec;

                // a known height is listed once, unless the listed stream has another codec
                if (height != -1) {
                    for (PlayerActivity.VideoFormat f : activity.formats) {
                        // An entry without a stream matches any codec, so it blocks every later
                        // stream of the same height.
                        if (f.height == height && (f.stream == null || f.stream.format.codec == codec)) {
                            found = true;
                            break;
                        }
                    }
                }

                if (found)
                    continue;

                PlayerActivity.VideoFormat newFormat = activity.new VideoFormat();
                newFormat.height = height;

                // Because heights here are -1 or at least 360, only a DASH stream of unknown
                // height is listed with a null stream.
                if (streamInfo.format.dash) {
                    if (newFormat.height > 0) {
                        newFormat.stream = streamInfo;
                    }
                } else
                    newFormat.stream = streamInfo;

                activity.formats.add(newFormat);
            }
        }
        // The list is sorted by ascending height, so entries of unknown height come first; heights
        // 1080, -1, 360 become -1, 360, 1080.
        Collections.sort(activity.formats, new Comparator<PlayerActivity.VideoFormat>() {
            @Override
            public int compare(final PlayerActivity.VideoFormat f1, final PlayerActivity.VideoFormat f2) {
                return f1.height - f2.height;
            }
        });


        // formatCount is incremented but never reset here, so it keeps growing across repeated
        // loads.
        for (PlayerActivity.VideoFormat format : activity.formats) {
            activity.formatCount++;

            activity.selectFormat(format);


        }


        // Read only after the selection loop, so playback uses whatever the selectFormat calls
        // left in this field.
        String extractPath = activity.selectedVideoFile;
        Log.v("videoUrl", "downloadUrl  " + extractPath);
        PlayerView playerView = activity.playerView;

        // The holder is created once, with the first activity that gets here, and later loads
        // reuse it.
        if (PlayerHolder.INSTANCE == null)
            PlayerHolder.INSTANCE = new PlayerHolder(activity);

        playerView.setPlayer(PlayerHolder.INSTANCE.playerHost.getPlayer());


        PlayerHolder.INSTANCE.play(extractPath);
        Log.v("ytLink", "extractPath  " + activity.selectedVideoFile);


    }
}
