/*
 * Describes a filter entry: area, cate, year, order, a type name and pid, and a msg list of
 * ChannelTypeItemEntry. Each getter delegates to a static accessor that casts to
 * ChannnelFilterEntry and returns the field only when its helper comparison holds, else null or 0.
 * The order field is filled per instance at construction by passing the static short array to
 * DecodeUtils.decodeChars.
 */
package com.renlelia.beans;

import com.renlelia.actui.DecodeUtils;
import com.renlelia.actui.NavConfigUtils;
import com.renlelia.actui.photoview.Flags;
import com.renlelia.actui.toolbar.StringBuilderHelper;
import com.renlelia.actui.userinfo.CharAppender;
import com.renlelia.actui.wakeup.TextCodec;
import com.renlelia.utils.Lists;

import java.util.List;

public class ChannnelFilterEntry {
    /**
     * Eight values, matching the length 8 passed to decodeChars on the order initializer.
     */
    private static final short[] shortData = {27798, 28198, 3002, 27798, 31611, 3002, -32686, 22928};
    private String area;
    private String cate;
    private List<ChannelTypeItemEntry> msg;
    private String year;
    /**
     * Runs for each new instance before any setter, and reads the array through shortValues(), so
     * its input depends on navCode() being zero or more.
     */
    private String order = DecodeUtils.decodeChars(shortValues(), 0, 8, 2966);

    public static String areaOf(Object obj) {
        return StringBuilderHelper.builderCode() >= 0 ? ((ChannnelFilterEntry) obj).area : null;
    }

    public static List msgOf(Object obj) {
        return NavConfigUtils.navCode() >= 0 ? ((ChannnelFilterEntry) obj).msg : null;
    }

    public static String typeNameOf(Object obj) {
        return CharAppender.appendCode() > 0 ? ((ChannnelFilterEntry) obj).type_name : null;
    }

    public static String cateOf(Object obj) {
        return TextCodec.codeOffset() <= 0 ? ((ChannnelFilterEntry) obj).cate : null;
    }

    public static String yearOf(Object obj) {
        return Lists.listCode() <= 0 ? ((ChannnelFilterEntry) obj).year : null;
    }

    /**
     * Hands back the shared static array itself, so a caller writing into it changes what every
     * later decode receives.
     */
    public static short[] shortValues() {
        return NavConfigUtils.navCode() >= 0 ? shortData : null;
    }

    public static String orderOf(Object obj) {
        return Flags.flagCode() <= 0 ? ((ChannnelFilterEntry) obj).order : null;
    }

    public static int typePidOf(Object obj) {
        return TextCodec.codeOffset() <= 0 ? ((ChannnelFilterEntry) obj).type_pid : 0;
    }

    public String getArea() {
        return areaOf(this);
    }

    public String getCate() {
        return cateOf(this);
    }

    public List<ChannelTypeItemEntry> getMsg() {
        return msgOf(this);
    }

    public String getOrder() {
        return orderOf(this);
    }

    private String type_name;

    private int type_pid;

    public String getType_name() {
        return typeNameOf(this);
    }

    public int getType_pid() {
        return typePidOf(this);
    }

    public String getYear() {
        return yearOf(this);
    }

    /**
     * Raw List parameter stored in a List<ChannelTypeItemEntry> field by unchecked conversion;
     * element types are not checked.
     */
    public void setMsg(List msg) {
        this.msg = msg;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setType_pid(int type_pid) {
        this.type_pid = type_pid;
    }
}
