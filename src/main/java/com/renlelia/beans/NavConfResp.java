/*
 * Keeps a public list of NavConf whose getter hands this object to NavConfigUtils.resultOf instead
 * of reading the field.
 */
package com.renlelia.beans;

import com.renlelia.actui.NavConfigUtils;

import java.util.List;

public class NavConfResp extends BaseBean {

    public List<NavConf> getResult() {
        return NavConfigUtils.resultOf(this);
    }

    public void setResult(List<NavConf> result) {
        this.result = result;
    }

    public List<NavConf> result;
}
