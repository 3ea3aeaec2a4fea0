package listener;

import android.content.Intent;
import android.view.View;

import cn.sollelor.flashlight.ui.SubtitleHistoryActivity;
import cn.sollelor.flashlight.ui.SubtitlePlayerActivity;
import cn.sollelor.flashlight.ui.fragment.MainSubtitleFragment;
import dao.SubtitleHistoryDao;
import model.SubtitleRecord;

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
    SubtitleRecord record = new SubtitleRecord();
    record.content = fragment.marqueeText.getText().toString();
    record.textColor = fragment.marqueeText.getCurrentTextColor();
    record.textSize = fragment.fontSizeSeekBar.getProgress() * 10;
    record.bgColor = fragment.previewCard.getCardBackgroundColor().getDefaultColor();
    record.scrollDirection = fragment.marqueeText.scrollDirection;
    record.scrollSpeed = fragment.marqueeText.scrollSpeed;
    record.id = new SubtitleHistoryDao(fragment.getContext()).insert(record);
    fragment.startActivity(new Intent(fragment.getContext(), SubtitlePlayerActivity.class).putExtra("subtitle", record));
  }
}
