package app.flashlight.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.view.MarqueeTextView;

import listeners.OptionClickListener;
import listeners.PositionClickListener;
import app.ui.ColorAdapter;

public class MarqueeFragment extends PageTrackingFragment {

  public static final int DEFAULT_INDEX = 0;
  public View rootView;
  public MarqueeTextView marqueeText;
  public CardView card;
  public RecyclerView recyclerView;
  public SeekBar textSizeBar, scrollSpeedBar;
  public EditText inputText;
  public Button actionButton;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_marquee, container, false);
    marqueeText = rootView.findViewById(R.id.marquee_text);
    card = rootView.findViewById(R.id.card);

    marqueeText.scrollMode = 0;
    marqueeText.marqueeAlways = true;
    marqueeText.start();

    recyclerView = rootView.findViewById(R.id.recycler_view);
    textSizeBar = rootView.findViewById(R.id.text_size_bar);
    scrollSpeedBar = rootView.findViewById(R.id.scroll_speed_bar);
    inputText = rootView.findViewById(R.id.input_text);
    actionButton = rootView.findViewById(R.id.action_button);

    StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager();
    recyclerView.setLayoutManager(gridLayoutManager);

    ColorAdapter adapter = new ColorAdapter(getContext(), new EmptyItemSource());
    recyclerView.setAdapter(adapter);

    textSizeBar.setOnSeekBarChangeListener(new TextSizeListener());
    scrollSpeedBar.setOnSeekBarChangeListener(new ScrollSpeedListener());

    inputText.addTextChangedListener(new MarqueeTextWatcher());
    actionButton.setOnClickListener(new PositionClickListener(3, this));

    rootView.findViewById(R.id.text_color)
      .setOnClickListener(new OptionClickListener(2, this));

    return rootView;
  }

  @Override
  public final String getPageName() {
    return "字幕灯";
  }

  @Override
  public final void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      // Stops scrolling while the page is hidden. Showing it again starts scrolling anew.
      marqueeText.stop();
    } else {
      marqueeText.start();
    }
  }

  /**
   * Passed to ColorAdapter as its listener. It overrides nothing, so picks have no effect here.
   */
  public final class EmptyItemSource implements ColorAdapter.ColorPickerListener {}

  public final class MarqueeTextWatcher implements TextWatcher {

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Empty input falls back to the hint text, so the marquee is never blank.
      if (s.length() == 0) {
        marqueeText.setText(inputText.getHint());
      } else {
        marqueeText.setText(s);
      }
      // Scrolling is restarted after every edit so the new text is measured and scrolled from the
      // start.
      marqueeText.stop();
      marqueeText.start();
    }
  }

  public final class TextSizeListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar s, int progress, boolean changed) {
      // Progress is scaled by 10. For example, progress 5 gives a size of 50 and progress 0 gives
      // 0.
      marqueeText.setTextSize(10f * progress);
      // Restarting makes the scroll pick up the new text size.
      marqueeText.stop();
      marqueeText.start();
    }

    @Override
    public void onStartTrackingTouch(SeekBar s) {}

    @Override
    public void onStopTrackingTouch(SeekBar s) {}
  }

  public final class ScrollSpeedListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar s, int progress, boolean changed) {
      // Progress is scaled by 100. For example, progress 3 gives a speed of 300 and progress 0
      // gives 0.
      marqueeText.setScrollSpeed(100 * progress);
      marqueeText.stop();
      marqueeText.start();
    }

    @Override
    public void onStartTrackingTouch(SeekBar s) {}

    @Override
    public void onStopTrackingTouch(SeekBar s) {}
  }
}
