/*
 * Opens a URL in an installed app picked by package name or, when that package is missing, shows a
 * one-button dialog saying so. isAppInstalled asks the PackageManager, and each open method uses
 * its answer to either start a VIEW intent or call showNotInstalledDialog. That method fills a
 * QuickDialog.Builder with a message and one action, then builds the QMUI dialog by hand. It makes
 * a frame, a root layout, a row of buttons styled from theme attributes and a scrollable message,
 * and ties them together with ConstraintLayout constraints before showing it.
 */
package launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import b0.StringUtils;

import cn.sollelor.flashlight.R;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.link.QMUILinkTouchMovementMethod;
import com.qmuiteam.qmui.skin.QMUISkinHelper;
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder;
import com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan;
import com.qmuiteam.qmui.span.QMUIMarginImageSpan;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUIWrapContentScrollView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogRootLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import y9.ActionItem;
import y9.ButtonClickListener;
import y9.LayoutChangeListener;
import y9.QuickDialog;

import java.util.ArrayList;
import java.util.Locale;

public final class AppLauncherDialog {


    
    /**
     * A package counts as installed when getPackageInfo returns without throwing;
     * NameNotFoundException and any other RuntimeException both give false, and the returned info
     * itself is ignored.
     */
    public static final boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_GIDS);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (RuntimeException e) {
            return false;
        }
    }
    
    /**
     * The URL must be at least seven characters long, because the first substring reads seven. The
     * intent names an explicit activity class inside the checked package, and
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
     */
    public static final void openTaobao(Context context, String url) {
        // repairs links whose scheme lost its colon
        String prefix = url.substring(0, 7);
        // Lower-casing with Locale.ROOT makes the test case-insensitive, so HTTPS// matches too,
        // without locale-specific case rules.
        if (prefix.toLowerCase(Locale.ROOT).equals("https//")) {
            url = "https://" + url.substring(7);
        } else if (url.substring(0, 6).toLowerCase(Locale.ROOT).equals("http//")) {
            url = "https://" + url.substring(6);
        }
        if (isAppInstalled(context, "com.taobao.taobao")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            showNotInstalledDialog(context, "淘宝");
        }
    }

    /**
     * This and the three methods after it share one pattern: the intent names no component, so the
     * system picks the handler for the URL, and the install check only decides whether the dialog
     * appears instead.
     */
    public static final void openJingdong(Context context, String url) {
        if (isAppInstalled(context, "com.jingdong.app.mall")) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } else {
            showNotInstalledDialog(context, "京东");
        }
    }

    public static final void openMeituan(Context context, String url) {
        if (isAppInstalled(context, "com.sankuai.meituan")) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } else {
            showNotInstalledDialog(context, "美团");
        }
    }

    public static final void openPinduoduo(Context context, String url) {
        if (isAppInstalled(context, "com.xunmeng.pinduoduo")) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } else {
            showNotInstalledDialog(context, "拼多多");
        }
    }

    public static final void openDouyin(Context context, String url) {
        if (isAppInstalled(context, "com.ss.android.ugc.aweme")) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } else {
            showNotInstalledDialog(context, "抖音");
        }
    }

    /**
     * Every view below is created with the dialog's context, so theme attributes resolve against
     * the dialog theme. Order matters: the action must be in builder.actions before the row is
     * built, and views need ids before constraints refer to them.
     */
    public static final void showNotInstalledDialog(Context context, String appName) {
        QuickDialog.Builder builder = new QuickDialog.Builder(context);
        // An empty message would leave out the message view built further down.
        builder.message = StringUtils.concat("未安装", appName, "，请先安装");
        // The one action closes the dialog.
        QMUIDialogAction.ActionListener callback = new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        };
        ActionItem action = new ActionItem();
        // iconRes 0 keeps the button text-only. actionProp 1 (neutral) falls to the default branch
        // below, so the button keeps the style's text colour.
        action.text = context.getString(R.string.button_ok);
        action.iconRes = 0;
        action.actionProp = QMUIDialogAction.ACTION_PROP_NEUTRAL;
        action.callback = callback;
        ArrayList<ActionItem> actions = builder.actions;
        actions.add(action);
        // The dialog is created first because all later views take its context.
        Context dialogContext = (builder.dialog = new QuickDialog(builder.context)).getContext();
        QMUIDialogView frame = new QMUIDialogView(dialogContext);
        // The background is set directly and also recorded as a skin value for the same attribute,
        // so a skin change can repaint it.
        frame.setBackground(QMUIResHelper.getAttrDrawable(dialogContext, dialogContext.getTheme(), R.attr.qmui_skin_support_dialog_bg));
        frame.setRadius(QMUIResHelper.getAttrDimen(dialogContext, R.attr.qmui_dialog_radius));
        QMUISkinValueBuilder frameAttrs = QMUISkinValueBuilder.acquire();
        frameAttrs.background(R.attr.qmui_skin_support_dialog_bg);
        QMUISkinHelper.setSkinValue(frame, frameAttrs);
        QMUISkinValueBuilder.release(frameAttrs);
        builder.dialogView = frame;
        (builder.rootLayout = new QMUIDialogRootLayout(dialogContext, builder.dialogView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))).setCheckKeyboardOverlay(false);
        builder.rootLayout.setMaxPercent(builder.maxPercent);
        (builder.dialogView = builder.rootLayout.getDialogView()).setOnDecorationListener(null);
        // actionCount is at least 1 here, since one action was added above.
        int actionCount = actions.size();
        View actionLayout;
        if (actionCount > 0) {
            // Attributes the style omits keep these defaults: MATCH_PARENT height, Space index 0,
            // no gap, justifyContent 1.
            TypedArray array = dialogContext.obtainStyledAttributes(null, R.styleable.QMUIDialogActionContainerCustomDef, R.attr.qmui_dialog_action_container_style, 0);
            int indexCount = array.getIndexCount();
            int actionHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            int spacePosition = 0;
            int actionSpace = 0;
            int justifyContent = 1;
            for (int i = 0; i < indexCount; i++) {
                int attr = array.getIndex(i);
                if (attr == R.styleable.QMUIDialogActionContainerCustomDef_qmui_dialog_action_container_justify_content) {
                    justifyContent = array.getInteger(attr, justifyContent);
                } else if (attr == R.styleable.QMUIDialogActionContainerCustomDef_qmui_dialog_action_container_custom_space_index) {
                    spacePosition = array.getInteger(attr, 0);
                } else if (attr == R.styleable.QMUIDialogActionContainerCustomDef_qmui_dialog_action_space) {
                    actionSpace = array.getDimensionPixelSize(attr, 0);
                } else if (attr == R.styleable.QMUIDialogActionContainerCustomDef_qmui_dialog_action_height) {
                    actionHeight = array.getDimensionPixelSize(attr, 0);
                }
            }
            array.recycle();
            // justifyContent places the flexible Space: 0 after the last button, pushing buttons
            // to the start; 1 before the first, pushing them to the end; 3 keeps the style's
            // index; anything else, such as 2, gives -1, meaning no Space and no margins. With the
            // default 1 and one action, the OK button sits at the end.
            if (justifyContent == 0) {
                spacePosition = actionCount;
            } else if (justifyContent == 1) {
                spacePosition = 0;
            } else if (justifyContent != 3) {
                spacePosition = -1;
            }
            QMUILinearLayout layout = new QMUILinearLayout(dialogContext);
            // This id is what the message container's bottomToTop constraint points at.
            layout.setId(2131231166);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            QMUISkinValueBuilder layoutAttrs = QMUISkinValueBuilder.acquire();
            layoutAttrs.topSeparator(R.attr.qmui_skin_support_dialog_action_container_separator_color);
            QMUISkinHelper.setSkinValue(layout, layoutAttrs);
            QMUISkinValueBuilder.release(layoutAttrs);
            for (int index = 0; index < actionCount; index++) {
                // The Space goes in before the button whose index equals spacePosition, so 0 puts
                // it ahead of everything.
                if (spacePosition == index) {
                    View space = new Space(dialogContext);
                    LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(0, 0);
                    spaceParams.weight = 1.0F;
                    space.setLayoutParams(spaceParams);
                    layout.addView(space);
                }
                ActionItem item = actions.get(index);
                item.separatorAttr = builder.actionSeparatorAttr;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, actionHeight);
                // Buttons before the Space take the gap on their right and those at or after it on
                // their left, so the gap always falls beside a neighbour. Example: spacePosition 0
                // and an actionSpace of 8px give the single button an 8px left margin.
                if (spacePosition >= 0) {
                    if (index >= spacePosition) {
                        params.leftMargin = actionSpace;
                    } else {
                        params.rightMargin = actionSpace;
                    }
                }
                // Mode 2 gives every button equal weight so they share the width; spacePosition is
                // -1 then, so no margins are set.
                if (justifyContent == 2) {
                    params.weight = 1.0F;
                }
                QMUIDialog dialog = builder.dialog;
                Context buttonContext = dialog.getContext();
                int iconRes = item.iconRes;
                // Background and minimum height are cleared so only the style read below sets
                // them.
                QMUIButton button = new QMUIButton(buttonContext);
                button.setBackground(null);
                button.setMinHeight(0);
                button.setMinimumHeight(0);
                button.setChangeAlphaWhenDisable(true);
                button.setChangeAlphaWhenPress(true);
                // Most style attributes apply at once; the positive and negative colours and the
                // icon gap are held back because they only matter for some actions or for icons.
                TypedArray buttonArray = buttonContext.obtainStyledAttributes(null, R.styleable.QMUIDialogActionStyleDef, R.attr.qmui_dialog_action_style, 0);
                int buttonIndexCount = buttonArray.getIndexCount();
                ColorStateList negativeColor = null;
                int iconSpace = 0;
                ColorStateList positiveColor = null;
                int horizontalPadding = 0;
                for (int i = 0; i < buttonIndexCount; i++) {
                    int attr = buttonArray.getIndex(i);
                    if (attr == R.styleable.QMUIDialogActionStyleDef_android_gravity) {
                        button.setGravity(buttonArray.getInt(attr, -1));
                    } else if (attr == R.styleable.QMUIDialogActionStyleDef_android_textColor) {
                        button.setTextColor(buttonArray.getColorStateList(attr));
                    } else if (attr == R.styleable.QMUIDialogActionStyleDef_android_textSize) {
                        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonArray.getDimensionPixelSize(attr, 0));
                    } else if (attr == R.styleable.QMUIDialogActionStyleDef_qmui_dialog_action_button_padding_horizontal) {
                        horizontalPadding = buttonArray.getDimensionPixelSize(attr, 0);
                    } else if (attr == R.styleable.QMUIDialogActionStyleDef_android_background) {
                        button.setBackground(buttonArray.getDrawable(attr));
                    } else if (attr == R.styleable.QMUIDialogActionStyleDef_android_minWidth) {
                        int minWidth = buttonArray.getDimensionPixelSize(attr, 0);
                        button.setMinWidth(minWidth);
                        button.setMinimumWidth(minWidth);
                    } else if (attr == R.styleable.QMUIDialogActionStyleDef_qmui_dialog_positive_action_text_color) {
                        positiveColor = buttonArray.getColorStateList(attr);
                    } else if (attr == R.styleable.QMUIDialogActionStyleDef_qmui_dialog_negative_action_text_color) {
                        negativeColor = buttonArray.getColorStateList(attr);
                    } else if (attr == R.styleable.QMUIDialogActionStyleDef_qmui_dialog_action_icon_space) {
                        iconSpace = buttonArray.getDimensionPixelSize(attr, 0);
                    } else if (attr == R.styleable.QMUIDialogActionStyleDef_android_textStyle) {
                        button.setTypeface(null, buttonArray.getInt(attr, -1));
                    }
                }
                buttonArray.recycle();
                // Padding is horizontal only; the height comes from actionHeight in the layout
                // params.
                button.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                CharSequence text = item.text;
                // iconRes is 0 in this dialog, so the plain-text branch runs.
                if (iconRes <= 0) {
                    button.setText(text);
                } else {
                    // With an icon, a placeholder text carries an image span over its whole
                    // length, with 0 and iconSpace as its margins, and the label follows; if the
                    // drawable cannot be loaded the label is shown alone.
                    Drawable drawable = ContextCompat.getDrawable(buttonContext, iconRes);
                    if (drawable != null) {
                        SpannableStringBuilder spannable = new SpannableStringBuilder();
                        // Bounds must be set or the drawable draws at zero size inside the span.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        spannable.append("[icon]");
                        int length = spannable.length();
                        QMUIMarginImageSpan span = new QMUIMarginImageSpan(drawable, QMUIAlignMiddleImageSpan.ALIGN_MIDDLE, 0, iconSpace);
                        span.setAvoidSuperChangeFontMetrics(true);
                        spannable.setSpan(span, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannable.append(text);
                        text = spannable;
                    }
                    button.setText(text);
                }
                button.setClickable(true);
                button.setEnabled(item.enabled);
                int textColorAttr;
                // actionProp 2 and 0 take the style's negative and positive colours, and each pairs
                // with its own themed text colour attribute.
                if (item.actionProp == QMUIDialogAction.ACTION_PROP_NEGATIVE) {
                    button.setTextColor(negativeColor);
                    textColorAttr = R.attr.qmui_skin_support_dialog_negative_action_text_color;
                } else if (item.actionProp == QMUIDialogAction.ACTION_PROP_POSITIVE) {
                    button.setTextColor(positiveColor);
                    textColorAttr = R.attr.qmui_skin_support_dialog_positive_action_text_color;
                } else {
                    textColorAttr = R.attr.qmui_skin_support_dialog_action_text_color;
                }
                // The skin values use the same attribute family as the colours chosen above, so a
                // skin change recolours the button to match.
                QMUISkinValueBuilder buttonAttrs = QMUISkinValueBuilder.acquire();
                buttonAttrs.background(R.attr.qmui_skin_support_dialog_action_bg);
                buttonAttrs.textColor(textColorAttr);
                int separatorAttr = item.separatorAttr;
                // A zero separatorAttr means no separators; otherwise one attribute draws both the
                // top and left separators.
                if (separatorAttr != 0) {
                    buttonAttrs.topSeparator(separatorAttr);
                    buttonAttrs.leftSeparator(item.separatorAttr);
                }
                QMUISkinHelper.setSkinValue(button, buttonAttrs);
                QMUISkinValueBuilder.release(buttonAttrs);
                // buttonView is stored before the listener is made and read back to apply the
                // builder's alpha settings, which override the true values set at creation.
                item.buttonView = button;
                button.setOnClickListener(new ButtonClickListener(item, dialog, index));
                QMUIAlphaButton buttonView = item.buttonView;
                boolean changeAlpha = builder.changeAlphaForAction;
                buttonView.setChangeAlphaWhenDisable(changeAlpha);
                buttonView.setChangeAlphaWhenPress(changeAlpha);
                layout.addView(buttonView, params);
            }
            // Mode 0 set spacePosition to actionCount, which the loop index never reaches, so the
            // trailing Space is added here.
            if (spacePosition == actionCount) {
                View space = new Space(dialogContext);
                LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(0, 0);
                spaceParams.weight = 1.0F;
                space.setLayoutParams(spaceParams);
                layout.addView(space);
            }
            layout.addOnLayoutChangeListener(new LayoutChangeListener(builder, layout));
            actionLayout = layout;
        } else {
            actionLayout = null;
        }
        CharSequence message = builder.message;
        QMUIWrapContentScrollView messageContainer;
        // A null or empty message leaves messageContainer null, and the action row is then tied to
        // the parent's top instead.
        if (message != null && message.length() != 0) {
            QMUISpanTouchFixTextView messageView = new QMUISpanTouchFixTextView(dialogContext, null);
            // The same style is read twice: once for text appearance, and again for one custom
            // attribute that replaces only the top padding.
            QMUIResHelper.assignTextViewWithAttr(messageView, R.attr.qmui_dialog_message_content_style);
            TypedArray array = messageView.getContext().obtainStyledAttributes(null, R.styleable.QMUIDialogMessageTvCustomDef, R.attr.qmui_dialog_message_content_style, 0);
            int indexCount = array.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int attr = array.getIndex(i);
                if (attr == R.styleable.QMUIDialogMessageTvCustomDef_qmui_paddingTopWhenNotTitle) {
                    // The default is the current top padding, so a missing value leaves it
                    // unchanged.
                    messageView.setPadding(messageView.getPaddingLeft(), array.getDimensionPixelSize(attr, messageView.getPaddingTop()),
                            messageView.getPaddingRight(), messageView.getPaddingBottom());
                }
            }
            array.recycle();
            messageView.setText(builder.message);
            // This lets touches on link spans in the message be handled.
            messageView.setMovementMethodCompat(QMUILinkTouchMovementMethod.getInstance());
            QMUISkinValueBuilder messageAttrs = QMUISkinValueBuilder.acquire();
            messageAttrs.textColor(R.attr.qmui_skin_support_dialog_message_text_color);
            QMUISkinHelper.setSkinValue(messageView, messageAttrs);
            QMUISkinValueBuilder.release(messageAttrs);
            // The scroll view lets a long message scroll inside the height limit set by
            // constrainedHeight below; its scroll bar is hidden.
            messageContainer = new QMUIWrapContentScrollView(messageView.getContext());
            messageContainer.addView(messageView);
            messageContainer.setVerticalScrollBarEnabled(false);
        } else {
            messageContainer = null;
        }
        // Constraints refer to views by id, so any view still at NO_ID gets one; the action row
        // already has its id.
        if (actionLayout != null && actionLayout.getId() == View.NO_ID) {
            actionLayout.setId(2131231166);
        }
        if (messageContainer != null && messageContainer.getId() == View.NO_ID) {
            messageContainer.setId(2131231162);
        }
        if (messageContainer != null) {
            // MATCH_CONSTRAINT width between the parent's left and right makes the message full
            // width, and constrainedHeight keeps its wrap_content height within the bottom
            // constraint.
            ConstraintLayout.LayoutParams messageParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT);
            messageParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            messageParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            messageParams.constrainedHeight = true;
            messageParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            if (actionLayout != null) {
                messageParams.bottomToTop = actionLayout.getId();
            } else {
                messageParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            }
            builder.dialogView.addView(messageContainer, messageParams);
        }
        if (actionLayout != null) {
            ConstraintLayout.LayoutParams actionParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT);
            actionParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            actionParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            actionParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            // The message's bottom meets the row's top and the row's top meets the message's
            // bottom, forming a vertical chain that CHAIN_PACKED keeps together at the bottom.
            actionParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
            if (messageContainer != null) {
                actionParams.topToBottom = messageContainer.getId();
            } else {
                actionParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            }
            builder.dialogView.addView(actionLayout, actionParams);
        }
        // Only the root layout goes into the dialog; it holds the frame, which holds the message
        // and action row.
        builder.dialog.addContentView(builder.rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Back press and a touch outside both dismiss the dialog.
        builder.dialog.setCancelable(true);
        builder.dialog.setCanceledOnTouchOutside(true);
        // The dialog takes no skin manager: any earlier one is unregistered before it is shown.
        builder.dialog.setSkinManager(null);
        builder.dialog.show();
    }


}
