/*
 * When its animation ends, sets the activity's E to true, clears F, resets M to zero, hides U if
 * it exists and calls p(0.0f).
 */
package ad.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lorradex.za.bm;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

@bm(bm = {0, 61, 62, 63, 322, 325, 578, 2273})
public final class HintAnimatorEndListener extends AnimatorListenerAdapter {

    public final TTSevenScreenWebPageActivity activity;

    public HintAnimatorEndListener(TTSevenScreenWebPageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.E = true;
        activity.F = false;
        // Uses zero here, where ResetAnimatorEndListener and WebPageAnimatorEndListener copy G
        // into M.
        activity.M = 0.0f;
        if (activity.U != null) {
            activity.U.setVisibility(View.GONE);
        }
        activity.p(0.0f);
    }

}
