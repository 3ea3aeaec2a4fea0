/*
 * Declares how to create an EditorConnection from an EditorInfo and how to fetch the InputSession.
 */
package app.ime;

import android.view.inputmethod.EditorInfo;

public interface EditorConnector {
    EditorConnection createInputConnection(EditorInfo info);

    InputSession getSession();
}
