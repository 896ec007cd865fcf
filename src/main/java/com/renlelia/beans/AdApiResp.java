package com.renlelia.beans;

import com.renlelia.actui.DecodeUtils;

/**
 * Response wrapper whose result reads as null whenever the DecodeUtils gate value is zero or
 * above.
 */
public final class AdApiResp extends BaseBean {
    private AdResp.AdBean result;

    public AdResp.AdBean getResult() {
        return resultOf(this);
    }

    public void setResult(AdResp.AdBean adBean) {
        this.result = adBean;
    }

    // Field read is gated on a value from elsewhere in the app
    public static AdResp.AdBean resultOf(Object o) {
        if (0 <= DecodeUtils.gateValue()) {
            return null;
        }
        return ((AdApiResp) o).result;
    }
}
