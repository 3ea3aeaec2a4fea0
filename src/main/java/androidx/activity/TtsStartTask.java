package androidx.activity;

import android.speech.tts.TextToSpeech;

import cn.sollelor.flashlight.ui.NewsDetailUcActivity;

import listeners.TtsInitListener;
import listeners.TtsProgressListener;

/**
 * Id 5 expects a NewsDetailUcActivity for the target.
 */
public final class TtsStartTask implements Runnable {
    public final int action;
    public final Object target;

    public TtsStartTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 5: {
                // Once the paragraphs are in place, starts the speech engine that reads them.
                NewsDetailUcActivity activity = (NewsDetailUcActivity) this.target;
                activity.tts = new TextToSpeech(activity, new TtsInitListener(activity));
                activity.tts.setOnUtteranceProgressListener(new TtsProgressListener(activity));
                return;
            }
        }
    }
}
