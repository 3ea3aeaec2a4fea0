/*
 * Handles the te.bm callbacks for a TTNativePageActivity. The position callback either hands
 * control back to the object in the static weak reference N, when the intent asks for that, or
 * reopens the page in another activity; in both cases it then finishes this one. The view callback
 * does nothing.
 */
package ad.listeners;

import android.content.Intent;
import android.view.View;

import com.lorradex.kri.au;
import com.lorradex.kri.qu;
import com.lorradex.mp.ra_2;
import com.lorradex.za.bm;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;

@bm(bm = {0, 61, 62, 63, 322, 325, 578, 1923})
public final class NativePageRedirectListener implements com.lorradex.te.bm {
    public final TTNativePageActivity activity;

    public NativePageRedirectListener(TTNativePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bm(int position) {
        final Intent intent = activity.getIntent();
        // With no intent, nothing runs and the activity is not finished.
        if (intent != null) {
            if (intent.getBooleanExtra("is_replace_dialog",false)
                    && TTNativePageActivity.N != null
                    && TTNativePageActivity.N.get() != null) {
                TTNativePageActivity.N.get().bm(false);
                TTNativePageActivity.N.get().bm(com.lorradex.gc.e_2.np(activity.nh_2),false);
                // N is cleared after use, so a later call with is_replace_dialog set falls through
                // to the reopen branch.
                TTNativePageActivity.N = null;
            } else {
                // Reopen the page in the video or plain web page activity
                final Intent tmpIntent;
                // TTVideoWebPageActivity is chosen only when both ra_2.s and e_2.j accept nh_2;
                // otherwise TTWebPageActivity is used.
                if (!ra_2.s(activity.nh_2) || !com.lorradex.gc.e_2.j(activity.nh_2)) {
                    tmpIntent = new Intent(activity, TTWebPageActivity.class);
                } else {
                    tmpIntent = new Intent(activity, TTVideoWebPageActivity.class);
                }
                // Copies every extra of the current intent, so the new activity receives the same
                // arguments.
                tmpIntent.putExtras(intent);
                // A failure to start is logged under the TTNativePageActivity tag instead of being
                // thrown, and the finish below still runs.
                try {
                    qu.bm(activity.g,tmpIntent,null);
                } catch (Throwable th) {
                    au.qu("TTNativePageActivity",th);
                }
            }
            activity.finish();
        }
    }

    @Override
    public void bm(View view) {
    }
}
