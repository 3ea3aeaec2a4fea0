/*
 * Startup screen that first checks whether the user has agreed to the protocol. While the stored
 * agree_protocol value is missing or "0", it shows a non-cancelable dialog with user agreement and
 * privacy policy links and agree/disagree buttons. Once agreement is stored, onCreate reads the
 * auto_light setting to decide whether to turn on the torch, and onResume starts a ScreenTask
 * thread once. Navigation to the main screen goes through jumpToMain, which the navigating flag
 * limits to one delayed-navigation thread, and pendingNavigate makes onResume retry it. The splash
 * ad's mediation manager is destroyed along with the activity.
 */
package cn.sollelor.flashlight.ui;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ScreenTask;

import cn.sollelor.flashlight.MyApplication;
import cn.sollelor.flashlight.R;

import prefs.PrefsStore;

import listeners.SplashDelayRunnable;
import listeners.DialogButtonClickListener;
import listeners.AgreeProtocolClickListener;
import listeners.TrackedPageActivity;

import app.flash.LinkSpan;
import app.flash.FlashUtil;

import data.AppDatabaseHelper;

public class SplashActivity extends TrackedPageActivity {
    /**
     * Splash ad; in this class it is only used in onDestroy, to release its mediation manager.
     */
    public o5.e_2 splashAd;
    public FrameLayout container;
    /**
     * Set by the first jumpToMain call and never cleared here, so every later call returns at
     * once.
     */
    public boolean navigating = false;
    /**
     * Guards onResume so the ScreenTask thread starts at most once per activity instance, however
     * often the activity resumes.
     */
    public boolean threadStarted = false;
    public long startTime;
    public MyApplication application;
    public PrefsStore prefs;
    public boolean pendingNavigate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        application = (MyApplication) getApplication();
        startTime = System.currentTimeMillis();
        prefs = new PrefsStore(this);
        container = findViewById(R.id.ad_container);
        String s = prefs.get("agree_protocol");
        // A missing value counts as not agreed, the same as "0".
        if (s == null || s.equals("0")) {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setContentView(R.layout.dialog_message);
                window.setGravity(Gravity.CENTER);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Assigning flags outright drops any other window flags and keeps only background
                // dimming, which dimAmount sets to half dark.
                params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                params.dimAmount = 0.5f;
                window.setAttributes(params);
                TextView title = window.findViewById(R.id.dialog_title);
                title.setText("温馨提示");
                TextView content = window.findViewById(R.id.dialog_message);
                // Clearing the text first lets the message be built by appending plain text and
                // two clickable spans in order.
                content.setText("");
                content.append("欢迎使用，我们非常重视您的隐私和个人信息保护。\n在您使用我们的服务前，请充分阅读并理解");
                SpannableString agreementLink = new SpannableString("《用户协议》");
                agreementLink.setSpan(new LinkSpan(SplashActivity.this, "https://app.company.example/doc/terms.html"), 0, agreementLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.append(agreementLink);
                content.append("和");
                SpannableString policyLink = new SpannableString("《隐私政策》");
                policyLink.setSpan(new LinkSpan(SplashActivity.this, "https://app.company.example/doc/privacy.html"), 0, policyLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.append(policyLink);
                // Without LinkMovementMethod, taps on the two link spans would not be delivered to
                // them.
                content.setMovementMethod(LinkMovementMethod.getInstance());
                TextView negative = window.findViewById(R.id.btn_cancel);
                negative.setText("不同意");
                negative.setOnClickListener(new DialogButtonClickListener(SplashActivity.this, dialog, 0));
                TextView positive = window.findViewById(R.id.btn_ok);
                positive.setText("同意");
                positive.setOnClickListener(new AgreeProtocolClickListener(SplashActivity.this, dialog));
            }
        } else {
            // This branch runs only when agreement is already stored, so the torch is never turned
            // on before the user agrees.
            SQLiteDatabase db = new AppDatabaseHelper(SplashActivity.this).getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM settings WHERE setting_item = ?", new String[]{"auto_light"});
            String value = null;
            // Only the first matching row is read; when there is no row, value stays null.
            if (cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndexOrThrow("setting_value"));
            }
            cursor.close();
            db.close();
            // A missing setting or any value other than "0" turns the torch on, so auto light
            // defaults to on.
            if (value == null || !value.equals("0")) {
                FlashUtil.setTorch(true);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!threadStarted) {
            String s = prefs.get("agree_protocol");
            // This is the onCreate agreement test inverted: the task starts only once a value
            // other than "0" is stored.
            if (s != null && !s.equals("0")) {
                threadStarted = true;
                new Thread(new ScreenTask(4, this)).start();
            }
        }
        // A deferred navigation is retried here; if navigation has already begun, jumpToMain
        // ignores it.
        if (pendingNavigate) {
            jumpToMain(false);
        }
    }

    @Override
    public final String getPageName() {
        return "启动页面";
    }

    /**
     * Starts SplashDelayRunnable on a new thread at most once per activity, handing it this
     * activity and the waitMin flag.
     */
    public final void jumpToMain(boolean waitMin) {
        if (navigating) return;
        navigating = true;
        new Thread(new SplashDelayRunnable(this, waitMin)).start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The splash ad and its mediation manager may both be null, so each is checked before
        // destroy is called.
        if (splashAd != null) {
            if (splashAd.getMediationManager() != null) {
                splashAd.getMediationManager().destroy();
            }
        }
    }

    // The back key is swallowed while the splash screen is shown.
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent e) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, e);
    }
}
