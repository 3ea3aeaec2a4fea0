/*
 * Handles the six callbacks of a gtf.s_2.bm dialog for a TTDelegateActivity, holding title, url,
 * fileName, mimeType and extra strings. bm and s report the title to gc.g_2 and finish the
 * activity. qu passes url and title to activity.k. hk, g and f each call activity.g with a
 * different value from a cached mp.f_2 and the codes 2, 1 and 3. Unlike ConfirmDialogListener,
 * every activity call here passes null where a dialog would go, and nothing is hidden.
 */
package ad.listeners;

import android.app.Dialog;

import com.lorradex.gbp.by;
import com.lorradex.za.bm;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

@bm(bm = {0, 61, 62, 63, 322, 325, 578, 580})
public final class DownloadDialogListener implements com.lorradex.gtf.s_2.bm {

    public final TTDelegateActivity activity;
    public final String title;
    public final String url;
    public final String fileName;
    public final String mimeType;
    public final String extra;
    // Filled lazily from by.bm(url) by hk, g or f; while the lookup returns null, each of those
    // calls retries it.
    public com.lorradex.mp.f_2 dialog;

    public DownloadDialogListener(TTDelegateActivity activity,String title,String url,
                                  String fileName,String mimeType,String extra) {
        this.activity = activity;
        this.title = title;
        this.url = url;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.extra = extra;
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
        // The activity is not finished here, so the dialog flow continues after k returns.
        activity.k(url,title,
                false,null);
    }

    @Override
    public void hk(Dialog dialog) {
        if (this.dialog == null) {
            this.dialog = by.bm(url);
        }
        if (this.dialog != null) {
            activity.g(
                    this.dialog.by(),title,2,
                    false,null
            );
        }
    }

    @Override
    public void g(Dialog dialog) {
        if (this.dialog == null) {
            this.dialog = by.bm(url);
        }
        if (this.dialog != null) {
            activity.g(
                    this.dialog.lu(),title,1,
                    false,null
            );
        }
    }

    @Override
    public void f(Dialog dialog) {
        // Runs before the lookup and its null check, so it happens even when by.bm(url) returns
        // null and f then returns early.
        TTDelegateActivity.q(fileName,mimeType,extra);
        if (this.dialog == null) {
            this.dialog = by.bm(url);
        }
        if (this.dialog == null) {
            return;
        }
        activity.g(
                this.dialog.fn(),title,3,
                false,null
        );
    }
}
