// Stands for the app's own server on app.example: the update info and the APK it names, and the
// cloud config. Tests and the start command route host app.example here with the system property
// flashlight.server.app.example=<baseUrl()>.
package server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

public final class AppServer extends StubServer {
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

    @Override
    protected synchronized byte[] answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (path.equals("/flashlight/update.json") && apk != null) {
            long size = apk.length();
            String fileSize = size < 1024 * 1024
                    ? String.format(Locale.US, "%.1fKB", size / 1024.0)
                    : String.format(Locale.US, "%.1fMB", size / (1024.0 * 1024));
            body = ("{\"versionCode\":" + versionCode + ",\"versionName\":" + JSONObject.quote(versionName)
                    + ",\"fileSize\":" + JSONObject.quote(fileSize) + ",\"updateContent\":" + JSONObject.quote(updateContent)
                    + ",\"downloadUrl\":" + JSONObject.quote("https://app.example/flashlight/download/" + apk.getName())
                    + "}").getBytes(StandardCharsets.UTF_8);
        } else if (apk != null && path.equals("/flashlight/download/" + apk.getName())) {
            body = Files.readAllBytes(apk.toPath());
            type = "application/vnd.android.package-archive";
        } else if (path.equals("/flashlight/cloud_config.json") && cloudConfig != null) {
            body = cloudConfig.getBytes(StandardCharsets.UTF_8);
        }
        return body;
    }

}
