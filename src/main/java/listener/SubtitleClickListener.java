/*
 * Routes taps on MainSubtitleFragment's two buttons by the index fixed at construction. Index 1
 * starts SubtitleHistoryActivity; any other index passes the fragment's marquee text, preview card
 * and font size to SubtitlePlayerActivity.savePreviewAndPlay.
 */
package listener;

import android.content.Intent;
import android.view.View;

import cn.sollelor.flashlight.ui.SubtitleHistoryActivity;
import cn.sollelor.flashlight.ui.SubtitlePlayerActivity;
import cn.sollelor.flashlight.ui.fragment.MainSubtitleFragment;

/**
 * MainSubtitleFragment's buttons: button 0 saves the previewed subtitle and plays it, button 1
 * opens the history.
 */
public final class SubtitleClickListener implements View.OnClickListener {
  public final MainSubtitleFragment fragment;
  public final int button;

  public SubtitleClickListener(MainSubtitleFragment fragment, int button) {
    this.fragment = fragment;
    this.button = button;
  }

  @Override
  public final void onClick(View view) {
    if (this.button == 1) {
      fragment.startActivity(new Intent(fragment.getContext(), SubtitleHistoryActivity.class));
      return;
    }
    // The size is the seek bar's progress times 10; for example, progress 4 gives 40.
    SubtitlePlayerActivity.savePreviewAndPlay(fragment, fragment.marqueeText, fragment.previewCard, fragment.fontSizeSeekBar.getProgress() * 10);
  }
}
