/*
 * Handles the three callbacks of a gtf.g_2.bm dialog for a TTDelegateActivity. bm and qu report
 * the name to gc.g_2 and finish the activity. s follows finishOnCancel: true reports and finishes,
 * false shows the stored follow-up dialog and dismisses activity.f instead.
 */
package ad.listeners;

import android.app.Dialog;

import com.lorradex.gtf.by;
import com.lorradex.za.bm;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

@bm(bm = {0, 61, 62, 63, 322, 325, 578, 1489})
public final class DialogCancelListener implements com.lorradex.gtf.g_2.bm {

    public final TTDelegateActivity activity;
    public final String name;
    public final boolean finishOnCancel;
    // Assigned from a gtf.by, which therefore must extend Dialog.
    public final Dialog dialog;

    public DialogCancelListener(TTDelegateActivity activity,String name,boolean finish,by dialog) {
        this.activity = activity;
        this.name = name;
        this.finishOnCancel = finish;
        this.dialog = dialog;
    }

    @Override
    public void bm(Dialog dialog) {
        com.lorradex.gc.g_2.qu(name);
        activity.finish();
    }

    @Override
    public void s(Dialog dialog) {
        // When activity.f is null, s does nothing at all, including the finish.
        if (activity.f != null) {
            if (finishOnCancel) {
                com.lorradex.gc.g_2.hk(name);
                activity.finish();
            } else {
                if (this.dialog != null) {
                    this.dialog.show();
                }
                activity.f.dismiss();
            }
        }
    }

    @Override
    public void qu(Dialog dialog) {
        com.lorradex.gc.g_2.hk(name);
        activity.finish();
    }
}
