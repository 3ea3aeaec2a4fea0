/*
 * Implements InputConnection as an inert editor connection. Each boolean method returns false,
 * getCursorCapsMode returns 0, every method that returns an object returns null, and
 * closeConnection does nothing. Because of this, no text, key or command an input method sends
 * changes any editor state. No query ever exposes editor content either.
 */
package app.ime;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

public final class EditorConnection implements InputConnection {

    /**
     * Returns false, so no batch edit is ever reported as started, and endBatchEdit below has
     * nothing to close.
     */
    @Override
    public final boolean beginBatchEdit() {
        return false;
    }

    @Override
    public final boolean clearMetaKeyStates(int states) {
        return false;
    }

    @Override
    public final void closeConnection() {
    }

    @Override
    public final boolean commitCompletion(CompletionInfo completion) {
        return false;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        return false;
    }

    @Override
    public final boolean commitCorrection(CorrectionInfo correction) {
        return false;
    }

    /**
     * The committed text is dropped without being inserted. Returning false tells InputConnection
     * callers that the connection is no longer valid.
     */
    @Override
    public final boolean commitText(CharSequence text, int newCursorPosition) {
        return false;
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        return false;
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        return false;
    }

    @Override
    public final boolean endBatchEdit() {
        return false;
    }

    @Override
    public final boolean finishComposingText() {
        return false;
    }

    /**
     * 0 asks for no capitalization, whatever modes reqModes names.
     */
    @Override
    public final int getCursorCapsMode(int reqModes) {
        return 0;
    }

    @Override
    public final Handler getHandler() {
        return null;
    }

    /**
     * This and the three text queries after it all answer null. An input method therefore sees no
     * extracted text, no selected text and no text on either side of the cursor.
     */
    @Override
    public final ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
        return null;
    }

    @Override
    public final CharSequence getSelectedText(int flags) {
        return null;
    }

    @Override
    public final CharSequence getTextAfterCursor(int n, int flags) {
        return null;
    }

    @Override
    public final CharSequence getTextBeforeCursor(int n, int flags) {
        return null;
    }

    @Override
    public final boolean performContextMenuAction(int id) {
        return false;
    }

    @Override
    public final boolean performEditorAction(int editorAction) {
        return false;
    }

    @Override
    public final boolean performPrivateCommand(String action, Bundle data) {
        return false;
    }

    @Override
    public final boolean reportFullscreenMode(boolean enabled) {
        return false;
    }

    @Override
    public final boolean requestCursorUpdates(int cursorUpdateMode) {
        return false;
    }

    /**
     * Key events are refused as well, so a keyboard has no way to reach the editor through this
     * connection.
     */
    @Override
    public final boolean sendKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public final boolean setComposingRegion(int start, int end) {
        return false;
    }

    @Override
    public final boolean setComposingText(CharSequence text, int newCursorPosition) {
        return false;
    }

    @Override
    public final boolean setSelection(int start, int end) {
        return false;
    }
}
