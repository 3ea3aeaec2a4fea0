/*
 * Turns cloud config JSON text into a CloudConfig holding the showAd flag and the expired number.
 * Both keys are required: a missing key, a wrong type or malformed text is reported to the crash
 * service and yields null.
 */
package app.flash;

import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONException;
import org.json.JSONObject;

public final class CloudConfigParser {
  public static final class CloudConfig {
    public boolean showAd;
    public long expired;
  }

  public interface CloudConfigListener {}

  public static CloudConfig parse(String jsonString) {
    try {
      JSONObject jsonObject = new JSONObject(jsonString);
      CloudConfig config = new CloudConfig();
      config.showAd = jsonObject.getBoolean("showAd");
      config.expired = jsonObject.getLong("expired");
      return config;
    } catch (JSONException e) {
      CrashReport.postCatchedException(e);
      return null;
    }
  }
}
