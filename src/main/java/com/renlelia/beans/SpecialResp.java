package com.renlelia.beans;

import com.renlelia.actui.wakeup.TextCodec;

import java.util.List;

// Each getter returns its field only when the guard check passes, else a default value.
public class SpecialResp extends BaseBean {

    private java.util.List<SpecialBean> result;

    /**
     * Returns the stored list only when TextCodec.guardValue() is zero or negative; otherwise
     * null, even after setResult.
     */
    public List<SpecialBean> getResult() {

      
        return TextCodec.guardValue() <= 0 ? result : null;
    }

    public void setResult(List<SpecialBean> result) {
        this.result = result;
    }
}
