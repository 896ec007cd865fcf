/*
 * Holds the outcome of adding a download: code, message, resource, order and status. Setters write
 * the fields directly. Each getter goes through a static xxxOf(Object) reader, which casts its
 * argument and returns the field only when that reader's guard check passes, and 0 or null
 * otherwise.
 */
package com.renlelia.beans;

import com.renlelia.actui.lookcategory.ArrayCreatorDispatch;
import com.renlelia.actui.mine.share.Counter;
import com.renlelia.actui.toolbar.Labels;
import com.renlelia.actui.userinfo.CharAppender;
import com.renlelia.actui.website.FlagCheck;

public class DownloadAddSuccessEntry {
    private int code;
    private String resource;
    private int order;
    private String msg;
    private int status;

    public static String msgOf(Object o) {
        return ArrayCreatorDispatch.guard() >= 0 ? ((DownloadAddSuccessEntry) o).msg : null;
    }

    /**
     * Requires a strictly positive guard, so a guard of 0 gives order 0.
     */
    public static int orderOf(Object o) {
        return CharAppender.guard() > 0 ? ((DownloadAddSuccessEntry) o).order : 0;
    }

    public static int codeOf(Object o) {
        return Labels.guard() >= 0 ? ((DownloadAddSuccessEntry) o).code : 0;
    }

    public static String resourceOf(Object o) {
        return Counter.guard() >= 0 ? ((DownloadAddSuccessEntry) o).resource : null;
    }

    /**
     * Condition is reversed compared with the other readers: the status is returned only when
     * FlagCheck.guard() is negative.
     */
    public static int statusOf(Object o) {
        return FlagCheck.guard() < 0 ? ((DownloadAddSuccessEntry) o).status : 0;
    }

    public int getCode() {
        return codeOf(this);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msgOf(this);
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResource() {
        return resourceOf(this);
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public int getStatus() {
        return statusOf(this);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrder() {
        return orderOf(this);
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
