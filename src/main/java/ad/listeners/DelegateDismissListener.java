/*
 * Finishes the TTDelegateActivity whenever the dialog it is attached to is dismissed. This covers
 * a cancel, a button and a direct dismiss() call alike.
 */
package ad.listeners;

import android.content.DialogInterface;

import com.lorradex.za.bm;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

@bm(bm = {0, 61, 62, 63, 322, 325, 578, 581})
public final class DelegateDismissListener implements DialogInterface.OnDismissListener {
    public final TTDelegateActivity activity;

    public DelegateDismissListener(TTDelegateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
