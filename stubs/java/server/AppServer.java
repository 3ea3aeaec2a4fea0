// Stands for the app's own server on app.example: the update info and the APK it names, and the
// cloud config. Tests and the start command route host app.example here with the system property
// flashlight.server.app.example=<baseUrl()>.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

public final class AppServer {
    private HttpServer server;
    private int versionCode;
    private String versionName;
    private String updateContent;
    private File apk;
    private String cloudConfig;

    /** The version offered by /flashlight/update.json, and the file served as its download. */
    public synchronized void setUpdate(int versionCode, String versionName, String updateContent, File apk) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.updateContent = updateContent;
        this.apk = apk;
    }

    /** The body of /flashlight/cloud_config.json, served as given; null answers 404. */
    public synchronized void setCloudConfig(String body) {
        this.cloudConfig = body;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/flashlight/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        if (path.equals("/flashlight/update.json") && apk != null) {
            long size = apk.length();
            String fileSize = size < 1024 * 1024
                    ? String.format(Locale.US, "%.1fKB", size / 1024.0)
                    : String.format(Locale.US, "%.1fMB", size / (1024.0 * 1024));
            body = ("{\"versionCode\":" + versionCode + ",\"versionName\":" + quote(versionName)
                    + ",\"fileSize\":" + quote(fileSize) + ",\"updateContent\":" + quote(updateContent)
                    + ",\"downloadUrl\":" + quote("https://app.example/flashlight/download/" + apk.getName())
                    + "}").getBytes(StandardCharsets.UTF_8);
        } else if (apk != null && path.equals("/flashlight/download/" + apk.getName())) {
            body = Files.readAllBytes(apk.toPath());
            type = "application/vnd.android.package-archive";
        } else if (path.equals("/flashlight/cloud_config.json") && cloudConfig != null) {
            body = cloudConfig.getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }
}
