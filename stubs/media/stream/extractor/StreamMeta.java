// Stand-in for the stream extractor library (not served here): the details of a video.
package media.stream.extractor;

public class StreamMeta {
    public final String url, title;

    public StreamMeta(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
