package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import cn.sollelor.flashlight.R;

/**
 * A title, a message and two buttons (layout dialog_message). A button closes the dialog, then
 * runs its action. Texts and actions are set before show().
 */
public final class MessageDialog extends Dialog {
    public final String title;
    public final String message;
    public String confirmText;
    public Runnable confirmAction;
    public String cancelText;
    public Runnable cancelAction;

    public MessageDialog(Context context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        // Only the buttons close it, so one of the two actions always runs.
        setCancelable(false);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        bindButton((TextView) findViewById(R.id.btn_ok), confirmText, confirmAction);
        bindButton((TextView) findViewById(R.id.btn_cancel), cancelText, cancelAction);
    }

    private void bindButton(TextView button, String text, Runnable action) {
        button.setText(text);
        button.setOnClickListener(v -> {
            dismiss();
            action.run();
        });
    }
}
