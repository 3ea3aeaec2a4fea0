/*
 * Lists saved subtitles from the subtitle_history table, newest first, and wires the management
 * controls around that list. onCreate loads every row into SubtitleRecord objects and gives the
 * list to SubtitleHistoryAdapter along with item-click and selection callbacks. It also attaches
 * listeners to the back button, the manage toggle, the select-all box and the delete button. The
 * public fields expose the adapter, the list and the management views to those callbacks and
 * listeners.
 */
package cn.sollelor.flashlight.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ItemClickCallback;
import callbacks.HistorySelectionCallback;

import cn.sollelor.flashlight.R;

import java.util.ArrayList;

import dao.SubtitleHistoryDao;

import data.AppDatabaseHelper;

import model.SubtitleRecord;

import listeners.ActionClickListener;
import listeners.PositionClickListener;
import listeners.TrackedPageActivity;

import app.ui.ItemClickListener;
import app.ui.SubtitleHistoryAdapter;
import app.ui.ToggleClickListener;

public class SubtitleHistoryActivity extends TrackedPageActivity {
    public SubtitleHistoryDao dbHelper;
    public RecyclerView recyclerView;
    public SubtitleHistoryAdapter adapter;
    public TextView manageButton;
    public ArrayList<SubtitleRecord> subtitles;
    public FrameLayout manageBar;
    public CheckBox selectAllBox;
    public Button deleteButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subtitle_history);
        manageButton = findViewById(R.id.action_bar_manage);
        manageBar = findViewById(R.id.manage_bar);
        selectAllBox = findViewById(R.id.manage_all_selected);
        deleteButton = findViewById(R.id.manage_delete);
        dbHelper = new SubtitleHistoryDao(this);
        // The DAO's helper field is cast to AppDatabaseHelper so a readable database can be opened
        // directly and queried with raw SQL.
        SQLiteDatabase db = ((AppDatabaseHelper) dbHelper.helper).getReadableDatabase();
        ArrayList<SubtitleRecord> list = new ArrayList<>();
        // Sorting by descending _id puts the most recently inserted subtitle first.
        Cursor cursor = db.rawQuery("SELECT * FROM subtitle_history ORDER BY _id DESC", null);
        while (cursor.moveToNext()) {
            SubtitleRecord record = new SubtitleRecord();
            // Columns are looked up by name; getColumnIndexOrThrow throws if the table lacks any
            // of them, which aborts onCreate.
            record.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            record.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
            record.textColor = cursor.getInt(cursor.getColumnIndexOrThrow("text_color"));
            record.textSize = cursor.getInt(cursor.getColumnIndexOrThrow("text_size"));
            record.bgColor = cursor.getInt(cursor.getColumnIndexOrThrow("bg_color"));
            record.scrollDirection = cursor.getInt(cursor.getColumnIndexOrThrow("scroll_direction"));
            // Every row becomes one record carrying all seven stored fields, so the adapter and
            // the player get complete data.
            record.scrollSpeed = cursor.getInt(cursor.getColumnIndexOrThrow("scroll_speed"));
            list.add(record);
        }
        cursor.close();
        // When the table has no rows, this list is empty rather than null, so the adapter and
        // callbacks can use it directly.
        subtitles = list;
        recyclerView = findViewById(R.id.subtitle_history_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubtitleHistoryAdapter(this, subtitles);
        adapter.listener = new ItemClickCallback(this);
        adapter.selectionListener = new HistorySelectionCallback(this);
        // The callbacks are set on the adapter before it is attached, so the first bound items
        // already have listeners available.
        recyclerView.setAdapter(adapter);
        findViewById(R.id.action_bar_back).setOnClickListener(new ActionClickListener(1, SubtitleHistoryActivity.this));
        manageButton.setOnClickListener(new ItemClickListener(1, SubtitleHistoryActivity.this));
        selectAllBox.setOnClickListener(new ToggleClickListener(1, SubtitleHistoryActivity.this));
        deleteButton.setOnClickListener(new PositionClickListener(0, SubtitleHistoryActivity.this));
    }

    @Override
    public final String getPageName() {
        return "历史字幕";
    }
}
