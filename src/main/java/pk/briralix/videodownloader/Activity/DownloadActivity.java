/*
 * Shows a format-choice screen for the video URL passed in the launch intent and starts a
 * FormatFetchTask on it, then copies a file URL to the Downloads folder on external storage while
 * showing a progress arc and status notifications. startDownload reads the fileUrl and
 * targetFileName fields, so they must be set before it is called. Without write permission it
 * queues the pair in pendingDownloads, and onRequestPermissionsResult replays the queue once the
 * permission is granted. DownloadTask copies on a background thread and checks the shared
 * ThreadControl on every chunk, so the pause, resume and cancel buttons on the UI thread steer the
 * copy through its lock, condition and flags.
 */
package pk.briralix.videodownloader.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import analytics.client.android.sdk.AdManager;

import app.ui.common.AppConfig;
import app.ui.common.ThreadControl;
import app.ui.common.listeners.FormatFetchTask;
import app.ui.common.listeners.ScanCompletedListener;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import media.stream.extractor.StreamInfo;

import pk.briralix.videodownloader.Notification;

import studio.phenix.HotVideoDownloader.R;

public class DownloadActivity extends AppCompatActivity {
	public ProgressBar progressBar;
	public String videoUrl;
	public LinearLayout mainLayout;
	public File downloadedFile;
	public TextView progressText;
	public Button cancelButton;
	public Intent launchIntent;
	public Intent notificationIntent;
	public List<VideoFormat> formats;
	/**
	 * The source URL and the file name under the Downloads folder that startDownload works on; a
	 * DownloadTask copies targetFileName when it is constructed, so changing the field later does
	 * not rename a running copy.
	 */
	public String fileUrl,targetFileName;
	/** Target file names and their URLs that wait for the storage permission. */
	public Map<String, String> pendingDownloads = new LinkedHashMap<String, String>();
	
	/**
	 * Shared by the UI-thread button handlers and the copy thread; paused and cancelled are
	 * changed under its lock, and condition.signalAll wakes any thread waiting on that condition.
	 */
	public ThreadControl downloadControl = new ThreadControl();
	public int progress=0;
	/**
	 * Read by onPostExecute on the UI thread; the copy loop reads downloadControl.cancelled
	 * instead, so the cancel button sets both.
	 */
	public Boolean cancelled = Boolean.FALSE;

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download);
		Log.v("searchResult", "onLoadResource ");
		this.launchIntent = getIntent();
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

		progressBar = findViewById(R.id.prgrBar);
		progressText = findViewById(R.id.processTextView);
		mainLayout = findViewById(R.id.main_layout);

		cancelButton = findViewById(R.id.cancelFormat);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		videoUrl = this.launchIntent.getStringExtra("videoUrl");
		Log.v("searchResult", "youtubeLink " + videoUrl);


		// Format fetching starts as soon as the screen is created, before the download buttons
		// below are wired.
		FormatFetchTask formatFetchTask = new FormatFetchTask(DownloadActivity.this, DownloadActivity.this);
		formatFetchTask.parseExtraFormats = false;
		formatFetchTask.execute(videoUrl);
				final ImageView pauseButton,resumeButton,cancelDownloadButton;
		pauseButton=findViewById(R.id.pause);
			resumeButton=findViewById(R.id.resume);
		cancelDownloadButton=findViewById(R.id.cancel);
		// Pause only raises the flag under the lock; the copy thread stops itself at its next
		// checkPaused call, which comes before each chunk is written.
		pauseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps that arrive while the activity is finishing are ignored.
				if(!isFinishing()) {
					resumeButton.setVisibility(View.VISIBLE);
					pauseButton.setVisibility(View.GONE);
					downloadControl.lock.lock();
					Log.v("ThreadControl", "Pausing");
					downloadControl.paused = true;
					downloadControl.lock.unlock();
				}
			}
		});
				// The flag is cleared and waiters are signalled under the same lock, so a copy
				// thread blocked on the condition sees paused as false when it wakes; the finally
				// releases the lock even if a step throws.
				resumeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						resumeButton.setVisibility(View.GONE);
						pauseButton.setVisibility(View.VISIBLE);
						downloadControl.lock.lock();
						try {
							Log.v("ThreadControl", "Resuming");
							if (downloadControl.paused) {
								downloadControl.paused = false;
								downloadControl.condition.signalAll();
							}
						} finally {
							downloadControl.lock.unlock();
						}
					}
				});
				// signalAll also wakes a copy that is paused, so it can see the cancel and leave
				// its loop instead of staying blocked.
				cancelDownloadButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cancelled=true;
						downloadControl.lock.lock();
						try {
							Log.v("ThreadControl", "Cancelling");
							if (!downloadControl.cancelled) {
								downloadControl.cancelled = true;
								downloadControl.condition.signalAll();
							}
						} finally {
							downloadControl.lock.unlock();
						}
						finish();
					}
				});


	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		switch (requestCode)
		{
			// 6 is the request code sent by startDownload; a grant runs startDownload again from
			// the top for each download that waited for it.
			case 6:  {

				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					// Each queued pair is copied into the fields before the call because
					// startDownload and DownloadTask read only the fields; the LinkedHashMap
					// replays downloads in the order they were queued.
					for (Map.Entry<String, String> pending : pendingDownloads.entrySet()) {
						targetFileName = pending.getKey();
						fileUrl = pending.getValue();
						startDownload();
					}
					// With the permission now granted, startDownload does not put anything back
					// into the map, so iterating while calling it leaves the map unchanged until
					// this clear.
					pendingDownloads.clear();

				} else {
					// On a denial the queue is kept, so a later grant for code 6 also runs these
					// earlier entries.
					Toast.makeText(getApplicationContext(), "You need to allow Storage permission first", Toast.LENGTH_SHORT).show();

				}
				return;
			}
			default:{
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}

		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// AdManager holds this activity only between onStart and onStop.
		AdManager.getInstance().register(DownloadActivity.this);
	}

	@Override
	public void onStop() {
		super.onStop();
		AdManager.getInstance().unregister();
	}


	public final void startDownload() {
		// Runtime permission checks apply only from Android M (API 23) on; older versions grant
		// the permission at install, so the check is skipped there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {

			// The queue is keyed by target name, so a second request for the same name replaces
			// the URL of the first.
			pendingDownloads.put(targetFileName, fileUrl);
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, }, 6);
			return;
		}
		// The format list and its controls are hidden so that only the progress arc shows during
		// the copy.
		progressText.setVisibility(View.GONE);
		mainLayout.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		// A new task on every call; execute queues AsyncTasks on the shared serial executor, so
		// two started downloads copy one after the other.
		new DownloadTask().execute(fileUrl);


	}

	public class DownloadTask extends AsyncTask<String, String, String> {
		public ArcProgress arcProgress;
		public LinearLayout progressLayout;
		/**
		 * fileName is fixed when the task is built; folderPath is filled in by doInBackground.
		 */
		public String fileName = targetFileName, folderPath;
				@Override
		public void onPreExecute() {
					// The ongoing notification is started on the UI thread before the background
					// copy begins.
					notificationIntent = new Intent(DownloadActivity.this,Notification.class);
					notificationIntent.putExtra("action","Download in progress");
					notificationIntent.putExtra("Ongoing", true);
					startService(notificationIntent);

					progressLayout = findViewById(R.id.arc_progressLayout);
					arcProgress = findViewById(R.id.arc_progress);

					super.onPreExecute();


		}

		@Override
		public String doInBackground(String... url)
		{
			URL urlObj;
			int count;
			try
				{
					 urlObj = new URL(url[0]);
					// This connection is used only for the content length; the bytes are read
					// through a separate stream from urlObj.openStream.
					URLConnection conexion = urlObj.openConnection();
					conexion.connect();

					int lenghtOfFile = conexion.getContentLength();
					InputStream input = new BufferedInputStream(urlObj.openStream(), 8192);
					// The trailing slash lets the file name be appended directly, as in the output
					// stream and scan paths below.
					folderPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/";

					Log.v("folder", "folder "+ folderPath);
					File newFolder = new File(folderPath);
					if (!newFolder.exists()) {
						newFolder.mkdirs();
					}

					OutputStream outputFileStream =
							new FileOutputStream(folderPath+ fileName);

					long total = 0;

					byte data[] = new byte[1024];
					while ((count = input.read(data)) != -1) {
						// checkPaused runs before each write, so a paused copy holds its current
						// chunk until resumed; a cancel leaves the loop with a partly written
						// file.
						downloadControl.checkPaused();
						if(downloadControl.cancelled){
							break;
						}
						total = total + count;

						// total is a long, so total*100 does not overflow for large files; for
						// example 512000 of 1024000 bytes gives 51200000 / 1024000 = 50.
						publishProgress(""+(int)((total*100)/lenghtOfFile));
						Log.d("Progress", "Progress: " + (int) ((total * 100) / lenghtOfFile));

						outputFileStream.write(data, 0, count);

						}
					// Reached both at end of stream and after a cancel break, so the streams are
					// closed and downloadedFile is set in either case; onPostExecute then swaps in
					// the cancel message.
					outputFileStream.flush();

					outputFileStream.close();
					input.close();


					// Asks the media scanner to index the new file; the completion callback goes
					// to a ScanCompletedListener holding this task.
					MediaScannerConnection.scanFile(getApplicationContext(),
							new String[]{folderPath + fileName}, null, new ScanCompletedListener(DownloadTask.this));
					downloadedFile = new File(folderPath, fileName);
					// onPostExecute recognises success by this "Downloaded at: " prefix followed
					// by the full path.
					return "Downloaded at: " + folderPath+ fileName ;



				}
				catch (Exception e)
				{
					Log.e("Error: ", String.valueOf(e.getMessage()));

				}

			return "Something went wrong";

		}

		@Override
		public void onProgressUpdate(String... progress) {
					// The first update reveals the arc; the value is the percentage string built
					// in doInBackground, parsed back into an int.
					progressLayout.setVisibility(View.VISIBLE);
					arcProgress.setVisibility(View.VISIBLE);
					arcProgress.setProgress(Integer.parseInt(progress[0]));
            Log.v("ytLink", "PROGRESS_CURRENT " +progress[0]);

		}


		@Override
		public void onPostExecute(String message) {

				// Only a success under that exact path with a loaded interstitial closes the
				// screen and shows the ad; the rest of this method still runs after finish.
				if(message.contains("Downloaded at: /storage/emulated/0/Download/") && MainActivity.adController.isLoaded()) {
					finish();
					MainActivity.adController.show();
				}

			if (cancelled){
				// Null when the copy threw before it finished.
				if (downloadedFile != null) {
					downloadedFile.delete();
				}
				message="Download Cancel";
				}
			Toast.makeText(DownloadActivity.this.getApplicationContext(), message, Toast.LENGTH_LONG).show();
			// A second start of the Notification service, with Ongoing false, carries the final
			// message.
			notificationIntent = new Intent(DownloadActivity.this, Notification.class);
			notificationIntent.putExtra("action", message);
			notificationIntent.putExtra("Ongoing", false);
			startService(notificationIntent);

			progressText.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.GONE);
			mainLayout.setVisibility(View.VISIBLE);

				Log.v("ytLink", "message  "+ message);
		}
	}


		/**
		 * Holds a height with a separate video stream and audio stream.
		 */
		public class VideoFormat{

		public int height;
		public StreamInfo videoFormat,audioFormat;
	}

}
