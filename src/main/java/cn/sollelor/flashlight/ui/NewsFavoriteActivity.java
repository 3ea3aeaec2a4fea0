/*
 * Lists saved articles in a RecyclerView whose FeedAdapter shares the favorites list with this
 * activity. onCreate styles the header for the white page, posts a NewsPageTask on the list, and
 * registers a result launcher before giving it to the item click listener. When an opened article
 * returns RESULT_OK, the entry at selectedPosition is removed or moved to the top, depending on
 * the favoriteChangeType extra.
 */
package cn.sollelor.flashlight.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarsInsetsListener;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.ui.platform.NewsPageTask;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.FavoriteMenuClickListener;


import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import cn.sollelor.flashlight.R;

import dialog.FavoriteStore;

import app.flash.HeaderView;
import app.flash.StatusBarHelper;

import listeners.NewsFavoriteItemListener;
import listeners.TrackedPageActivity;

import java.util.ArrayList;

import model.ListItem;

import app.ui.FeedAdapter;

public class NewsFavoriteActivity extends TrackedPageActivity {
    public RecyclerView favoriteList;
    public FeedAdapter adapter;
    public LinearLayout emptyView;
    public FavoriteStore favoriteStore;
    /**
     * Shared with the adapter, so every add or remove here must be followed by the matching
     * adapter notify call.
     */
    public final ArrayList favorites = new ArrayList();
    /**
     * Position of the opened entry; the result handler acts on it, so it must still point at that
     * item when the result arrives.
     */
    public int selectedPosition;
    public static final int DEFAULT_TYPE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_news_favorite);
        View mainView = findViewById(R.id.main);
        SystemBarsInsetsListener insetsListener = new SystemBarsInsetsListener();
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);
        StatusBarHelper.setLightStatusBar(this, true);
        HeaderView headerView = new HeaderView(this, "收藏");
        headerView.backButton.setColorFilter(Color.BLACK);
        headerView.titleView.setTextColor(Color.BLACK);
        this.favoriteStore = new FavoriteStore(this);
        this.favoriteList = (RecyclerView) findViewById(R.id.favorite_list);
        this.favoriteList.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new FeedAdapter(this, this.favorites);
        this.favoriteList.setAdapter(this.adapter);
        this.emptyView = (LinearLayout) findViewById(R.id.no_content);
        this.favoriteList.post(new NewsPageTask(3, this));
        // Registered in onCreate because activity result launchers must be registered before the
        // activity is started.
        final ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
            @Override
            public final void onActivityResult(Object result) {
                ArrayList favorites;
                ActivityResult activityResult = (ActivityResult) result;
                if (activityResult.getResultCode() == RESULT_OK) {
                    NewsFavoriteActivity newsFavoriteActivity = NewsFavoriteActivity.this;
                    // A negative position means no entry is selected, so the result is ignored.
                    if (newsFavoriteActivity.selectedPosition >= 0) {
                        Intent intent = activityResult.getData();
                        if (intent != null) {
                            // This is -1 when the extra is absent; any value other than 1 or 2
                            // changes nothing.
                            int changeType = intent.getIntExtra("favoriteChangeType", -1);
                            // Type 1 removes the entry and shows the empty view once the list is
                            // empty.
                            if (changeType == 1) {
                                favorites = newsFavoriteActivity.favorites;
                                favorites.remove(newsFavoriteActivity.selectedPosition);
                                newsFavoriteActivity.adapter.notifyItemRangeRemoved(newsFavoriteActivity.selectedPosition, 1);
                                newsFavoriteActivity.emptyView.setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
                            } else if (changeType == 2) {
                                // Move the changed item to the top of the list
                                favorites = newsFavoriteActivity.favorites;
                                // For example, the entry at position 3 is removed and reinserted
                                // at 0, and entries 0 to 2 each move down one place.
                                ListItem listItem = (ListItem) favorites.get(newsFavoriteActivity.selectedPosition);
                                favorites.remove(newsFavoriteActivity.selectedPosition);
                                newsFavoriteActivity.adapter.notifyItemRangeRemoved(newsFavoriteActivity.selectedPosition, 1);
                                favorites.add(0, listItem);
                                newsFavoriteActivity.adapter.notifyItemRangeInserted(0, 1);
                            }
                        }
                    }
                }
            }
        });
        this.adapter.itemClickListener = new NewsFavoriteItemListener(this, launcher);
        this.adapter.iconClickListener = new FavoriteMenuClickListener(this);
    }

    @Override
    public final String getPageName() {
        return "新闻收藏";
    }
}
