/*
 * Builds a dialog whose whole content is a padded TextView holding the action text. Its click goes
 * to an ActionClickListener created with id 5 and this dialog, and the listener is stored on the
 * dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import listeners.ActionClickListener;

/**
 * A dialog with one action; tapping it hands the dialog to the listener.
 */
public final class ActionDialog extends Dialog {
    public final Builder.Listener listener;

    public ActionDialog(Context context, String action, Builder.Listener listener) {
        super(context);
        this.listener = listener;
        TextView actionView = new TextView(context);
        actionView.setText(action);
        // The padding is in raw pixels, not dp.
        actionView.setPadding(60, 45, 60, 45);
        actionView.setOnClickListener(new ActionClickListener(5, this));
        setContentView(actionView);
    }

    public static final class Builder {
        public interface Listener {
            void onAction(ActionDialog dialog);
        }
    }
}
