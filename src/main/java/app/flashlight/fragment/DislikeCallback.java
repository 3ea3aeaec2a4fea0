package app.flashlight.fragment;

import ads.ProducerListener;

import model.AdListItem;

/**
 * Given to the ad at render time. It keeps the loader so it can reach the fragment and the slot
 * index.
 */
public final class DislikeCallback implements ProducerListener.DislikeListener {
    public final AdLoadCallback adLoader;

    public DislikeCallback(AdLoadCallback adLoader) {
        this.adLoader = adLoader;
    }

    /** The user closed the ad: its slot is marked closed and redrawn, which hides it. */
    @Override
    public void onSelected() {
        NewsListFragment fragment = this.adLoader.fragment;
        ((AdListItem) fragment.mNewsList.get(this.adLoader.index)).closed = true;
        fragment.mActivity.runOnUiThread(new AdapterPositionRefresh(this, this.adLoader.index));
    }
}
