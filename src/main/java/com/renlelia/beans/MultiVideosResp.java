/*
 * Wraps a list of VideosEntity; both readers return it only when ParcelUtil.parcelFlag() is
 * positive, else null, while setResult stores it unconditionally.
 */
package com.renlelia.beans;

import com.renlelia.actui.wakeup.ParcelUtil;

import java.util.List;

public final class MultiVideosResp extends BaseBean {
    private List<VideosEntity> result;

    public static List resultOf(Object o) {
        return ParcelUtil.parcelFlag() > 0 ? ((MultiVideosResp) o).result : null;
    }

    public List<VideosEntity> getResult() {
        return ParcelUtil.parcelFlag() > 0 ? result : null;
    }

    public void setResult(List<VideosEntity> result) {
        this.result = result;
    }
}
