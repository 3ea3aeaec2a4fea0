// Stand-in for the ad SDK (not served anywhere): what an express ad reports while it renders and
// is shown. The stand-in's ads (ads.AdHost) report a successful render only, on the main looper.
package adrender;

public interface ExpressRenderListener {
    void onRenderSuccess();

    void onRenderFail();

    void onAdShow();

    void onAdClicked();
}
