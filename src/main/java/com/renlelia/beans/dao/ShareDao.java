/*
 * Answers whether a video id has a row in the share table; db() makes sure that two-column table
 * exists before each query.
 */
package com.renlelia.beans.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renlelia.beans.table.VideoShareEntry;

import org.xutils.db.annotation.Table;

/**
 * The videos shared from this device, which the detail screen then plays without the share step.
 */
public final class ShareDao {
    private static final ShareDao INSTANCE = new ShareDao();
    private static final String TABLE = VideoShareEntry.class.getAnnotation(Table.class).name();

    public static ShareDao getInstance() {
        return INSTANCE;
    }

    private SQLiteDatabase db() {
        SQLiteDatabase db = AppDatabase.open();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY, name TEXT)");
        return db;
    }

    public boolean isShared(int id) {
        // moveToFirst is true only when the query matched a row, so the result is whether any row
        // has this id; try-with-resources closes the cursor.
        try (Cursor c = db().query(TABLE, null, "id = ?", new String[]{String.valueOf(id)}, null, null, null)) {
            return c.moveToFirst();
        }
    }
}
