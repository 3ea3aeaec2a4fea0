/*
 * Render callback for the express ad on the news detail screen. When rendering succeeds, it
 * replaces whatever is in the activity's ad container with the ad's view. Render failure, show and
 * click events are ignored.
 */
package cn.sollelor.flashlight.ui;

import android.view.View;

import adrender.ExpressRenderListener;

import o5.g0_2;

public final class NewsAdRenderListener implements ExpressRenderListener {

    public final NewsDetailUcActivity.ExpressAdListener owner;

    @Override
    public final void onRenderSuccess() {
        NewsDetailUcActivity.ExpressAdListener listener = this.owner;
        NewsDetailUcActivity activity = listener.activity;
        g0_2 expressAd = activity.expressAd;
        // When the activity holds no express ad, the container is left unchanged.
        if (expressAd != null) {
            View adView = expressAd.getAdView();
            activity.adContainer.removeAllViews();
            activity.adContainer.addView(adView);
        }
    }

    @Override
    public final void onRenderFail() { }

    @Override
    public final void onAdShow() { }

    @Override
    public final void onAdClicked() { }

    public NewsAdRenderListener(NewsDetailUcActivity.ExpressAdListener owner) {
        this.owner = owner;
    }
}
