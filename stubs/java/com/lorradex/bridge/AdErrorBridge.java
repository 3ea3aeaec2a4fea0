// Stand-in for the ad SDK's bridge (not served anywhere): the app's side of a load error (the
// SDK's side is a function).
package com.lorradex.bridge;

import android.util.SparseArray;

import java.util.function.Function;

public final class AdErrorBridge {
    private final Function<SparseArray<Object>, Object> error;

    public AdErrorBridge(Function<SparseArray<Object>, Object> error) {
        this.error = error;
    }
}
