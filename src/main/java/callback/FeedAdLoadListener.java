package callback;

import java.util.ArrayList;

import adrender.ExpressRenderListener;
import ads.AdHost;
import ads.AdNative;
import ads.ProducerListener;

import cn.sollelor.flashlight.ui.fragment.NewsListFragment;

import model.AdListItem;

/**
 * Loads the ad of the slot at position in the fragment's news list: the first ad that comes is
 * rendered, fills the slot once rendered, and hides it when the user closes it.
 */
public final class FeedAdLoadListener implements AdNative.FeedAdListener, ExpressRenderListener,
        ProducerListener.DislikeListener {
    public final NewsListFragment fragment;
    public final int position;
    public AdHost ad;

    public FeedAdLoadListener(NewsListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onFeedAdLoad(ArrayList<AdHost> ads) {
        if (!ads.isEmpty()) {
            ad = ads.get(0);
            ad.setExpressRenderListener(this);
            ad.setDislikeCallback(fragment.getHostActivity(), this);
            ad.render();
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onRenderSuccess() {
        ((AdListItem) fragment.getNewsList().get(position)).ad = ad;
        fragment.getAdapter().notifyItemChanged(position);
    }

    @Override
    public void onRenderFail() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onSelected() {
        ((AdListItem) fragment.getNewsList().get(position)).closed = true;
        fragment.getAdapter().notifyItemChanged(position);
    }
}
