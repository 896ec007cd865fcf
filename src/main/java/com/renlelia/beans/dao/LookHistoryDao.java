/*
 * Maps VideoLookHistoryEntry objects to rows of one SQLite table and back. insert writes all
 * eleven columns and replaces any row with the same id; getAll, queryHistory and queryById all
 * funnel into query, which reads rows sorted by updateTime and rebuilds entries column by column.
 * Every call opens the shared database through db(), which creates the table if it is absent.
 */
package com.renlelia.beans.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renlelia.beans.table.VideoLookHistoryEntry;

import java.util.ArrayList;

import org.xutils.db.annotation.Table;

/**
 * The watch history on the device: one row per video, the newest first. The detail screen writes it, the main
 * screen's resume banner and the history screen read it.
 */
public final class LookHistoryDao {
    private static final LookHistoryDao INSTANCE = new LookHistoryDao();
    private static final String TABLE = VideoLookHistoryEntry.class.getAnnotation(Table.class).name();

    public static LookHistoryDao getInstance() {
        return INSTANCE;
    }

    private SQLiteDatabase db() {
        SQLiteDatabase db = AppDatabase.open();
        // IF NOT EXISTS never alters a table that already exists, so a column added to this
        // statement will be missing on devices that already have the table, and
        // getColumnIndexOrThrow in query will then throw IllegalArgumentException.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY, name TEXT, coverUrl TEXT,"
                + " videoDesc TEXT, videoType INTEGER, url TEXT, updateTime INTEGER, current INTEGER,"
                + " contentPosition INTEGER, duration INTEGER, total INTEGER)");
        return db;
    }

    public void insert(VideoLookHistoryEntry entry) {
        ContentValues values = new ContentValues();
        values.put("id", entry.getId());
        values.put("name", entry.getName());
        values.put("coverUrl", entry.getCoverUrl());
        values.put("videoDesc", entry.getVideoDesc());
        values.put("videoType", entry.getVideoType());
        values.put("url", entry.getUrl());
        values.put("updateTime", entry.getUpdateTime());
        values.put("current", entry.getCurrent());
        values.put("contentPosition", entry.getContentPosition());
        values.put("duration", entry.getDuration());
        values.put("total", entry.getTotal());
        // id is the primary key, so saving progress for a video already in the history replaces
        // its row and keeps one row per video; the new updateTime then moves it to the front.
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<VideoLookHistoryEntry> getAll() {
        return query(null, null);
    }

    /**
     * Returns a list of zero or one entries, since id is the primary key.
     */
    public ArrayList<VideoLookHistoryEntry> queryById(int id) {
        return query("id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Same as getAll: every row, newest updateTime first.
     */
    public ArrayList<VideoLookHistoryEntry> queryHistory() {
        return getAll();
    }

    public void delete(VideoLookHistoryEntry entry) {
        db().delete(TABLE, "id = ?", new String[]{String.valueOf(entry.getId())});
    }

    private ArrayList<VideoLookHistoryEntry> query(String selection, String[] args) {
        ArrayList<VideoLookHistoryEntry> entries = new ArrayList<>();
        // A null selection and null args select every row; try-with-resources closes the cursor
        // even when a column lookup throws.
        try (Cursor c = db().query(TABLE, null, selection, args, null, null, "updateTime DESC")) {
            while (c.moveToNext()) {
                VideoLookHistoryEntry entry = new VideoLookHistoryEntry();
                entry.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                entry.setName(c.getString(c.getColumnIndexOrThrow("name")));
                entry.setCoverUrl(c.getString(c.getColumnIndexOrThrow("coverUrl")));
                entry.setVideoDesc(c.getString(c.getColumnIndexOrThrow("videoDesc")));
                entry.setVideoType(c.getInt(c.getColumnIndexOrThrow("videoType")));
                entry.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                entry.setUpdateTime(c.getLong(c.getColumnIndexOrThrow("updateTime")));
                entry.setCurrent(c.getInt(c.getColumnIndexOrThrow("current")));
                entry.setContentPosition(c.getLong(c.getColumnIndexOrThrow("contentPosition")));
                entry.setDuration(c.getLong(c.getColumnIndexOrThrow("duration")));
                entry.setTotal(c.getInt(c.getColumnIndexOrThrow("total")));
                entries.add(entry);
            }
        }
        return entries;
    }
}
