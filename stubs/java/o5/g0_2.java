// Stand-in for the ad SDK (not served anywhere): the express feed ad under its minified name, as
// the feed adapter reads it. Every ad the stand-in hands out is an ads.AdHost, which is this type.
package o5;

import android.view.View;

import ads.DestroyableAd;

public interface g0_2 extends DestroyableAd {
    /** The rendered ad view; null until the ad has rendered. */
    View getAdView();
}
