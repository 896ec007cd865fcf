package com.renlelia.beans.table;

import b.b.g.h.l.b_2;
import b.b.g.h.l.e_2;

/**
 * One watched video: where its episode stood when the viewer left, newest first in the history.
 */
@e_2(name = "video_look_history")
public class VideoLookHistoryEntry {
    @b_2(name = "id")
    private int id;
    @b_2(name = "name")
    private String name;
    @b_2(name = "coverUrl")
    private String coverUrl;
    @b_2(name = "videoDesc")
    private String videoDesc;
    @b_2(name = "videoType")
    private int videoType;
    @b_2(name = "url")
    private String url;
    @b_2(name = "updateTime")
    private long updateTime;
    @b_2(name = "current")
    private int current;
    @b_2(name = "contentPosition")
    private long contentPosition;
    @b_2(name = "duration")
    private long duration;
    @b_2(name = "total")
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
