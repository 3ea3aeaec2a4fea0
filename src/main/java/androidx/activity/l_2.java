package androidx.activity;

import android.speech.tts.TextToSpeech;

import cn.sollelor.flashlight.ui.NewsDetailUcActivity;

import listeners.TtsInitListener;
import listeners.TtsProgressListener;

/**
 * Id 5 expects a NewsDetailUcActivity for b.
 */
public final class l_2 implements Runnable {
    public final int a;
    public final Object b;

    public l_2(int i5, Object obj) {
        this.a = i5;
        this.b = obj;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 5: {
                // Once the paragraphs are in place, starts the speech engine that reads them.
                NewsDetailUcActivity activity = (NewsDetailUcActivity) this.b;
                activity.tts = new TextToSpeech(activity, new TtsInitListener(activity));
                activity.tts.setOnUtteranceProgressListener(new TtsProgressListener(activity));
                return;
            }
        }
    }
}
