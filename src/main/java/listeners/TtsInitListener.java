/*
 * Configures the activity's TextToSpeech once its engine finishes initialising. On SUCCESS it sets
 * Chinese (China), a 1.5x speech rate and shows the speaker control; any other status changes
 * nothing.
 */
package listeners;

import android.speech.tts.TextToSpeech;
import android.view.View;

import cn.sollelor.flashlight.ui.NewsDetailUcActivity;

import java.util.Locale;

/**
 * TTS语音功能初始化监听器
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
  public final NewsDetailUcActivity activity;

  public TtsInitListener(NewsDetailUcActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onInit(int status) {
    if (status == TextToSpeech.SUCCESS) {
      activity.tts.setLanguage(Locale.CHINA);
      activity.tts.setSpeechRate(1.5f); // 倍速朗读。
      activity.speakerIcon.setVisibility(View.VISIBLE);
    }
  }
}
