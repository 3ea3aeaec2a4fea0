/*
 * Opens flashlight.db at version 1 and creates its three tables. SQLiteOpenHelper calls onCreate
 * only when the database does not exist yet, so this schema is what each new install starts with.
 */
package data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database: the key/value settings that PrefsStore keeps, the saved subtitles and
 * the favourite news articles.
 */
public class AppDatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "flashlight.db";
    public static final int DATABASE_VERSION = 1;

    public AppDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With setting_item as the primary key, each setting name has at most one row.
        db.execSQL("CREATE TABLE settings (setting_item TEXT PRIMARY KEY, setting_value TEXT)");
        db.execSQL("CREATE TABLE subtitle_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT,"
                + " text_color INTEGER, text_size INTEGER, bg_color INTEGER, scroll_direction INTEGER,"
                + " scroll_speed INTEGER)");
        // news_id is UNIQUE, so a second save of the same article fails, and FavoriteStore's
        // insertOrThrow turns that into an SQLException.
        db.execSQL("CREATE TABLE news_favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, news_id TEXT UNIQUE,"
                + " title TEXT, url TEXT, source_name TEXT, publish_time INTEGER, thumbnails TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
