package com.renlelia.beans;

import com.renlelia.actui.lookcategory.ArrayCreatorDispatch;

// The getter returns its field only when the guard check passes, else null.
public final class SysInitResp extends BaseBean {

    private SysConfigBean result;

    /**
     * Needs ArrayCreatorDispatch.guardValue() positive; callers must null-check before reading the
     * config.
     */
    public SysConfigBean getResult() {

        return ArrayCreatorDispatch.guardValue()> 0 ? result : null;
    }

    public void setResult(SysConfigBean result) {
        this.result = result;
    }
}
