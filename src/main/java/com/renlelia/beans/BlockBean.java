/*
 * Holds one content block for a banner pager: name, picture, text, author, jump target, counters,
 * tags and an optional list of VideosEntity. Each public getter delegates to a matching static
 * xxxOf(Object) accessor. That accessor returns the field only when a value from some other helper
 * class passes a comparison, and otherwise returns null, 0 or false. Setters write fields directly
 * with no check. The constructor fills the six String fields from
 * StringBuilderHelper.defaultText(), so they start with that value instead of null.
 */
package com.renlelia.beans;

import banner.pager.api.adapter.data.BaseItem;

import com.renlelia.actui.DecodeUtils;
import com.renlelia.actui.NavConfigUtils;
import com.renlelia.actui.lookcategory.ArrayCreatorDispatch;
import com.renlelia.actui.mine.share.Counter;
import com.renlelia.actui.photoview.Flags;
import com.renlelia.actui.toolbar.StringBuilderHelper;
import com.renlelia.actui.userinfo.CharAppender;
import com.renlelia.actui.wakeup.ParcelUtil;
import com.renlelia.actui.website.FlagCheck;
import com.renlelia.utils.Lists;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BlockBean extends BaseItem implements Serializable {
    private String block_name;
    private String block_pic;
    private String content;
    private String desc;
    private String author;
    private int num;
    private int jump_id;

    private boolean checked;
    private int weight;
    /**
     * Raw ArrayList, so the element type of tags is not checked at compile time.
     */
    private ArrayList tags;
    private boolean feedAd;
    private String jump_url;
    private int block_id;
    private List<VideosEntity> vod_list;

    /**
     * Every xxxOf accessor follows this shape: the cast to BlockBean runs only when the gate
     * holds, so a non-BlockBean argument throws ClassCastException only in that case; otherwise
     * the default comes back. The gates differ per accessor: checkedOf accepts dispatchCode() of
     * 0, while contentOf needs it above 0, so a code of 0 yields the real checked flag but a null
     * content.
     */
    public static boolean checkedOf(Object obj) {
        return ArrayCreatorDispatch.dispatchCode() >= 0 ? ((BlockBean) obj).checked : false;
    }

    public static int numOf(Object obj) {
        return ParcelUtil.parcelCode() >= 0 ? ((BlockBean) obj).num : 0;
    }

    public static boolean feedAdOf(Object obj) {
        return Flags.flagCode() == 0 ? ((BlockBean) obj).feedAd : false;
    }

    public static String descOf(Object obj) {
        return StringBuilderHelper.builderCode() > 0 ? ((BlockBean) obj).desc : null;
    }

    public static ArrayList tagsOf(Object obj) {
        // This is one of the gates that needs a negative code: a listCode() of 0 or above yields
        // null.
        return Lists.listCode() < 0 ? ((BlockBean) obj).tags : null;
    }

    public static int weightOf(Object obj) {
        return DecodeUtils.decodeFlag() < 0 ? ((BlockBean) obj).weight : 0;
    }

    public static String blockPicOf(Object obj) {
        return NavConfigUtils.navCode() > 0 ? ((BlockBean) obj).block_pic : null;
    }

    public static String contentOf(Object obj) {
        return ArrayCreatorDispatch.dispatchCode() > 0 ? ((BlockBean) obj).content : null;
    }

    public static String jumpUrlOf(Object obj) {
        return DecodeUtils.decodeFlag() < 0 ? ((BlockBean) obj).jump_url : null;
    }

    public static String authorOf(Object obj) {
        return Counter.counterValue() >= 0 ? ((BlockBean) obj).author : null;
    }

    public static String blockNameOf(Object obj) {
        return CharAppender.appendCode() > 0 ? ((BlockBean) obj).block_name : null;
    }

    public static List vodListOf(Object obj) {
        // Returns a raw List; getVod_list relies on unchecked conversion back to
        // List<VideosEntity>.
        return DecodeUtils.decodeFlag() <= 0 ? ((BlockBean) obj).vod_list : null;
    }

    public static int blockIdOf(Object obj) {
        return NavConfigUtils.navCode() > 0 ? ((BlockBean) obj).block_id : 0;
    }

    public static int jumpIdOf(Object obj) {
        return FlagCheck.checkCode() <= 0 ? ((BlockBean) obj).jump_id : 0;
    }

    /**
     * Getters pass this, so the cast always succeeds, but the returned value still depends on the
     * accessor's gate.
     */
    public String getAuthor() {
        return authorOf(this);
    }

    public int getBlock_id() {
        return blockIdOf(this);
    }

    public String getBlock_name() {
        return blockNameOf(this);
    }

    public String getBlock_pic() {
        return blockPicOf(this);
    }

    public boolean getChecked() {
        return checkedOf(this);
    }

    public String getContent() {
        return contentOf(this);
    }

    public String getDesc() {
        return descOf(this);
    }

    public boolean getFeedAd() {
        return feedAdOf(this);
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

    public ArrayList getTags() {
        return tagsOf(this);
    }

    public List<VideosEntity> getVod_list() {
        return vodListOf(this);
    }

    public int getWeight() {
        return weightOf(this);
    }

    /**
     * Returns null whatever the fields hold; block_pic is not offered as the banner URL.
     */
    @Override
    public Object getXBannerUrl() {
        return null;
    }

    /**
     * The same defaultText() result is shared by all six String fields, and they keep it until the
     * matching setter is called.
     */
    public BlockBean() {
        String text = StringBuilderHelper.defaultText();
        this.block_name = text;
        this.block_pic = text;
        this.content = text;
        this.desc = text;
        this.author = text;
        this.jump_url = text;
    }

    /**
     * Setters store values as given, including null, and a later getter can still hide them when
     * its gate fails.
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBlock_id(int block_id) {
        this.block_id = block_id;
    }

    public void setBlock_name(String block_name) {
        this.block_name = block_name;
    }

    public void setBlock_pic(String block_pic) {
        this.block_pic = block_pic;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFeedAd(boolean feedAd) {
        this.feedAd = feedAd;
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

    public void setTags(ArrayList tags) {
        this.tags = tags;
    }

    public void setVod_list(List<VideosEntity> vod_list) {
        this.vod_list = vod_list;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
