/*
 * Plays a saved subtitle full screen as scrolling marquee text, with a slider for window
 * brightness. savePreviewAndPlay builds a SubtitleRecord from an editor preview, inserts it
 * through SubtitleHistoryDao and starts this activity with the record as the "subtitle" extra.
 * onCreate reads that extra back and finishes at once if it is absent. The back button and
 * brightness controls hide three seconds after scheduleHideControls. The slider changes only this
 * window's brightness, not the system setting.
 */
package cn.sollelor.flashlight.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.view.MarqueeTextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

import dao.SubtitleHistoryDao;

import listeners.OptionClickListener;
import listeners.RoutingClickListener;
import listeners.TrackedPageActivity;

import model.SubtitleRecord;

public class SubtitlePlayerActivity extends TrackedPageActivity {
    public LinearLayout controlsLayout;
    public MarqueeTextView subtitleText;
    public SeekBar brightnessBar;
    public ImageView backButton;
    public WindowManager.LayoutParams windowParams;
    public Window window;
    /**
     * Handler and task keep the pending hide so the next scheduleHideControls call can cancel it
     * before posting a new one.
     */
    public Handler hideHandler;
    public Runnable hideTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        window = getWindow();
        View decorView = window.getDecorView();
        // Hides the system bars; a swipe shows them for a while.
        WindowInsetsControllerCompat compat = new WindowInsetsControllerCompat(window, decorView);
        compat.hide(WindowInsetsCompat.Type.systemBars());
        compat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        setContentView(R.layout.activity_subtitle_player);
        // Kept so the slider listener can change and reapply this same attributes object on every
        // move.
        windowParams = window.getAttributes();
        backButton = findViewById(R.id.back);
        controlsLayout = findViewById(R.id.brightness_box);
        brightnessBar = findViewById(R.id.brightness_seek_bar);
        SubtitleRecord record = (SubtitleRecord) getIntent().getSerializableExtra("subtitle");
        // Without a record there is nothing to play, so the activity closes before any subtitle
        // view is configured.
        if (record == null) {
            finish();
            return;
        }
        subtitleText = findViewById(R.id.marquee_text);
        subtitleText.setBackgroundColor(record.bgColor);
        subtitleText.setTextColor(record.textColor);
        subtitleText.setTextSize(record.textSize);
        subtitleText.setScrollSpeed(record.scrollSpeed);
        subtitleText.setText(record.content);
        // Playback always starts from offset 0 using the stored speed, whatever state the view had
        // before.
        subtitleText.scrollOffset = 0;
        subtitleText.scrolling = true;
        subtitleText.startScroll();
        // The navigation bar takes the subtitle background colour so the screen's bottom edge
        // matches the text area.
        getWindow().setNavigationBarColor(record.bgColor);
        subtitleText.setOnClickListener(new OptionClickListener(0, this));
        // The controls start visible and hide three seconds after launch unless rescheduled.
        scheduleHideControls();
        backButton.setOnClickListener(new RoutingClickListener(2, this));
        try {
            // Seeds the slider from the system brightness; if the setting is absent, the exception
            // is logged and the bar keeps its layout default.
            int brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            brightnessBar.setProgress(brightness);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float value = (float) progress;
                // Progress maps linearly onto window brightness; for example, progress 128 gives
                // 128 / 255, about 0.50.
                windowParams.screenBrightness = value / 255f;
                window.setAttributes(windowParams);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public final String getPageName() {
        return "字幕播放";
    }

    /**
     * The subtitle editor's apply button: saves the previewed subtitle (size in sp) to
     * subtitle_history and plays it.
     */
    public static void savePreviewAndPlay(Fragment fragment, MarqueeTextView preview, CardView card, int textSize) {
        SubtitleRecord record = new SubtitleRecord();
        record.content = preview.getText().toString();
        record.textColor = preview.getCurrentTextColor();
        record.textSize = textSize;
        // The card's colour list default state is what gets stored as the background colour.
        record.bgColor = card.getCardBackgroundColor().getDefaultColor();
        record.scrollDirection = preview.scrollDirection;
        record.scrollSpeed = preview.scrollSpeed;
        // The id returned by insert is set before the record goes into the intent, so the player
        // receives the saved row's id.
        record.id = new SubtitleHistoryDao(fragment.getContext()).insert(record);
        fragment.startActivity(new Intent(fragment.getContext(), SubtitlePlayerActivity.class).putExtra("subtitle", record));
    }

    public final void scheduleHideControls() {
        // Cancelling the earlier task makes each call restart the three-second timer instead of
        // stacking several hides.
        if (hideHandler != null && hideTask != null) {
            hideHandler.removeCallbacks(hideTask);
        }
        // A Handler built without a Looper binds to the calling thread's looper, so this must run
        // on a looper thread such as the main thread.
        hideHandler = new Handler();
        hideTask = new Runnable() {
            @Override
            public final void run() {
                backButton.setVisibility(View.GONE);
                controlsLayout.setVisibility(View.GONE);
            }
        };
        hideHandler.postDelayed(hideTask, 3000);
    }
}
