// Stand-in for the ad SDK's bridge (not served anywhere): one message handed to a callback, read
// through its ValueSet.
package com.lorradex.callback;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

public final class DefaultCallbacks {
    private final ValueSet values;

    private DefaultCallbacks(ValueSet values) {
        this.values = values;
    }

    public static DefaultCallbacks from(SparseArray<Object> params) {
        return new DefaultCallbacks(new ValueSet(params));
    }

    public ValueSet values() {
        return values;
    }
}
