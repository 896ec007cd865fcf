package com.renlelia.beans;

/**
 * A hot search entry: the video it opens.
 */
public class HotNewSearchEntry {
    private int vod_id;

    public int getVod_id() {
        return vod_id;
    }
}
