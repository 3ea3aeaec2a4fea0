/*
 * Reacts to the five callbacks of a gtf.j_2.bm dialog on behalf of a TTDelegateActivity. Two
 * callbacks report the title to gc.g_2 and finish the activity. The other three start work through
 * activity.k or activity.g, then hide the activity's dialog h and leave the activity open. An
 * mp.f_2 object looked up by name is cached in the dialog field and shared by hk and bm.
 */
package ad.listeners;

import android.app.Dialog;

import com.lorradex.gbp.by;
import com.lorradex.za.bm;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

@bm(bm = {0, 61, 62, 63, 322, 325, 578, 579})
public final class ConfirmDialogListener implements com.lorradex.gtf.j_2.bm {

    public final TTDelegateActivity activity;
    public final String title;
    public final String name;
    // Null until hk or bm first needs it; if by.bm(name) yields null, the lookup is tried again on
    // the next call.
    public com.lorradex.mp.f_2 dialog;

    public ConfirmDialogListener(TTDelegateActivity activity,String title,String name) {
        this.activity = activity;
        this.title = title;
        this.name = name;
        this.dialog = null;
    }

    @Override
    public void bm(Dialog dialog) {
        com.lorradex.gc.g_2.qu(title);
        activity.finish();
    }

    @Override
    public void s(Dialog dialog) {
        com.lorradex.gc.g_2.hk(title);
        activity.finish();
    }

    @Override
    public void qu(Dialog dialog) {
        activity.k(name,title,false,activity.h);
        // h is read after k returns, so the dialog hidden is whatever h holds at that point.
        Dialog h = activity.h;
        if (h!= null) {
            h.hide();
        }
    }

    @Override
    public void hk(Dialog dialog) {
        if (this.dialog == null) {
            this.dialog = by.bm(name);
        }
        if (this.dialog != null) {
            // hk passes by() with code 2, and bm below passes lu() with code 1; the two paths
            // differ only in these arguments.
            activity.g(this.dialog.by(),title,2,false,activity.h);
        }
        Dialog h = activity.h;
        if (h!= null) {
            h.hide();
        }
    }

    @Override
    public void bm() {
        if (this.dialog == null) {
            this.dialog = by.bm(name);
        }
        if (this.dialog != null) {
            activity.g(this.dialog.lu(),title,1,false,activity.h);
        }
        Dialog h = activity.h;
        if (h!= null) {
            h.hide();
        }
    }
}
