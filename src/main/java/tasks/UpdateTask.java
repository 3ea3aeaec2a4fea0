package tasks;

import api.NewsApi;

import app.update.UpdateChecker;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Runs an update check on its own thread: fetches the update info into the checker and lets it
 * compare versions. Action 2 is the only one the callers start.
 */
public final class UpdateTask implements Runnable {
    public static final String UPDATE_URL = "https://app.example/flashlight/update.json";
    public final int action;
    public final UpdateChecker checker;

    public UpdateTask(int action, UpdateChecker checker) {
        this.action = action;
        this.checker = checker;
    }

    @Override
    public final void run() {
        try (Response response = NewsApi.client.newCall(new Request.Builder().url(UPDATE_URL).build()).execute()) {
            checker.updateInfo = new JSONObject(response.body().string());
        } catch (Exception e) {
            // A failed request or an unreadable answer ends the check; the toast shows only on a
            // manual check.
            e.printStackTrace();
            checker.checkRunning = false;
            checker.showError();
            return;
        }
        checker.checkVersion();
    }
}
