package com.renlelia.beans;

import java.util.List;

/**
 * A topic's header and its whole video list, as the topic detail request returns them.
 */
public class SpecialDetailEntry {
    private String projectTitle;
    private String projectCoverUrl;
    private String projectDesc;
    private List<VideosEntity> videoList;

    public String getProjectTitle() {
        return projectTitle;
    }

    public String getProjectCoverUrl() {
        return projectCoverUrl;
    }

    public String getProjectDesc() {
        return projectDesc;
    }

    public List<VideosEntity> getVideoList() {
        return videoList;
    }
}
