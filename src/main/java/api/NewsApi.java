package api;

import android.os.Build;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The news service's client, and the app's one HTTP client. A system property
 * "flashlight.server.HOST" (e.g. flashlight.server.iflow.uc.cn=http://127.0.0.1:8080) sends every
 * request for HOST to that server instead; the URLs in the code stay as they are.
 */
public class NewsApi {
    public static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
        Request request = chain.request();
        String server = System.getProperty("flashlight.server." + request.url().host());
        if (server != null) {
            HttpUrl base = HttpUrl.get(server);
            request = request.newBuilder().url(request.url().newBuilder()
                    .scheme(base.scheme()).host(base.host()).port(base.port()).build()).build();
        }
        return chain.proceed(request);
    }).build();

    /** The device values the news requests send as mi, nt and dd. */
    public static String model = Build.MODEL;
    public static String networkType = "wifi";
    public static String deviceId = UUID.randomUUID().toString();
    /** The recoid of the last feed page, sent with the next page's request. */
    public static String recoId = "";
    /** Whether the feeds are loaded from the news service at all. */
    public static boolean enabled = true;

    public interface ChannelCallback {
        void onSuccess(JSONObject root);

        void onFailure(String msg);
    }

    /**
     * GETs the url and hands its JSON body to the callback on OkHttp's thread; the callers post
     * their view work to the UI thread themselves.
     */
    public static void request(HttpUrl.Builder builder, ChannelCallback callback) {
        client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        callback.onFailure("HTTP " + r.code());
                        return;
                    }
                    JSONObject root;
                    try {
                        root = new JSONObject(r.body().string());
                    } catch (JSONException e) {
                        callback.onFailure(e.getMessage());
                        return;
                    }
                    callback.onSuccess(root);
                }
            }
        });
    }
}
