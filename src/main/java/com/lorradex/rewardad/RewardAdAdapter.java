/*
 * Bridges a reward-video ad to mediation. callMethod takes numbered events with a PluginValueSet
 * and either updates the adapter's cpm and express flag or forwards the event to the AdListener
 * held by the base class. showAd and getReqId send keyed SparseArray requests the other way,
 * through the callback field when one is set.
 */
package com.lorradex.rewardad;

import android.app.Activity;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import com.lorradex.error.AdError;
import com.lorradex.config.AdConfig;
import com.lorradex.listener.AdListener;
import com.lorradex.event.AdEventBuilder;

import factory.ParamFactory;

import dispatch.EventDispatcher;

import com.lorradex.annotation.MediationTarget;

@MediationTarget(
        ids = {0, 1, 823, 58})
public class RewardAdAdapter extends AdAdapter {

    // Casts the inherited listener on every call, so a listener of another type throws
    // ClassCastException here.
    private AdListener getListener() {
        return (AdListener) listener;
    }

    public RewardAdAdapter(AdConfig adConfig) {
        super(adConfig);
    }

    @Override
    public <T> T callMethod(int id, PluginValueSet data, Class<T> returnClassType) {
        // Only id 8143 returns a value, the current cpm boxed as Double; every other id, known or
        // unknown, ends at return null.
        switch (id) {
            case 8143:
                return (T) Double.valueOf(getCpm());
            case 8111:
                // The price under key 8016 applies only to client-bidding or multi-bidding ads, so
                // any other ad keeps its cpm even when data arrives.
                if (data  != null && (isClientBidding() || isMultiBiddingAd())) {
                    setCpm(data.doubleValue(8016));
                }
                break;
            case 8129:
                if (data  != null) {
                    // The flag defaults to false when key 8033 is absent.
                    setExpressAd(data.booleanValue(8033, false));
                }
                break;
            case 1008:
                if (getListener() != null) {
                    getListener().onAdShow();
                }
                break;
            case 1017:
                if (getListener() != null) {
                    // These defaults stand when data is null, so onError still fires with code 0
                    // and an empty message.
                    int code = 0;
                    String msg = "";
                    if (data != null) {
                        code = data.intValue(8014, 0);
                        msg = data.stringValue(8015);
                    }
                    getListener().onError(new AdError(code, msg));
                }
                break;
            case 1009:
                if (getListener() != null) {
                    getListener().onAdClose();
                }
                break;
            case 1014:
                if (getListener() != null) {
                    getListener().onVideoComplete();
                }
                break;
            case 1015:
                if (getListener() != null) {
                    getListener().onSkip();
                }
                break;
            case 1016:
                if (getListener() != null) {
                    getListener().onReward();
                }
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public Integer isReadyStatus() {
        // Readiness comes from the shared static helper, judged from the callback alone.
        return AdAdapter.isReadyStatus(callback);
    }

    @Override
    public void showAd(Activity activity, Object mNativeTemplateSize, String points) {
        // The base showAd runs first; the show request then goes out as event 8113, with the
        // activity under key 20033 and no return value expected.
        super.showAd(activity, mNativeTemplateSize, points);
        if (callback != null) {
            SparseArray<Object> sparseArray = AdEventBuilder.create().event(8113).type(Void.class).param(20033, activity).build();
            EventDispatcher.dispatch(callback, sparseArray);
        }
    }

    @Override
    public String getReqId() {
        if (callback != null) {
            SparseArray<Object> sparseArray = ParamFactory.create(8147, String.class);
            Object proxy = callback.apply(sparseArray);
            // A non-String reply, including null, gives null rather than falling back to the base
            // id.
            return proxy instanceof String ? proxy.toString() : null;
        }
        return super.getReqId();
    }
}
