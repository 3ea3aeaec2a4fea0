/*
 * An empty holder: it has no fields, the constructor does nothing, and toString always reports
 * every listed field as the text 'null'.
 */
package app.mediation;

import com.lorradex.za.bm;

@bm(bm = {0, 61, 62, 63, 64, 269, 270})
public final class MediationCustomInitConfig {

    public MediationCustomInitConfig() {
    }

    @Override
    public final String toString() {
        return "MediationCustomInitConfig{mAppId='null', mAppKey='null', mADNName='null', mAdnInitClassName='null', mBannerClassName='null', mInterstitialClassName='null', mRewardClassName='null', mFullVideoClassName='null', mSplashClassName='null', mFeedClassName='null', mDrawClassName='null'}";
    }
}
