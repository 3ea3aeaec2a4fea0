/*
 * Sets up the activity's action bar header. It shows the given title, or an empty string for null,
 * and attaches an ActionClickListener built with code 4 and this header to the back button. The
 * activity must contain action_bar_title and action_bar_back views.
 */
package app.flash;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sollelor.flashlight.R;

import listeners.ActionClickListener;

public final class HeaderView {
    public final Activity activity;
    public final TextView titleView;
    public final ImageView backButton;

    public HeaderView(Activity activity, String title) {
        this.activity = activity;
        TextView title_view = activity.findViewById(R.id.action_bar_title);
        title_view.setText(title != null ? title : "");

        this.titleView = title_view;
        ImageView back_btn = activity.findViewById(R.id.action_bar_back);
        back_btn.setOnClickListener(new ActionClickListener(4,this));

        this.backButton = back_btn;
    }
}
