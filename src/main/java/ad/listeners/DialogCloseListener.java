/*
 * Implements the single gtf.fn.bm callback by finishing the TTDelegateActivity it was built with;
 * the Dialog passed in is ignored.
 */
package ad.listeners;

import android.app.Dialog;

import com.lorradex.gtf.fn;
import com.lorradex.za.bm;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

@bm(bm = {0, 61, 62, 63, 322, 325, 578, 1487})
public final class DialogCloseListener implements fn.bm {
    public final TTDelegateActivity activity;

    public DialogCloseListener(TTDelegateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bm(Dialog dialog) {
        activity.finish();
    }
}
