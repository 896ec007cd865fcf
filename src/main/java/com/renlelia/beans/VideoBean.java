/*
 * Serializable video record; vod_url, orginal_url and position can be reset after creation, and
 * the other fields can only be read.
 */
package com.renlelia.beans;

import java.io.Serializable;

/**
 * Without a serialVersionUID, adding or removing fields makes earlier serialized copies
 * unreadable.
 */
public class VideoBean implements Serializable {
    private int collection;
    private String title;
    private String vod_url;
    private String orginal_url;
    private String down_url;
    /**
     * An index the caller assigns through setPosition; nothing here checks its range.
     */
    private int position;

    public int getCollection() {
        return collection;
    }

    public String getTitle() {
        return title;
    }

    public String getVod_url() {
        return vod_url;
    }

    public void setVod_url(String vod_url) {
        this.vod_url = vod_url;
    }

    public String getOrginal_url() {
        return orginal_url;
    }

    public void setOrginal_url(String orginal_url) {
        this.orginal_url = orginal_url;
    }

    public String getDown_url() {
        return down_url;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
