/*
 * Serializable record of one downloaded episode, with a getter and setter for each of its sixteen
 * fields. VideoDownloadDao takes only the @Table name from this class and uses its own literal
 * column names, so the @Column names here and the DAO's columns must be kept in step by hand.
 */
package com.renlelia.beans.table;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One downloaded episode: the video it belongs to, its place in the episode list and the P2P stream that
 * fetches it.
 */
@Table(name = "video_download")
public class VideoDownloadEntity implements Serializable {
    /**
     * Field order here does not matter for storage; the DAO maps each column by name.
     */
    @Column(name = "complete_name")
    private String complete_name;
    /**
     * id together with collection forms the DAO's primary key, so several rows can share one id.
     */
    @Column(name = "id")
    private int id;
    @Column(name = "coverUrl")
    private String coverUrl;
    @Column(name = "name")
    private String name;
    @Column(name = "lastName")
    private String lastName;
    @Column(name = "videoType")
    private int videoType;
    /**
     * Tells apart the episodes that share one id; two entities with equal id and collection
     * overwrite each other on insert.
     */
    @Column(name = "collection")
    private int collection;
    @Column(name = "url")
    private String url;
    @Column(name = "down_url")
    private String down_url;
    @Column(name = "video_position")
    private int video_position;
    /**
     * complete and status are plain ints; nothing here limits their values.
     */
    @Column(name = "complete")
    private int complete;
    /**
     * A long that the DAO reads back with getLong, so values beyond int range survive a round
     * trip.
     */
    @Column(name = "size")
    private long size;
    @Column(name = "streamid")
    private String streamid;
    @Column(name = "status")
    private int status;
    @Column(name = "orginal_url")
    private String orginal_url;
    @Column(name = "total")
    private int total;

    public String getComplete_name() {
        return complete_name;
    }

    public void setComplete_name(String complete_name) {
        this.complete_name = complete_name;
    }

    public int getId() {
        return id;
    }

    /**
     * setId alone does not move a stored row. The DAO keys rows by the id and collection present
     * at insert, so changing them and inserting again adds a new row and leaves the old one.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public int getVideo_position() {
        return video_position;
    }

    public void setVideo_position(int video_position) {
        this.video_position = video_position;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getStreamid() {
        return streamid;
    }

    public void setStreamid(String streamid) {
        this.streamid = streamid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrginal_url() {
        return orginal_url;
    }

    public void setOrginal_url(String orginal_url) {
        this.orginal_url = orginal_url;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
