// Stand-in for the statistics server (http://stats.example/k.js): a small HTTP server on this machine's loopback.
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps each hit on /k.js as the map of its decoded query parameters, and answers with an empty
 * script.
 */
public class StatsServer {
    private final HttpServer server;
    private final List<Map<String, String>> hits = new CopyOnWriteArrayList<>();

    /** Listens on 127.0.0.1:port. */
    public StatsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/k.js", this::handle);
        server.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> hit = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                hit.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        hits.add(hit);
        ex.getResponseHeaders().set("Content-Type", "application/javascript");
        ex.sendResponseHeaders(200, -1);
        ex.close();
    }

    /** The hits received, in arrival order. */
    public List<Map<String, String>> hits() {
        return hits;
    }

    public void stop() {
        server.stop(0);
    }
}
