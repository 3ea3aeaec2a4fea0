// Stand-in for the ad SDK's bridge (not served anywhere). Across the bridge, objects are functions
// from a message to an answer; a message holds its event (or call) at KEY_EVENT and its payloads at
// 0, 1, ...
package com.lorradex.bridge;

import android.util.SparseArray;

import java.util.function.Function;

public final class Bridges {
    public static final int KEY_EVENT = -99999987;

    // Events of a splash load, sent to the app's listener.
    public static final int SPLASH_LOADED = 114102;
    public static final int SPLASH_LOAD_FAILED = 114103;
    public static final int SPLASH_RENDERED = 114104;

    // Calls a SplashAdBridge makes on the SDK's splash ad.
    public static final int GET_SPLASH_VIEW = 114201;
    public static final int SET_SPLASH_LISTENER = 114202;
    public static final int GET_MEDIATION_MANAGER = 114203;

    private Bridges() {
    }

    public static SparseArray<Object> message(int event, Object... payloads) {
        SparseArray<Object> message = new SparseArray<>();
        message.put(KEY_EVENT, event);
        for (int i = 0; i < payloads.length; i++) {
            message.put(i, payloads[i]);
        }
        return message;
    }

    /** The object as a bridge function, or null when it is none. */
    @SuppressWarnings("unchecked")
    public static Function<SparseArray<Object>, Object> toFunction(Object object) {
        return object instanceof Function ? (Function<SparseArray<Object>, Object>) object : null;
    }
}
