/*
 * Chains paragraph reading: each finished utterance calls speakNext on the detail activity. The
 * start and error callbacks do nothing, so an error does not request the next paragraph here.
 */
package listeners;

import android.speech.tts.UtteranceProgressListener;

import cn.sollelor.flashlight.ui.NewsDetailUcActivity;

/**
 * 朗读进度监听器
 * <p>
 * 当前段落朗读完毕后继续朗读下一个段落。
 */
public final class TtsProgressListener extends UtteranceProgressListener {
  public final NewsDetailUcActivity activity;

  public TtsProgressListener(NewsDetailUcActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onStart(String utteranceId) {
  }

  @Override
  public final void onError(String utteranceId) {
  }

  @Override
  public final void onDone(String utteranceId) {
    activity.speakNext();
  }
}
