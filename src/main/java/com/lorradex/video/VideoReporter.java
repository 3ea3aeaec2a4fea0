/*
 * Turns video playback notifications from the host into events for a single function callback.
 * Each report method fills a small SparseArray with an event id, an expected return type and any
 * positional arguments, then hands it to EventDispatcher. getVideoUrl is the only query; it calls
 * the callback directly and returns its reply. The callback is fixed at construction and is never
 * null.
 */
package com.lorradex.video;

import android.util.SparseArray;

import params.ParamHelper;

import com.lorradex.callback.DefaultCallbacks;

import dispatch.EventDispatcher;

import java.util.function.Function;

import host.AdHost;

import com.lorradex.annotation.MediationTarget;

@MediationTarget(
   ids = {0, 1, 814, 11}
)
public class VideoReporter implements AdHost.VideoListener {
    // Sink for every event; final, so it stays the one chosen in the constructor.
    public final Function<SparseArray<Object>, Object> callback;

    public VideoReporter(Function<SparseArray<Object>, Object> callback) {
        // A null argument is replaced by DefaultCallbacks.DEFAULT, so no method here needs a null
        // check.
        this.callback = callback == null ? DefaultCallbacks.DEFAULT : callback;
    }

    @Override
    public void reportVideoStart() {
        // Capacities match the entry count: two header entries plus one per argument.
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        // -99999987 holds the event id, -99999985 the expected return type
        sparseArray.put(-99999987, 162102);
        sparseArray.put(-99999985, void.class);
        EventDispatcher.dispatch(callback, sparseArray);
    }

    @Override
    public void reportVideoStartError(int errorCode, int extraCode) {
        SparseArray<Object> sparseArray = new SparseArray<>(4);
        sparseArray.put(-99999987, 162108);
        sparseArray.put(-99999985, Void.class);
        // Arguments sit under keys 0 and 1 in parameter order; for example, error code 3 with
        // extra 7 gives {0:3, 1:7} beside the two header entries.
        sparseArray.put(0, errorCode);
        sparseArray.put(1, extraCode);
        EventDispatcher.dispatch(callback, sparseArray);
    }

    @Override
    public void reportVideoAutoStart() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        // ParamHelper.set receives the event id, both header keys and the return type, in place of
        // the two explicit puts above.
        ParamHelper.set(162107, sparseArray, -99999987, -99999985, Void.class);
        EventDispatcher.dispatch(callback, sparseArray);
    }

    @Override
    public void reportVideoFinish() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        ParamHelper.set(162105, sparseArray, -99999987, -99999985, Void.class);
        EventDispatcher.dispatch(callback, sparseArray);
    }

    @Override
    public void reportVideoPause(long position) {
        SparseArray<Object> sparseArray = new SparseArray<>(3);
        ParamHelper.set(162103, sparseArray, -99999987, -99999985, Void.class);
        // The playback position is stored as a boxed Long under key 0.
        sparseArray.put(0, position);
        EventDispatcher.dispatch(callback, sparseArray);
    }

    @Override
    public void reportVideoContinue(long position) {
        SparseArray<Object> sparseArray = new SparseArray<>(3);
        ParamHelper.set(162104, sparseArray, -99999987, -99999985, Void.class);
        sparseArray.put(0, position);
        EventDispatcher.dispatch(callback, sparseArray);
    }

    @Override
    public void reportVideoBreak(long position) {
        SparseArray<Object> sparseArray = new SparseArray<>(3);
        ParamHelper.set(162106, sparseArray, -99999987, -99999985, Void.class);
        sparseArray.put(0, position);
        EventDispatcher.dispatch(callback, sparseArray);
    }

    @Override
    public void reportVideoError(long position, int errorCode, int extraCode) {
        SparseArray<Object> sparseArray = new SparseArray<>(4);
        ParamHelper.set(162109, sparseArray, -99999987, -99999985, Void.class);
        // Position, error code and extra code take keys 0, 1 and 2 in that order.
        sparseArray.put(0, position);
        sparseArray.put(1, errorCode);
        sparseArray.put(2, extraCode);
        EventDispatcher.dispatch(callback, sparseArray);
    }

    public String getVideoUrl() {
        SparseArray<Object> sparseArray = new SparseArray<>();
        ParamHelper.set(162101, sparseArray, -99999987, -99999985, String.class);
        // The reply is cast without a check, so a non-String throws ClassCastException, while null
        // is returned as null.
        return (String) callback.apply(sparseArray);
    }
}
