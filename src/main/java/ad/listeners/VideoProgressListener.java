/*
 * Progress listener for a TTVideoWebPageActivity that passes each current position to by.au().bm,
 * but only while activity.y() returns true; the duration argument is not used.
 */
package ad.listeners;

import com.lorradex.fgj.by;
import com.lorradex.za.bm;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;

@bm(bm = {0, 61, 62, 63, 322, 325, 578, 757})
public final class VideoProgressListener extends com.lorradex.nf.bm {

    public final TTVideoWebPageActivity activity;

    public VideoProgressListener(TTVideoWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        if (activity.y()) {
            by.au().bm(current);
        }
    }
}
