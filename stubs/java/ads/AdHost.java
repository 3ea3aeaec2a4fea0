// Stand-in for the ad SDK (not served anywhere): an express feed ad, the one ad type of the
// stand-in (it is the o5.g0_2 and the TTNativeAd the app's other code names). render() makes its
// placeholder view on the main looper and tells the render listener.
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import adrender.ExpressRenderListener;

import com.bytedance.sdk.openadsdk.TTNativeAd;

public final class AdHost implements TTNativeAd {
    private final Context context;
    private final int width;
    private final int height;
    private ExpressRenderListener renderListener;
    private ProducerListener.DislikeListener dislikeListener;
    private View adView;

    /** width and height in pixels; 0 gives the full width, and a height of 160 dp. */
    AdHost(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
        this.renderListener = listener;
    }

    /** The stand-in has no dislike dialog to show in activity: the view's close mark calls listener. */
    public void setDislikeCallback(Activity activity, ProducerListener.DislikeListener listener) {
        this.dislikeListener = listener;
    }

    /** Does nothing once the ad is destroyed. */
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ExpressRenderListener listener = renderListener;
            if (listener == null) {
                return;
            }
            int w = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
            int h = height > 0 ? height : Math.round(160 * context.getResources().getDisplayMetrics().density);
            adView = AdLoader.placeholder(context, w, h, "关闭", dislikeListener == null ? null : v -> {
                if (dislikeListener != null) {
                    dislikeListener.onSelected();
                }
            });
            listener.onRenderSuccess();
        });
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void destroy() {
        renderListener = null;
        dislikeListener = null;
        adView = null;
    }
}
