/*
 * Builds the subtitle page: a scrolling MarqueeTextView preview and the controls that change it.
 * The size and speed seek bars and the text watcher on the input each change the preview and then
 * restart its scroll. The colour grid passes picks to ColorListener, and the OK button and history
 * view go to click listeners built with this fragment. The preview scrolls only while the fragment
 * is shown, because onHiddenChanged stops it on hide and restarts it on show.
 */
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

  public View rootView;
  public MarqueeTextView marqueeText;
  public CardView card;
  public RecyclerView recyclerView;
  public SeekBar textSizeBar, scrollSpeedBar;
  public EditText inputText;
  public Button actionButton;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_main_subtitle, container, false);
    marqueeText = rootView.findViewById(R.id.marquee_text);
    card = rootView.findViewById(R.id.marquee_text_bg);

    // The mode and preview flag are set before startScroll, so the first scroll already runs in
    // forever mode as a preview.
    marqueeText.scrollMode = MarqueeTextView.MODE_FOREVER;
    marqueeText.previewMode = true;
    marqueeText.startScroll();

    recyclerView = rootView.findViewById(R.id.subtitle_color_plan);
    textSizeBar = rootView.findViewById(R.id.subtitle_text_size);
    scrollSpeedBar = rootView.findViewById(R.id.subtitle_speed);
    inputText = rootView.findViewById(R.id.subtitle_content);
    actionButton = rootView.findViewById(R.id.subtitle_ok);

    // Six columns, stacked vertically, lay out the colour swatches.
    StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(gridLayoutManager);

    ColorAdapter adapter = new ColorAdapter(getContext(), new ColorListener());
    recyclerView.setAdapter(adapter);

    textSizeBar.setOnSeekBarChangeListener(new TextSizeListener());
    scrollSpeedBar.setOnSeekBarChangeListener(new ScrollSpeedListener());

    inputText.addTextChangedListener(new MarqueeTextWatcher());
    actionButton.setOnClickListener(new PositionClickListener(3, this));

    rootView.findViewById(R.id.subtitle_history)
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
    // Stops the preview's scroll while another page covers this one, and starts it again when the
    // page is shown.
    if (hidden) {
      marqueeText.stopScroll();
    } else {
      marqueeText.startScroll();
    }
  }

  /**
   * Passed to ColorAdapter as its listener: a picked scheme colours this fragment's preview.
   */
  public final class ColorListener implements ColorAdapter.ColorPickerListener {
    /**
     * Gives the adapter's callback a handle on the enclosing fragment and its preview views.
     */
    public final MarqueeFragment outer = MarqueeFragment.this;
  }

  public final class MarqueeTextWatcher implements TextWatcher {

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // When the input is emptied, the preview shows the EditText's hint instead of blank text.
      if (s.length() == 0) {
        marqueeText.setText(inputText.getHint());
      } else {
        marqueeText.setText(s);
      }
      // Stop then start, so the scroll restarts from the beginning with the new content. Both seek
      // bar listeners below do the same after their changes.
      marqueeText.stopScroll();
      marqueeText.startScroll();
    }
  }

  public final class TextSizeListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar s, int progress, boolean changed) {
      // Text size is ten times the progress. For example, progress 4 gives 40f and progress 0
      // gives 0f.
      marqueeText.setTextSize(10f * progress);
      marqueeText.stopScroll();
      marqueeText.startScroll();
    }

    @Override
    public void onStartTrackingTouch(SeekBar s) {}

    @Override
    public void onStopTrackingTouch(SeekBar s) {}
  }

  public final class ScrollSpeedListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar s, int progress, boolean changed) {
      // Scroll speed is a hundred times the progress and is passed on without further scaling. For
      // example, progress 3 gives 300.
      marqueeText.setScrollSpeed(100 * progress);
      marqueeText.stopScroll();
      marqueeText.startScroll();
    }

    @Override
    public void onStartTrackingTouch(SeekBar s) {}

    @Override
    public void onStopTrackingTouch(SeekBar s) {}
  }
}
