/*
 * Plain record of one video's watch progress, with a getter and setter per field. LookHistoryDao
 * fills it column by column in query and reads it through the getters in insert, using its own
 * literal column names and only the @Table name from this class.
 */
package com.renlelia.beans.table;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One watched video: where its episode stood when the viewer left, newest first in the history.
 */
@Table(name = "video_look_history")
public class VideoLookHistoryEntry {
    /**
     * The DAO's primary key, so two entries with the same id cannot both be stored; the later
     * insert wins.
     */
    @Column(name = "id")
    private int id;
    @Column(name = "name")
    private String name;
    @Column(name = "coverUrl")
    private String coverUrl;
    @Column(name = "videoDesc")
    private String videoDesc;
    @Column(name = "videoType")
    private int videoType;
    @Column(name = "url")
    private String url;
    /**
     * Orders the history, largest first; the DAO stores it as a 64-bit INTEGER.
     */
    @Column(name = "updateTime")
    private long updateTime;
    /**
     * current, contentPosition, duration and total are stored as given; nothing here checks that
     * the position lies within the duration.
     */
    @Column(name = "current")
    private int current;
    @Column(name = "contentPosition")
    private long contentPosition;
    @Column(name = "duration")
    private long duration;
    @Column(name = "total")
    private int total;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Set this before insert to move the video to the front of getAll's result.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public long getContentPosition() {
        return contentPosition;
    }

    public void setContentPosition(long contentPosition) {
        this.contentPosition = contentPosition;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
