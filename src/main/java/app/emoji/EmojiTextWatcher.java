/*
 * Watches an EditText and runs emoji processing over newly inserted text. For a change that passes
 * the checks, the value of f_2.a().b() picks the path. A value of 1 processes the changed range at
 * once through g. Values 0 and 3 register a WeakInitCallback through h, and any other value does
 * nothing. That callback later calls reprocessText with state 1, which processes the whole text
 * again and restores the selection.
 */
package app.emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EmojiTextWatcher implements TextWatcher {

    public final EditText editText;

    /**
     * Set to false by the only constructor; when true it would let onTextChanged skip the f_2.c()
     * check.
     */
    public final boolean skipConfiguredCheck;

    /**
     * Starts true; when false, onTextChanged returns before any processing.
     */
    public boolean enabled;

    /**
     * Created on the first change that sees state 0 or 3 and reused afterwards, so h always
     * receives the same object from this watcher.
     */
    public WeakInitCallback initCallback;

    public static final class WeakInitCallback extends androidx.emoji2.text.f_2.f_3 {

        /**
         * Held weakly so a registered callback does not by itself keep the EditText reachable;
         * once the reference is cleared, get() yields null and reprocessText returns early.
         */
        public final WeakReference<EditText> editTextRef;

        public WeakInitCallback(EditText editText) {
            this.editTextRef = new WeakReference<>(editText);
        }

        @Override
        public final void b() {
            EmojiTextWatcher.reprocessText(this.editTextRef.get(), 1);
        }
    }

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        this.skipConfiguredCheck = false;
        this.enabled = true;
    }

    /**
     * Processes the whole text of an attached view again, keeping its selection.
     */
    public static void reprocessText(EditText editText, int state) {
        // Proceeds only for state 1 and only for a view still attached to a window.
        if (state != 1 || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable editableText = editText.getEditableText();
        // The selection is read before g runs over the range 0 to length and set back afterwards.
        // If only one end is non-negative, the cursor goes there; if neither is, the selection is
        // left alone.
        int selectionStart = Selection.getSelectionStart(editableText);
        int selectionEnd = Selection.getSelectionEnd(editableText);
        androidx.emoji2.text.f_2 emojiCompat = androidx.emoji2.text.f_2.a();
        emojiCompat.g(0, editableText == null ? 0 : editableText.length(), editableText);
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(editableText, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(editableText, selectionStart);
        } else if (selectionEnd >= 0) {
            Selection.setSelection(editableText, selectionEnd);
        }
    }

    /**
     * TextWatcher requires this and beforeTextChanged; all the work happens in onTextChanged.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        EditText editText = this.editText;
        if (editText.isInEditMode()) {
            return;
        }
        // Returns when disabled, or when neither skipConfiguredCheck nor f_2.c() is true. It also
        // returns when a change removes more than it inserts (replacing 3 chars with 1 gives
        // before 3 > count 1), or when the text is not Spannable.
        if (((this.enabled && (this.skipConfiguredCheck || androidx.emoji2.text.f_2.c())) ? false : true) || before > count || !(charSequence instanceof Spannable)) {
            return;
        }
        int loadState = androidx.emoji2.text.f_2.a().b();
        if (loadState != 0) {
            if (loadState != 1) {
                if (loadState != 3) {
                    return;
                }
            } else {
                Spannable spannable = (Spannable) charSequence;
                // Only the inserted span is processed: start 4 with count 2 covers positions 4 up
                // to 6.
                androidx.emoji2.text.f_2.a().g(start, count + start, spannable);
                return;
            }
        }
        androidx.emoji2.text.f_2 emojiCompat = androidx.emoji2.text.f_2.a();
        if (this.initCallback == null) {
            this.initCallback = new WeakInitCallback(editText);
        }
        emojiCompat.h(this.initCallback);
    }
}
