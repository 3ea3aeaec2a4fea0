package y9;

import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * Click on a dialog action's button: calls the action's callback with the dialog and the
 * action's index while the button is enabled.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final ActionItem item;
    public final QMUIDialog dialog;
    public final int index;

    public ButtonClickListener(ActionItem item, QMUIDialog dialog, int index) {
        this.item = item;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (item.callback != null && item.buttonView.isEnabled()) {
            item.callback.onClick(dialog, index);
        }
    }
}
