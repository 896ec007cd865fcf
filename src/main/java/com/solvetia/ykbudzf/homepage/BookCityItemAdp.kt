/*
 * Binds each row of a home feed list to its layout by row type: section headers, a banner
 * carousel, single and grouped video cards, a watch-history strip and a hot-ranking block. The
 * constructor registers one layout per row type, then convert dispatches each row to its own bind
 * method. Every video tap goes through openDetail, and the banner's injected ad slot goes through
 * loadFeedAd, which picks an ad loader by the ad's sdk_id. The banner and the ranking block are
 * built once per adapter instance, guarded by bannerBound and rankBound, and adCount caps feed-ad
 * retries across all containers.
 */
package com.solvetia.ykbudzf.homepage

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import core.mvvm.bus.RxBus
import core.app.util.LoginUtils
import lib.app.util.Logger
import lib.app.util.TimeFormatter
import core.app.util.AdManager
import core.app.util.ImageLoader
import core.app.util.GdtAds
import core.app.util.BaiduAds
import core.app.util.KsAds
import core.app.util.CsjAds
import core.app.util.FeedAdLoader.AdCallback
import com.solvetia.ui.home.HomeFragment
import core.app.ui.home.BookCityItem

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.moqi.sdk.R
import com.renlelia.beans.BlockBean
import com.renlelia.beans.HomeTabEvent
import com.renlelia.beans.VideosEntity
import com.solvetia.ykbudzf.mine.HistoryAt
import com.solvetia.ykbudzf.more.VideoMoreListAt
import com.solvetia.ui.videodetail.DetailAt
import com.stx.xhb.xbanner.XBanner

/**
 * Rows come from BookCityItem.itemType. The host fragment supplies the Activity used for
 * navigation and ad loading, and its tab index decides whether the history layout is registered.
 */
class BookCityItemAdp(private val fragment: HomeFragment,
                      data: MutableList<BookCityItem>) :
    BaseMultiItemQuickAdapter<BookCityItem, BaseViewHolder>(data) {

    /**
     * Set on the first banner bind; every later banner bind returns at once, so the carousel, its
     * ad insertion and its listeners are set up only once.
     */
    private var bannerBound: Boolean = false

    /**
     * Same one-time guard for the ranking block. Without it, each rebind would build new tab and
     * list adapters and reset the selection to the first tab.
     */
    private var rankBound: Boolean = false

    /**
     * Counts feed-ad load attempts since the last success, shared by every ad container.
     * loadFeedAd stops at 2, and a successful load resets it to 0 through setAdCount.
     */
    private var adCount = 0

    val activity: Activity

    init {
        // The cast throws if the fragment has no activity, so the adapter must be built while the
        // fragment is attached.
        activity = fragment.activity as Activity
        // 头部视频专辑标题
        addItemType(BookCityItem.ITEM_SECTION_HEADER, R.layout.view_lb_section_home_last_update)
        // 无数据类型
        addItemType(BookCityItem.EMPTY_TYPE, R.layout.empty)
        // 观看历史
        if (fragment.getTabIndex() == 0) {
            // Only the tab at index 0 gets a history layout. Other tabs do not register this type.
            addItemType(BookCityItem.ITEM_HISTORY, R.layout.viewdank_home_layout_watch_history)
        }
        // 轮播图
        addItemType(BookCityItem.ITEM_BANNER, R.layout.item_recycler_view_with_head_layout_lb_banner)
        // 单个视频专辑
        addItemType(BookCityItem.ITEM_VIDEO_NORMAL, R.layout.adapter_home_video_data_item)
        // Same binder as ITEM_VIDEO_NORMAL, with a different layout. bindVideoItemAlt fills the
        // same view ids.
        addItemType(BookCityItem.ITEM_VIDEO_NORMAL_ALT, R.layout.adapter_home_video_data_item_alt)
        // 包含封面的视频列表
        addItemType(BookCityItem.ITEM_VIDEO_ROW_WITH_PICS, R.layout.adapter_video_free_item_row_with_pics)
        // Shares bindVideoRowWithPics with the type above. That method checks itemType to choose
        // which picture field and loader each image uses.
        addItemType(BookCityItem.ITEM_VIDEO_ROW_WITH_PICS_ALT, R.layout.adapter_video_free_item_row_with_pics_alt)
        // 视频列表
        addItemType(BookCityItem.ITEM_VIDEO_ROW, R.layout.adapter_video_normal_data_item)
        // 热搜榜
        addItemType(BookCityItem.ITEM_RANK_SECTION, R.layout.viewdank_home_layout_hot_rank)
    }

    /**
     * Types with no branch here, such as EMPTY_TYPE and any other unlisted type, show only their
     * layout and bind no data.
     */
    override fun convert(helper: BaseViewHolder, item: BookCityItem) {
        when (item.itemType) {
            BookCityItem.ITEM_SECTION_HEADER -> bindSectionHeader(helper, item)
            BookCityItem.ITEM_BANNER -> bindBanner(helper, item)
            BookCityItem.ITEM_VIDEO_NORMAL -> bindVideoItem(helper, item)
            BookCityItem.ITEM_VIDEO_NORMAL_ALT -> bindVideoItemAlt(helper, item)
            BookCityItem.ITEM_VIDEO_ROW_WITH_PICS, BookCityItem.ITEM_VIDEO_ROW_WITH_PICS_ALT -> bindVideoRowWithPics(helper, item)
            BookCityItem.ITEM_VIDEO_ROW -> bindVideoRow(helper, item)
            BookCityItem.ITEM_HISTORY -> bindHistory(helper, item)
            BookCityItem.ITEM_RANK_SECTION -> bindRankSection(helper, item)
        }
    }

    /**
     * Builds the carousel from item.blockList. An empty list hides the banner. It may insert an ad
     * placeholder, then wires clicks to AdManager.handleJump and image loading per page.
     */
    fun bindBanner(helper: BaseViewHolder, item: BookCityItem) {
        // Because the flag is set before the empty check, an empty first list also blocks any
        // later bind from filling the banner.
        if (bannerBound) return
        bannerBound = true
        val list = item.blockList
        val xBanner = helper.getView<XBanner>(R.id.xBanner)
        if (list.size == 0) {
            xBanner.visibility = View.GONE
            return
        } else {
            xBanner.visibility = View.VISIBLE
        }
        // 轮播图第二张插入信息流广告
        if (AdManager.peekAd("5") != null) {
            val blockBean = BlockBean()
            blockBean.feedAd = true
            // This inserts into the item's own list, so the placeholder becomes page 1. For
            // example, [A, B] becomes [A, ad, B].
            list.add(1, blockBean)
        }
        // Autoplay is on only with more than one page. One real entry plus an inserted ad gives
        // size 2, so that carousel still plays.
        xBanner.setAutoPlayAble(list.size > 1)
        xBanner.setBannerData(R.layout.home_banner_layout, list)
        // The list is indexed by the page position, which matches because the same list, including
        // any placeholder, was given to setBannerData.
        xBanner.setOnItemClickListener { banner, model, view, position ->
            val jumpId = (list[position]).jump_id
            val blockId = (list[position]).block_id
            val jumpUrl = (list[position]).jump_url
            AdManager.handleJump(activity, jumpId, blockId, jumpUrl)
        }
        // Placeholder pages get a feed ad in their ad container. Real pages get their picture and
        // desc text.
        xBanner.loadImage { banner, model, view, position ->
            val blockBean = model as BlockBean
            if (blockBean.feedAd) {
                loadFeedAd(view.findViewById<RelativeLayout>(R.id.layout_adcontainer))
            } else {
                val imageView = view.findViewById<ImageView>(R.id.ivImage)
                ImageLoader.load(imageView, blockBean.block_pic)
                val tvTitle = view.findViewById<TextView>(R.id.tv_title)
                tvTitle.text = blockBean.desc
            }
        }
    }

    /**
     * Header clicks lead one of two ways: typeId 9 posts a tab-switch event on RxBus, and any
     * other typeId opens the "more" list for categoryId. A null title is passed as an empty
     * string.
     */
    fun bindSectionHeader(helper: BaseViewHolder, item: BookCityItem) {
        helper
            .setText(R.id.tv_title, item.title)
            .setText(R.id.tv_more_top, item.moreText)
        val tv_more = helper.getView<TextView>(R.id.tv_more_top)
        tv_more.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (item.typeId == 9) {
                        RxBus.getDefault().post(HomeTabEvent(HomeTabEvent.TAB_RANK))
                    } else {
                        VideoMoreListAt.Factory.start(activity, item.categoryId, item.title ?: "")
                    }
                }
            }
        )
    }

    /**
     * Does nothing when item.video is null. The cover uses pic_slide, the corner image loads pic
     * as a thumbnail, and tapping the card opens that video's detail page.
     */
    fun bindVideoItem(helper: BaseViewHolder, item: BookCityItem) {
        val entity = item.video
        if (entity != null) {
            helper.setText(R.id.tv_title, entity.title)
                .setText(R.id.tv_video_subtitle, entity.intro)
                .setText(R.id.tv_time, AdManager.getVideoInfo(entity))
                .setText(
                    R.id.tv_play_count,
                    AdManager.getTypeLabel(entity.type_pid).toString()
                )
            val tvTags = helper.getView<TextView>(R.id.tv_tags)
            bindTag(tvTags, entity.mark)
            helper.getView<LinearLayout>(R.id.layout_video)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        openDetail(entity.vod_id)
                    }
                })
            val imageView = helper.getView<ImageView>(R.id.iv_cover)
            ImageLoader.load(imageView, entity.pic_slide)
            val iv_corner = helper.getView<ImageView>(R.id.iv_corner)
            ImageLoader.loadThumbnail(iv_corner, entity.pic)
        }
    }

    /**
     * Identical to bindVideoItem. Only the layout registered for ITEM_VIDEO_NORMAL_ALT differs, so
     * both layouts must define the same view ids.
     */
    fun bindVideoItemAlt(helper: BaseViewHolder, item: BookCityItem) {
        val entity = item.video
        if (entity != null) {
            helper.setText(R.id.tv_title, entity.title)
                .setText(R.id.tv_video_subtitle, entity.intro)
                .setText(R.id.tv_time, AdManager.getVideoInfo(entity))
                .setText(
                    R.id.tv_play_count,
                    AdManager.getTypeLabel(entity.type_pid).toString()
                )
            val tvTags = helper.getView<TextView>(R.id.tv_tags)
            bindTag(tvTags, entity.mark)
            helper.getView<LinearLayout>(R.id.layout_video)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        openDetail(entity.vod_id)
                    }
                })
            val imageView = helper.getView<ImageView>(R.id.iv_cover)
            ImageLoader.load(imageView, entity.pic_slide)
            val iv_corner = helper.getView<ImageView>(R.id.iv_corner)
            ImageLoader.loadThumbnail(iv_corner, entity.pic)
        }
    }

    /**
     * Fills three slots from videoList entries 0, 1 and 2, so a non-null list must hold at least
     * three videos. Each slot gets a title, info text, tag and thumbnail, and opens its own video
     * when tapped.
     */
    fun bindVideoRow(helper: BaseViewHolder, item: BookCityItem) {
        val list = item.videoList
        if (list != null) {
            val data = list[0]
            helper.setText(R.id.tv_title, data.title)
                .setText(R.id.tv_time, AdManager.getVideoInfo(data))
            val tvTags = helper.getView<TextView>(R.id.tv_tags)
            bindTag(tvTags, data.mark)
            helper.getView<LinearLayout>(R.id.layout_video)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        openDetail(data.vod_id)
                    }
                })
            val imageView = helper.getView<ImageView>(R.id.iv_cover)
            ImageLoader.loadThumbnail(imageView, data.pic)

            val sData = list[1]
            helper
                .setText(R.id.tv_video_s_title, sData.title)
                .setText(R.id.tv_time_s, AdManager.getVideoInfo(sData))
            val tv_tags_2 = helper.getView<TextView>(R.id.tv_tags_2)
            bindTag(tv_tags_2, sData.mark)
            helper.getView<LinearLayout>(R.id.layout_video_s)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        openDetail(sData.vod_id)
                    }
                })
            val imageView_s = helper.getView<ImageView>(R.id.imageView_s)
            ImageLoader.loadThumbnail(imageView_s, sData.pic)

            val tData = list[2]
            helper
                .setText(R.id.tv_video_t_title, tData.title)
                .setText(R.id.tv_time_t, AdManager.getVideoInfo(tData))
            val tv_tags_3 = helper.getView<TextView>(R.id.tv_tags_3)
            bindTag(tv_tags_3, tData.mark)
            helper.getView<LinearLayout>(R.id.layout_video_t)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        openDetail(tData.vod_id)
                    }
                })
            val imageView_t = helper.getView<ImageView>(R.id.imageView_t)
            ImageLoader.loadThumbnail(imageView_t, tData.pic)
        }
    }

    /**
     * Fills two slots from videoList entries 0 and 1, so the list must hold at least two videos.
     * The click containers are read as ViewGroup, so each layout may use any group type for them.
     */
    fun bindVideoRowWithPics(helper: BaseViewHolder, item: BookCityItem) {
        val list = item.videoList
        if (list != null) {
            val data = list[0]
            helper.setText(R.id.tv_title, data.title)
                .setText(R.id.tv_time, AdManager.getVideoInfo(data))
            val tvTags = helper.getView<TextView>(R.id.tv_tags)
            bindTag(tvTags, data.mark)
            helper.getView<ViewGroup>(R.id.layout_video)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        openDetail(data.vod_id)
                    }
                })
            val imageView = helper.getView<ImageView>(R.id.iv_cover)
            // For ITEM_VIDEO_ROW_WITH_PICS the first slot shows pic_slide. For the ALT type it
            // shows pic, in both cases through loadPlain.
            if (item.itemType == BookCityItem.ITEM_VIDEO_ROW_WITH_PICS) {
                ImageLoader.loadPlain(imageView, data.pic_slide)
            }else{
                ImageLoader.loadPlain(imageView, data.pic)
            }
            val sData = list[1]
            helper
                .setText(R.id.tv_video_s_title, sData.title)
                .setText(R.id.tv_time_s, AdManager.getVideoInfo(sData))
            val tv_tags_2 = helper.getView<TextView>(R.id.tv_tags_2)
            bindTag(tv_tags_2, sData.mark)
            helper.getView<ViewGroup>(R.id.layout_video_s)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        openDetail(sData.vod_id)
                    }
                })
            val imageView_s = helper.getView<ImageView>(R.id.imageView_s)
            // The second slot differs more by type: WITH_PICS loads pic_slide with loadPlain,
            // while ALT loads pic with loadThumbnail.
            if (item.itemType == BookCityItem.ITEM_VIDEO_ROW_WITH_PICS) {
                ImageLoader.loadPlain(imageView_s, sData.pic_slide)
            }else{
                ImageLoader.loadThumbnail(imageView_s, sData.pic)
            }
        }
    }


    /**
     * Every detail-page tap in this adapter and its inner adapters goes through here, so all of
     * them share the same fast-click check.
     */
    fun openDetail(id: Int) {
        // Detail pages are not opened while LoginUtils.isFastClick() is true. The click is simply
        // ignored.
        if (!LoginUtils.isFastClick()) {
            DetailAt.Factory.launch(activity, id)
        }
    }

    //热搜榜
    fun bindRankSection(helper: BaseViewHolder, item: BookCityItem) {
        // Built once. Later binds return here, keeping the tab selection the user made.
        if (rankBound) return
        rankBound = true
        // Captured and changed by the tab click listener below. It is read only for the first fill
        // of the video list.
        var selectIndex = 0
        val list = item.blockList
        // The first tab starts selected, so blockList must not be empty. Each block's checked flag
        // is what RankTabAdapter draws.
        list[0].setChecked(true)
        val mRankTabAdapter = RankTabAdapter(list.size)

        val mHotSearchAdapter = HotSearchAdapter()

        val rvHotRanks = helper.getView<RecyclerView>(R.id.rv_hot_ranks)
        rvHotRanks.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false))
        rvHotRanks.adapter = mRankTabAdapter
        mRankTabAdapter.replaceData(list)
        // A tab tap unchecks every block, checks the tapped one and redraws all tabs. It then
        // swaps the video list to that block's vod_list, which must not be null.
        mRankTabAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                for (i in list.indices) {
                    list[i].setChecked(false)
                }
                list[position].setChecked(true)
                selectIndex = position
                mRankTabAdapter.notifyDataSetChanged()
                mHotSearchAdapter.replaceData(list[position].vod_list!!)
            }
        })

        val rvHotSearch = helper.getView<RecyclerView>(R.id.rv_ish)
        rvHotSearch.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false))
        rvHotSearch.adapter = mHotSearchAdapter
        // The first fill uses block 0, since selectIndex is still 0 here.
        mHotSearchAdapter.replaceData(list[selectIndex].vod_list!!)
        mHotSearchAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Reads the tapped entry from the adapter that reported the click, which is
                // mHotSearchAdapter.
                val entity = adapter!!.getItem(position) as VideosEntity
                openDetail(entity.vod_id)
            }
        })
    }

    /**
     * Draws one tab per BlockBean. The checked tab is both marked checked and drawn in fake-bold
     * text.
     */
    inner class RankTabAdapter(var tabCount: Int) :
        BaseQuickAdapter<BlockBean, BaseViewHolder>(R.layout.item_home_rank_tab) {
        override fun convert(helper: BaseViewHolder, data: BlockBean) {
            if (data == null) return
            val tv_rank_tab = helper.getView<CheckedTextView>(R.id.tv_rank_tab)
            tv_rank_tab.text = data.block_name
            tv_rank_tab.setChecked(data.checked)
            tv_rank_tab.getPaint().isFakeBoldText = data.checked
        }
    }

    /**
     * Shows one ranking's videos. The position in the adapter sets the rank number, the top-three
     * badge and the "more" button.
     */
    inner class HotSearchAdapter() :
        BaseQuickAdapter<VideosEntity, BaseViewHolder>(R.layout.item_item_home_rank_list) {
        override fun convert(helper: BaseViewHolder, data: VideosEntity) {
            val tv_more = helper.getView<View>(R.id.tv_more)
            // Only the row at position 9 (the tenth) shows the "more" button. Every other row sets
            // it GONE, which clears a recycled row that showed it before.
            if (helper.getAdapterPosition() == 9) {
                tv_more.setVisibility(View.VISIBLE)
                //热搜更多
                tv_more.setOnClickListener {
                    RxBus.getDefault().post(HomeTabEvent(HomeTabEvent.TAB_RANK))
                }
            } else {
                tv_more.setVisibility(View.GONE)
            }
            if (data == null) return
            helper
                .setText(R.id.tv_title, data.title)
                .setText(R.id.tv_time, AdManager.getVideoInfo(data))
            helper.getView<LinearLayout>(R.id.layout_video)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        openDetail(data.vod_id)
                    }
                })
            val imageView = helper.getView<ImageView>(R.id.iv_cover)
            ImageLoader.loadThumbnail(imageView, data.pic)

            val tvRankCount = helper.getView<TextView>(R.id.tv_tags)
            // The number is position plus one, so position 0 reads "1".
            tvRankCount.text = (helper.getAdapterPosition() + 1).toString()
            // Positions 0, 1 and 2 get their own badge drawables. Other rows are INVISIBLE, not
            // GONE, so the row keeps its space.
            when (helper.getAdapterPosition()) {
                0 -> {
                    tvRankCount.visibility = View.VISIBLE
                    tvRankCount.setBackgroundResource(R.drawable.ic_home_rank1)
                }

                1 -> {
                    tvRankCount.visibility = View.VISIBLE
                    tvRankCount.setBackgroundResource(R.drawable.ic_home_rank2)
                }

                2 -> {
                    tvRankCount.visibility = View.VISIBLE
                    tvRankCount.setBackgroundResource(R.drawable.ic_home_rank3)
                }

                else -> {
                    tvRankCount.visibility = View.INVISIBLE
                }
            }
        }
    }

    //加载信息流
    fun loadFeedAd(adContainer: RelativeLayout) {
        // Caps one chain of tries. For example, from 0 a first try makes it 1; its failure calls
        // back in, making it 2; if that fails too, the next call stops here.
        if (adCount >= 2) return
        // Takes the next cached ad for slot "5". If none is left, nothing loads and adCount stays
        // unchanged.
        val cacheAd = AdManager.nextAd("5", "", false)
        if (cacheAd != null) {
            adCount++
            if (cacheAd.sdk_id == ("2").toInt()) {
                // This loader and the BaiduAds one receive the container. The GdtAds and KsAds
                // loaders do not, and only the callback places their view.
                CsjAds.loadFeedAd(activity, cacheAd, "5", adContainer, object : AdCallback {
                    override fun onResult(isSuccess: Boolean, adView: View?) {
                        if (isSuccess) {
                            // On success the count resets to 0, the container's old views are
                            // removed and the returned view is added. On failure the next cached
                            // ad is tried through a recursive call.
                            setAdCount(0)
                            adContainer.removeAllViews()
                            adContainer.addView(adView)
                            Logger.log("================>>>> loadFeedAd csj")
                        } else {
                            loadFeedAd(adContainer)
                        }
                    }
                })
            } else if (cacheAd.sdk_id == ("3").toInt()) {
                GdtAds.loadFeedAd(activity, cacheAd, "5", object : AdCallback {
                    override fun onResult(isSuccess: Boolean, adView: View?) {
                        if (isSuccess) {
                            setAdCount(0)
                            adContainer.removeAllViews()
                            adContainer.addView(adView)
                            Logger.log("================>>>> loadFeedAd gdt")
                        } else {
                            loadFeedAd(adContainer)
                        }
                    }
                })
            } else if (cacheAd.sdk_id == ("4").toInt()) {
                KsAds.loadFeedAd(activity, cacheAd, "5", object : AdCallback {
                    override fun onResult(isSuccess: Boolean, adView: View?) {
                        if (isSuccess) {
                            setAdCount(0)
                            adContainer.removeAllViews()
                            adContainer.addView(adView)
                        } else {
                            loadFeedAd(adContainer)
                        }
                    }
                })
            } else if (cacheAd.sdk_id == ("5").toInt()) {
                BaiduAds.loadFeedAd(activity, cacheAd, "5", adContainer, object : AdCallback {
                    override fun onResult(isSuccess: Boolean, adView: View?) {
                        if (isSuccess) {
                            setAdCount(0)
                            adContainer.removeAllViews()
                            adContainer.addView(adView)
                        } else {
                            loadFeedAd(adContainer)
                        }
                    }
                })
            }
        }
    }

    /**
     * Called by the ad callbacks above to reset the shared retry count after a successful load.
     */
    fun setAdCount(adCount: Int) {
        this.adCount = adCount
    }

    /**
     * Fills three history slots from historyList entries 0, 1 and 2, so a non-null list must hold
     * at least three entries. Each slot shows its name, progress text and cover, and opens its own
     * id when tapped.
     */
    fun bindHistory(helper: BaseViewHolder, item: BookCityItem) {
        val list = item.historyList
        if (list != null) {
            val entry1 = list[0]
            // For videoType 1 the progress is the "已看" prefix plus TimeFormatter's text for
            // contentPosition. Otherwise it is an episode count: current is shifted by one, so
            // current 0 gives "看至1集".
            val contentPosition = if (entry1.videoType == 1) {
                "已看" + TimeFormatter.format(entry1.contentPosition)
            } else {
                "看至" + (entry1.current + 1) + "集"
            }
            helper
                .setText(R.id.tv_title, entry1.name)
                .setText(R.id.tv_time, contentPosition)
            helper.getView<LinearLayout>(R.id.layout_video)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        openDetail(entry1.id)
                    }
                })
            val iv_cover = helper.getView<ImageView>(R.id.iv_cover)
            ImageLoader.loadThumbnail(iv_cover, entry1.coverUrl)

            val entry2 = list[1]
            val secondContentPosition = if (entry2.videoType == 1) {
                "已看" + TimeFormatter.format(entry2.contentPosition)
            } else {
                "看至" + (entry2.current + 1) + "集"
            }
            helper
                .setText(R.id.tv_video_s_title, entry2.name)
                .setText(R.id.tv_time_s, secondContentPosition)
            helper.getView<LinearLayout>(R.id.layout_video_s)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        openDetail(entry2.id)
                    }
                })
            val imageView_s = helper.getView<ImageView>(R.id.imageView_s)
            ImageLoader.loadThumbnail(imageView_s, entry2.coverUrl)

            val entry3 = list[2]
            val thirdContentPosition = if (entry3.videoType == 1) {
                "已看" + TimeFormatter.format(entry3.contentPosition)
            } else {
                "看至" + (entry3.current + 1) + "集"
            }
            helper
                .setText(R.id.tv_video_t_title, entry3.name)
                .setText(R.id.tv_time_t, thirdContentPosition)
            helper.getView<LinearLayout>(R.id.layout_video_t)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        openDetail(entry3.id)
                    }
                })
            val imageView_t = helper.getView<ImageView>(R.id.imageView_t)
            ImageLoader.loadThumbnail(imageView_t, entry3.coverUrl)

            // The "more" button always opens the history screen, whatever the list holds.
            helper.getView<FrameLayout>(R.id.tv_more)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(activity,
                            HistoryAt::class.java)
                        activity.startActivity(intent)
                    }
                })
        }
    }

    /**
     * A null or empty mark hides the tag. Otherwise the text is shown and styled by its content,
     * checked in order: "热" first, then "新", then the default style. A mark containing both
     * characters gets the "热" style.
     */
    fun bindTag(view: TextView, mark: String?){
        if (mark==null) {
            view.visibility = View.GONE
        }else {
            if (TextUtils.isEmpty(mark)) {
                view.visibility = View.GONE
            }
            else {
                view.visibility = View.VISIBLE
                view.setText(mark)
                if (mark.contains("热")) {
                    view.setBackgroundResource(R.drawable.ic_tags_corner4)
                    // context comes from the base adapter and supplies the white text color for
                    // both highlighted tag styles.
                    view.setTextColor(ContextCompat.getColor(context, R.color.white))
                } else if (mark.contains("新")) {
                    view.setBackgroundResource(R.drawable.ic_tags_corner5)
                    view.setTextColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    view.setBackgroundResource(R.drawable.ic_tags_corner1)
                    view.setTextColor(ContextCompat.getColor(context, R.color.textColorDefaultViolet))
                }
            }
        }
    }
}
