/*
 * Models an invite response: the outer object holds one ResultBean, which carries two ints, three
 * strings and a string array. Every read is conditional: the instance getters and the static
 * ...Of(Object) accessors return the stored field only when a check on DecodeUtils, TextCodec,
 * Labels or Counter passes, and otherwise return null or 0. Setters always store their argument,
 * so a value just written can still read back as null or 0.
 */
package com.renlelia.beans;

import com.renlelia.actui.DecodeUtils;
import com.renlelia.actui.mine.share.Counter;
import com.renlelia.actui.toolbar.Labels;
import com.renlelia.actui.wakeup.TextCodec;

public class InviteCodeResp extends BaseBean {

    private ResultBean result;

    /**
     * Casts its argument to InviteCodeResp only when the check passes, so an argument of another
     * type then throws ClassCastException; it applies the same check to the same field as
     * getResult().
     */
    public static ResultBean resultOf(Object o) {
        return DecodeUtils.flagLevel() > 0 ? null : ((InviteCodeResp) o).result;
    }

    public ResultBean getResult() {
        return DecodeUtils.flagLevel() > 0 ? null : result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private int invite_num;
        private String code;
        private String url;
        private int get_vip_day;
        private String img_base64;
        private String[] rule;

        public static String codeOf(Object o) {
            return TextCodec.textFlag() > 0 ? null : ((ResultBean) o).code;
        }

        public static String urlOf(Object o) {
            return Labels.labelFlag() < 0 ? null : ((ResultBean) o).url;
        }

        public static int inviteNumOf(Object o) {
            return DecodeUtils.flagLevel() > 0 ? 0 : ((ResultBean) o).invite_num;
        }

        public static String imgBase64Of(Object o) {
            // Uses >= where inviteNumOf uses >, so when flagLevel() is 0 inviteNumOf returns the
            // count while this returns null; the image string comes back only when flagLevel() is
            // negative.
            return DecodeUtils.flagLevel() >= 0 ? null : ((ResultBean) o).img_base64;
        }

        public static int getVipDayOf(Object o) {
            return Counter.count() < 0 ? 0 : ((ResultBean) o).get_vip_day;
        }

        public static String[] ruleOf(Object o) {
            return Labels.labelFlag() < 0 ? null : ((ResultBean) o).rule;
        }

        public int getInvite_num() {
            return DecodeUtils.flagLevel() > 0 ? 0 : invite_num;
        }

        public void setInvite_num(int invite_num) {
            this.invite_num = invite_num;
        }

        public String getCode() {
            return TextCodec.textFlag() > 0 ? null : code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getUrl() {
            return Labels.labelFlag() < 0 ? null : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getGet_vip_day() {
            return Counter.count() < 0 ? 0 : get_vip_day;
        }

        public void setGet_vip_day(int get_vip_day) {
            this.get_vip_day = get_vip_day;
        }

        public String getImg_base64() {
            return DecodeUtils.flagLevel() >= 0 ? null : img_base64;
        }

        public void setImg_base64(String img_base64) {
            this.img_base64 = img_base64;
        }

        public String[] getRule() {
            return Labels.labelFlag() < 0 ? null : rule;
        }

        public void setRule(String[] rule) {
            this.rule = rule;
        }
    }
}
