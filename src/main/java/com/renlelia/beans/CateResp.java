/*
 * Wraps a list of ChannnelFilterEntry as a BaseBean response; resultOf returns it only when
 * NavConfigUtils.navCode() is positive, otherwise null.
 */
package com.renlelia.beans;

import com.renlelia.actui.NavConfigUtils;

import java.util.List;

public final class CateResp extends BaseBean {
    private List<ChannnelFilterEntry> result;

    public static List resultOf(Object obj) {
        return NavConfigUtils.navCode() > 0 ? ((CateResp) obj).result : null;
    }

    public final List<ChannnelFilterEntry> getResult() {
        return resultOf(this);
    }

    public final void setResult(List<ChannnelFilterEntry> result) {
        this.result = result;
    }
}
