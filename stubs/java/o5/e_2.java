// Stand-in for the ad SDK (not served anywhere): the splash ad under its minified name, as
// SplashActivity holds it. ads.SplashAd is this type.
package o5;

import ads.DestroyableAd;

public interface e_2 {
    /** What releases the splash ad when the activity goes away. */
    DestroyableAd getMediationManager();
}
