// Stand-in for the ad SDK (not served anywhere): the ad loader of one context under its minified
// name, as the feed adapter uses it. ads.AdNative is the one implementation.
package o5;

import ads.AdNative;

public interface t_2 {
    /** Loads slot.f express ads of slot.b x slot.c pixels; the answer comes on the main looper. */
    void loadFeedAd(b_2 slot, AdNative.FeedAdListener listener);
}
