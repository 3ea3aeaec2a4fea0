// Stand-in for the ad SDK (not served anywhere): the loading work behind AdNative. Loads answer on
// the main looper; while ads are off (AdSdk.init not called) they answer with an error. Ads are
// plain placeholders: a solid grey box with the word 广告.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.lorradex.bridge.Bridges;
import com.lorradex.callback.DefaultCallbacks;

import java.util.ArrayList;
import java.util.function.Function;

public final class AdLoader {
    private static final long SPLASH_MILLIS = 3000L;

    /**
     * The app's listener of a splash load. The SDK's events reach it as messages, through the
     * function the app passes to AdNative.loadSplashAd.
     */
    public interface SplashLoadListener {
    }

    private AdLoader() {
    }

    static void loadFeedAds(Context context, int count, int width, int height, AdNative.FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AdSdk.isStarted()) {
                listener.onError();
                return;
            }
            ArrayList<AdHost> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new AdHost(context, width, height));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    static void loadSplashAd(Context context, Function<SparseArray<Object>, Object> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AdSdk.isStarted()) {
                // The error, like the ad, is an object answering messages; it answers its text.
                Function<SparseArray<Object>, Object> error = message -> "ads are off";
                listener.apply(Bridges.message(Bridges.SPLASH_LOAD_FAILED, error));
                return;
            }
            SplashPlaceholder ad = new SplashPlaceholder(context);
            listener.apply(Bridges.message(Bridges.SPLASH_LOADED, ad));
            listener.apply(Bridges.message(Bridges.SPLASH_RENDERED, ad));
        });
    }

    /**
     * A solid grey box of the given layout size with the word 广告 in its middle and, when onCorner
     * is given, cornerText in its top right corner that calls onCorner.
     */
    static FrameLayout placeholder(Context context, int width, int height, String cornerText, View.OnClickListener onCorner) {
        FrameLayout box = new FrameLayout(context);
        box.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        box.setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextSize(18);
        label.setTextColor(Color.DKGRAY);
        box.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (onCorner != null) {
            TextView corner = new TextView(context);
            corner.setText(cornerText);
            corner.setTextSize(14);
            corner.setTextColor(Color.DKGRAY);
            corner.setPadding(24, 12, 24, 12);
            corner.setOnClickListener(onCorner);
            box.addView(corner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return box;
    }

    /**
     * The SDK's side of a splash ad, answering the messages of com.lorradex.bridge.SplashAdBridge.
     * Once its view is taken it closes by itself after SPLASH_MILLIS, or at once on 跳过.
     */
    private static final class SplashPlaceholder implements Function<SparseArray<Object>, Object>, DestroyableAd {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable timeOver = this::close;
        private final Context context;
        private SplashAd.SplashAdListener listener;
        private View view;

        SplashPlaceholder(Context context) {
            this.context = context;
        }

        @Override
        public Object apply(SparseArray<Object> call) {
            ValueSet values = DefaultCallbacks.from(call).values();
            switch (values.intValue(Bridges.KEY_EVENT)) {
                case Bridges.SET_SPLASH_LISTENER:
                    listener = values.objectValue(0, SplashAd.SplashAdListener.class);
                    return null;
                case Bridges.GET_SPLASH_VIEW:
                    if (view == null) {
                        view = placeholder(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, "跳过", v -> close());
                        handler.postDelayed(timeOver, SPLASH_MILLIS);
                    }
                    return view;
                case Bridges.GET_MEDIATION_MANAGER:
                    return this;
                default:
                    return null;
            }
        }

        /** Tells the listener once. */
        private void close() {
            handler.removeCallbacks(timeOver);
            SplashAd.SplashAdListener closed = listener;
            listener = null;
            if (closed != null) {
                closed.onSplashAdClose();
            }
        }

        @Override
        public void destroy() {
            handler.removeCallbacks(timeOver);
            listener = null;
            view = null;
        }
    }
}
