/*
 * Drives the video detail screen: it fetches a title's details, recommendations and barrage
 * comments through ApiClient and exposes them as observable fields, item lists and one-shot events
 * for data binding. The loaded VideosEntity held in entitySingleLiveEvent is the shared state that
 * nearly every click command reads, so those commands do nothing until loadVideoDetail has
 * succeeded. Episode selection lives in two parallel lists: setNumItems for type_pid 1, 2 and 4,
 * and varietyItems for 3. selectorSetNum holds the chosen index, while setNumChangedEvent and
 * scrollSetEvent tell the view to react. Popups anchor to the view captured by anchorCommand, and
 * a download runs from scheduleDownload through an HTTP request, a local VideoDownloadEntity
 * insert and a play report.
 */
package com.solvetia.ui.videodetail

import android.app.Activity
import android.app.Application
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import core.app.data.ApiCallback
import core.app.data.ApiClient
import core.app.data.ApiRepository
import com.renlelia.beans.dao.VideoDownloadDao
import app.core.ui.item.ItemVideoRecommendViewModel
import app.core.ui.item.ItemVideoSetNumViewModel
import app.core.ui.item.ItemVideoVarietyViewModel
import app.core.ui.page.ContainerPageFragment
import app.core.util.AppPrefs
import com.solvetia.utils.HttpUtils
import lib.app.util.Logger
import core.app.util.LoginUtils
import app.core.util.VideoUtils
import app.core.widget.dialog.DescriptionDialog
import app.core.widget.dialog.MovieDownloadPopup
import app.core.widget.dialog.OptionsDialog
import app.core.widget.dialog.SetNumDownloadPopup
import app.core.widget.dialog.SetNumPopup
import app.core.widget.dialog.SharePopup
import app.core.widget.dialog.VarietyDownloadPopup
import app.core.widget.dialog.VarietySetPopup
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.idnivm.base.BaseViewModel
import com.solvetia.BR
import com.solvetia.R
import com.solvetia.gslzagsj.AppApplication
import com.renlelia.beans.BarrageBean
import com.renlelia.beans.BarrageResp
import com.renlelia.beans.BaseBean
import com.renlelia.beans.DownloadAddSuccessEntry
import com.renlelia.beans.MultiVideosResp
import com.renlelia.beans.UserInfo
import com.renlelia.beans.VideoBean
import com.renlelia.beans.VideoDetailResp
import com.renlelia.beans.VideosEntity
import com.renlelia.beans.table.VideoDownloadEntity
import com.solvetia.ykbudzf.login.LoginAt
import core.mvvm.binding.command.BindingAction
import core.mvvm.binding.command.BindingCommand
import core.mvvm.binding.command.BindingConsumer
import core.mvvm.bus.event.SingleLiveEvent
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind
import okhttp3.Response
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * Holds the detail page's state between network callbacks and popups, and passes itself to several
 * dialogs and item view models so they can call back into its selection and download methods.
 */
class DetailViewModel(application: Application) : BaseViewModel<ApiRepository>(application) {
    /**
     * errorVisible and loadingVisible are always switched as a pair. retryCommand shows loading
     * and hides the error, a detail result hides both, and a failed or empty result shows only the
     * error.
     */
    val errorVisible = ObservableField(false)
    val pageVisible = ObservableField(true)
    val titleText = ObservableField("")
    val areaText = ObservableField("")
    val scoreText = ObservableField("")
    val episodeText = ObservableField("")
    val castVisible = ObservableField(false)
    val introVisible = ObservableField(false)
    /**
     * Index of the chosen episode in the current list, starting at 0. populate*Items and select*
     * write it, and the episode and download popups read it to mark the current item.
     * updateSelection leaves it unchanged.
     */
    val selectorSetNum = ObservableField(0)
    /**
     * likeIcon is the drawable shown for the favourite button, and liked is the boolean state.
     * favoriteCommand sets the icon before the request completes, while liked only becomes true
     * after loadVideoDetail or a successful collectVideo.
     */
    val likeIcon = ObservableField<Drawable>()
    val liked = ObservableField(false)
    val loadingVisible = ObservableField(true)
    val setNumVisible = ObservableField(false)
    val varietyVisible = ObservableField(false)

    /**
     * Set from the id returned by a successful loadVideoDetail. It is read by showOptionsCommand
     * and sendFeedback, which take no id of their own.
     */
    private var vodId = 0
    fun setVodId(idx: Int) {
        vodId = idx
    }

    fun getVodId() = vodId

    /**
     * Set from outside this class. sendFeedback and showOptionsCommand read it as it stands at
     * call time, so it must already hold the current episode id.
     */
    var vodMapId = 0

    /**
     * Fired by retryCommand after the error state is cleared. The reload itself is left to whoever
     * observes this event.
     */
    val retryEvent = SingleLiveEvent<Void>()
    /**
     * Carries the newly chosen episode index. It fires only from selectVariety and selectSetNum,
     * and only when the clicked row was not already selected.
     */
    val setNumChangedEvent = SingleLiveEvent<Int>()
    /**
     * Carries the index the episode list should scroll to. It is emitted by updateSelection and by
     * both populate methods.
     */
    val scrollSetEvent = SingleLiveEvent<Int>()

    /**
     * Receives the merged list built by loadBarrages, with configured notices placed ahead of the
     * server's barrages.
     */
    val barrageListEvent = SingleLiveEvent<List<BarrageBean>>()

    /**
     * Used as the holder of the current VideosEntity, not only as an event. Commands read its
     * value directly, and while it is null they silently do nothing.
     */
    val entitySingleLiveEvent = SingleLiveEvent<VideosEntity>()
    val userInfo = ObservableField<UserInfo>()
    val playEvent = SingleLiveEvent<Int>()
    /**
     * The no-argument Handler binds to the looper of the thread that creates this view model.
     * scheduleDownload posts onto it.
     */
    val handler: Handler = Handler()

    // UI actions bound to XML
    val backCommand = BindingCommand<Any>(BindingAction {
        finish()
    })
    /**
     * When offline it only shows a toast and returns, so the error state stays visible. When
     * online, isFastClick filters rapid repeat taps before the UI switches to loading.
     */
    val retryCommand = BindingCommand<Any>(BindingAction {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(
                "✨示例小组QQ群123456789✨"
            )
            return@BindingAction
        }
        if (!LoginUtils.isFastClick()) {
            errorVisible.set(false)
            loadingVisible.set(true)
            retryEvent.call()
        }
    })

    val viewName = ObservableField("view")
    /**
     * Every popup is shown as a drop-down of this view. anchorCommand must have stored it before
     * any popup command runs.
     */
    val anchorView = SingleLiveEvent<View>()
    val anchorCommand = BindingCommand<View> { view ->

        anchorView.value = (view)
    }
    /**
     * The clicked view's context must be a DetailAt, because it is cast and passed twice to
     * SharePopup. Nothing is shown before the entity is loaded.
     */
    val shareCommand = BindingCommand<View> { anchor ->
        entitySingleLiveEvent.value?.let {
            SharePopup(
                anchor.context as DetailAt,
                anchor.context as DetailAt,
                it,
            ).showAsDropDown(
                anchorView.value
            )
        }
    }

    val setNumItems = ObservableArrayList<ItemVideoSetNumViewModel>()
    val setNumBinding = ItemBinding.of<ItemVideoSetNumViewModel>(SetNumItemBinder)
    /**
     * Unlike the other popup commands this one does not wait for the entity. It passes map_list as
     * null if no detail has been loaded yet.
     */
    val setNumCommand = BindingCommand<View> { view ->
        SetNumPopup(
            view.context as DetailAt,
            entitySingleLiveEvent.value?.map_list,
            selectorSetNum.get()!!.toInt()
        ).showAsDropDown(
            anchorView.value
        )
    }
    val varietyItems = ObservableArrayList<ItemVideoVarietyViewModel>()
    val varietyBinding = ItemBinding.of<ItemVideoVarietyViewModel>(VarietyItemBinder)

    val recommendItems = ObservableArrayList<ItemVideoRecommendViewModel>()
    val recommendBinding = ItemBinding.of<ItemVideoRecommendViewModel>(RecommendItemBinder)

    /**
     * 设置选集的拉出框
     */
    val playlistCommand = BindingCommand<View> { view ->
        val at = view.context as DetailAt
        // Passes the episode list, cover and title together with the current selectorSetNum so the
        // popup can mark the active episode.
        entitySingleLiveEvent.value?.let {
            VarietySetPopup(
                at,
                it.map_list,
                it.coverUrl,
                it.title,
                selectorSetNum.get()!!.toInt()
            ).showAsDropDown(anchorView.value)
        }
    }

    val descriptionCommand = BindingCommand<View> { view ->
        entitySingleLiveEvent.value?.let { video ->
            DescriptionDialog(
                view.context as DetailAt,
                this@DetailViewModel,
                video
            ).show()
        }
    }

    val downloadCommand = BindingCommand<View> { view ->
        entitySingleLiveEvent.value?.let { video ->
            video.map_list?.let {
                val at = view.context as DetailAt
                // The popup is chosen by type_pid: 2 or 4 opens the numbered episode list, 3 the
                // variety list, and 1 the single-movie view. Any other value, or a null map_list,
                // shows nothing.
                if (video.type_pid == 2 || video.type_pid == 4) {
                    SetNumDownloadPopup(
                        at,
                        at,
                        it,
                        selectorSetNum.get()!!.toInt(),
                        video,
                        this@DetailViewModel
                    ).showAsDropDown(
                        anchorView.value
                    )
                } else if (video.type_pid == 3) {
                    VarietyDownloadPopup(
                        at,
                        at,
                        it,
                        video.coverUrl,
                        selectorSetNum.get()!!.toInt(),
                        video,
                        this@DetailViewModel
                    ).showAsDropDown(
                        anchorView.value
                    )
                } else if (video.type_pid == 1) {
                    MovieDownloadPopup(
                        at,
                        at,
                        it,
                        video,
                        this@DetailViewModel
                    ).showAsDropDown(
                        anchorView.value
                    )
                }
            }
        }
    }

    val favoriteCommand = BindingCommand<Any>(BindingAction {
        val info = userInfo.get()
        // A user whose login_type is 1 is sent to LoginAt and nothing else happens. If userInfo is
        // null the favourite request still goes ahead.
        if (info != null && info.login_type == 1) {
            startActivity(LoginAt::class.java)
            return@BindingAction
        }

        // Only an unliked video (is_like 0) triggers a request. A liked one just shows a toast,
        // because unliking is not done from this screen.
        entitySingleLiveEvent.value?.let { video ->
            if (video.getIs_like() == 0) {
                // The icon is switched before the request returns. collectVideo restores the
                // ic_favourite_off drawable if the request fails.
                likeIcon
                    .set(
                        ContextCompat.getDrawable(
                            AppApplication.getInstance(),
                            R.drawable.ic_favourite_on
                        )
                    )
                collectVideo(
                    video.id,
                    video.type_pid,
                    video.type_id
                )
            } else {
                ToastUtils
                    .showShort("可在我的页面中取消收藏")
            }
        }
    })

    val navigateCommand = BindingCommand<Any>(BindingAction {
        startContainerActivity(ContainerPageFragment::class.java.canonicalName)
    })
    /**
     * The ids are read when the button is clicked, so the dialog sees whatever vodId and vodMapId
     * hold at that moment.
     */
    val showOptionsCommand = BindingCommand<View> { view ->
        (OptionsDialog(
                view.context as Activity,
                getVodId(),
                vodMapId
            )).show()
    }

    /**
     * The bound view is passed to FilmNoticeBinder, which fills it with the configured film
     * notice.
     */
    val noticeCommand = BindingCommand(FilmNoticeBinder)

    /**
     * Sent as api_type with every detail request. loadRecommend does not send it.
     */
    private val apiType = 1

    /**
     * fetch video detail
     */
    fun loadVideoDetail(vodId: Int) {
        // Uses the vodId argument for the request. The vodId field is only updated from the
        // response, so the two can differ if the server returns another id.
        val params = HashMap<String?, Any?>()
        params["vod_id"] = vodId
        params["api_type"] = apiType
        ApiClient.getInstance().getVideoDetail(params)
            .subscribe(object : ApiCallback<VideoDetailResp>() {
                override fun getResponseClass(): Class<VideoDetailResp> {
                    return VideoDetailResp::class.java
                }

                override fun onSuccess(result: VideoDetailResp) {
                    super.onSuccess(result)
                    val videoEntity = result.result
                    if (videoEntity != null) {
                        loadingVisible.set(false)
                        errorVisible.set(false)
                        // Stored before the entity is published, so commands reacting to
                        // entitySingleLiveEvent already see the matching id.
                        setVodId(videoEntity.id)
                        entitySingleLiveEvent.value = videoEntity
                        titleText.set(videoEntity.title)
                        // refresh like state
                        if (videoEntity.getIs_like() == 0) {
                            liked.set(false)
                            likeIcon.set(
                                ContextCompat.getDrawable(
                                    AppApplication.getInstance(),
                                    R.drawable.ic_favourite_off
                                )
                            )
                        } else {
                            liked.set(true)
                            likeIcon
                                .set(
                                    ContextCompat
                                        .getDrawable(
                                            AppApplication.getInstance(),
                                            R.drawable.ic_favourite_on
                                        )
                                )
                        }
                        // set scoreText
                        if (!StringUtils.isEmpty(videoEntity.score) && videoEntity.score != "0.0") {
                            // Example: score "8.5" is shown as 8.5 followed by the score suffix.
                            // An empty score or exactly "0.0" falls back to
                            // VideoUtils.getScoreText, and a score such as "0" is not caught by
                            // this check.
                            scoreText.set(
                                videoEntity
                                    .score + "分"
                            )
                        } else {
                            scoreText.set(
                                VideoUtils.getScoreText(
                                    videoEntity
                                )
                            )
                        }
                        // set areaText
                        var areaContent =
                            videoEntity.area
                        // Year is appended only when area is not empty. Tags are appended
                        // only when it fails, so the two never appear together. Example: area "美国"
                        // and year 2020 give "美国  2020", with two spaces.
                        if (!StringUtils.isEmpty(
                                videoEntity.area
                            )
                        ) {
                            areaContent += "  " + videoEntity.year
                        } else if (!StringUtils.isEmpty(
                                videoEntity.tags
                            )
                        ) {
                            areaContent += "  " + videoEntity.tags
                        }
                        areaText.set(areaContent)

                        // set episodeText
                        if (videoEntity.type_pid == 2 || videoEntity.type_pid == 4) {
                            // Only type_pid 2 and 4 show an episode count. For example, vod_isend
                            // 1 with total 40 gives "40集全", and any other vod_isend with serial 12
                            // gives "更新至12集". All other types get an empty string.
                            if (videoEntity.vod_isend == 1) {
                                episodeText.set(videoEntity.total.toString() + "集全")
                            } else {
                                episodeText.set("更新至" + videoEntity.serial + "集")
                            }
                        } else {
                            episodeText.set("")
                        }
                    } else {
                        // A response without a result is treated the same as a network error.
                        loadingVisible.set(false)
                        errorVisible.set(true)
                    }
                }

                override fun onError(error: Throwable) {
                    loadingVisible.set(false)
                    errorVisible.set(true)
                }
            })
    }

    /**
     * fetch recommend items
     */
    fun loadRecommend(vodId: Int) {
        // showDialog here is paired with dismissDialog in onFinish, not in onSuccess.
        showDialog()
        val params = HashMap<String?, Any?>()
        params["vod_id"] = (vodId)
        ApiClient.getInstance().getRecommendVideos(
            params
        ).subscribe(object : ApiCallback<MultiVideosResp>() {
            override fun getResponseClass(): Class<MultiVideosResp> {
                return MultiVideosResp::class.java
            }

            override fun onFinish(
                success: Boolean,
                result: MultiVideosResp?,
                error: Throwable?
            ) {
                super.onFinish(success, result, error)
                dismissDialog()
            }

            override fun onSuccess(result: MultiVideosResp) {
                super.onSuccess(result)
                Logger.log(
                    "=============>>> 推荐 " + GsonUtils.toJson(
                        result
                    )
                )
                // A null result returns before clear(), so the previous recommendations stay. A
                // non-null list, even an empty one, replaces them.
                val videos =
                    result.result ?: return
                recommendItems.clear()
                for (i in videos.indices) {
                    recommendItems.add(
                        ItemVideoRecommendViewModel(
                            this@DetailViewModel,
                            videos[i]
                        )
                    )
                }
            }
        })
    }

    /**
     * add the video to the collection
     */
    fun collectVideo(vodId: Int, typePid: Int, typeId: Int) {
        // Only vod_id and type_pid are sent to the server, and the typeId argument is not put in
        // the request.
        showDialog()
        val params = HashMap<String?, Any?>()
        params["vod_id"] = vodId
        params["type_pid"] = typePid
        ApiClient.getInstance().addCollection(params)
            .subscribe(object : ApiCallback<BaseBean>() {
                override fun getResponseClass(): Class<BaseBean> {
                    return BaseBean::class.java
                }

                override fun onFinish(
                    success: Boolean,
                    result: BaseBean?,
                    error: Throwable?
                ) {
                    super.onFinish(success, result, error)
                    ToastUtils.showShort(
                        if (success) "收藏成功" else "收藏失败"
                    )
                    // On success the entity's is_like is set to 1 so a second tap only shows the
                    // toast. On failure only the icon reverts, because liked was never set.
                    if (success) {
                        entitySingleLiveEvent.value?.run {
                            setIs_like(1)
                            liked.set(true)
                        }
                    } else {
                        likeIcon.set(
                            ContextCompat
                                .getDrawable(
                                    AppApplication.getInstance(),
                                    R.drawable.ic_favourite_off
                                )
                        )
                    }
                    dismissDialog()
                }
            })
    }

    /**
     * fetch barrage
     */
    fun loadBarrages(vodId: Int, vodMapId: Int) {
        // The time window is always 0 to 10000 whatever the playback position, so every call
        // requests the same range for an episode.
        val params = HashMap<String?, Any?>()
        params["vod_id"] = vodId
        params["vod_map_id"] = vodMapId
        params["start_time"] = 0
        params["end_time"] = 10000
        ApiClient.getInstance().getBarrages(params)
            .subscribe(object : ApiCallback<BarrageResp>() {
                override fun getResponseClass(): Class<BarrageResp> {
                    return BarrageResp::class.java
                }

                override fun onFinish(
                    success: Boolean,
                    result: BarrageResp?,
                    error: Throwable?
                ) {
                    super.onFinish(success, result, error)
                    // The list is built in onFinish, so barrageListEvent is posted whether or not
                    // the request succeeded. It may then hold only the notices, or be empty.
                    val list = ArrayList<BarrageBean>()
                    if (result != null) {
                        if (result.result != null && !result.result!!.isEmpty()) {
                            list.addAll(result.result!!)
                        }
                    }
                    AppApplication.getInstance().sysInitBean?.sys_conf?.danmu_notice2?.let {
                        list.add(
                            0,
                            BarrageBean(
                                6,
                                it,
                                1
                            )
                        )
                    }
                    // Both notices are inserted at index 0, so danmu_notice1 ends first, then
                    // danmu_notice2, then the server barrages. Each notice is added only if it is
                    // non-null.
                    AppApplication.getInstance().sysInitBean?.sys_conf?.danmu_notice1?.let {
                        list.add(
                            0,
                            BarrageBean(
                                5,
                                it,
                                1
                            )
                        )
                    }
                    barrageListEvent.value = list
                }
            })
    }

    /**
     * select set number by video type
     */
    fun updateSelection(vodType: Int, position: Int) {
        when (vodType) {
            // Types 1, 2 and 4 share setNumItems and 3 uses varietyItems. Any other type, or an
            // empty list, changes nothing and emits no scroll. An out-of-range position deselects
            // every row but still emits the scroll.
            1, 2, 4 -> if (setNumItems.size > 0) {
                for (i in setNumItems.indices) {
                    if (position == i) {
                        setNumItems[i].selected.set(true)
                    } else {
                        setNumItems[i].selected.set(false)
                    }
                }
                scrollSetEvent.setValue(position)
            }

            3 -> if (varietyItems.size > 0) {
                for (i in varietyItems.indices) {
                    if (position == i) {
                        varietyItems[i].selected.set(true)
                    } else {
                        varietyItems[i].selected.set(false)
                    }
                }
                scrollSetEvent.setValue(position)
            }
        }
    }


    /**
     * The loop rule is the same as in selectSetNum: clicking the selected row stops the loop there
     * without an event. Example: rows 0 to 4 with row 2 selected and index 2 leaves 0 and 1
     * cleared and 3 and 4 untouched.
     */
    fun selectVariety(index: Int) {
        for (i in varietyItems.indices) {
            // Deselects every row before the target. At the target it either stops, if that row is
            // already selected, or selects it and fires setNumChangedEvent. After a new selection
            // the loop continues and clears the rows after it.
            if (index != i || varietyItems[i].selected.get() !!) {
                if (index == i) {
                    // omit as default is selected
                    break
                }
                varietyItems[i].selected.set(false)
            } else {
                selectorSetNum.set(index)
                varietyItems[i].selected.set(true)
                setNumChangedEvent.setValue(index)
            }
        }
    }

    /**
     * set position in variety ui
     *
     * @param position the selected position
     * @param coverUrl the cover of the video
     */
    fun populateVarietyItems(entryList: List<VideoBean>, position: Int, coverUrl: String) {
        // position is both the row marked selected and the scroll target. It is stored before the
        // list is rebuilt.
        selectorSetNum.set(position)
        varietyItems.clear()
        // Collections.reverse changes the caller's list in place. Example: entries A, B, C become
        // C, B, A with positions 0, 1, 2, so position 0 selects C. Passing the same list object
        // again flips it back.
        Collections.reverse(entryList)
        for (i in entryList.indices) {
            entryList[i].position = (i)
            val varietyItem = ItemVideoVarietyViewModel(
                this,
                entryList[i],
                position,
                coverUrl
            )
            if (position == i) {
                varietyItem.selected.set(true)
            } else {
                varietyItem.selected.set(false)
            }
            varietyItems.add(varietyItem)
            // setValue runs once per entry, always with the same position. An empty list emits no
            // scroll but still sets selectorSetNum.
            scrollSetEvent.setValue(position)
        }
    }

    /**
     * Example: rows 0 to 3 with row 1 selected and index 3 clears 0, 1 and 2, then selects 3 and
     * fires index 3. With index 1 instead, row 0 is cleared and the loop stops without an event.
     */
    fun selectSetNum(index: Int) {
        for (i in setNumItems.indices) {
            if (index != i || setNumItems[i].selected.get() !!) {
                if (index == i) {
                    // omit as default is selected
                    break
                }
                setNumItems[i].selected.set(false)
            } else {
                setNumItems[i].selected.set(true)
                selectorSetNum.set(index)
                setNumChangedEvent.setValue(index)
            }
        }
    }

    /**
     * populate setNum items
     *
     * @param position 这里position不但是来表示默认选中的
     *                 还表示要跳转到第几个position
     */
    fun populateSetNumItems(entryList: List<VideoBean>, position: Int) {
        selectorSetNum.set(position)
        setNumItems.clear()
        for (i in entryList.indices) {
            // Each VideoBean's position is overwritten with its index here, in the list's own
            // order, so positions match row indexes.
            entryList[i].position = (i)
            val setNumItem =
                ItemVideoSetNumViewModel(this, entryList[i], position)
            if (position == i) {
                setNumItem.selected.set(true)
            } else {
                setNumItem.selected.set(false)
            }
            setNumItems.add(setNumItem)
            scrollSetEvent.setValue(position)
        }
    }

    /**
     * add barrage
     */
    fun sendBarrage(vodId: Int, vodMapId: Int, content: String, curPlayTime: Long) {
        // Nothing is sent for empty content, a zero play time or a zero id, and no feedback is
        // given for that.
        if (TextUtils.isEmpty(content) || curPlayTime == 0L || vodId == 0 || vodMapId == 0) {
            return
        }
        val params = HashMap<String?, Any?>()
        params["vod_id"] = vodId
        params["vod_map_id"] = vodMapId
        params["content"] = content
        // curPlayTime is in milliseconds and integer division drops the remainder. For example,
        // 65432 becomes watch_time 65.
        params["watch_time"] = curPlayTime / 1000
        Logger.log("==========>>> apiSendBarrage = " + params.toString())
        ApiClient.getInstance().sendBarrage(params)
            .subscribe(BarrageSendCallback())
    }

    /**
     * send request for feedback with type and content
     */
    fun sendFeedback(type: Int, content: String, img: String) {
        val params = HashMap<String?, Any?>()
        params["type"] = type
        params["content"] = (content)
        // Unlike sendBarrage, the ids come from the fields rather than the arguments.
        params["vod_id"] = (vodId)
        params["vod_map_id"] = (vodMapId)
        params["img"] = img
        ApiClient.getInstance().sendFeedback(params)
            .subscribe(FeedbackCallback())
    }

    /**
     * Reports the result with a toast only and changes no state in the view model.
     */
    class FeedbackCallback : ApiCallback<BaseBean>() {
        override fun getResponseClass(): Class<BaseBean> {
            return BaseBean::class.java
        }

        override fun onFinish(
            success: Boolean,
            result: BaseBean?,
            error: Throwable?
        ) {
            super.onFinish(success, result, error)
            ToastUtils.showShort(
                if (success) "反馈成功" else "反馈失败"
            )
        }
    }

    /**
     * Only logs the server's reply, so a failed send produces no visible message.
     */
    private class BarrageSendCallback : ApiCallback<BaseBean>() {
        override fun getResponseClass(): Class<BaseBean> {
            return BaseBean::class.java
        }

        override fun onSuccess(baseBean: BaseBean) {
            super.onSuccess(baseBean)
            Logger.log("================>>> " + GsonUtils.toJson(baseBean) + "")
        }
    }

    /**
     * 缓存方式下载的处理
     */
    fun scheduleDownload(url: String, videoBean: VideoBean, entry: VideosEntity, position: Int) {
        // A zero delay still defers the request until the handler's looper processes the message.
        // The caller returns before the download request starts.
        handler.postDelayed(Runnable {
            requestDownloadUrl(url, videoBean, entry, position)
        }, 0
        )
    }

    private fun requestDownloadUrl(
        vodUrl: String,
        videoBean: VideoBean,
        videoEntity: VideosEntity,
        position: Int
    ) {
        // An empty URL is logged and dropped without increasing the download failure count.
        if (TextUtils.isEmpty(vodUrl)) {
            Logger.log("=========>>> 下载失败")
            return
        }
        // The extra parameter is joined with "&", so vodUrl must already carry a query string. For
        // example, "…?id=7" becomes "…?id=7&type=2".
        var url = "$vodUrl&type=2"
        Logger.log("=========>>> 下载地址为：$url")
        HttpUtils.get(url, object : HttpUtils.Callback {
            override fun onSuccess(response: Response) {
                // Only IOException from reading the body is caught here; it counts as a failed
                // request.
                try {
                    val body = response.body()
                    val json = body!!.string()
                    Logger.log("=========>>> get成功：$json--")
                    // DownloadEntryToken supplies the full generic type for Gson. The parsed entry
                    // gives the stream id and status saved with the download.
                    val entry =
                        GsonUtils.fromJson<DownloadAddSuccessEntry>(json, DownloadEntryToken().type)
                    saveDownloadEntity(vodUrl, videoBean, videoEntity, entry, position)
                } catch (e: IOException) {
                    e.printStackTrace()
                    onFailure(e)
                }
            }

            // Each failed request, including a body read error passed on from onSuccess, adds one
            // to the persisted download failure count in AppPrefs.
            override fun onFailure(e: IOException) {
                Logger.log("=========>>> get失败：$e")
                AppPrefs.setDownloadFailCount(
                    AppPrefs.getDownloadFailCount() + 1
                )
            }
        })
    }

    fun saveDownloadEntity(
        vodUrl: String,
        videoBean: VideoBean,
        entity: VideosEntity,
        entry: DownloadAddSuccessEntry,
        position: Int
    ) {
        val downloadEntity = VideoDownloadEntity()
        // A Kotlin String plus a Char joins the parts with one space. For example, "Show" and
        // "EP01" give "Show EP01".
        downloadEntity.setComplete_name(entity.title + ' ' + videoBean.title)
        downloadEntity.setId(entity.id)
        downloadEntity.setCoverUrl(entity.pic)
        downloadEntity.setName(entity.title)
        downloadEntity.setLastName(videoBean.title)
        downloadEntity.setVideoType(entity.type_pid)
        downloadEntity.setCollection(videoBean.collection)
        // useVodUrl decides by the title's id whether the download uses vod_url or orginal_url.
        // orginal_url is saved separately either way.
        if (VideoUtils.useVodUrl(
                entity.id
            )
        ) {
            downloadEntity.setUrl(videoBean.vod_url)
        } else {
            downloadEntity.setUrl(videoBean.orginal_url)
        }
        // down_url is copied only when it is not empty.
        if (!StringUtils.isEmpty(
                videoBean.down_url
            )
        ) {
            downloadEntity.setDown_url(videoBean.down_url)
        }
        // Each new row starts incomplete with size 0. Progress fields are filled later by whatever
        // processes the download table.
        downloadEntity.setVideo_position(position)
        downloadEntity.setComplete(0)
        downloadEntity.setSize(0L)
        downloadEntity.setStreamid(entry.resource)
        downloadEntity.setStatus(entry.status)
        downloadEntity.setOrginal_url(videoBean.orginal_url)
        Logger.log("================>>>> videoBean.vodUrl = $vodUrl")
        Logger.log("================>>>> videoBean.orginal_url = " + videoBean.orginal_url)
        downloadEntity.setTotal(entity.total)
        // The insert result is not checked, so the play report below is sent whatever the insert
        // did.
        VideoDownloadDao.getInstance().insert(downloadEntity)
        val params = HashMap<String?, Any?>()
        params["vod_id"] = (entity.id)
        params["vod_map_id"] = (videoBean.collection)
        // is_down 1 marks this play report as coming from a download rather than from playback.
        params["is_down"] = (1)
        Logger.log("================>>> 下载统计播放")
        ApiClient.getInstance().reportPlay(params)
            .subscribe(StatsCallback())
    }

    /**
     * Only logs the report's response, and a failure of the statistics call is not reported to the
     * user.
     */
    class StatsCallback : ApiCallback<BaseBean>() {
        override fun getResponseClass(): Class<BaseBean> {
            return BaseBean::class.java
        }

        override fun onSuccess(baseBean: BaseBean) {
            super.onSuccess(baseBean)
            Logger.log(GsonUtils.toJson(baseBean).toString())
        }
    }

    /**
     * A subclass keeps the generic argument at runtime, which Gson needs to build a
     * DownloadAddSuccessEntry.
     */
    class DownloadEntryToken : TypeToken<DownloadAddSuccessEntry>()

    /**
     * Every row gets the same layout and BR.viewModel variable, and position and item are not
     * used. The other two binders below work the same way with their own layouts.
     */
    object SetNumItemBinder : OnItemBind<ItemVideoSetNumViewModel> {
        override fun onItemBind(itemBinding: ItemBinding<*>, position: Int, item: ItemVideoSetNumViewModel) {
            bindSetNumItem(itemBinding, position, item)
        }

        private fun bindSetNumItem(
            itemBinding: ItemBinding<*>,
            position: Int,
            item: ItemVideoSetNumViewModel
        ) {
            // The layout must declare a variable named viewModel of a type that accepts
            // ItemVideoSetNumViewModel, or binding the row fails.
            itemBinding.set(BR.viewModel, R.layout.item_episode_number)
        }
    }

    object VarietyItemBinder : OnItemBind<ItemVideoVarietyViewModel> {
        override fun onItemBind(itemBinding: ItemBinding<*>, pos: Int, item: ItemVideoVarietyViewModel) {
            bindVarietyItem(itemBinding, pos, item)
        }

        private fun bindVarietyItem(
            itemBinding: ItemBinding<*>,
            position: Int,
            item: ItemVideoVarietyViewModel
        ) {
            itemBinding.set(BR.viewModel, R.layout.item_variety_episode)
        }
    }

    object RecommendItemBinder : OnItemBind<ItemVideoRecommendViewModel> {
        override fun onItemBind(itemBinding: ItemBinding<*>, pos: Int, item: ItemVideoRecommendViewModel) {
            bindRecommendItem(itemBinding, pos, item)
        }

        private fun bindRecommendItem(itemBinding: ItemBinding<*>, position: Int, item: ItemVideoRecommendViewModel) {
            itemBinding.set(BR.viewModel, R.layout.item_detail_recommend)
        }

    }

    /**
     * Writes the configured film notice into the bound view through VideoUtils. If sysInitBean,
     * sys_conf or film_notice is null, the view is left unchanged.
     */
    object FilmNoticeBinder : BindingConsumer<View> {
        override fun call(view: View?) {
            // The cast requires the bound view to be a non-null TextView whenever a notice is
            // configured.
            AppApplication.getInstance().sysInitBean?.sys_conf?.film_notice?.let {
                VideoUtils.setNoticeText(
                    it,
                    view as TextView
                )
            }
        }
    }
}
