/*
 * Holds one AdResp behind the inherited code, data and message fields; getResult hands it back
 * only while CharAppender.gateValue() is above zero, and returns null otherwise.
 */
package com.renlelia.beans;

import com.renlelia.actui.userinfo.CharAppender;

public final class AdInfoResp extends BaseBean {
    private AdResp result;

    public AdResp getResult() {
        return resultOf(this);
    }

    public void setResult(AdResp adResp) {
        this.result = adResp;
    }

    public static AdResp resultOf(Object o) {
        if (0 >= CharAppender.gateValue()) {
            return null;
        }
        return ((AdInfoResp) o).result;
    }

    /**
     * Static nested type with a single field and no setter, so only code that fills fields
     * directly can set show_splash_plat.
     */
    public static class AdBean {
        private String show_splash_plat;

        public String getShow_splash_plat() {
            return show_splash_plat;
        }
    }
}
