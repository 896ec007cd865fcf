/*
 * Holds upgrade details: intro text, force and same flags, a url and a version code. Setters store
 * them unchecked. Each getter is gated by some helper's guardValue() compared with zero, and on
 * failure it returns null for Strings and 0 for ints.
 */
package com.renlelia.beans;

import com.renlelia.actui.DecodeUtils;
import com.renlelia.actui.lookcategory.ArrayCreatorDispatch;
import com.renlelia.actui.mine.share.Counter;
import com.renlelia.actui.toolbar.Labels;
import com.renlelia.actui.website.FlagCheck;

// Each getter returns its field only when the guard check passes, else a default value.
public class UpgradeInfo {

    private String intro;
    private int is_force;
    private int is_same;
    private String url;
    private int version_code;

    public String getIntro() {

      
        return Counter.guardValue() > 0 ? intro : null;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getIs_force() {

      
        // A failed guard yields 0, which cannot be told apart from an is_force that was stored as
        // 0.
        return ArrayCreatorDispatch.guardValue() > 0 ? is_force : 0;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public int getIs_same() {

      
        return Labels.guardValue() >= 0 ? is_same : 0;
    }

    public void setIs_same(int is_same) {
        this.is_same = is_same;
    }

    public String getUrl() {

      
        return DecodeUtils.guardValue() <= 0 ? url : null;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersion_code() {

      
        // With FlagCheck.guardValue() at 0, the <= 0 test passes and version_code is returned. At
        // 1, the getter returns 0.
        return FlagCheck.guardValue() <= 0 ? version_code : 0;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }
}
