package core.app.ui.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renlelia.beans.BlockBean;
import com.renlelia.beans.VideosEntity;
import com.renlelia.beans.table.VideoLookHistoryEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the home feed; its item type picks how it is shown.
 */
public class BookCityItem implements MultiItemEntity {
    public static final int EMPTY_TYPE = 0;
    public static final int ITEM_BANNER = 1;
    public static final int ITEM_SECTION_HEADER = 2;
    public static final int ITEM_VIDEO_NORMAL = 3;
    public static final int ITEM_VIDEO_NORMAL_ALT = 4;
    public static final int ITEM_VIDEO_ROW_WITH_PICS = 5;
    public static final int ITEM_VIDEO_ROW_WITH_PICS_ALT = 6;
    public static final int ITEM_VIDEO_ROW = 7;
    public static final int ITEM_HISTORY = 8;
    public static final int ITEM_RANK_SECTION = 9;

    private final int itemType;
    /** Banner slides, or the rank boards of the hot-rank section. */
    private List<BlockBean> blockList = new ArrayList<>();
    /** Section header: its title, its "more" text, the block it opens and the type (9 = the rank tab). */
    private String title;
    private String moreText;
    private int categoryId;
    private int typeId;
    /** A single video card. */
    private VideosEntity video;
    /** A row of two or three videos. */
    private List<VideosEntity> videoList;
    /** The watch-history row. */
    private List<VideoLookHistoryEntry> historyList;

    public BookCityItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<BlockBean> getBlockList() {
        return blockList;
    }

    public void setBlockList(List<BlockBean> blockList) {
        this.blockList = blockList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoreText() {
        return moreText;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public VideosEntity getVideo() {
        return video;
    }

    public void setVideo(VideosEntity video) {
        this.video = video;
    }

    public List<VideosEntity> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideosEntity> videoList) {
        this.videoList = videoList;
    }

    public List<VideoLookHistoryEntry> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<VideoLookHistoryEntry> historyList) {
        this.historyList = historyList;
    }
}
