/*
 * Wraps another InputConnection and gives a listener the first chance to handle committed content.
 * commitContent turns the InputContentInfo into an InputContent on API 25 and up, and passes null
 * on older versions or when the info is null. The call is forwarded to the wrapped connection only
 * when the listener returns false.
 */
package app.ime.compat;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.callback.ProducerListener;

public final class SurroundingInputConnection extends InputConnectionWrapper {

    public final CommitContentListener listener;

    public SurroundingInputConnection(InputConnection ic, ProducerListener object) {
        super(ic, false);
        this.listener = object;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        InputContent inputContent = inputContentInfo == null || Build.VERSION.SDK_INT < 25
                ? null : new InputContent(new InputContent.Wrapper(inputContentInfo));
        if (((ProducerListener) this.listener).onCommitContent(inputContent, i, bundle)) {
            return true;
        }
        // Reached only when the listener declined, so the wrapped connection still gets the
        // content with the original info, flags and bundle.
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
