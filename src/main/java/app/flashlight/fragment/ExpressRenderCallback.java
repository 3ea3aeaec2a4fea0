/*
 * Receives render events for one loaded ad, and only success acts on them. On success it stores
 * the ad in the AdListItem at the loader's index, then redraws that row through AdapterItemRefresh
 * on the UI thread, because adapter changes belong there.
 */
package app.flashlight.fragment;

import adrender.ExpressRenderListener;
import ads.AdHost;

import model.AdListItem;

public final class ExpressRenderCallback implements ExpressRenderListener {
    public final AdHost expressAd;

    public final AdLoadCallback adLoader;

    public ExpressRenderCallback(AdLoadCallback adLoader, AdHost express) {
        this.adLoader = adLoader;
        this.expressAd = express;
    }

    public void onAdShow() {
    }

    public void onRenderFail() {
    }

    public void onRenderSuccess() {
        ((AdListItem) this.adLoader.fragment.mNewsList.get(this.adLoader.index)).ad = this.expressAd;
        this.adLoader.fragment.mActivity.runOnUiThread(
                new AdapterItemRefresh(this, this.adLoader.index));
    }

    public void onAdClicked() {
    }
}
