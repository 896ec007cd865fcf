/*
 * Holds the data of one video listing as plain mutable fields, each read and written through
 * getter and setter pairs, with no validation or copying between them. Two fields get non-null
 * defaults when an instance is built: jump_url from StringBuilderHelper.defaultString(), and
 * ad_cid from TextCodec.decode run over the class-wide shortKeys table. getXBannerUrl is the one
 * method that derives a value, falling back to that same default string when coverUrl is null.
 * Some members use their own naming: is_like is reachable through two accessor pairs, and the
 * selection flag behind isSelected is an int.
 */
package com.renlelia.beans;

import b.p.a.a.d.a;

import com.renlelia.actui.toolbar.StringBuilderHelper;
import com.renlelia.actui.wakeup.TextCodec;

import java.io.Serializable;
import java.util.List;

public class VideosEntity extends a implements Serializable {
    private String actor;
    private String area;
    private String collection_new_title;
    /**
     * Starts from the helper's default rather than null, so getJump_url returns that value until
     * setJump_url is called; passing null to the setter stores null.
     */
    private String jump_url = StringBuilderHelper.defaultString();
    private String pic_slide;
    private String po_jump;
    private String po_url;
    private String remarks;
    private String score;
    private String serial;
    private String subhead;
    private String tag;
    private String tags;
    private String title;
    private int total;
    private String upload_user_head_img;

    /**
     * This setter appears before the director field it assigns, which is allowed because Java
     * resolves fields anywhere in the class body.
     */
    public void setDirector(String director) {
        this.director = director;
    }

    private String from_id;
    private int icon_type;
    private String intro;
    private int is_end;
    private int is_like;
    private int jump_id;
    /**
     * Holds whatever list is passed to setMap_list, and getMap_list returns that same reference,
     * so changes made through one are seen through the other.
     */
    private List<VideoBean> map_list;
    private String mark;
    private String name;
    private String pic;
    private int type_pid;
    private String update_time;
    private UpgradeInfo upgrade_info;
    private int upload_user_id;
    private String upload_user_name;
    private int vod_id;
    private int vod_isend;
    private String videoDesc;
    /**
     * An int rather than a boolean; setSelected and isSelected store and return any int unchanged,
     * so callers decide which values mean selected.
     */
    private int isSelected;
    private String director;
    private int type_id;
    private int hide_ad;
    // default value is decoded from shortKeys
    private String ad_cid = TextCodec.decode(getShortKeys(), 0, 1, 2768);
    private String simpleDesc;
    private int topType;
    private int videoId;
    private String coverUrl;
    private int userIsShare;
    private String moduleName;
    private int comicPosition;
    private int videoType;
    private String year;

    /**
     * Writes the id field declared just below, which getId reads; it is separate from vod_id and
     * videoId, which have their own accessors.
     */
    public void setId(int id) {
        this.id = id;
    }

    private int id;

    /**
     * Returns the value decoded from shortKeys when this instance was built, unless setAd_cid has
     * replaced it; the decode runs once for each new instance.
     */
    public String getAd_cid() {
        return ad_cid;
    }

    public void setAd_cid(String ad_cid) {
        this.ad_cid = ad_cid;
    }

    public int getHide_ad() {
        return hide_ad;
    }

    public void setHide_ad(int hide_ad) {
        this.hide_ad = hide_ad;
    }


    public void setArea(String area) {
        this.area = area;
    }


    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }


    /**
     * There is no setter for po_url in this class, and the same holds for po_jump and
     * upgrade_info, so within this class they keep their initial null.
     */
    public String getPo_url() {
        return po_url;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getTag() {
        return tag;
    }


    public void setTag(String tag) {
        this.tag = tag;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public int getIcon_type() {
        return icon_type;
    }

    public void setIcon_type(int icon_type) {
        this.icon_type = icon_type;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * is_end is read and written through is_end() and set_end(), not get/set-prefixed names; both
     * act on the same int.
     */
    public int is_end() {
        return is_end;
    }

    public void set_end(int is_end) {
        this.is_end = is_end;
    }

    /**
     * is_like() and getIs_like() both return the is_like field, and set_like and setIs_like both
     * write it, so the two pairs always agree; for example set_like(1) makes getIs_like() return
     * 1.
     */
    public int is_like() {
        return is_like;
    }

    public void set_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getJump_id() {
        return jump_id;
    }

    public void setJump_id(int jump_id) {
        this.jump_id = jump_id;
    }

    public List<VideoBean> getMap_list() {
        return map_list;
    }

    public void setMap_list(List<VideoBean> map_list) {
        this.map_list = map_list;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic_slide() {
        return pic_slide;
    }

    public void setPic_slide(String pic_slide) {
        this.pic_slide = pic_slide;
    }

    public String getPo_jump() {
        return po_jump;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public UpgradeInfo getUpgrade_info() {
        return upgrade_info;
    }

    public int getType_pid() {
        return type_pid;
    }

    public void setType_pid(int type_pid) {
        this.type_pid = type_pid;
    }

    public String getUpload_user_head_img() {
        return upload_user_head_img;
    }

    public void setUpload_user_head_img(String upload_user_head_img) {
        this.upload_user_head_img = upload_user_head_img;
    }

    public int getUpload_user_id() {
        return upload_user_id;
    }

    public void setUpload_user_id(int upload_user_id) {
        this.upload_user_id = upload_user_id;
    }

    public String getUpload_user_name() {
        return upload_user_name;
    }

    public void setUpload_user_name(String upload_user_name) {
        this.upload_user_name = upload_user_name;
    }

    public int getVod_id() {
        return vod_id;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

    public int getVod_isend() {
        return vod_isend;
    }

    public void setVod_isend(int vod_isend) {
        this.vod_isend = vod_isend;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }


    public String getDirector() {
        return director;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getArea() {
        return area;
    }

    public int getId() {
        return id;
    }

    public String getCollection_new_title() {
        return collection_new_title;
    }

    public void setCollection_new_title(String collection_new_title) {
        this.collection_new_title = collection_new_title;
    }


    public String getSimpleDesc() {
        return simpleDesc;
    }

    public void setSimpleDesc(String simpleDesc) {
        this.simpleDesc = simpleDesc;
    }

    public int getTopType() {
        return topType;
    }

    public void setTopType(int topType) {
        this.topType = topType;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getComicPosition() {
        return comicPosition;
    }

    public void setComicPosition(int comicPosition) {
        this.comicPosition = comicPosition;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    /**
     * Static, so it is filled when the class is initialised, before any instance initializer such
     * as the ad_cid default runs; declaring it below the fields does not change that order. Every
     * instance shares this one array.
     */
    private static final short[] shortKeys = {2785, 1685, 1754, 1740, 1757, 1668, 1686, 1687};
    public int getUserIsShare() {
        return userIsShare;
    }

    public void setUserIsShare(int userIsShare) {
        this.userIsShare = userIsShare;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * Returns the static array itself, not a copy, so writing into it changes the input from which
     * ad_cid is decoded for every instance created afterwards.
     */
    public static short[] getShortKeys() {return shortKeys;}

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Reads coverUrl once into a local and returns it when non-null, otherwise the
     * StringBuilderHelper default; with coverUrl "a.jpg" the caller gets "a.jpg", and with null it
     * gets the default. The declared return type is Object.
     */
    public Object getXBannerUrl() {
        String cover = coverUrl;
        return cover == null ? StringBuilderHelper.defaultString() : cover;
    }

    /**
     * Stores the int as given with no range check, so a value such as 2 or -1 is kept and later
     * returned by isSelected().
     */
    public void setSelected(int selected) {
        isSelected = selected;
    }

    public int isSelected() {
        return isSelected;
    }
}
