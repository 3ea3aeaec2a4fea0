/*
 * When its animation ends, clears the activity's E and F flags and copies G into M.
 */
package ad.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lorradex.za.bm;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

@bm(bm = {0, 61, 62, 63, 322, 325, 578, 2274})
public final class ResetAnimatorEndListener extends AnimatorListenerAdapter {

    public final TTSevenScreenWebPageActivity activity;

    public ResetAnimatorEndListener(TTSevenScreenWebPageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // E ends false here, whereas HintAnimatorEndListener sets it true and resets M to zero
        // instead of G.
        activity.E = false;
        activity.F = false;
        activity.M = activity.G;
    }

}
