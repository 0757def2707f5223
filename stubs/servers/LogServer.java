// Stand-in for the analytics log server (https://logstorage.analytics.example/log/v2): a small HTTPS server on this machine's loopback.
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Takes each POST at /log/v2, URL-decodes the body, keeps it when it is a JSON record of a known
 * app, and answers {"status": n}: 0 kept, 101 no appID, 102 unknown app, 104 not JSON, 500 while
 * the server is unavailable.
 */
public class LogServer {
    public static final int OK = 0, MISS_APPID = 101, APP_NOT_EXIST = 102, JSON_INVALID = 104, UNAVAILABLE = 500;

    private final HttpsServer server;
    private final Set<String> apps = ConcurrentHashMap.newKeySet();
    private final List<JSONObject> records = new CopyOnWriteArrayList<>();
    private final AtomicInteger requests = new AtomicInteger();
    private volatile boolean unavailable;

    /** Listens on 127.0.0.1:port with the key and certificate in a PKCS12 key store. */
    public LogServer(int port, String keyStore, String password) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/log/v2", this::handle);
        server.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        requests.incrementAndGet();
        int status;
        if (!"POST".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(405, -1);
            ex.close();
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (unavailable) {
            status = UNAVAILABLE;
        } else {
            try {
                JSONObject record = new JSONObject(URLDecoder.decode(body, "UTF-8"));
                String appID = record.optString("appID");
                if (appID.isEmpty()) {
                    status = MISS_APPID;
                } else if (!apps.contains(appID)) {
                    status = APP_NOT_EXIST;
                } else {
                    records.add(record);
                    status = OK;
                }
            } catch (JSONException | IllegalArgumentException e) {
                status = JSON_INVALID;
            }
        }
        byte[] reply = ("{\"status\":" + status + "}").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    /** Registers an app whose records are accepted. */
    public void addApp(String appID) {
        apps.add(appID);
    }

    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }

    /** The records kept, in arrival order. */
    public List<JSONObject> records() {
        return records;
    }

    /** How many requests arrived, kept or not. */
    public int requests() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }
}
