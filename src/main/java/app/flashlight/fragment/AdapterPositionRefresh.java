/*
 * Runs on the UI thread after the user dismisses an ad and rebinds the slot at position, so its
 * closed flag takes effect.
 */
package app.flashlight.fragment;

public final class AdapterPositionRefresh implements Runnable {

    public final DislikeCallback dislikeCallback;

    public final int position;

    public AdapterPositionRefresh(DislikeCallback callback, int position) {
        this.dislikeCallback = callback;
        this.position = position;
    }

    public void run() {
        dislikeCallback.adLoader.fragment.mFeedListAdapter.notifyItemChanged(position);
    }
}
