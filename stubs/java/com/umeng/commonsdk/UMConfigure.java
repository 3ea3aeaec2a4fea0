// Stand-in for the analytics SDK (not served anywhere): its set-up. isInit turns true once the app
// has called init.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static volatile boolean isInit;

    private UMConfigure() {
    }

    /** The stand-in needs nothing from the context. */
    public static void init(Context context) {
        isInit = true;
    }
}
