/*
 * Adds and removes rows in the subtitle_history table through an AppDatabaseHelper it creates for
 * itself. insert copies a SubtitleRecord's six fields into the matching columns and leaves _id to
 * the table; delete removes one row by that _id.
 */
package dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import data.AppDatabaseHelper;
import model.SubtitleRecord;

/**
 * Writes the subtitle_history table of the app's database.
 */
public final class SubtitleHistoryDao {
    public final SQLiteOpenHelper helper;

    public SubtitleHistoryDao(Context context) {
        helper = new AppDatabaseHelper(context);
    }

    /** Stores the record as a new row and returns its _id. */
    public long insert(SubtitleRecord record) {
        ContentValues values = new ContentValues();
        values.put("content", record.content);
        values.put("text_color", record.textColor);
        values.put("text_size", record.textSize);
        values.put("bg_color", record.bgColor);
        values.put("scroll_direction", record.scrollDirection);
        values.put("scroll_speed", record.scrollSpeed);
        // SQLiteDatabase.insert returns -1 rather than throwing when the row cannot be written.
        return helper.getWritableDatabase().insert("subtitle_history", null, values);
    }

    public void delete(long id) {
        // The id is a bound argument; an id with no row deletes nothing.
        helper.getWritableDatabase().delete("subtitle_history", "_id = ?", new String[] {String.valueOf(id)});
    }
}
