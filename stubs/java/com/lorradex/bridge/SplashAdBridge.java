// Stand-in for the ad SDK's bridge (not served anywhere): the app's side of a splash ad, whose
// calls go as messages to the SDK's side (a function).
package com.lorradex.bridge;

import android.util.SparseArray;
import android.view.View;

import java.util.function.Function;

import ads.DestroyableAd;
import ads.SplashAd;

public final class SplashAdBridge implements SplashAd {
    private final Function<SparseArray<Object>, Object> ad;

    public SplashAdBridge(Function<SparseArray<Object>, Object> ad) {
        this.ad = ad;
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        ad.apply(Bridges.message(Bridges.SET_SPLASH_LISTENER, listener));
    }

    @Override
    public View getSplashView() {
        return (View) ad.apply(Bridges.message(Bridges.GET_SPLASH_VIEW));
    }

    @Override
    public DestroyableAd getMediationManager() {
        return (DestroyableAd) ad.apply(Bridges.message(Bridges.GET_MEDIATION_MANAGER));
    }
}
