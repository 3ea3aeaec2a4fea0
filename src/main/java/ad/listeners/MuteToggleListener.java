/*
 * Click listener that flips the activity's E flag, swaps the button image through ty.bm and passes
 * the new flag value to activity.C.s.
 */
package ad.listeners;

import android.view.View;
import android.widget.ImageView;

import com.lorradex.kri.ty;
import com.lorradex.za.bm;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;

@bm(bm = {0, 61, 62, 63, 322, 325, 578, 1922})
public final class MuteToggleListener implements View.OnClickListener {

    public final TTNativePageActivity activity;
    public final ImageView muteButton;

    public MuteToggleListener(TTNativePageActivity activity, ImageView muteButton) {
        this.activity = activity;
        this.muteButton = muteButton;
    }

    @Override
    public void onClick(View v) {
        activity.E = !activity.E;
        // The image is chosen after the flip, so a click that turns E on shows tt_mute and one
        // that turns it off shows tt_unmute.
        ty.bm(activity.g, activity.E ?
                "tt_mute" : "tt_unmute",muteButton,320);
        activity.C.s(activity.E);
    }
}
