/*
 * Reads the link from the intent and hands it to PlayerLoadCallback with this screen as both
 * arguments; that callback fills formats and selectedVideoFile once the streams load. The download
 * button forwards the same link under the same "videoUrl" key.
 */
package pk.briralix.videodownloader.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

import app.ui.listeners.PlayerLoadCallback;
import media.stream.extractor.StreamInfo;

import studio.phenix.HotVideoDownloader.R;

/**
 * Player screen: plays a format of the link in "videoUrl"; its button opens DownloadActivity for
 * the same link.
 */
public class PlayerActivity extends AppCompatActivity {
	public PlayerView playerView;
	public List<VideoFormat> formats;
	public int formatCount = 0;
	public String selectedVideoFile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player);
		playerView = findViewById(R.id.playerView);
		// Final so that the click listener below can capture it; it is null when the intent
		// carries no such extra.
		final String videoUrl = getIntent().getStringExtra("videoUrl");
		new PlayerLoadCallback(this, this).execute(videoUrl);

		findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(PlayerActivity.this, DownloadActivity.class).putExtra("videoUrl", videoUrl));
			}
		});
	}

	/** The format's stream, when it has one, becomes the file to play. */
	public void selectFormat(VideoFormat format) {
		// An audio-only format has no stream, so selecting it keeps the file chosen before.
		if (format.stream != null) selectedVideoFile = format.stream.url;
	}

	public class VideoFormat {
		public int height;
		public StreamInfo stream;
	}
}
