/*
 * Holds an int id, a name and a long time; the constructor sets all three and the setters
 * overwrite them. Each read returns its field only when its check on Counter, ArrayCreatorDispatch
 * or NavConfigUtils is positive, so a zero or negative result yields 0, null or 0L.
 */
package com.renlelia.beans;

import com.renlelia.actui.NavConfigUtils;
import com.renlelia.actui.lookcategory.ArrayCreatorDispatch;
import com.renlelia.actui.mine.share.Counter;

public class LastWatchVideo {
    private int id;
    private String name;
    private long watchTime;
    public LastWatchVideo(int id, String name, long watchTime) {
        this.id = id;
        this.name = name;
        this.watchTime = watchTime;
    }
    /**
     * Casts to LastWatchVideo only after the check passes, so another type throws
     * ClassCastException at that point.
     */
    public static String nameOf(Object o) {
        return ArrayCreatorDispatch.dispatchFlag() > 0 ? ((LastWatchVideo) o).name : null;
    }
    public static long watchTimeOf(Object o) {
        return NavConfigUtils.navFlag() > 0 ? ((LastWatchVideo) o).watchTime : 0L;
    }
    public static int idOf(Object o) {
        return Counter.count() > 0 ? ((LastWatchVideo) o).id : 0;
    }
    public int getId() {
        return Counter.count() > 0 ? id : 0;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getName() {
        return ArrayCreatorDispatch.dispatchFlag() > 0 ? name : null;
    }
    public void setName(String name) {
        this.name = name;
    }
    public long getWatchTime() {
        return NavConfigUtils.navFlag() > 0 ? watchTime : 0L;
    }
    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }
}
