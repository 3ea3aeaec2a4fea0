// Stand-in for the ad SDK (not served anywhere): the extra (mediation) settings of an ad request,
// filled field by field as the news article page does; carried as set.
package adconfig;

import java.util.Map;

public final class ExtraAdConfig {
    public boolean muted;
    public boolean useSurfaceView;
    public boolean shakeEnabled;
    public float volume;
    public boolean bidNotify;
    public Map<String, Object> extraParams;
    public boolean allowShowClose;
    public Object extraObject;
    public String scenarioId;
    public int rewardAmount;
    public boolean preload;
    public float shakeViewWidth;
    public float shakeViewHeight;
    public String customData;
}
