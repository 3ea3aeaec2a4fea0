/*
 * Compares the installed build with a remote description and responds with a dialog, a toast or an
 * install. checkVersion compares the installed versionCode with the versionCode field of
 * updateInfo, which must be set beforehand. A larger remote value leads to showUpdateDialog. Any
 * other outcome, including a failed package lookup or a bad JSON field, clears checkRunning and
 * shows the no-updates toast. installApk hands a downloaded APK file to an activity for the APK
 * MIME type.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import action.IndexedAction;
import action.UpdateConfirmAction;
import cn.sollelor.flashlight.R;

import dialog.MessageDialog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateChecker {
    public final Context context;
    /**
     * Defaults to false, which silences every toast, the no-updates message included.
     */
    public boolean showToast;
    /**
     * Cleared on each path that ends without a dialog; the dialog path leaves it unchanged.
     */
    public boolean checkRunning;
    /**
     * Must be set before checkVersion; the fields read from it are versionCode, versionName,
     * fileSize and updateContent.
     */
    public JSONObject updateInfo;

    /**
     * UpdateChecker 构造函数
     *
     * @param context  上下文
     */
    public UpdateChecker(Context context) {
        this.context = context;
    }

    public final void checkVersion() {
        PackageManager packageManager = context.getPackageManager();
        Integer versionCode = null;
        try {
            // If the package lookup fails, versionCode stays null, which the check below treats as
            // no update.
            versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        try {
            // Installed 12 against remote 13 shows the dialog. Installed 13 against 13, or a
            // missing or non-integer versionCode field (JSONException), shows the no-updates
            // toast.
            if (versionCode != null && versionCode < updateInfo.getInt("versionCode")) {
                showUpdateDialog();
            } else {
                checkRunning = false;
                showError();
            }
        } catch (JSONException e) {
            checkRunning = false;
            showError();
            e.printStackTrace();
        }
    }

    public final void showError() {
        showToast(context.getString(R.string.update_check_no_updates));
    }

    public final void showUpdateDialog() {
        try {
            // All three fields are read before any Looper work, so a missing one goes straight to
            // the error path.
            String message = context.getString(R.string.update_check_updates_dialog_msg, updateInfo.getString("versionName"), updateInfo.getString("fileSize"), updateInfo.getString("updateContent"));
            // Looper.prepare allows one Looper per thread, so this must run on a thread that has
            // none yet. Looper.loop then blocks here, dispatching the dialog's messages until that
            // Looper quits.
            Looper.prepare();
            MessageDialog dialog = new MessageDialog(context, context.getString(R.string.update_check_updates_dialog_title), message);
            String confirmText = context.getString(R.string.update_check_updates_dialog_update);
            UpdateConfirmAction confirmAction = new UpdateConfirmAction(this);
            dialog.confirmText = confirmText;
            dialog.confirmAction = confirmAction;
            String cancelText = context.getString(R.string.update_check_updates_dialog_cancel);
            IndexedAction cancelAction = new IndexedAction(3, this);
            dialog.cancelText = cancelText;
            dialog.cancelAction = cancelAction;
            dialog.show();
            Looper.loop();
        } catch (JSONException e) {
            checkRunning = false;
            showError();
            e.printStackTrace();
        }
    }

    public final void showToast(String msg) {
        Context context = this.context;
        if (showToast) {
            try {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // Fallback for a thread without a Looper: the toast is shown from the main thread.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
            }
        }
    }

    public final void installApk(File file) {
        Context context = this.context;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK allows the activity to start from a context that may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            // From API 24 a FileProvider URI is used under the authority package name plus
            // ".fileprovider". Older versions use a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Lets the receiving app read the content URI carried by this intent.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
