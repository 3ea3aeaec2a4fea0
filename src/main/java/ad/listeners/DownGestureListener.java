/*
 * Gesture listener for the seven-screen activity. On each touch-down it stores the touch's Y
 * position in L and the result of A() in M, but only while D is true and F is false.
 */
package ad.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lorradex.za.bm;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

@bm(bm = {0, 61, 62, 63, 322, 325, 578, 2270})
public final class DownGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final TTSevenScreenWebPageActivity activity;

    public DownGestureListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (activity.D && !activity.F) {
            activity.L = e.getY();
            activity.M = activity.A();
        }
        // Returns true in every case; a false from onDown makes the detector report the down as
        // unhandled, and the view then gets no later events of the gesture.
        return true;
    }
}
