/*
 * Keeps search keywords in one SQLite table whose primary key is the keyword text itself; queryAll
 * rebuilds entities in create_time order, insert adds a keyword only when it is new, and deleteAll
 * empties the table.
 */
package com.renlelia.beans.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renlelia.beans.table.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Table;

/**
 * The searched keywords kept on the device, one row per keyword, the oldest first.
 */
public final class SearchHistoryDao {
    private static final SearchHistoryDao INSTANCE = new SearchHistoryDao();
    private static final String TABLE = SearchHistoryEntity.class.getAnnotation(Table.class).name();

    public static SearchHistoryDao getInstance() {
        return INSTANCE;
    }

    private SQLiteDatabase db() {
        SQLiteDatabase db = AppDatabase.open();
        // Making CONTENT the primary key is what turns a repeated keyword into a conflict in
        // insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (CONTENT TEXT PRIMARY KEY, create_time INTEGER)");
        return db;
    }

    public List<SearchHistoryEntity> queryAll() {
        List<SearchHistoryEntity> entities = new ArrayList<>();
        try (Cursor c = db().query(TABLE, null, null, null, null, null, "create_time ASC")) {
            while (c.moveToNext()) {
                SearchHistoryEntity entity = new SearchHistoryEntity();
                entity.setContent(c.getString(c.getColumnIndexOrThrow("CONTENT")));
                entity.setCreateTime(c.getLong(c.getColumnIndexOrThrow("create_time")));
                entities.add(entity);
            }
        }
        return entities;
    }

    /**
     * Returns the number of rows added: 0 when the keyword is already kept.
     */
    public long insert(SearchHistoryEntity entity) {
        ContentValues values = new ContentValues();
        values.put("CONTENT", entity.getContent());
        values.put("create_time", entity.getCreateTime());
        // insertWithOnConflict returns -1 whenever no row is added, including an ignored
        // duplicate, and that maps to 0. The existing row and its create_time stay, so searching a
        // word again does not move it to the end. Example: inserting "abc" twice returns 1, then
        // 0.
        return db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE) == -1 ? 0 : 1;
    }

    public void deleteAll() {
        // A null where clause deletes every row.
        db().delete(TABLE, null, null);
    }
}
