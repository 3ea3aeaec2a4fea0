// Stand-in for the ad SDK (not served anywhere): the mediation settings of an ad slot, built as
// the app's other news list builds them; carried as set.
package com.bytedance.sdk.openadsdk.mediation.ad;

public final class MediationAdSlot {
    public final boolean muted;

    private MediationAdSlot(Builder builder) {
        this.muted = builder.muted;
    }

    public static final class Builder {
        private boolean muted;

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
