// Stand-in for the stream extractor library (not served here): one stream of a video.
package media.stream.extractor;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StreamInfo {
    private static final List<String> CODECS = Arrays.asList("avc1", "vp9", "av01", "mp4a", "opus");

    public final String url;
    public final Format format = new Format();

    public StreamInfo(String url, String mimeType, int height, boolean dash) {
        this.url = url;
        String type = mimeType.split(";")[0].trim();
        Matcher codecs = Pattern.compile("codecs=\"(\\w+)").matcher(mimeType);
        format.height = height;
        format.dash = dash;
        format.codec = codecs.find() ? CODECS.indexOf(codecs.group(1)) : -1;
        format.extension = type.equals("audio/mp4") ? "m4a" : type.substring(type.indexOf('/') + 1);
    }

    public static class Format {
        /** In pixels; -1 for a stream with no picture. */
        public int height;
        /** The first codec's place in CODECS; -1 when unknown. */
        public int codec;
        /** Whether the stream holds only video or only audio. */
        public boolean dash;
        public String extension;
    }
}
