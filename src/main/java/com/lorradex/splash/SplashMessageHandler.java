/*
 * Turns splash-ad events, delivered as a SparseArray of parameters, into actions on the listener's
 * SplashActivity. apply reads an event code from the ValueSet. It then either shows a rendered ad
 * in the activity's container or sends the activity on to the main screen, and it always returns
 * null. Each path that touches the activity casts the listener to SplashLoadCallback.
 */
package com.lorradex.splash;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import cn.sollelor.flashlight.ui.SplashActivity;

import com.lorradex.bridge.AdErrorBridge;
import com.lorradex.bridge.Bridges;
import com.lorradex.bridge.SplashAdBridge;
import com.lorradex.callback.DefaultCallbacks;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

import adlisteners.SplashAdCallback;
import adlisteners.SplashLoadCallback;
import ads.AdLoader;
import ads.SplashAd;

public class SplashMessageHandler implements Function<SparseArray<Object>, Object> {
    public final AdLoader.SplashLoadListener callback;

    @Override
    public Object apply(SparseArray<Object> params) {
        // With no listener there is nothing to deliver to, so the parameters are not even read.
        if (callback == null){
            return null;
        }
        DefaultCallbacks callbacks = DefaultCallbacks.from(params);
        ValueSet values = callbacks.values();
        // The event type is stored under this fixed key.
        int event = values.intValue(Bridges.KEY_EVENT);
        switch (event){
            case Bridges.SPLASH_LOADED:
                new SplashAdBridge(Bridges.toFunction(values.objectValue(0, Object.class)));
                break;
            case Bridges.SPLASH_LOAD_FAILED:
                new AdErrorBridge(Bridges.toFunction(values.objectValue(0, Object.class)));
                ((SplashLoadCallback)callback).activity.jumpToMain(true);
                break;
            case Bridges.SPLASH_RENDERED: {
                // Slot 0 holds the ad as a Function, which SplashAdBridge wraps into a SplashAd.
                SplashAd splashAd = new SplashAdBridge((Function<SparseArray<Object>, Object>) values.objectValue(0, Function.class));
                SplashActivity activity = ((SplashLoadCallback)callback).activity;
                // A finishing activity, or an ad without a view, shows no ad; the splash is ended
                // instead.
                if (!activity.isFinishing()) {
                    // The ad is stored and its listener attached before the view check, so both
                    // stay set even when the splash then ends.
                    activity.splashAd = splashAd;
                    activity.container.setVisibility(View.VISIBLE);
                    splashAd.setSplashAdListener(new SplashAdCallback(activity));
                    View splashView = splashAd.getSplashView();
                    if (splashView != null) {
                        // Detach the view from any previous parent before showing it.
                        ViewParent parent = splashView.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(splashView);
                        }
                        // Clearing the container leaves the ad view as its only child.
                        activity.container.removeAllViews();
                        activity.container.addView(splashView);
                        // Breaking here skips jumpToMain, which keeps the activity on screen while
                        // the ad shows.
                        break;
                    }
                }
                activity.jumpToMain(true);
                break;
            }
            // This event carries two values: slot 0 is wrapped as an ad and slot 1 as an error.
            // Like a load failure, it ends the splash.
            case 114105:
                new SplashAdBridge(Bridges.toFunction(values.objectValue(0, Object.class)));
                new AdErrorBridge(Bridges.toFunction(values.objectValue(1, Object.class)));
                ((SplashLoadCallback)callback).activity.jumpToMain(true);
                break;
            default:
                break;
        }
        return null;
    }

    public SplashMessageHandler(AdLoader.SplashLoadListener callback) {
        this.callback = callback;
    }
}
