/*
 * Serializable, read-only video summary: the vod_id number plus title and pic strings, with no
 * setters.
 */
package com.renlelia.beans;

import java.io.Serializable;

public class VideoCollectionBean implements Serializable {
    private int vod_id;
    private String title;
    private String pic;

    public int getVod_id() {
        return vod_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
