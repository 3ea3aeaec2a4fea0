package callback;

import java.util.ArrayList;

import cn.sollelor.flashlight.ui.fragment.NewsListFragment;

import model.AdListItem;
import model.ListItem;

/**
 * Applies one loaded page to the fragment's list on the UI thread: a refresh replaces the list,
 * otherwise the page goes before the footer. An ad slot goes at index 2 and after every 5 news
 * items; the fragment's page counts the news items since the last slot.
 */
public final class NewsLoadedTask implements Runnable {
    public final NewsListFragment fragment;
    public final boolean refresh;
    public final int oldSize;
    public final ArrayList<ListItem> newItems;

    public NewsLoadedTask(NewsListFragment fragment, boolean refresh, int oldSize, ArrayList<ListItem> newItems) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.oldSize = oldSize;
        this.newItems = newItems;
    }

    @Override
    public void run() {
        ArrayList<ListItem> list = fragment.getNewsList();
        if (refresh) {
            if (oldSize > 0) {
                list.clear();
                fragment.adapter.notifyItemRangeRemoved(0, oldSize);
            }
            list.add(new ListItem(3));
            fragment.adapter.notifyItemRangeInserted(0, 1);
        }
        for (ListItem item : newItems) {
            int index = list.size() - 1;
            if (index == 2 || fragment.getPage() == 5) {
                fragment.setPage(0);
                list.add(index, new AdListItem());
            }
            if (index >= 2) {
                fragment.setPage(fragment.getPage() + 1);
            }
            list.add(list.size() - 1, item);
        }
        int startPos = refresh ? 0 : oldSize - 1;
        fragment.adapter.notifyItemRangeInserted(startPos, list.size() - 1 - startPos);
        NewsListFragment.finishLoading(fragment, refresh, true);
    }
}
