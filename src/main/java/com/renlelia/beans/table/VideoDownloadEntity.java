package com.renlelia.beans.table;

import java.io.Serializable;

import b.b.g.h.l.b_2;
import b.b.g.h.l.e_2;

/**
 * One downloaded episode: the video it belongs to, its place in the episode list and the P2P stream that
 * fetches it.
 */
@e_2(name = "video_download")
public class VideoDownloadEntity implements Serializable {
    @b_2(name = "complete_name")
    private String complete_name;
    @b_2(name = "id")
    private int id;
    @b_2(name = "coverUrl")
    private String coverUrl;
    @b_2(name = "name")
    private String name;
    @b_2(name = "lastName")
    private String lastName;
    @b_2(name = "videoType")
    private int videoType;
    @b_2(name = "collection")
    private int collection;
    @b_2(name = "url")
    private String url;
    @b_2(name = "down_url")
    private String down_url;
    @b_2(name = "video_position")
    private int video_position;
    @b_2(name = "complete")
    private int complete;
    @b_2(name = "size")
    private long size;
    @b_2(name = "streamid")
    private String streamid;
    @b_2(name = "status")
    private int status;
    @b_2(name = "orginal_url")
    private String orginal_url;
    @b_2(name = "total")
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
