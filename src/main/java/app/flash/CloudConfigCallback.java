/*
 * Handles the reply to the cloud config request. A body that parses is handed to the receiver and
 * saved to xc_app_cloud_config.json in the app's files directory. When the request fails or the
 * body does not parse, the config given at construction is applied instead. When none was given,
 * the application's noCloudConfig flag is set. The listener field is always cast to
 * MyApplication.CloudConfigReceiver, the only type the constructor accepts.
 */
package app.flash;

import android.content.Context;

import cn.sollelor.flashlight.MyApplication;

import com.tencent.bugly.crashreport.CrashReport;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CloudConfigCallback implements Callback {
  public final CloudConfigParser.CloudConfig config;
  public final CloudConfigParser.CloudConfigListener listener;
  public final Context context;

  public CloudConfigCallback(CloudConfigParser.CloudConfig cloudConfig, MyApplication.CloudConfigReceiver listener, Context context) {
    this.config = cloudConfig;
    this.listener = listener;
    this.context = context;
  }

  @Override
  public final void onFailure(Call call, IOException e) {
    MyApplication.CloudConfigReceiver listener = (MyApplication.CloudConfigReceiver) this.listener;
    if (this.config == null) {
      listener.application.noCloudConfig = true;
    } else {
      listener.onConfig(this.config);
    }
  }

  @Override
  public final void onResponse(Call call, Response response) {
    try {
      ResponseBody responseBody = response.body();
      String rawConfig = responseBody == null ? null : responseBody.string();
      CloudConfigParser.CloudConfig config = CloudConfigParser.parse(rawConfig);

      MyApplication.CloudConfigReceiver listener = (MyApplication.CloudConfigReceiver) this.listener;
      if (config != null) {
        // The config is applied before the file is written, so a write error below leaves it in
        // effect. The catch then calls onFailure only if application.ready is still false, which
        // applies the constructor's config as well.
        listener.onConfig(config);
        File cloudConfigFile = new File(this.context.getFilesDir(), "xc_app_cloud_config.json");
        FileOutputStream fos = new FileOutputStream(cloudConfigFile);
        try {
          // The file holds the raw text exactly as received, not a re-serialised CloudConfig.
          // getBytes uses the platform default charset.
          fos.write(rawConfig.getBytes());
        } catch (Throwable e) {
          // On a write error the stream is still closed, and any close error is attached to the
          // write error as suppressed before it is rethrown.
          try {
            fos.close();
          } catch (Throwable closeError) {
            e.addSuppressed(closeError);
          }
          throw e;
        }
        fos.close();
      } else {
        // A body that does not parse falls back exactly as onFailure does.
        if (this.config != null) {
          listener.onConfig(this.config);
        } else {
          listener.application.noCloudConfig = true;
        }
      }
    } catch (IOException e) {
      // I/O errors are reported. One before any config was applied, such as a body that could not
      // be read, ends as a failed request does.
      CrashReport.postCatchedException(e);
      if (!((MyApplication.CloudConfigReceiver) this.listener).application.ready) {
        onFailure(call, e);
      }
    }
  }
}
