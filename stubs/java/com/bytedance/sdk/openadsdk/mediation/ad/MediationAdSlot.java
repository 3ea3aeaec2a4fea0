// Stand-in for the ad SDK (not served anywhere): the mediation settings of an ad slot, built as
// the app's other news list builds them; the stand-in has no use for them.
package com.bytedance.sdk.openadsdk.mediation.ad;

public final class MediationAdSlot {

    public static final class Builder {
        public Builder setMuted(boolean muted) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
