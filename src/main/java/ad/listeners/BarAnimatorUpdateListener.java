/*
 * Forwards each frame of a value animation to the static TTSevenScreenWebPageActivity.q, together
 * with the activity it was built with.
 */
package ad.listeners;

import android.animation.ValueAnimator;

import com.lorradex.za.bm;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

@bm(bm = {0, 61, 62, 63, 322, 325, 578, 2275})
public final class BarAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final TTSevenScreenWebPageActivity activity;

    public BarAnimatorUpdateListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // getAnimatedValue returns an Object, so this cast works only when the animator yields
        // Integer values, as ValueAnimator.ofInt does; a Float value throws ClassCastException.
        int animatedValue = (int) animation.getAnimatedValue();
        TTSevenScreenWebPageActivity.q(activity,animatedValue);
    }

}
