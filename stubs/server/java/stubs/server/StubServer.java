package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's server: the four hosts hard-coded in the app (https://app.learning.example/,
 * https://note.example/, https://notes.example/, https://study-server.example/), served as one
 * HTTPS server on 127.0.0.1:443. The hosts reach it through a hosts file (stubs/server/hosts,
 * -Djdk.net.hosts.file) and its self-signed key comes from the key store named by the system
 * property stub.keystore (PKCS12, password "changeit").
 *
 * Paths: POST /&lt;call&gt;.php for each IAppDAOManager call (form fields or multipart, JSON reply, see
 * StubApi); GET /image/... for uploaded images (then files under stubs/server/image/, else 404);
 * any other path is a small HTML page for the WebView and the browser links. Notices come from
 * stubs/server/notices.json (system property stub.data names another folder).
 */
public final class StubServer {
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static HttpsServer server;

    /** Starts the server once per JVM; later calls, from any Robolectric sandbox, do nothing. */
    public static synchronized void ensureStarted() {
        // Robolectric loads this class once per sandbox, so the marker is a JVM-wide property.
        if (Boolean.getBoolean("stub.server.started")) return;
        try {
            start(System.getProperty("stub.keystore"), System.getProperty("stub.data", "stubs/server"));
        } catch (BindException e) {
            // Port 443 is taken: the server already runs (another sandbox or the start command).
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
        System.setProperty("stub.server.started", "true");
    }

    static HttpsServer start(String keystorePath, String dataDir) throws Exception {
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystorePath)) {
            ks.load(in, pw);
        }
        // Explicit SunJSSE: Robolectric may have put Conscrypt first in the provider list.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);

        List<JSONObject> notices = new ArrayList<>();
        File noticeFile = new File(dataDir, "notices.json");
        if (noticeFile.isFile()) {
            JSONArray a = new JSONObject(new String(Files.readAllBytes(noticeFile.toPath()), StandardCharsets.UTF_8)).getJSONArray("EngNotice");
            for (int i = 0; i < a.length(); i++) notices.add(a.getJSONObject(i));
        }
        StubApi api = new StubApi(notices);
        File imageDir = new File(dataDir, "image");

        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ctx));
        s.createContext("/", ex -> {
            try {
                handle(ex, api, imageDir);
            } catch (Exception e) {
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        s.start();
        server = s;
        return s;
    }

    private static void handle(HttpExchange ex, StubApi api, File imageDir) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> f = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), f);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/form-data") && bm.find()) multipart(body, bm.group(1), f, files);
        else form(new String(body, StandardCharsets.UTF_8), f);

        if (path.startsWith("/image/")) {
            String name = path.substring("/image/".length());
            byte[] img = api.image(name);
            File file = new File(imageDir, name);
            if (img == null && file.isFile() && file.getCanonicalPath().startsWith(imageDir.getCanonicalPath() + File.separator))
                img = Files.readAllBytes(file.toPath());
            if (img == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "image/png", img);
            return;
        }
        String json = path.matches("/\\w+\\.php") ? api.call(path.substring(1, path.length() - 4), f, files) : null;
        if (json != null) send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "text/html; charset=utf-8", api.page(path, f).getBytes(StandardCharsets.UTF_8));
    }

    private static void form(String raw, Map<String, String> f) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            f.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body; ISO-8859-1 keeps every byte as one char, so file bytes survive. */
    private static void multipart(byte[] body, String boundary, Map<String, String> f, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher m = PART_NAME.matcher(head);
            if (!m.find()) continue;
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) files.put(m.group(1), bytes);
            else f.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Manual use: java stubs.server.StubServer [keystore] (or -Dstub.keystore=...); runs until killed. */
    public static void main(String[] args) throws Exception {
        if (args.length > 0) System.setProperty("stub.keystore", args[0]);
        ensureStarted();
        System.out.println("On100 server stand-in on https://127.0.0.1:443/ " + (server != null ? "started" : "(already running)"));
        // The server's dispatcher thread is not a daemon, so the JVM keeps running.
    }

    private StubServer() {}
}
