package action;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import api.NewsApi;

import app.update.UpdateChecker;

import cn.sollelor.flashlight.R;

import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The update dialog's confirm action: downloads the APK named by the update info into the
 * FileProvider's download folder and hands it to the installer. Runs on the dialog's thread, which
 * has a Looper, so the toasts can show from here.
 */
public final class UpdateConfirmAction implements Runnable {
    public final UpdateChecker checker;

    public UpdateConfirmAction(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void run() {
        Context context = checker.context;
        Toast.makeText(context, R.string.update_check_downloading_updates, Toast.LENGTH_SHORT).show();
        File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        try (Response response = NewsApi.client.newCall(new Request.Builder()
                .url(checker.updateInfo.getString("downloadUrl")).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            checker.checkRunning = false;
            Toast.makeText(context, R.string.update_check_download_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        checker.checkRunning = false;
        checker.installApk(apk);
    }
}
