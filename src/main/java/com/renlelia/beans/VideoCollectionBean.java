package com.renlelia.beans;

import java.io.Serializable;

public class VideoCollectionBean implements Serializable {
    private int vod_id;

    public int getVod_id() {
        return vod_id;
    }
}
