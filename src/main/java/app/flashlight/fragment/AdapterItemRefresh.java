/*
 * Runs on the UI thread after an ad renders and tells the adapter to rebind the slot at position,
 * so the ad just stored in it is drawn.
 */
package app.flashlight.fragment;

public final class AdapterItemRefresh implements Runnable {

    public final ExpressRenderCallback renderListener;
    public final int position;

    public AdapterItemRefresh(ExpressRenderCallback callback, int position) {
        this.renderListener = callback;
        this.position = position;
    }

    public void run() {
        // 刷新当前项
        renderListener.adLoader.fragment.mFeedListAdapter.notifyItemChanged(this.position);
    }
}
