/*
 * Holds system configuration values (hosts, avatars, notices, ad timing and video settings) as
 * plain fields that setters store with no checks. Each getter reads a static guardValue() from one
 * of several helper classes and compares it with zero. The operator differs from getter to getter
 * (<=, >=, < or >). When the comparison fails, a String getter returns null and an int getter
 * returns 0. The class keeps no other state and needs no call order.
 */
package com.renlelia.beans;

import com.renlelia.actui.NavConfigUtils;
import com.renlelia.actui.mine.share.Counter;
import com.renlelia.actui.push.ModeCheck;
import com.renlelia.actui.toolbar.StringCodec;
import com.renlelia.actui.toolbar.Labels;
import com.renlelia.actui.toolbar.StringBuilderHelper;
import com.renlelia.actui.wakeup.TextCodec;
import com.renlelia.actui.wakeup.ParcelUtil;
import com.renlelia.actui.website.FlagCheck;
import com.renlelia.utils.Lists;

// Each getter returns its field only when the guard check passes, else a default value.
public class SysConf {

    /**
     * Until its setter runs, a field holds null or 0, so its getter gives the same result as a
     * failed guard.
     */
    private String home_topic_img;
    private String host_ads;
    private String host_main;
    private String host_static;
    private String user_avatar;
    private String service_avatar;
    private String package_name;
    private String danmu_notice1;
    private String danmu_notice2;
    private String guan_notice;
    private String film_notice;
    private String taobaopsd;
    private String p2p_config_str;
    private int insert_adinterval;
    private String share_pic;
    private int show_ad_time;
    private String host_main_backup;
    private int video_selected_switch;
    private int video_download_count;

    public String getHome_topic_img() {

      
        // Lists.guardValue() gates home_topic_img, package_name and taobaopsd with the same <= 0
        // test, so these three are returned or withheld together.
        return Lists.guardValue() <= 0 ? home_topic_img : null;
    }

    public void setHome_topic_img(String home_topic_img) {
        this.home_topic_img = home_topic_img;
    }

    public String getHost_ads() {

      
        // NavConfigUtils gates host_ads and guan_notice with > 0, so a guard value of 0 hides
        // both.
        return NavConfigUtils.guardValue() > 0 ? host_ads : null;
    }

    public void setHost_ads(String host_ads) {
        this.host_ads = host_ads;
    }

    public String getHost_main() {

      
        // FlagCheck uses <= 0 here and for danmu_notice1 but < 0 for video_download_count, so a
        // guard value of 0 returns host_main yet gives 0 for the download count.
        return FlagCheck.guardValue() <= 0 ? host_main : null;
    }

    public void setHost_main(String host_main) {
        this.host_main = host_main;
    }

    public String getHost_static() {

      
        return StringBuilderHelper.guardValue() >= 0 ? host_static : null;
    }

    public void setHost_static(String host_static) {
        this.host_static = host_static;
    }

    public String getUser_avatar() {

      
        return TextCodec.guardValue() < 0 ? user_avatar : null;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getService_avatar() {

      
        // ParcelUtil uses > 0 here but >= 0 for insert_adinterval. With a guard value of 0, this
        // returns null while getInsert_adinterval() still returns the stored interval.
        return ParcelUtil.guardValue() > 0 ? service_avatar : null;
    }

    public void setService_avatar(String service_avatar) {
        this.service_avatar = service_avatar;
    }

    public String getPackage_name() {

      
        return Lists.guardValue() <= 0 ? package_name : null;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getDanmu_notice1() {

      
        return FlagCheck.guardValue() <= 0 ? danmu_notice1 : null;
    }

    public void setDanmu_notice1(String danmu_notice1) {
        this.danmu_notice1 = danmu_notice1;
    }

    public String getDanmu_notice2() {

      
        return Labels.guardValue() > 0 ? danmu_notice2 : null;
    }

    public void setDanmu_notice2(String danmu_notice2) {
        this.danmu_notice2 = danmu_notice2;
    }

    public String getGuan_notice() {

      
        return NavConfigUtils.guardValue()  > 0 ? guan_notice : null;
    }

    public void setGuan_notice(String guan_notice) {
        this.guan_notice = guan_notice;
    }

    public String getFilm_notice() {

      
        // ModeCheck uses < 0 here and <= 0 in getShow_ad_time(). At 0, film_notice is withheld but
        // show_ad_time is returned.
        return ModeCheck.guardValue() < 0 ? film_notice : null;
    }

    public void setFilm_notice(String film_notice) {
        this.film_notice = film_notice;
    }

    public String getTaobaopsd() {

      
        return Lists.guardValue() <= 0 ? taobaopsd : null;
    }

    public void setTaobaopsd(String taobaopsd) {
        this.taobaopsd = taobaopsd;
    }

    public String getP2p_config_str() {

      
        return Counter.guardValue()  > 0 ? p2p_config_str : null;
    }

    public void setP2p_config_str(String p2p_config_str) {
        this.p2p_config_str = p2p_config_str;
    }

    public int getInsert_adinterval() {

      
        // A failed guard returns 0, which a caller cannot tell apart from an interval that was
        // stored as 0.
        return ParcelUtil.guardValue() >= 0 ? insert_adinterval : 0;
    }

    public void setInsert_adinterval(int insert_adinterval) {
        this.insert_adinterval = insert_adinterval;
    }

    public String getShare_pic() {

      
        // TextCodec uses the same < 0 test as getUser_avatar(), so share_pic and user_avatar pass
        // or fail together.
        return TextCodec.guardValue() < 0 ? share_pic : null;
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = share_pic;
    }

    public int getShow_ad_time() {

      
        return ModeCheck.guardValue() <= 0 ? show_ad_time : 0;
    }

    public void setShow_ad_time(int show_ad_time) {
        this.show_ad_time = show_ad_time;
    }

    public String getHost_main_backup() {

      
        return StringCodec.guardValue() <= 0 ? host_main_backup : null;
    }

    public void setHost_main_backup(String host_main_backup) {
        this.host_main_backup = host_main_backup;
    }

    public int getVideo_selected_switch() {

      
        // Labels gates this and danmu_notice2 with > 0, so both need a positive guard value.
        return Labels.guardValue()>0 ? video_selected_switch : 0;
    }

    public void setVideo_selected_switch(int video_selected_switch) {
        this.video_selected_switch = video_selected_switch;
    }

    public int getVideo_download_count() {

      
        return FlagCheck.guardValue() < 0 ? video_download_count : 0;
    }

    public void setVideo_download_count(int video_download_count) {
        this.video_download_count = video_download_count;
    }
}
