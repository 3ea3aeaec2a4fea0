package app.flashlight.fragment;

import ads.ProducerListener;

/**
 * Given to the ad at render time. It keeps the loader so it can reach the fragment and the slot
 * index.
 */
public final class DislikeCallback implements ProducerListener.DislikeListener {
    public final AdLoadCallback adLoader;

    public DislikeCallback(AdLoadCallback adLoader) {
        this.adLoader = adLoader;
    }
}
