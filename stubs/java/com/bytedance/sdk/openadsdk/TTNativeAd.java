// Stand-in for the ad SDK (not served anywhere): a feed ad as the app's other news list names it;
// the stand-in's ads (ads.AdHost) are this type.
package com.bytedance.sdk.openadsdk;

import o5.g0_2;

public interface TTNativeAd extends g0_2 {
}
