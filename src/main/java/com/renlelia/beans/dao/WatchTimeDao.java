package com.renlelia.beans.dao;

import android.database.sqlite.SQLiteDatabase;

import com.renlelia.beans.table.VideoStayTimeEntry;

import org.xutils.db.annotation.Table;

/**
 * The time spent on each episode, keyed by the video id followed by the episode's collection number.
 */
public final class WatchTimeDao {
    private static final WatchTimeDao INSTANCE = new WatchTimeDao();
    private static final String TABLE = VideoStayTimeEntry.class.getAnnotation(Table.class).name();

    public static WatchTimeDao getInstance() {
        return INSTANCE;
    }

    private SQLiteDatabase db() {
        SQLiteDatabase db = AppDatabase.open();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY, name TEXT UNIQUE, duration INTEGER)");
        return db;
    }

    public void reset(String videoId) {
        db().delete(TABLE, "name = ?", new String[]{videoId});
    }
}
