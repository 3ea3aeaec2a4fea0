// Stand-in for the ad SDK (not served anywhere): what an express ad reports while it renders and
// is shown. Calls come on the main looper.
package adrender;

public interface ExpressRenderListener {
    void onRenderSuccess();

    void onRenderFail();

    /** The ad view was first attached to a window. */
    void onAdShow();

    void onAdClicked();
}
