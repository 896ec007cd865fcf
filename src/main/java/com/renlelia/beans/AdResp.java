/*
 * Models an ad configuration response as a tree. An adsconf map goes from string keys to InfoBean,
 * and each InfoBean carries an interval, an md5 and a list of AdBean entries. The adspos AdConf
 * holds five SdkConfigBean slots, each with app_id, key and a string map. Every getter hands off
 * to a static accessor that casts its Object argument and reads the field only if a gateValue()
 * from some helper class passes a sign test. Otherwise the accessor returns null or 0. These gates
 * are checked again on every call and differ from field to field.
 */
package com.renlelia.beans;

import com.renlelia.actui.NavConfigUtils;
import com.renlelia.actui.mine.share.Counter;
import com.renlelia.actui.photoview.Flags;
import com.renlelia.actui.push.ModeCheck;
import com.renlelia.actui.toolbar.Labels;
import com.renlelia.actui.toolbar.StringCodec;
import com.renlelia.actui.wakeup.ParcelUtil;
import com.renlelia.actui.wakeup.TextCodec;
import com.renlelia.actui.website.FlagCheck;
import com.renlelia.utils.Lists;

import java.util.HashMap;
import java.util.List;

public class AdResp extends BaseBean {
    /**
     * Map from string keys to InfoBean; the key set is whatever the setter supplies.
     */
    private HashMap<String, InfoBean> adsconf;
    private AdConf adspos;

    /**
     * Non-static inner class, so creating an instance needs an enclosing AdResp.
     */
    public class AdBean {
        private int book_id;
        private String content;
        private String img_url;
        private int jump_id;
        private String jump_url;
        private int num;
        private int sdk_id;
        private String tag_id;
        private String title;

        /**
         * Each getter in this class passes this to the matching static accessor, which does the
         * gated read.
         */
        public int getBook_id() {
            return bookIdOf(this);
        }

        public String getContent() {
            return contentOf(this);
        }

        public String getImg_url() {
            return imgUrlOf(this);
        }

        public int getJump_id() {
            return jumpIdOf(this);
        }

        public String getJump_url() {
            return jumpUrlOf(this);
        }

        public int getNum() {
            return numOf(this);
        }

        public int getSdk_id() {
            return sdkIdOf(this);
        }

        public String getTag_id() {
            return tagIdOf(this);
        }

        public String getTitle() {
            return titleOf(this);
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setJump_id(int jump_id) {
            this.jump_id = jump_id;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setSdk_id(int sdk_id) {
            this.sdk_id = sdk_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns book_id while ModeCheck.gateValue() is zero or below; above zero it gives 0,
         * which cannot be told apart from a stored 0.
         */
        public static int bookIdOf(Object o) {
            if (0 >= ModeCheck.gateValue()) {
                return ((AdBean) o).book_id;
            }
            return 0;
        }

        /**
         * Returns content while Labels.gateValue() is zero or more, else null; a non-AdBean
         * argument throws ClassCastException.
         */
        public static String contentOf(Object o) {
            if (0 <= Labels.gateValue()) {
                return ((AdBean) o).content;
            }
            return null;
        }

        /**
         * Needs Flags.gateValue() to be exactly zero, unlike titleOf's zero or below; at -1 the
         * title is returned but img_url comes back null.
         */
        public static String imgUrlOf(Object o) {
            if (0 == Flags.gateValue()) {
                return ((AdBean) o).img_url;
            }
            return null;
        }

        /**
         * Same Labels test as contentOf: zero or more yields jump_id, negative yields 0.
         */
        public static int jumpIdOf(Object o) {
            if (0 <= Labels.gateValue()) {
                return ((AdBean) o).jump_id;
            }
            return 0;
        }

        /**
         * jump_url, num and tag_id all share one test, StringCodec.gateValue() zero or below, so
         * they come back or fail together.
         */
        public static String jumpUrlOf(Object o) {
            if (0 >= StringCodec.gateValue()) {
                return ((AdBean) o).jump_url;
            }
            return null;
        }

        public static int numOf(Object o) {
            if (0 >= StringCodec.gateValue()) {
                return ((AdBean) o).num;
            }
            return 0;
        }

        /**
         * Only a strictly negative Lists.gateValue() returns sdk_id; zero already gives 0.
         */
        public static int sdkIdOf(Object o) {
            if (0 > Lists.gateValue()) {
                return ((AdBean) o).sdk_id;
            }
            return 0;
        }

        public static String tagIdOf(Object o) {
            if (0 >= StringCodec.gateValue()) {
                return ((AdBean) o).tag_id;
            }
            return null;
        }

        /**
         * Flags.gateValue() zero or below returns title; positive gives null.
         */
        public static String titleOf(Object o) {
            if (0 >= Flags.gateValue()) {
                return ((AdBean) o).title;
            }
            return null;
        }
    }

    /**
     * Non-static inner class holding five SdkConfigBean slots, one per named field; any slot may
     * be unset and stay null.
     */
    public class AdConf {
        private SdkConfigBean chuanshanjia;
        private SdkConfigBean gromore;
        private SdkConfigBean openset;
        private SdkConfigBean taodou;
        private SdkConfigBean youlianghui;

        public SdkConfigBean getChuanshanjia() {
            return chuanshanjiaOf(this);
        }

        public SdkConfigBean getGromore() {
            return gromoreOf(this);
        }

        public SdkConfigBean getOpenset() {
            return opensetOf(this);
        }

        public SdkConfigBean getTaodou() {
            return taodouOf(this);
        }

        public SdkConfigBean getYoulianghui() {
            return youlianghuiOf(this);
        }

        public void setChuanshanjia(SdkConfigBean sdkConfigBean) {
            this.chuanshanjia = sdkConfigBean;
        }

        public void setGromore(SdkConfigBean sdkConfigBean) {
            this.gromore = sdkConfigBean;
        }

        public void setOpenset(SdkConfigBean sdkConfigBean) {
            this.openset = sdkConfigBean;
        }

        public void setTaodou(SdkConfigBean sdkConfigBean) {
            this.taodou = sdkConfigBean;
        }

        public void setYoulianghui(SdkConfigBean sdkConfigBean) {
            this.youlianghui = sdkConfigBean;
        }

        /**
         * Labels.gateValue() zero or more returns chuanshanjia, negative gives null.
         */
        public static SdkConfigBean chuanshanjiaOf(Object o) {
            if (0 <= Labels.gateValue()) {
                return ((AdConf) o).chuanshanjia;
            }
            return null;
        }

        /**
         * ParcelUtil.gateValue() zero or more returns gromore, negative gives null.
         */
        public static SdkConfigBean gromoreOf(Object o) {
            if (0 <= ParcelUtil.gateValue()) {
                return ((AdConf) o).gromore;
            }
            return null;
        }

        /**
         * openset and taodou share the test TextCodec.gateValue() zero or below.
         */
        public static SdkConfigBean opensetOf(Object o) {
            if (0 >= TextCodec.gateValue()) {
                return ((AdConf) o).openset;
            }
            return null;
        }

        public static SdkConfigBean taodouOf(Object o) {
            if (0 >= TextCodec.gateValue()) {
                return ((AdConf) o).taodou;
            }
            return null;
        }

        /**
         * Returns youlianghui only while NavConfigUtils.gateValue() is strictly positive, so at
         * exactly zero this slot reads null even though AdPostion's table is still handed out.
         */
        public static SdkConfigBean youlianghuiOf(Object o) {
            if (0 >= NavConfigUtils.gateValue()) {
                return null;
            }
            return ((AdConf) o).youlianghui;
        }
    }

    /**
     * Non-static inner class; sdk_list holds the AdBean entries for one adsconf key.
     */
    public class InfoBean {
        private int interval;
        private String md5;
        private List<AdBean> sdk_list;

        public int getInterval() {
            return intervalOf(this);
        }

        public String getMd5() {
            return md5Of(this);
        }

        /**
         * sdkListOf returns a raw List, so this assignment to List<AdBean> is unchecked and
         * element types are not verified here.
         */
        public List<AdBean> getSdk_list() {
            return sdkListOf(this);
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setSdk_list(List<AdBean> list) {
            this.sdk_list = list;
        }

        /**
         * interval comes back only when StringCodec.gateValue() is strictly negative; at zero it
         * is 0, though jump_url under the same helper is still returned.
         */
        public static int intervalOf(Object o) {
            if (0 > StringCodec.gateValue()) {
                return ((InfoBean) o).interval;
            }
            return 0;
        }

        /**
         * Shares the strictly negative Lists test with sdkIdOf.
         */
        public static String md5Of(Object o) {
            if (0 > Lists.gateValue()) {
                return ((InfoBean) o).md5;
            }
            return null;
        }

        /**
         * Flags.gateValue() zero or below returns the list; positive gives null, so callers
         * iterating it must handle null.
         */
        public static List sdkListOf(Object o) {
            if (0 >= Flags.gateValue()) {
                return ((InfoBean) o).sdk_list;
            }
            return null;
        }
    }

    public class SdkConfigBean {
        private String app_id;
        private String key;
        /**
         * Free-form string map whose keys come from the setter; the getter returns the stored map
         * itself.
         */
        private HashMap<String, String> value;

        public String getApp_id() {
            return appIdOf(this);
        }

        public String getKey() {
            return keyOf(this);
        }

        public HashMap<String, String> getValue() {
            return valueMapOf(this);
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(HashMap<String, String> hashMap) {
            this.value = hashMap;
        }

        /**
         * Counter.gateValue() must be above zero for app_id, while valueMapOf accepts zero; at 0
         * the map is returned but app_id is null.
         */
        public static String appIdOf(Object o) {
            if (0 >= Counter.gateValue()) {
                return null;
            }
            return ((SdkConfigBean) o).app_id;
        }

        /**
         * NavConfigUtils.gateValue() zero or more returns key, negative gives null.
         */
        public static String keyOf(Object o) {
            if (0 <= NavConfigUtils.gateValue()) {
                return ((SdkConfigBean) o).key;
            }
            return null;
        }

        /**
         * Counter.gateValue() zero or more returns the map, negative gives null.
         */
        public static HashMap valueMapOf(Object o) {
            if (0 <= Counter.gateValue()) {
                return ((SdkConfigBean) o).value;
            }
            return null;
        }
    }

    /**
     * Both top-level getters go through FlagCheck.gateValue() zero or below.
     */
    public HashMap<String, InfoBean> getAdsconf() {
        return adsconfOf(this);
    }

    public AdConf getAdspos() {
        return adsposOf(this);
    }

    public void setAdsconf(HashMap<String, InfoBean> hashMap) {
        this.adsconf = hashMap;
    }

    public void setAdspos(AdConf adConf) {
        this.adspos = adConf;
    }

    /**
     * At FlagCheck.gateValue() of 0 this returns adspos, yet the inherited getData and getMessage
     * give null, because they need a negative value.
     */
    public static AdConf adsposOf(Object o) {
        if (0 >= FlagCheck.gateValue()) {
            return ((AdResp) o).adspos;
        }
        return null;
    }

    public static HashMap adsconfOf(Object o) {
        if (0 >= FlagCheck.gateValue()) {
            return ((AdResp) o).adsconf;
        }
        return null;
    }
}
