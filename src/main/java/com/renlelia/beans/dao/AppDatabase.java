/*
 * Lazily builds a single helper for app.db, at schema version 1, on the application context and
 * hands out its writable database.
 */
package com.renlelia.beans.dao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solvetia.gslzagsj.AppApplication;

/**
 * The app's local database; each DAO creates its own table on first use.
 */
final class AppDatabase extends SQLiteOpenHelper {
    private static AppDatabase instance;

    private AppDatabase() {
        super(AppApplication.getInstance(), "app.db", null, 1);
    }

    /**
     * Synchronized so that two threads calling at the same time cannot build two helpers; each
     * call still asks the helper for its writable database.
     */
    static synchronized SQLiteDatabase open() {
        if (instance == null) {
            instance = new AppDatabase();
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
