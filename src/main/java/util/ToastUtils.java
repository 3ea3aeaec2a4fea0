/*
 * Shows short toasts in the app's own layout, with the text placed in its tv view, in place of the
 * platform's default toast look.
 */
package util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.sollelor.flashlight.R;

public final class ToastUtils {

    /**
     * Shows a short toast with the app's own toast layout.
     */
    public static void show(Context context, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_toast, null);
        ((TextView) view.findViewById(R.id.tv)).setText(text);
        // A Toast made with new has no view of its own, so setView must come before show.
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
