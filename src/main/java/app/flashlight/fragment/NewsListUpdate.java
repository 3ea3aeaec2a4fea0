/*
 * Applies one parsed page on the UI thread. A refresh first clears the old rows and adds the
 * footer. Each news item then goes in just before the footer, with ad slots mixed in, and
 * finishLoading reports success.
 */
package app.flashlight.fragment;

import model.AdListItem;
import model.ListItem;

import java.util.ArrayList;
import java.util.List;

public final class NewsListUpdate implements Runnable {
    public final NewsListFragment fragment;
    public final boolean refresh;
    public final int oldSize;
    public final List newItems;

    public void run() {
        if (this.refresh) {
            // 清空列表
            if (this.oldSize > 0) {
                fragment.mNewsList.clear();
                fragment.mFeedListAdapter.notifyItemRangeRemoved(0, this.oldSize);
            }

            // 添加末尾项
            fragment.mNewsList.add(new ListItem(3));
            fragment.mFeedListAdapter.notifyItemRangeInserted(0, 1);
        }

        for (int i = 0; i < newItems.size(); ++i) {
            int index = fragment.mNewsList.size() - 1;

            // 在第3个位置以及此后每隔5条新闻插入广告
            ArrayList newsList = fragment.mNewsList;
            // index is the footer position. On a refresh, the third item finds index 2 and gets an
            // ad before it; after five more news rows, mAdCount reaches 5 and the next item gets
            // another ad.
            if (index == 2 || fragment.mAdCount == 5) {
                fragment.mAdCount = 0;
                newsList.add(index, new AdListItem());
            }

            if (index >= 2)
                fragment.mAdCount++;

            // 添加新闻项
            newsList.add(newsList.size() - 1, (ListItem) this.newItems.get(i));
        }

        // 通知插入新项
        int startPos = this.refresh ? 0 : this.oldSize - 1;
        // An append's range starts at the old footer position: oldSize 10 with 5 new rows gives
        // start 9 and count 5.
        fragment.mFeedListAdapter.notifyItemRangeInserted(startPos, fragment.mNewsList.size() - 1 - startPos);

        // 完成加载
        NewsListFragment.finishLoading(fragment, this.refresh, true);
    }

    public NewsListUpdate(final NewsListFragment fragment, final boolean refresh, final int oldSize, ArrayList newItems) {
        super();
        this.fragment = fragment;
        this.refresh = refresh;
        this.oldSize = oldSize;
        this.newItems = newItems;
    }
}
