/*
 * Response holder extending BaseBean whose result field carries a list of RecordBean rows, each
 * row holding a creation time, a nickname and a picture value as plain strings.
 */
package com.renlelia.beans;

import java.util.List;

public class InviteRecordResp extends BaseBean {
    private List<RecordBean> result;

    public List<RecordBean> getResult() {
        return result;
    }

    public void setResult(List<RecordBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so rows can be created without an outer InviteRecordResp instance;
     * create_time stays a String, so no date parsing happens in this class.
     */
    public static class RecordBean {
        private String create_time;
        private String nickname;
        private String pic;

        public String getCreate_time() {
            return create_time;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPic() {
            return pic;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
