/*
 * Builds the subtitle tab, whose live preview is a MarqueeTextView in preview mode that scrolls
 * endlessly. The font-size bar, the speed bar and the text box each set one property on the
 * preview and then call stopScroll and startScroll. Scrolling stops while the fragment is hidden
 * and starts again when it is shown. The apply and history buttons go to SubtitleClickListener
 * with codes 0 and 1. A color-plan adapter fills a grid and receives a ColorPlanSelectListener
 * bound to this fragment.
 */
package cn.sollelor.flashlight.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.adapter.SubtitleColorPlanAdapter;
import cn.sollelor.flashlight.view.MarqueeTextView;

import listener.SubtitleClickListener;

public class MainSubtitleFragment extends BaseFragment {

    /** 布局 */
    public View rootView;
    public MarqueeTextView marqueeText;
    public CardView previewCard;
    public RecyclerView colorPlanList;
    public SeekBar fontSizeSeekBar;
    public SeekBar speedSeekBar;
    public EditText inputText;
    public Button applyButton;

    /** 默认值 */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // 加载布局
        rootView = inflater.inflate(R.layout.fragment_main_subtitle, container, false);

        // 文本
        marqueeText = rootView.findViewById(R.id.marquee_text);
        previewCard = rootView.findViewById(R.id.marquee_text_bg);

        // 设置默认值并开始滚动
        // These fields are set before startScroll so that the first scroll pass already uses them.
        marqueeText.scrollMode = MarqueeTextView.MODE_FOREVER;
        marqueeText.previewMode = true;
        marqueeText.startScroll();

        // 配色列表
        colorPlanList = rootView.findViewById(R.id.subtitle_color_plan);
        // 字体大小
        fontSizeSeekBar = rootView.findViewById(R.id.subtitle_text_size);
        // 滚动速度
        speedSeekBar = rootView.findViewById(R.id.subtitle_speed);
        // 文本输入
        inputText = rootView.findViewById(R.id.subtitle_content);
        applyButton = rootView.findViewById(R.id.subtitle_ok);

        // 交错布局
        StaggeredGridLayoutManager gridLayout = new StaggeredGridLayoutManager(6,
                StaggeredGridLayoutManager.VERTICAL);
        colorPlanList.setLayoutManager(gridLayout);
        colorPlanList.setAdapter(new SubtitleColorPlanAdapter(getContext(), new ColorPlanSelectListener()));
        fontSizeSeekBar.setOnSeekBarChangeListener(new FontSizeListener());
        speedSeekBar.setOnSeekBarChangeListener(new SpeedListener());
        inputText.addTextChangedListener(new InputTextWatcher());
        applyButton.setOnClickListener(new SubtitleClickListener(this, 0));

        rootView.findViewById(R.id.subtitle_history).setOnClickListener(new SubtitleClickListener(this, 1));

        return rootView;
    }

    @Override
    public final String getPageName() {
        return "字幕灯";
    }

    /** 配色方案监听器 */
    public final class ColorPlanSelectListener implements SubtitleColorPlanAdapter.ColorPlanListener {
        public final MainSubtitleFragment fragment = MainSubtitleFragment.this;
    }

    /** 字体大小监听器 */
    public final class FontSizeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The size is linear in progress: 3 gives 30f and 0 gives 0f. fromUser is ignored, so
            // a setProgress call from code also resizes the preview.
            marqueeText.setTextSize(progress * 10.f);
            marqueeText.stopScroll();
            marqueeText.startScroll();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /** 滚动速度监听器 */
    public final class SpeedListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The speed is linear in progress: 5 gives 500 and 0 gives 0. Like the size bar, this
            // also reacts to changes made from code.
            marqueeText.setScrollSpeed(progress * 100);
            marqueeText.stopScroll();
            marqueeText.startScroll();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /** 输入文本监听器 */
    public final class InputTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Deleting the last character gives length 0, so the preview shows the input's hint
            // instead of going blank. Any other length shows the typed text as is.
            int length = s.length();
            if (length == 0) {
                marqueeText.setText(inputText.getHint());
            } else {
                marqueeText.setText(s);
            }
            // Runs for every keystroke, so each edit is followed by a stop and a fresh start of
            // the scroll.
            marqueeText.stopScroll();
            marqueeText.startScroll();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Called for show and hide transactions, not for the first display, which relies on the
     * startScroll in onCreateView. marqueeText is read without a check, so this assumes the view
     * already exists.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            marqueeText.stopScroll();
        } else {
            marqueeText.startScroll();
        }
    }
}
