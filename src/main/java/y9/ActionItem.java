package y9;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * One dialog action as QMUI's QMUIDialogAction holds it: text, icon, kind (QMUIDialogAction's
 * ACTION_PROP_*), click callback and, once built, its button.
 */
public final class ActionItem {
    public CharSequence text;
    public int iconRes;
    public int actionProp;
    public QMUIDialogAction.ActionListener callback;
    public int separatorAttr;
    public boolean enabled = true;
    public QMUIButton buttonView;
}
