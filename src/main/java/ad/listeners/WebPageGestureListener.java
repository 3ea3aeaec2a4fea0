/*
 * Gesture listener that calls the static TTSevenScreenWebPageActivity.r on a single tap or a
 * scroll, but only while the activity's D is true and F is false. It reports those events as
 * consumed only in that case.
 */
package ad.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lorradex.za.bm;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

@bm(bm = {0, 61, 62, 63, 322, 325, 578, 2278})
public final class WebPageGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final TTSevenScreenWebPageActivity activity;

    public WebPageGestureListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (activity.D && !activity.F) {
            TTSevenScreenWebPageActivity.r(activity);
            return true;
        }
        // False leaves the tap unconsumed, so it can reach other handlers.
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (activity.D && !activity.F) {
            TTSevenScreenWebPageActivity.r(activity);
            return true;
        }
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Always true, so the detector keeps delivering the rest of the gesture to onSingleTapUp
        // and onScroll.
        return true;
    }
}
