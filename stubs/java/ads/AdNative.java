// Stand-in for the ad SDK (not served anywhere): the ad loader of one context (o5.t_2 is this
// type). Each load answers on the main looper, through the listener given, as the SDK does.
package ads;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.AdSlot;

import java.util.ArrayList;
import java.util.function.Function;

import o5.b_2;
import o5.t_2;

public final class AdNative implements t_2 {
    private final Context context;

    public AdNative(Context context) {
        this.context = context;
    }

    /** Told the loaded express ads (each an AdHost, not yet rendered), or that none came. */
    public interface FeedAdListener {
        void onFeedAdLoad(ArrayList<AdHost> ads);

        void onError();
    }

    @Override
    public void loadFeedAd(b_2 slot, FeedAdListener listener) {
        AdLoader.loadFeedAds(context, slot.f, slot.b, slot.c, listener);
    }

    public void loadFeedAd(AdRequest request, FeedAdListener listener) {
        AdLoader.loadFeedAds(context, request.adCount, request.width, request.height, listener);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        AdLoader.loadFeedAds(context, slot.adCount, slot.width, slot.height, listener);
    }

    /**
     * Loads a splash ad. Its events reach listener as messages (com.lorradex.bridge.Bridges): loaded
     * and rendered with the ad, or load failed with the error.
     */
    public void loadSplashAd(Function<SparseArray<Object>, Object> listener) {
        AdLoader.loadSplashAd(context, listener);
    }
}
