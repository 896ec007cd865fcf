package com.renlelia.beans;

import com.renlelia.actui.push.ModeCheck;
import com.renlelia.actui.wakeup.ParcelUtil;

// Each getter returns its field only when the guard check passes, else a default value.
public class SwitchConf {

    private int is_open;
    private int module_id;

    /**
     * ParcelUtil.guardValue() of zero or more returns the field; a failed check yields 0, same as
     * an unset value.
     */
    public int getIs_open() {

      
        return ParcelUtil.guardValue() >= 0 ? is_open : 0;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    /**
     * The test is at most zero, so a zero ModeCheck result still returns module_id.
     */
    public int getModule_id() {

      
        return ModeCheck.guardValue() <= 0 ? module_id : 0;
    }

    public void setModule_id(int module_id) {
        this.module_id = module_id;
    }
}
