/*
 * Decorates another TransformationMethod so that its output is also emoji-processed.
 * getTransformation first applies the wrapped method, if one exists. It then runs f_2.a().g over
 * the whole result only when f_2.a().b() returns 1; in edit mode the text comes back untouched.
 * Focus changes are simply forwarded to the wrapped method.
 */
package app.emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class EmojiTransformationMethod implements TransformationMethod {

    /**
     * May be null, since EnabledTextHelper wraps whatever method the view had; it is handed back
     * when the helper unwraps.
     */
    public final TransformationMethod wrapped;

    public EmojiTransformationMethod(TransformationMethod transformationMethod) {
        this.wrapped = transformationMethod;
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        if (view.isInEditMode()) {
            return charSequence;
        }
        TransformationMethod transformationMethod = this.wrapped;
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }
        if (charSequence != null && androidx.emoji2.text.f_2.a().b() == 1) {
            androidx.emoji2.text.f_2 emojiCompat = androidx.emoji2.text.f_2.a();
            charSequence = emojiCompat.g(0, charSequence.length(), charSequence);
        }
        return charSequence;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean focused, int direction, Rect rect) {
        TransformationMethod transformationMethod = this.wrapped;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, focused, direction, rect);
        }
    }
}
