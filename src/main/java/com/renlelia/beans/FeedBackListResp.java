/*
 * Models a paged feedback list response: a result holds the entries along with a service number
 * and a total page count. Each entry carries content, an image, a reply and two int times. Setters
 * assign the fields directly. Getters read through static xxxOf(Object) readers that cast the
 * argument and yield the field only when a guard check on a helper class passes, falling back to
 * null or 0.
 */
package com.renlelia.beans;

import com.renlelia.actui.DecodeUtils;
import com.renlelia.actui.push.ModeCheck;
import com.renlelia.actui.toolbar.StringCodec;
import com.renlelia.actui.wakeup.TextCodec;
import com.renlelia.actui.wakeup.ParcelUtil;
import com.renlelia.utils.Lists;

import java.util.List;

public class FeedBackListResp extends BaseBean {
    private FeedBackListResult result;

    /**
     * Uses the same ParcelUtil check as getResult, which reads the field directly instead of
     * calling this reader.
     */
    public static FeedBackListResult resultOf(Object o) {
        return ParcelUtil.guard() >= 0 ? ((FeedBackListResp) o).result : null;
    }

    public FeedBackListResult getResult() {
        if (ParcelUtil.guard() >= 0) {
            return result;
        }
        return null;
    }

    public void setResult(FeedBackListResult result) {
        this.result = result;
    }

    public static class FeedBackListResult {
        private List<FeedBackListBean> list;
        private int service_number;
        private int total_page;

        /**
         * The two readers check the same TextCodec guard against different bounds. With a guard of
         * exactly 0, serviceNumberOf returns the stored number while this method returns 0.
         */
        public static int totalPageOf(Object o) {
            return TextCodec.guard() < 0 ? ((FeedBackListResult) o).total_page : 0;
        }

        public static int serviceNumberOf(Object o) {
            return TextCodec.guard() <= 0 ? ((FeedBackListResult) o).service_number : 0;
        }

        /**
         * Returns a raw List; getList hands it back as List<FeedBackListBean> through an unchecked
         * conversion. It yields null whenever StringCodec.guard() is 0 or more.
         */
        public static List listOf(Object o) {
            return StringCodec.guard() < 0 ? ((FeedBackListResult) o).list : null;
        }

        public List<FeedBackListBean> getList() {
            return listOf(this);
        }

        public void setList(List<FeedBackListBean> list) {
            this.list = list;
        }

        public int getService_number() {
            return serviceNumberOf(this);
        }

        public void setService_number(int service_number) {
            this.service_number = service_number;
        }

        public int getTotal_page() {
            return totalPageOf(this);
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        /**
         * One feedback entry inside the result list.
         */
        public static class FeedBackListBean {
            private String content;
            private int create_time;
            private String img;
            private String reply;
            private int reply_at;

            public static String contentOf(Object o) {
                return StringCodec.guard() <= 0 ? ((FeedBackListBean) o).content : null;
            }

            /**
             * replyOf and imgOf both require a strictly negative ModeCheck guard, so they return
             * null together.
             */
            public static String replyOf(Object o) {
                return ModeCheck.guard() < 0 ? ((FeedBackListBean) o).reply : null;
            }

            public static String imgOf(Object o) {
                return ModeCheck.guard() < 0 ? ((FeedBackListBean) o).img : null;
            }

            /**
             * createTimeOf and replyAtOf accept a guard of 0 or less and return 0 otherwise.
             */
            public static int createTimeOf(Object o) {
                return DecodeUtils.guard() <= 0 ? ((FeedBackListBean) o).create_time : 0;
            }

            public static int replyAtOf(Object o) {
                return Lists.guard() <= 0 ? ((FeedBackListBean) o).reply_at : 0;
            }

            public String getContent() {
                return contentOf(this);
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getCreate_time() {
                return createTimeOf(this);
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public String getImg() {
                return imgOf(this);
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getReply() {
                return replyOf(this);
            }

            public void setReply(String reply) {
                this.reply = reply;
            }

            public int getReply_at() {
                return replyAtOf(this);
            }

            public void setReply_at(int reply_at) {
                this.reply_at = reply_at;
            }
        }
    }
}
