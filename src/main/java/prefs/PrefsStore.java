package prefs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import data.AppDatabaseHelper;

/**
 * String settings kept in the settings table, where SplashActivity reads auto_light directly, so
 * that every screen sees the same values.
 */
public class PrefsStore {
    public final AppDatabaseHelper helper;

    public PrefsStore(Context context) {
        this.helper = new AppDatabaseHelper(context);
    }

    /** The stored value, or null when the item was never stored. */
    public String get(String item) {
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT setting_value FROM settings WHERE setting_item = ?", new String[]{item})) {
            return cursor.moveToNext() ? cursor.getString(0) : null;
        }
    }

    public void put(String item, String value) {
        ContentValues values = new ContentValues();
        values.put("setting_item", item);
        values.put("setting_value", value);
        helper.getWritableDatabase().insertWithOnConflict("settings", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
