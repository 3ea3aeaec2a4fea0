/*
 * Both methods take an InputMethodManager; showSoftInput first constructs an r_2 from that
 * manager, the value 1 and this helper.
 */
package app.ime;

import android.view.inputmethod.InputMethodManager;

import d.r_2;

public final class KeyboardHelper {
    public final void hideSoftInput(InputMethodManager imm) {
        throw null;
    }

    public final void showSoftInput(InputMethodManager imm) {
        new r_2(imm, 1, this);
        throw null;
    }
}
