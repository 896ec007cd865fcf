/*
 * Maps VideoDownloadEntity objects to rows of a SQLite table keyed by the pair (id, collection),
 * so one video can hold several downloaded episodes. insert writes all sixteen fields and replaces
 * a row with the same pair; getAll and queryById both run through query, which rebuilds entities
 * in rowid order; delete removes exactly one pair. db() creates the table if it is absent before
 * each call.
 */
package com.renlelia.beans.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renlelia.beans.table.VideoDownloadEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Table;

/**
 * The downloaded episodes on the device: one row per video and episode, the oldest first.
 */
public final class VideoDownloadDao {
    private static final VideoDownloadDao INSTANCE = new VideoDownloadDao();
    private static final String TABLE = VideoDownloadEntity.class.getAnnotation(Table.class).name();

    public static VideoDownloadDao getInstance() {
        return INSTANCE;
    }

    private SQLiteDatabase db() {
        SQLiteDatabase db = AppDatabase.open();
        // The composite primary key (id, collection) is what lets insert replace one episode
        // without touching the video's other episodes; IF NOT EXISTS never changes the columns of
        // a table that already exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER, collection INTEGER, complete_name TEXT,"
                + " coverUrl TEXT, name TEXT, lastName TEXT, videoType INTEGER, url TEXT, down_url TEXT,"
                + " video_position INTEGER, complete INTEGER, size INTEGER, streamid TEXT, status INTEGER,"
                + " orginal_url TEXT, total INTEGER, PRIMARY KEY (id, collection))");
        return db;
    }

    public void insert(VideoDownloadEntity entity) {
        ContentValues values = new ContentValues();
        values.put("id", entity.getId());
        values.put("collection", entity.getCollection());
        values.put("complete_name", entity.getComplete_name());
        values.put("coverUrl", entity.getCoverUrl());
        values.put("name", entity.getName());
        values.put("lastName", entity.getLastName());
        values.put("videoType", entity.getVideoType());
        values.put("url", entity.getUrl());
        values.put("down_url", entity.getDown_url());
        values.put("video_position", entity.getVideo_position());
        values.put("complete", entity.getComplete());
        values.put("size", entity.getSize());
        values.put("streamid", entity.getStreamid());
        values.put("status", entity.getStatus());
        values.put("orginal_url", entity.getOrginal_url());
        values.put("total", entity.getTotal());
        // CONFLICT_REPLACE deletes the old row and inserts a new one, which gets a new rowid, so
        // updating an episode moves it to the end of the rowid order that query uses. Example:
        // rows A then B; inserting A again gives B, A.
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<VideoDownloadEntity> getAll() {
        return query(null, null);
    }

    public List<VideoDownloadEntity> queryById(int id) {
        // Returns every downloaded episode of one video, possibly none.
        return query("id = ?", new String[]{String.valueOf(id)});
    }

    public void delete(VideoDownloadEntity entity) {
        // Both id and collection must match, so only that one episode is removed.
        db().delete(TABLE, "id = ? AND collection = ?",
                new String[]{String.valueOf(entity.getId()), String.valueOf(entity.getCollection())});
    }

    private List<VideoDownloadEntity> query(String selection, String[] args) {
        List<VideoDownloadEntity> entities = new ArrayList<>();
        // Rowid order is insertion order, with replaced rows counted as new.
        try (Cursor c = db().query(TABLE, null, selection, args, null, null, "rowid")) {
            while (c.moveToNext()) {
                VideoDownloadEntity e = new VideoDownloadEntity();
                e.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                e.setCollection(c.getInt(c.getColumnIndexOrThrow("collection")));
                e.setComplete_name(c.getString(c.getColumnIndexOrThrow("complete_name")));
                e.setCoverUrl(c.getString(c.getColumnIndexOrThrow("coverUrl")));
                e.setName(c.getString(c.getColumnIndexOrThrow("name")));
                e.setLastName(c.getString(c.getColumnIndexOrThrow("lastName")));
                e.setVideoType(c.getInt(c.getColumnIndexOrThrow("videoType")));
                e.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                e.setDown_url(c.getString(c.getColumnIndexOrThrow("down_url")));
                e.setVideo_position(c.getInt(c.getColumnIndexOrThrow("video_position")));
                e.setComplete(c.getInt(c.getColumnIndexOrThrow("complete")));
                // size is read with getLong to match the long field; SQLite INTEGER holds 64-bit
                // values.
                e.setSize(c.getLong(c.getColumnIndexOrThrow("size")));
                e.setStreamid(c.getString(c.getColumnIndexOrThrow("streamid")));
                e.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
                e.setOrginal_url(c.getString(c.getColumnIndexOrThrow("orginal_url")));
                e.setTotal(c.getInt(c.getColumnIndexOrThrow("total")));
                entities.add(e);
            }
        }
        return entities;
    }
}
