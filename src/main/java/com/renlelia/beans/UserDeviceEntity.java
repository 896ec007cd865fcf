package com.renlelia.beans;

/**
 * The device's share settings (api/user/device): the poster, its text and the QR code address.
 */
public class UserDeviceEntity {
    private SysConfBean sys_conf;

    public SysConfBean getSys_conf() {
        return sys_conf;
    }

    public static class SysConfBean {
        private String share_pic_url;
        private String share_content;
        private String share_qrcode_url;

        public String getShare_pic_url() {
            return share_pic_url;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getShare_qrcode_url() {
            return share_qrcode_url;
        }
    }
}
