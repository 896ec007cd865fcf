/*
 * Wraps a list of BarrageBean on top of the inherited code, data and message fields. The list is
 * readable only while DecodeUtils.gateValue() is negative; zero or above gives null, so callers
 * must handle a null list.
 */
package com.renlelia.beans;

import com.renlelia.actui.DecodeUtils;

import java.util.List;

public final class BarrageResp extends BaseBean {
    private List<BarrageBean> result;

    public List<BarrageBean> getResult() {
        return resultOf(this);
    }

    public void setResult(List<BarrageBean> list) {
        this.result = list;
    }

    public static List resultOf(Object o) {
        if (0 > DecodeUtils.gateValue()) {
            return ((BarrageResp) o).result;
        }
        return null;
    }
}
