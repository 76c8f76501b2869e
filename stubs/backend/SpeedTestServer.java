/*
 * Stand-in for the speed-test server of the backend (no registry serves it): a plain HTTP server
 * on 127.0.0.1 built on the JDK's com.sun.net.httpserver. Download sends the asked number of
 * bytes, upload reads and counts the body, every other path (the HTTP ping) answers at once.
 * The engine finds it through the system property "speedtest.url" (see SpeedTestTarget).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public final class SpeedTestServer {

    private static HttpServer server;

    private SpeedTestServer() {
    }

    /** Starts the server on a free port of 127.0.0.1 (once) and points "speedtest.url" at it. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", SpeedTestServer::ping);
            server.createContext("/testfolder/download", SpeedTestServer::download);
            server.createContext("/testfolder/ds3jhgs7", SpeedTestServer::upload);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        System.setProperty("speedtest.url", url());
        return url();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void ping(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().close();
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    /** GET /testfolder/download?size=N sends N bytes. */
    private static void download(HttpExchange exchange) throws IOException {
        long size = 0;
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("size=")) {
                    size = Long.parseLong(pair.substring(5));
                }
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, size);
        byte[] chunk = new byte[64 * 1024];
        try (OutputStream out = exchange.getResponseBody()) {
            for (long left = size; left > 0; left -= chunk.length) {
                out.write(chunk, 0, (int) Math.min(chunk.length, left));
            }
        } catch (IOException e) {
            // the client stopped reading at its size limit
        }
        exchange.close();
    }

    /** POST /testfolder/ds3jhgs7*.php reads the body and answers with the number of bytes read. */
    private static void upload(HttpExchange exchange) throws IOException {
        long count = 0;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = exchange.getRequestBody()) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                count += n;
            }
        }
        byte[] body = Long.toString(count).getBytes(StandardCharsets.US_ASCII);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }
}
