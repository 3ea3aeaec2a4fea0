/*
 * Saves, checks and lists favourite news articles in the news_favorite table. Thumbnails have no
 * columns of their own. addFavorite packs each one's url, width and height into a JSON array
 * string, and getFavorites parses that string back, so both methods must use the same three keys.
 * isFavorite looks articles up by news_id, the column the table keeps unique.
 */
package dialog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import data.AppDatabaseHelper;

import java.util.ArrayList;

import model.NewsItem;
import model.Thumbnail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The saved news articles, kept in the news_favorite table.
 */
public final class FavoriteStore {
    public final AppDatabaseHelper helper;

    public FavoriteStore(Context context) {
        this.helper = new AppDatabaseHelper(context);
    }

    /**
     * Saves the article with its thumbnails as a JSON array. Throws SQLException when the write
     * fails, e.g. when it is already saved.
     */
    public final void addFavorite(NewsItem newsItem) {
        JSONArray thumbnails = new JSONArray();
        try {
            for (Thumbnail thumbnail : newsItem.thumbnails) {
                // An empty thumbnail list is stored as []. A checked JSONException from put is
                // rethrown unchecked.
                thumbnails.put(new JSONObject().put("url", thumbnail.url).put("width", thumbnail.width).put("height", thumbnail.height));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        ContentValues values = new ContentValues();
        values.put("news_id", newsItem.id);
        values.put("title", newsItem.title);
        values.put("url", newsItem.url);
        values.put("source_name", newsItem.sourceName);
        values.put("publish_time", newsItem.publishTime);
        values.put("thumbnails", thumbnails.toString());
        // Unlike insert, which returns -1 on failure, insertOrThrow reports a duplicate news_id as
        // an exception.
        this.helper.getWritableDatabase().insertOrThrow("news_favorite", null, values);
    }

    public final boolean isFavorite(String newsId) {
        // try-with-resources closes the cursor; the article counts as saved exactly when at least
        // one row matches.
        try (Cursor cursor = this.helper.getReadableDatabase().rawQuery("SELECT _id FROM news_favorite WHERE news_id = ?", new String[]{newsId})) {
            return cursor.moveToFirst();
        }
    }

    /**
     * The saved articles, the last saved first.
     */
    public final ArrayList<NewsItem> getFavorites() {
        ArrayList<NewsItem> list = new ArrayList<>();
        // Newest-first comes from sorting by _id descending, because AUTOINCREMENT ids rise with
        // each save.
        try (Cursor cursor = this.helper.getReadableDatabase().rawQuery("SELECT news_id, title, url, source_name, publish_time, thumbnails FROM news_favorite ORDER BY _id DESC", null)) {
            while (cursor.moveToNext()) {
                NewsItem newsItem = new NewsItem();
                // Indexes 0 to 5 follow the order of the columns in the SELECT.
                newsItem.id = cursor.getString(0);
                newsItem.title = cursor.getString(1);
                newsItem.url = cursor.getString(2);
                newsItem.sourceName = cursor.getString(3);
                newsItem.publishTime = cursor.getLong(4);
                ArrayList<Thumbnail> thumbnails = new ArrayList<>();
                try {
                    // A stored value that is not an array of objects with all three keys ends the
                    // whole listing with a RuntimeException.
                    JSONArray array = new JSONArray(cursor.getString(5));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        Thumbnail thumbnail = new Thumbnail();
                        thumbnail.url = object.getString("url");
                        thumbnail.width = object.getInt("width");
                        thumbnail.height = object.getInt("height");
                        thumbnails.add(thumbnail);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                newsItem.thumbnails = thumbnails;
                list.add(newsItem);
            }
        }
        return list;
    }
}
