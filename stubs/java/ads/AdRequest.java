// Stand-in for the ad SDK (not served anywhere): an ad request, filled field by field as the news
// article page does. The stand-in reads adCount and the size in pixels (width x height); the other
// fields are carried as set.
package ads;

import adconfig.ExtraAdConfig;

public final class AdRequest {
    public String slotId;
    public int adCount;
    public boolean supportDeepLink;
    public boolean renderControl;
    public boolean bidding;
    public int width;
    public int height;
    public float widthDp;
    public float heightDp;
    public String extra;
    public String userId;
    public int orientation;
    public int nativeAdType;
    public boolean autoPlay;
    public String rewardName;
    public int rewardAmount;
    public String mediaExtra;
    public String abTestIds;
    public String bidAdm;
    public String userData;
    public int durationType;
    public String adId;
    public String creativeId;
    public AdCategory category;
    public String linkId;
    public int buttonType;
    public ExtraAdConfig extraConfig;
}
