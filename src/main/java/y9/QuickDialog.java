package y9;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogRootLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

import java.util.ArrayList;

import cn.sollelor.flashlight.R;

/**
 * QMUI's dialog, themed with QMUI's theme (its sizes, styles and colours) over the caller's, as
 * the app's own theme has none of them. Builder holds what QMUI's dialog builder keeps while a
 * caller puts a message dialog together by hand, with the builder's defaults.
 */
public class QuickDialog extends QMUIDialog {

    public QuickDialog(Context context) {
        super(new ContextThemeWrapper(context, R.style.QMUI_Compat));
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
