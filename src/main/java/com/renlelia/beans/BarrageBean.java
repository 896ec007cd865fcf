/*
 * Holds one timed text entry with a flag and a vod_id. Each getter returns its field only when a
 * different helper's gateValue() passes a sign test. FlagCheck, Counter, StringCodec and
 * ArrayCreatorDispatch are consulted on every call, so one object can show some fields while
 * others read as 0 or null.
 */
package com.renlelia.beans;

import com.renlelia.actui.lookcategory.ArrayCreatorDispatch;
import com.renlelia.actui.mine.share.Counter;
import com.renlelia.actui.toolbar.StringCodec;
import com.renlelia.actui.website.FlagCheck;

public class BarrageBean {
    private String content;
    /**
     * Field initializers run before the constructor body, so the 0 here is overwritten for flag
     * and watch_time, while vod_id keeps 0 until setVod_id.
     */
    private int flag = 0;
    private int vod_id = 0;
    private int watch_time = 0;

    public BarrageBean(int watch_time, String content, int flag) {
        this.content = content;
        this.watch_time = watch_time;
        this.flag = flag;
    }

    public String getContent() {
        return contentOf(this);
    }

    public int getFlag() {
        return flagOf(this);
    }

    public int getVod_id() {
        return vodIdOf(this);
    }

    public int getWatch_time() {
        return watchTimeOf(this);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

    public void setWatch_time(int watch_time) {
        this.watch_time = watch_time;
    }

    /**
     * FlagCheck.gateValue() zero or below returns flag, positive gives 0.
     */
    public static int flagOf(Object o) {
        if (0 >= FlagCheck.gateValue()) {
            return ((BarrageBean) o).flag;
        }
        return 0;
    }

    /**
     * Counter.gateValue() must be strictly positive to return content; zero or below gives null.
     */
    public static String contentOf(Object o) {
        if (0 >= Counter.gateValue()) {
            return null;
        }
        return ((BarrageBean) o).content;
    }

    /**
     * vod_id needs StringCodec.gateValue() strictly negative; at 0 it reads 0 even after
     * setVod_id.
     */
    public static int vodIdOf(Object o) {
        if (0 > StringCodec.gateValue()) {
            return ((BarrageBean) o).vod_id;
        }
        return 0;
    }

    /**
     * ArrayCreatorDispatch.gateValue() zero or more returns watch_time, negative gives 0.
     */
    public static int watchTimeOf(Object o) {
        if (0 <= ArrayCreatorDispatch.gateValue()) {
            return ((BarrageBean) o).watch_time;
        }
        return 0;
    }
}
