/*
 * Handles the feed ad result for the list slot at index. The first returned ad gets a render
 * listener and a dislike callback, and then rendering starts. An error or an empty result leaves
 * the slot without an ad.
 */
package app.flashlight.fragment;

import java.util.ArrayList;
import java.util.List;

import ads.AdHost;
import ads.AdNative;

public final class AdLoadCallback implements AdNative.FeedAdListener {

    public final NewsListFragment fragment;
    public final int index;

    public AdLoadCallback(NewsListFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public void onError() {
    }

    public void onFeedAdLoad(ArrayList list) {
        if (!list.isEmpty()) {
            final List<AdHost> ads = (List<AdHost>) list;
            final AdHost express = ads.get(0);
            express.setExpressRenderListener(new ExpressRenderCallback(this, express));
            express.setDislikeCallback(this.fragment.mActivity, new DislikeCallback(this));
            express.render();
        }
    }
}
