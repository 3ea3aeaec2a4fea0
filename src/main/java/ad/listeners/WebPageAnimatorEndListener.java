/*
 * When its animation ends, sets the activity's D to true, clears F, copies G into M and makes U
 * visible if it exists.
 */
package ad.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lorradex.za.bm;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

@bm(bm = {0, 61, 62, 63, 322, 325, 578, 1238})
public final class WebPageAnimatorEndListener extends AnimatorListenerAdapter {

    public final TTSevenScreenWebPageActivity activity;

    public WebPageAnimatorEndListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // D true with F false is the state in which DownGestureListener and WebPageGestureListener
        // act on touches.
        activity.D = true;
        activity.F = false;
        activity.M = activity.G;
        if (activity.U!=null) {
            activity.U.setVisibility(View.VISIBLE);
        }
    }
}
