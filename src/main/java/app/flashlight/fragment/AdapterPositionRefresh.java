package app.flashlight.fragment;

/**
 * Redraws one list item on the UI thread, reaching the fragment through the dislike callback's
 * loader.
 */
public final class AdapterPositionRefresh implements Runnable {

    public final DislikeCallback holder;

    public final int position;

    public AdapterPositionRefresh(DislikeCallback callback, int position) {
        this.holder = callback;
        this.position = position;
    }

    public void run() {
        holder.adLoader.fragment.mFeedListAdapter.notifyItemChanged(position);
    }
}
