/*
 * Response holder extending BaseBean whose result is a nested UploadImgBean carrying a single url
 * string; the nested class is static, so it needs no outer instance.
 */
package com.renlelia.beans;

public class UploadImgResp extends BaseBean {
    private UploadImgBean result;

    public UploadImgBean getResult() {
        return result;
    }

    public void setResult(UploadImgBean result) {
        this.result = result;
    }

    public static class UploadImgBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
