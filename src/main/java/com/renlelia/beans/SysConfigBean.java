/*
 * Gathers the configuration sections into one object: system settings, navigation list, upgrade
 * details, user details, ad entries keyed by string, and module switches. Its getters are gated
 * the same way as those of the nested beans. Reading a nested value needs both this class's guard
 * and the nested bean's own guard to pass.
 */
package com.renlelia.beans;

import com.renlelia.actui.NavConfigUtils;
import com.renlelia.actui.push.ModeCheck;
import com.renlelia.actui.toolbar.Labels;
import com.renlelia.actui.userinfo.CharAppender;
import com.renlelia.actui.wakeup.TextCodec;

import java.util.HashMap;
import java.util.List;

// Each getter returns its field only when the guard check passes, else a default value.
public class SysConfigBean {
    private SysConf sys_conf;
    private List<NavConf> nav_conf;
    private UpgradeInfo upgrade_info;
    private UserInfo user_info;
    /**
     * The setters keep the given map and lists by reference, and the getters hand back that same
     * instance, so a caller's changes to them reach this bean.
     */
    private HashMap<String, AdResp.AdBean> pos_info;
    private List<SwitchConf> switch_conf;

    public SysConf getSys_conf() {

      
        // With TextCodec.guardValue() at -1, this returns sys_conf, and SysConf's user_avatar and
        // share_pic getters pass their matching < 0 test too.
        return TextCodec.guardValue() < 0 ? sys_conf : null;
    }

    public void setSys_conf(SysConf sys_conf) {
        this.sys_conf = sys_conf;
    }

    public List<NavConf> getNav_conf() {

      
        // ModeCheck gates nav_conf and pos_info with the same <= 0 test, so the two are returned
        // or withheld together.
        return ModeCheck.guardValue() <= 0 ? nav_conf : null;
    }

    public void setNav_conf(List<NavConf> nav_conf) {
        this.nav_conf = nav_conf;
    }

    public UpgradeInfo getUpgrade_info() {

      
        return CharAppender.guardValue()>= 0 ? upgrade_info : null;
    }

    public void setUpgrade_info(UpgradeInfo upgrade_info) {
        this.upgrade_info = upgrade_info;
    }

    public UserInfo getUser_info() {

      
        return NavConfigUtils.guardValue() > 0 ? user_info : null;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }

    public HashMap<String, AdResp.AdBean> getPos_info() {

      
        return ModeCheck.guardValue() <= 0 ? pos_info : null;
    }

    public void setPos_info(HashMap<String, AdResp.AdBean> pos_info) {
        this.pos_info = pos_info;
    }

    public List<SwitchConf> getSwitch_conf() {

      
        return Labels.guardValue()>0  ? switch_conf : null;
    }

    public void setSwitch_conf(List<SwitchConf> switch_conf) {
        this.switch_conf = switch_conf;
    }
}
