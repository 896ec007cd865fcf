package com.renlelia.beans;

/**
 * The reply of the video detail request.
 */
public class VideoDetailResp extends BaseBean {
    private VideosEntity result;

    public VideosEntity getResult() {
        return result;
    }

    public void setResult(VideosEntity result) {
        this.result = result;
    }
}
