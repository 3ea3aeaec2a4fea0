package api;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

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
}
