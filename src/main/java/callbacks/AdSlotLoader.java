package callbacks;

import app.flashlight.fragment.NewsListFragment;
import app.ui.FeedAdapter;

/**
 * The feed adapter's way back to the fragment whose ad slots it loads.
 */
public final class AdSlotLoader implements FeedAdapter.AdLoader {
    public final NewsListFragment owner;

    public AdSlotLoader(NewsListFragment owner) {
        this.owner = owner;
    }
}
