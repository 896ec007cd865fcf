/*
 * Keeps collected topics in one SQLite table keyed by id; every method reaches the database
 * through db(), which first makes sure the table exists.
 */
package com.renlelia.beans.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renlelia.beans.table.SpecialCollectionEntry;

import org.xutils.db.annotation.Table;

/**
 * The collections kept on the device, one row per collected id, written once the server confirms.
 */
public final class CollectionDao {
    private static final CollectionDao INSTANCE = new CollectionDao();
    private static final String TABLE = SpecialCollectionEntry.class.getAnnotation(Table.class).name();

    public static CollectionDao getInstance() {
        return INSTANCE;
    }

    private SQLiteDatabase db() {
        SQLiteDatabase db = AppDatabase.open();
        // Runs on every call; IF NOT EXISTS makes it a no-op once the table is there.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (id INTEGER PRIMARY KEY, name TEXT, icon TEXT, user_num INTEGER, content TEXT)");
        return db;
    }

    public boolean contains(int id) {
        try (Cursor cursor = db().query(TABLE, null, "id = ?", new String[]{String.valueOf(id)}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    public void insert(SpecialCollectionEntry entry) {
        ContentValues values = new ContentValues();
        values.put("id", entry.getId());
        values.put("name", entry.getName());
        values.put("icon", entry.getIcon());
        values.put("user_num", entry.getUser_num());
        values.put("content", entry.getContent());
        // With CONFLICT_REPLACE, collecting the same id twice overwrites the row instead of
        // failing.
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(int id) {
        db().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }
}
