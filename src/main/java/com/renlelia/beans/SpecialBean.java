/*
 * Holds one entry of four ints and four strings and is Serializable. Each public getter delegates
 * to a static ...Of(Object) accessor, which returns the field only when its check on Flags,
 * Counter, ModeCheck, CharAppender, TextCodec or DecodeUtils passes, and 0 or null otherwise; the
 * setters always store.
 */
package com.renlelia.beans;

import com.renlelia.actui.DecodeUtils;
import com.renlelia.actui.mine.share.Counter;
import com.renlelia.actui.photoview.Flags;
import com.renlelia.actui.push.ModeCheck;
import com.renlelia.actui.userinfo.CharAppender;
import com.renlelia.actui.wakeup.TextCodec;

import java.io.Serializable;

public final class SpecialBean implements Serializable {

    public final int getBlock_id() {
        return blockIdOf(this);
    }

    public final String getBlock_name() {
        return blockNameOf(this);
    }

    public final String getDesc() {
        return descOf(this);
    }

    public final int getJump_id() {
        return jumpIdOf(this);
    }

    public final String getJump_url() {
        return jumpUrlOf(this);
    }

    public final String getPic() {
        return picOf(this);
    }

    public final int getVod_num() {
        return vodNumOf(this);
    }

    public final int getWeight() {
        return weightOf(this);
    }

    public final void setBlock_id(int block_id) {
        this.block_id = block_id;
    }

    public final void setBlock_name(String block_name) {
        this.block_name = block_name;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setJump_id(int jump_id) {
        this.jump_id = jump_id;
    }

    public final void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public final void setPic(String pic) {
        this.pic = pic;
    }

    public final void setVod_num(int vod_num) {
        this.vod_num = vod_num;
    }

    public final void setWeight(int weight) {
        this.weight = weight;
    }

    private int block_id;
    private String block_name;
    private String pic;
    private String desc;
    private int jump_id;
    private String jump_url;
    private int vod_num;
    private int weight;

    /**
     * Casts only after the check passes, so a non-SpecialBean argument throws ClassCastException
     * then; each accessor below follows the same pattern.
     */
    public static int vodNumOf(Object o) {
        return Flags.flag() > 0 ? 0 : ((SpecialBean)o).vod_num;
    }

    public static int weightOf(Object o) {
        // Uses >= so a count of 0 still returns the weight; only a negative count yields 0.
        return Counter.count() >= 0 ? ((SpecialBean)o).weight : 0;
    }

    public static int jumpIdOf(Object o) {
        // Returns jump_id only when ModeCheck.modeValue() is negative.
        return ModeCheck.modeValue() >= 0 ? 0 : ((SpecialBean)o).jump_id;
    }

    public static String picOf(Object o) {
        return CharAppender.appendFlag() >= 0 ? ((SpecialBean)o).pic : null;
    }

    public static String descOf(Object o) {
        return TextCodec.textFlag() > 0 ? null : ((SpecialBean)o).desc;
    }

    public static String blockNameOf(Object o) {
        // Differs from descOf and jumpUrlOf at the boundary: when textFlag() is 0 those two return
        // their fields but this returns null; all three return the field when the flag is
        // negative.
        return TextCodec.textFlag() >= 0 ? null : ((SpecialBean)o).block_name;
    }

    public static int blockIdOf(Object o) {
        return DecodeUtils.flagLevel() > 0 ? 0 : ((SpecialBean)o).block_id;
    }

    public static String jumpUrlOf(Object o) {
        return TextCodec.textFlag() > 0 ? null : ((SpecialBean)o).jump_url;
    }
}
