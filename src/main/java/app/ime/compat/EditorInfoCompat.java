/*
 * Stores the text around an editor's selection in an EditorInfo so an input method can read it. On
 * API 30 and up, setSurroundingText hands the work to d1_2.b. Below that it cuts the text to at
 * most 2048 chars around the selection and writes the excerpt, with selection offsets relative to
 * it, into extras through putSurroundingText. Password-type inputs and selections outside the text
 * get a null text with offsets 0 and 0.
 */
package app.ime.compat;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import java.util.Objects;

import n1.d1_2;

@SuppressLint("PrivateConstructorForUtilityClass")
public final class EditorInfoCompat {
    public static final String[] EMPTY_ARRAY = new String[0];

    public static void setSurroundingText(EditorInfo editorInfo, CharSequence text) {
        if (Build.VERSION.SDK_INT >= 30) {
            d1_2.b(editorInfo, text);
        } else {
            // Below API 30, a null text throws NullPointerException here.
            Objects.requireNonNull(text);
            if (Build.VERSION.SDK_INT >= 30) {
                d1_2.b(editorInfo, text);
            } else {
                int i = editorInfo.initialSelStart;
                int i2 = editorInfo.initialSelEnd;
                // Orders the initial selection so that selStart <= selEnd even when the editor
                // reports it reversed; for example, 10 and 4 become 4 and 10.
                int selStart = i > i2 ? i2 + 0 : i + 0;
                int selEnd = i > i2 ? i - 0 : i2 + 0;
                int length = text.length();
                if (selStart >= 0 && selEnd <= length) {
                    int variation = editorInfo.inputType & 4095;
                    // password fields never expose their text
                    if (variation != 129 && variation != 225 && variation != 18) {
                        // Text of up to 2048 chars is stored whole, so the selection offsets need
                        // no shifting.
                        if (length <= 2048) {
                            putSurroundingText(editorInfo, text, selStart, selEnd);
                            return;
                        }
                        int selLength = selEnd - selStart;
                        // A selection longer than 1024 chars is left out of the excerpt, and only
                        // the text around it is kept.
                        int keptSelLength = selLength > 1024 ? 0 : selLength;
                        int available = 2048 - keptSelLength;
                        // Gives the text before the selection up to 80% of the room. Example:
                        // length 5000, selection 3000 to 3010, so available is 2038 and (int)
                        // (2038 * 0.8) is 1630. Trailing is min(1990, 408) = 408, leading is
                        // min(3000, 1630) = 1630, start is 1370, and the total is 1630 + 10 + 408
                        // = 2048.
                        int trailing = Math.min(text.length() - selEnd, available - Math.min(selStart, (int) (available * 0.8)));
                        int leading = Math.min(selStart, available - trailing);
                        int start = selStart - leading;
                        // Moves the edges inward where they would split a surrogate pair, so the
                        // excerpt never starts with a low surrogate or ends with a high one.
                        if (Character.isLowSurrogate(text.charAt(start))) {
                            start++;
                            leading--;
                        }
                        if (Character.isHighSurrogate(text.charAt(selEnd + trailing - 1))) {
                            trailing--;
                        }
                        int total = leading + keptSelLength + trailing;
                        // When the selection was dropped, the excerpt joins the text before it and
                        // the text after it, and the selection collapses to a single point at
                        // head.
                        CharSequence subText = keptSelLength != selLength
                                ? TextUtils.concat(text.subSequence(start, start + leading),
                                text.subSequence(selEnd, trailing + selEnd)) : text.subSequence(start, total + start);
                        int head = leading + 0;
                        putSurroundingText(editorInfo, subText, head, keptSelLength + head);
                        return;
                    }
                }
                putSurroundingText(editorInfo, null, 0, 0);
            }
        }
    }

    /**
     * Creates extras on first use and overwrites the three keys on each call. The text is copied
     * into a SpannableStringBuilder, or stored as null when text is null.
     */
    public static void putSurroundingText(EditorInfo editorInfo, CharSequence text, int selectionStart, int selectionEnd) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        SpannableStringBuilder spannableStringBuilder = text != null ? new SpannableStringBuilder(text) : null;
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", spannableStringBuilder);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionStart);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }
}
