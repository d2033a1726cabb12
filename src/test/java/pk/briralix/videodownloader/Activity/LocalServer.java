/*
 * Gives the Robolectric tests a real HTTP server: they register bodies, build links with url and
 * poll for results with waitFor. held tells a test that the first half of a gated response has
 * gone out, and counting down gate releases the rest; once gate is open, later gated responses run
 * straight through.
 */
package pk.briralix.videodownloader.Activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Serves fixed bodies by path on 127.0.0.1; a path under /gated sends half its body, counts down held, then waits for the gate. */
class LocalServer {
    final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    final CountDownLatch gate = new CountDownLatch(1), held = new CountDownLatch(1);
    private final HttpServer server;

    LocalServer() throws Exception {
        // Port 0 lets the system pick a free port, and url reads the chosen port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A pooled executor, so that a response held at the gate does not block other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            byte[] body = bodies.get(exchange.getRequestURI().getPath());
            if (body == null) {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
            } else try (OutputStream out = exchange.getResponseBody()) {
                exchange.sendResponseHeaders(200, body.length);
                // A 40,000-byte body under /gated sends 20,000 bytes first; other paths send
                // everything in the first write, and the second write is empty.
                int half = exchange.getRequestURI().getPath().startsWith("/gated") ? body.length / 2 : body.length;
                out.write(body, 0, half);
                // Flushing pushes the first half to the client before the thread blocks.
                out.flush();
                if (half < body.length) {
                    held.countDown();
                    gate.await();
                }
                out.write(body, half, body.length - half);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            exchange.close();
        });
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** A watch page holding the player response with these streams. */
    String page(String path, String title, String formats, String adaptiveFormats) {
        // The page's script assigns ytInitialPlayerResponse, with the title under videoDetails and
        // the streams under streamingData.
        bodies.put(path, ("<html><script>var ytInitialPlayerResponse = {\"videoDetails\":{\"title\":\"" + title
                + "\"},\"streamingData\":{\"formats\":[" + formats + "],\"adaptiveFormats\":[" + adaptiveFormats
                + "]}};</script></html>").getBytes());
        return url(path);
    }

    /** One stream's entry; a height of -1 is left out. */
    static String stream(int itag, String url, String mimeType, int height) {
        // Quotes inside the MIME type are escaped so that the entry stays valid JSON.
        return "{\"itag\":" + itag + ",\"url\":\"" + url + "\",\"mimeType\":\"" + mimeType.replace("\"", "\\\"") + "\""
                + (height == -1 ? "" : ",\"height\":" + height) + "}";
    }

    /** Runs the main looper until done, for at most ten seconds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round idles the main looper so that posted results and toasts run before the check,
        // then sleeps 10 ms.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out");
        }
    }
}
