// Stand-in for the stream extractor library (not served here): fetches the page at the link and
// reads the streams from the player response JSON in it, or from the body when that is JSON.
package media.stream.extractor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.net.URL;
import java.util.Scanner;

public abstract class StreamExtractor extends AsyncTask<String, Void, SparseArray<StreamInfo>> {
    private static final String PLAYER_RESPONSE = "ytInitialPlayerResponse = ";

    /** Whether formats listed outside the player response are read too; this stand-in reads the player response only. */
    public boolean parseExtraFormats = true;
    private StreamMeta meta;

    public StreamExtractor(Context context) {
    }

    /** Called on the main thread with the streams by itag, or with (null, null) when extraction failed. */
    public abstract void onStreamsLoaded(SparseArray<StreamInfo> streams, StreamMeta meta);

    @Override
    protected SparseArray<StreamInfo> doInBackground(String... link) {
        try (Scanner page = new Scanner(new URL(link[0]).openStream(), "UTF-8").useDelimiter("\\A")) {
            String body = page.next();
            int start = body.indexOf(PLAYER_RESPONSE);
            JSONObject response = (JSONObject) new JSONTokener(start < 0 ? body : body.substring(start + PLAYER_RESPONSE.length())).nextValue();
            JSONObject data = response.getJSONObject("streamingData");
            SparseArray<StreamInfo> streams = new SparseArray<>();
            read(data.optJSONArray("formats"), false, streams);
            read(data.optJSONArray("adaptiveFormats"), true, streams);
            meta = new StreamMeta(link[0], response.getJSONObject("videoDetails").getString("title"));
            return streams;
        } catch (Exception e) {
            Log.e("StreamExtractor", "Could not extract " + link[0], e);
            return null;
        }
    }

    private static void read(JSONArray formats, boolean dash, SparseArray<StreamInfo> streams) throws JSONException {
        for (int i = 0; formats != null && i < formats.length(); i++) {
            JSONObject format = formats.getJSONObject(i);
            streams.put(format.getInt("itag"), new StreamInfo(format.getString("url"), format.getString("mimeType"), format.optInt("height", -1), dash));
        }
    }

    @Override
    protected void onPostExecute(SparseArray<StreamInfo> streams) {
        onStreamsLoaded(streams, streams == null ? null : meta);
    }
}
