package y9;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogRootLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

import java.util.ArrayList;

import cn.sollelor.flashlight.R;

/**
 * QMUI's dialog. Builder holds what QMUI's dialog builder keeps while a caller puts a message
 * dialog together by hand, with the builder's defaults.
 */
public class QuickDialog extends QMUIDialog {

    public QuickDialog(Context context) {
        super(context);
    }

    public static final class Builder {
        public final Context context;
        public final ArrayList<ActionItem> actions = new ArrayList<>();
        public CharSequence message;
        public QuickDialog dialog;
        public QMUIDialogView dialogView;
        public QMUIDialogRootLayout rootLayout;
        public float maxPercent = 0.75F;
        public int actionSeparatorAttr = R.attr.qmui_skin_support_dialog_action_divider_color;
        public boolean changeAlphaForAction = true;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
