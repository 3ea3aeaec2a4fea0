/*
 * On its gtf.hk.bm callback, dismisses the activity's dialog e and then finishes the
 * TTDelegateActivity.
 */
package ad.listeners;

import android.app.Dialog;

import com.lorradex.gtf.hk;
import com.lorradex.za.bm;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

@bm(bm = {0, 61, 62, 63, 322, 325, 578, 1247})
public final class DialogDismissHandler implements hk.bm {
    public final TTDelegateActivity activity;

    public DialogDismissHandler(TTDelegateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bm(Dialog dialog) {
        // When e is null, neither step runs and the activity stays open.
        if (activity.e != null) {
            activity.e.dismiss();
            activity.finish();
        }
    }
}
