/*
 * Runs the video detail screen. It first verifies the device through a local HTTP port, then takes
 * the video entity from DetailViewModel, fills the episode lists and hands the chosen episode url
 * to exoPlayerManager, with a reward-ad overlay holding back playback when ad slot "2" is on.
 * Episode changes come through setNumChangedEvent, SelectEpisodeEvent and loadVideoNext; each path
 * keeps currentIndex and viewModel.vodMapId pointing at the same entry of videoBeanList. Barrages
 * are fetched on every startPlay and drawn on the DanmakuView. History rows and watch-time reports
 * are written on pause and at the end of each episode. Casting binds a UPnP service on first use
 * and sends the current episode url to the device the user picks.
 */
package com.solvetia.ui.videodetail

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ui.PlayerControlView
import com.linktv.adapter.DevicesAdapter
import com.linktv.control.ClingPlayControl
import com.linktv.control.callback.ControlCallback
import com.linktv.entity.ClingDevice
import com.linktv.entity.ClingResponse
import com.linktv.entity.IDevice
import com.linktv.entity.IResponse
import com.linktv.listener.DeviceListChangedListener
import com.linktv.listener.DeviceRegistryListener
import com.linktv.service.ClingUpnpService
import com.linktv.service.manager.ClingManager
import com.linktv.service.manager.DeviceManager
import com.linktv.ui.DetailTVActivity
import com.linktv.util.ClingUtils
import com.moqi.sdk.R as MoqiR
import com.solvetia.BR
import com.solvetia.R
import com.solvetia.gslzagsj.AppApplication
import com.solvetia.gslzagsj.BaseAt
import core.app.data.ApiClient
import com.renlelia.beans.dao.ShareDao
import com.renlelia.beans.dao.LookHistoryDao as VideoHistoryDao
import com.renlelia.beans.dao.WatchTimeDao
import com.solvetia.databinding.ActivityDetailBinding
import com.renlelia.beans.AdPlayEvent
import com.renlelia.beans.BarrageBean
import com.renlelia.beans.UserInfo
import com.renlelia.beans.VideoBean
import com.renlelia.beans.VideosEntity
import com.renlelia.beans.table.VideoLookHistoryEntry
import com.renlelia.beans.AdPlayError
import com.renlelia.beans.SelectEpisodeEvent
import com.renlelia.beans.WatchTimeResetEvent
import com.solvetia.page.detail.DetailFragment
import com.solvetia.page.detail.RecommendFragment
import com.solvetia.page.detail.TvComicAdapter
import com.solvetia.page.detail.VarietyAdapter
import com.solvetia.page.history.HistoryFragment
import com.solvetia.page.share.ShareFragment
import com.solvetia.page.upgrade.UpgradeChecker
import com.solvetia.util.AdClickHelper
import com.solvetia.util.AdManager
import com.solvetia.utils.AppInfo
import com.solvetia.util.DisposableManager
import com.solvetia.utils.HttpUtils as HttpUtil
import core.app.util.ImageLoader
import core.app.util.LocalCache
import lib.app.util.Logger
import core.app.util.LoginUtils
import core.mvvm.bus.RxBus
import com.solvetia.util.ObjectUtils
import com.solvetia.util.RewardAdSdkFive
import com.solvetia.util.RewardAdSdkFour
import com.solvetia.util.RewardAdSdkThree
import com.solvetia.util.RewardAdSdkTwo
import com.solvetia.widget.dialog.BarrageDialog
import com.solvetia.widget.dialog.BarrageHorizontalDialog
import com.solvetia.widget.dialog.DetailDialog
import com.solvetia.widget.dialog.EpisodePopup
import com.solvetia.widget.dialog.SelectPopup
import com.solvetia.widget.dialog.SettingDialog
import com.solvetia.widget.dialog.SpeedPopup
import com.solvetia.widget.dialog.VarietyPopup
import com.solvetia.widget.image.ImageUtil
import com.solvetia.ykbudzf.mine.upload.UploadVideoAt
import libarfvod.ieowfn.ieni.widget.VideoPlayerView
import master.flame.danmaku.ui.widget.DanmakuView
import java.io.IOException

/**
 * Implements View.OnClickListener itself, so every button registered in initData goes to the
 * single onClick switch keyed by view id.
 */
class DetailAt : BaseAt<ActivityDetailBinding, DetailViewModel>(), View.OnClickListener {

    /**
     * Index 0 is the DetailFragment and index 1 the RecommendFragment. The tab clicks pass these
     * indices to FragmentUtils.showHide, so the order of the two add calls in initData must stay
     * as it is.
     */
    val fragments = ArrayList<Fragment>()
    private var videoEntity: VideosEntity? = null

    /**
     * Starts empty and is replaced by the entity's map_list in bindVideoEntity. currentIndex is
     * read as a position in this list by the player, history, stats, barrage and casting code.
     */
    private var videoBeanList: List<VideoBean> = ArrayList()

    /**
     * Set to the clock on every onStart and whenever a WatchTimeResetEvent arrives on the bus.
     */
    private var currentEnterTime: Long = System.currentTimeMillis()

    /**
     * onDestroy disposes this and sets it to null, so a later pass through that code finds null
     * and skips it.
     */
    private var disposables: DisposableManager? = DisposableManager()
    /**
     * Shared by initBarrage, which applies the display settings and gives it to the DanmakuView
     * together with parser, and by sendBarrage, which builds every drawn item from it.
     */
    private val danmakuContext: h.a.a.b.a.r.d_2 = h.a.a.b.a.r.d_2.a()
    private val parser: h.a.a.b.b.a = ParserFactory()

    companion object Factory {
        // The id travels under the key "id"; initData reads it back with a default of 0, so a
        // launch without it verifies and loads video 0.
        fun launch(context: Context, id: Int) {
            val intent = Intent(context, DetailAt::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    private var speedPopup: SpeedPopup? = null
    private var morePopup: SelectPopup? = null
    private var settingDialog: SettingDialog? = null
    /**
     * Video id from the launch intent. It is part of the verify url, of the SharedPreferences key
     * for saved positions and of the watch-time reset key, and it is sent with barrages and
     * recommendation loads.
     */
    private var id: Int = 0
    /**
     * Position of the playing episode in videoBeanList. Values from history are clamped to size -
     * 1, and loadVideoNext stops at the last index, so the index stays below the list size.
     */
    private var currentIndex: Int = 0
    /**
     * First history row stored for this id, read once in initData. bindVideoEntity takes its
     * current episode index and its contentPosition from it.
     */
    private var lookHistory: VideoLookHistoryEntry? = null
    private var detailFg: DetailFragment? = null
    private var recommendFragment: RecommendFragment? = null
    private var audioManager: AudioManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Black status bar plus a top margin equal to the bar height, so the root layout starts
        // below the bar.
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, MoqiR.color.black))
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)
        // Kept for onResume, which requests music-stream audio focus each time the screen returns.
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    override fun initData() {
        super.initData()
        // Both fragments are built around the same view model, so the events observed in
        // initViewObservable and the fragments' lists share one state.
        detailFg = DetailFragment(viewModel)
        recommendFragment = RecommendFragment(viewModel)
        fragments.add(detailFg!!)
        fragments.add(recommendFragment!!)

        // Adds both fragments into rlDetail with index 0 shown, which matches the detail tab being
        // the default.
        FragmentUtils.add(supportFragmentManager, fragments, binding.rlDetail.id, 0)

        // Read after the fragments exist but before verifyDevice, which puts id into the verify
        // url.
        id = intent.getIntExtra("id", 0)
        // The P2P SDK is loaded only while AppApplication.port is below 7000.
        if (AppApplication.port < 7000) {
            AppApplication.loadP2pSdk()
        }
        findViewById<CheckedTextView>(R.id.tvTabDetail).setOnClickListener(this)
        findViewById<CheckedTextView>(R.id.tvTabCommend).setOnClickListener(this)
        // The cast-to-TV text entry is hidden here, so its onClick branch is reached only if other
        // code shows it again.
        findViewById<CheckedTextView>(R.id.tvClingTv).visibility = View.GONE

        findViewById<LinearLayout>(R.id.ll_lelink_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_lelink_change).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_lelink_help).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_exo_next).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_set_num).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_speed).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_barrage).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_barrage).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivLinkTv).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivLinkTv2).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_barrage_horizontal).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_barrage_write_horizontal).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_video_more).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.iv_ad_click_player).setOnClickListener(this)
        findViewById<TextView>(R.id.iv_ad_share_click_player).setOnClickListener(this)
        AdClickHelper.reset()

        // The episode adapters are created only when the detail fragment's binding is already
        // available; if getBinding returns null, both adapters stay null.
        detailFg?.getBinding()?.let {
            Glide.with(this).load(R.drawable.ic_cover_placeholder).into(it.ivSsiv)
            comicAdapter = TvComicAdapter(this)
            it.rvTvComic.adapter = comicAdapter

            varietyAdapter = VarietyAdapter(this)
            it.rvVariety.adapter = varietyAdapter
        }

        // The player is built before the history read and the device check, so bindVideoEntity
        // later finds exoPlayerManager ready.
        initPlayer()

        // Only the first returned row is kept. An empty result leaves lookHistory null, and
        // bindVideoEntity then starts at episode 0.
        val history = VideoHistoryDao.getInstance().queryById(id)
        if (history.size > 0) {
            lookHistory = history[0]
        }

        // Last step: the detail request chain starts only after the player, views and history are
        // in place.
        verifyDevice()
    }

    /** Asks the local P2P service to verify this device before the detail is loaded. */
    private fun verifyDevice() {
        // A port of 0 or below means no local service, so the error view is shown at once. Its
        // retry raises retryEvent, which calls this method again.
        if (AppApplication.port > 0) {
            // Millisecond timestamp sent as the ts parameter of the verify request.
            val requestTime = "" + System.currentTimeMillis().toString()
            // The device id and the video id are joined with no separator. With port 9000 and id
            // 12, the query reads msg=verify&device_id= followed by the device id and then 12,
            // then &ts= and the timestamp.
            val url = "http://127.0.0.1:" + AppApplication.port + "/control?msg=verify&device_id=" + ApiClient.getDeviceId() + id + "&ts=" + requestTime

            HttpUtil.get(
                url, object : HttpUtil.Callback {
                    override fun onSuccess(response: okhttp3.Response) {
                        Logger.log("get成功：")
                        try {
                            // The body is read and dropped. The detail is loaded only after the
                            // response is read; an IOException while reading is handled as a
                            // failed request.
                            response.body()!!.string()
                            viewModel.loadVideoDetail(id)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            onFailure(e)
                        }
                    }

                    // A failed request shows the error view, whose retry calls this method again.
                    override fun onFailure(e: IOException) {
                        Logger.log("get失败：" + e.message)
                        viewModel.loadingVisible.set(false)
                        viewModel.errorVisible.set(true)
                    }
                })
        } else {
            viewModel.loadingVisible.set(false)
            viewModel.errorVisible.set(true)
        }
    }

    private var exoPlayerManager: g.a.a.d.a? = null

    fun initPlayer() {
        val dataSource = g.a.a.e.a(this)
        // Builds the player manager on the exo_play_context_id view with a data source for this
        // activity. The three listeners below each show their gesture overlay and copy the
        // reported maxProgress and progress into that overlay's ProgressBar.
        exoPlayerManager = g.a.a.d.e_2.b_2(this, 1, R.id.exo_play_context_id)
            .d(dataSource)
            .h(true)
            .i(false)
            .k(false)
            .e(object : g.a.a.b.g_2 {
                // Feeds gestureBrightnessLayout: the overlay is made visible and the bar is set on
                // every callback, so it tracks the gesture as it moves.
                override fun d(maxProgress: Int, progress: Int) {
                    binding.exoPlayContextId.gestureBrightnessLayout.visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.exo_video_audio_brightness_pro_my)!!.max = maxProgress
                    findViewById<ProgressBar>(R.id.exo_video_audio_brightness_pro_my)!!.progress = progress
                }
            }).g(object : g.a.a.b.j_2 {
                // Same pattern as the brightness listener, but for gestureAudioLayout and the
                // exo_video_audio_pro_my bar.
                override fun c(maxProgress: Int, progress: Int) {
                    binding.exoPlayContextId.gestureAudioLayout.visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.exo_video_audio_pro_my)!!.max = maxProgress
                    findViewById<ProgressBar>(R.id.exo_video_audio_pro_my)!!.progress = progress
                }
            }).f(object : g.a.a.b.h_2 {
                // The duration argument is not used: each callback shows the fast-forward overlay,
                // loads its image and calls U with 2f and 1f.
                override fun a(duration: Int) {
                    binding.exoPlayContextId.gestureFastForwardLayout.visibility = View.VISIBLE
                    ImageUtil.loadImage(
                        this@DetailAt,
                        R.drawable.ic_fast_forward,
                        findViewById<ImageView>(R.id.exo_video_fast_img_my),
                        true
                    )
                    exoPlayerManager?.U(2f, 1f)
                }
            })
            .b()
        exoPlayerManager?.X(true)
        exoPlayerManager?.B()?.G()
        // Every state callback first empties flPauseAd. State 1 then puts the pause ad back, and
        // state 3 hides the cast-device list; any other state leaves the container empty.
        exoPlayerManager?.B()?.playbackControlView?.setCallBack(object : PlayerControlView.d_2 {
            override fun a(state: Int) {
                Logger.log("========>>>> 播放状态回调：$state")
                val flPauseAd = findViewById<RelativeLayout>(R.id.flPauseAd)
                flPauseAd.removeAllViews()
                if (state != 1) {
                    if (state == 3) {
                        binding.exoPlayContextId.setLeLinkDevicesState(View.GONE)
                    }
                } else {
                    ObjectUtils.showPauseAd(this@DetailAt, flPauseAd, "9", g.a.a.c.f_2.k(this@DetailAt))
                }
            }
        })
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_detail
    }

    private var comicAdapter: TvComicAdapter? = null
    private var varietyAdapter: VarietyAdapter? = null
    override fun initViewObservable() {
        super.initViewObservable()
        // The retry on the error view sends the device check again rather than the detail request
        // directly.
        viewModel.retryEvent.observe(this, Observer {
            verifyDevice()
        })

        //获取影视详情
        viewModel.entitySingleLiveEvent.observe(this, Observer<VideosEntity> { entity ->
            videoEntity = entity
            // The uploader's name shows only for a video a user uploaded, and opens the uploader's page.
            val uploader = findViewById<TextView>(R.id.tv_upload_user)
            uploader.visibility = if (entity.upload_user_id > 0) View.VISIBLE else View.GONE
            uploader.text = entity.upload_user_name
            uploader.setOnClickListener {
                startActivity(Intent(this, UploadVideoAt::class.java).putExtra("id", entity.upload_user_id)
                    .putExtra("uploadNickName", entity.upload_user_name).putExtra("uploadHeadUrl", entity.upload_user_head_img))
            }

            // When po_url is set, the entity is not bound at all: the poster image covers the page
            // and no episode url reaches the player in this call.
            if (TextUtils.isEmpty(entity.po_url)) {
                bindVideoEntity(videoEntity!!)
            } else {
                binding.poImg.visibility = View.VISIBLE
                ImageLoader.load(binding.poImg, entity.po_url)
                binding.poImg.setOnClickListener {
                    // A fixed other package is launched when it is installed and is not this app.
                    // Otherwise the poster's po_jump link, or an empty string when it is null,
                    // goes to AdManager.openLink.
                    if (this@DetailAt.packageName != "com.zhpphls.woniu" && AppUtils.isAppInstalled("com.zhpphls.woniu")) {
                        ActivityUtils.startActivity(IntentUtils.getLaunchAppIntent("com.zhpphls.woniu"))
                    } else {
                        AdManager.openLink(this, 5, 0, entity.po_jump ?: "")
                    }
                }
            }

            // Runs on every entity delivery, including repeats after a retry, with whatever
            // upgrade_info the entity carries.
            UpgradeChecker.check(false, videoEntity?.upgrade_info)
        })

        viewModel.setNumChangedEvent.observe(this, Observer {
            // Saves the outgoing episode's position before vodMapId changes, because the key uses
            // the current vodMapId. With id 42, collection 7 and position 65000, recorde_play_42_7
            // stores 65000. When there is no player, -1 is stored.
            SPUtils.getInstance().put(
                "recorde_play_" + id + "_" + viewModel.vodMapId, exoPlayerManager?.z()?.r() ?: -1L)
            currentIndex = it
            // currentIndex and vodMapId are updated together, so the key read below and later
            // barrage loads refer to the new episode.
            viewModel.vodMapId = videoBeanList[currentIndex].collection

            exoPlayerManager?.N()
            exoPlayerManager?.T(videoBeanList[currentIndex].vod_url!!)

            // SPUtils returns -1 for a missing key. An episode never left through this path
            // therefore passes 0 to W, and one left at 65000 passes 65000.
            val recordePlayTime = SPUtils.getInstance()
                .getLong("recorde_play_" + id + "_" + viewModel.vodMapId)
            if (recordePlayTime != -1L) {
                exoPlayerManager?.W(recordePlayTime)
            } else {
                exoPlayerManager?.W(0L)
            }

            binding.exoPlayContextId.f(View.GONE)

            videoEntity?.let {
                // Only types 1 to 4 update the selector, the selection highlight and the player
                // title. Other types keep the title set at bind time.
                if (it.type_pid == 1 || it.type_pid == 2 || it.type_pid == 4 || it.type_pid == 3) {
                    viewModel.selectorSetNum.set(currentIndex)
                    viewModel.updateSelection(it.type_pid, currentIndex)
                    binding.exoPlayContextId.setTitle(it.title + " " + videoBeanList[currentIndex].title)
                }
            }
            // Type 2 also resets the detail fragment before the ad gate decides whether playback
            // starts now or after the reward ad.
            loadAdPlay(2)
            binding.exoPlayContextId.setLeLinkState(View.GONE)
        })

        // Types 1, 2 and 4 scroll the rvTvComic list. Every other type, 3 included, scrolls
        // rvVariety. Nothing happens before an entity has arrived.
        viewModel.scrollSetEvent.observe(this, Observer<Int> { position ->
            videoEntity?.let {
                if (it.type_pid == 1 || it.type_pid == 2 || it.type_pid == 4) {
                    detailFg?.getBinding()?.rvTvComic?.scrollToPosition(position!!)
                } else {
                    detailFg?.getBinding()?.rvVariety?.scrollToPosition(position!!)
                }
            }
        })

        // A bus event from the popups turns into a view-model selection. Type 3 goes to
        // selectVariety and types 1, 2 and 4 to selectSetNum. Events are ignored while videoEntity
        // is null or its type_pid is 0 or below.
        addSubscribe(
            RxBus.getDefault().toObservable(SelectEpisodeEvent::class.java).subscribe { event ->
                videoEntity?.let {
                    if (it.type_pid > 0) {
                        if (it.type_pid == 3) {
                            viewModel.selectVariety(event.position)
                            detailFg?.getBinding()?.rvVariety?.scrollToPosition(event.position)
                        } else if (it.type_pid == 1 || it.type_pid == 2 || it.type_pid == 4) {
                            viewModel.selectSetNum(event.position)
                            detailFg?.getBinding()?.rvTvComic?.scrollToPosition(event.position)
                        }
                    }
                }
            }
        )

        addSubscribe(
            RxBus.getDefault().toObservable(WatchTimeResetEvent::class.java).subscribe {
                currentEnterTime = System.currentTimeMillis()
                // The key is the two values written one after the other: id 12 with vodMapId 3
                // gives "123", the same string as id 1 with vodMapId 23.
                val videoId = id.toString() + "" + viewModel.vodMapId
                WatchTimeDao.getInstance().reset(videoId)
            }
        )

        // observeForever keeps delivering without regard to the activity's lifecycle. A null list
        // fails at the !! and the empty catch drops it, so nothing is drawn.
        viewModel.barrageListEvent.observeForever(object : Observer<List<BarrageBean>?> {
            override fun onChanged(barrages: List<BarrageBean>?) {
                try {
                    this@DetailAt.initBarrage(barrages!!)
                } catch (e: Exception) {
                }
            }
        })

        addSubscribe(
            RxBus.getDefault().toObservable(AdPlayEvent::class.java).subscribe {
                // Acts only while the reward overlay is showing. A repeated AdPlayEvent after the
                // overlay has closed therefore does not restart playback.
                if (binding.exoPlayContextId.adRewardVisibilty) {
                    binding.exoPlayContextId.e(View.GONE)
                    if (exoPlayerManager != null) {
                        startPlay()
                    }
                }
            }
        )

        addSubscribe(
            RxBus.getDefault().toObservable(AdPlayError::class.java).subscribe {
                if (exoPlayerManager != null) {
                    startPlay()
                }
            }
        )

        viewModel.playEvent.observe(this, Observer<Int> {
            // Simulates a tap on the detail tab, which checks that tab and shows fragment 0
            // through onClick.
            binding.tvTabDetail.performClick()
        })
    }

    /**
     * map_list of null binds nothing: no url is set and no player listener is added. An empty
     * map_list sets no url and starts no playback.
     */
    private fun bindVideoEntity(entity: VideosEntity) {
        // The detail fragment is reset before the list is replaced, also when map_list is null.
        detailFg?.reset()
        val mapList = entity.map_list
        if (mapList != null) {
            videoBeanList = mapList
            if (mapList.size > 0) {
                for (bean in videoBeanList) {
                    // The url as received is kept in orginal_url before any conversion.
                    // insertHistory stores it as videoDesc, and stores it as the url too when
                    // conversion is off.
                    bean.orginal_url = bean.vod_url
                    if (AdManager.shouldConvertUrl(id)) {
                        bean.vod_url = LoginUtils.convertUrl(bean.vod_url)
                    }
                }
                // Three cases. Types 1, 2 and 4 show the set-number list. Type 3 shows the variety
                // list. Any other type shows neither and plays videoBeanList[currentIndex] with
                // the index left as it was, which is 0 on the first bind.
                if (entity.type_pid != 1 && entity.type_pid != 2 && entity.type_pid != 4) {
                    if (entity.type_pid == 3) {
                        viewModel.varietyVisible.set(true)
                        viewModel.setNumVisible.set(false)
                        // Resume from the saved history entry when there is one
                        if (lookHistory != null) {
                            currentIndex = lookHistory!!.current
                            // History may point past a shorter list: a saved current of 9 with 5
                            // episodes becomes 4.
                            if (currentIndex >= videoBeanList.size) {
                                currentIndex = videoBeanList.size - 1
                            }
                            // The list is reversed by populateVarietyItems, so the episode id is
                            // read after it, from the order that is played.
                            viewModel.populateVarietyItems(videoBeanList, currentIndex, entity.pic ?: "")
                            viewModel.vodMapId = videoBeanList[currentIndex].collection
                            // The saved contentPosition is passed to W before T receives the url
                            // further down.
                            exoPlayerManager?.W(lookHistory!!.contentPosition)
                        } else {
                            // Without history, the variety list starts at episode 0, and vodMapId
                            // is read after populateVarietyItems for the same ordering reason as
                            // in the history branch.
                            viewModel.populateVarietyItems(videoBeanList, 0, entity.pic ?: "")
                            viewModel.vodMapId = videoBeanList[0].collection
                        }
                        binding.exoPlayContextId.setTitle(entity.title + " " + videoBeanList[currentIndex].title)
                    } else {
                        viewModel.varietyVisible.set(false)
                        viewModel.setNumVisible.set(false)
                    }
                } else {
                    viewModel.setNumVisible.set(true)
                    viewModel.varietyVisible.set(false)
                    if (lookHistory != null) {
                        currentIndex = lookHistory!!.current
                        if (currentIndex >= videoBeanList.size) {
                            currentIndex = videoBeanList.size - 1
                        }
                        // Unlike the variety branch, vodMapId is read before populateSetNumItems,
                        // because this list is not reordered.
                        viewModel.vodMapId = videoBeanList[currentIndex].collection
                        viewModel.populateSetNumItems(videoBeanList, currentIndex)
                        exoPlayerManager?.W(lookHistory!!.contentPosition)
                    } else {
                        viewModel.vodMapId = videoBeanList[0].collection
                        viewModel.populateSetNumItems(videoBeanList, 0)
                    }
                    binding.exoPlayContextId.setTitle(entity.title + " " + videoBeanList[currentIndex].title)
                }
                // Only a non-empty map_list reaches this call, so videoBeanList[currentIndex]
                // exists here. loadAdPlay(1) then decides whether playback waits for the ad.
                exoPlayerManager?.T(videoBeanList[currentIndex].vod_url!!)
                loadAdPlay(1)
            }
            // A video this user has already shared gets userIsShare set to 0 on the entity.
            if (ShareDao.getInstance().isShared(id)) {
                entity.userIsShare = 0
            }
            // The player listener is registered for every non-null map_list, including an empty
            // one.
            exoPlayerManager?.s(object : g.a.a.b.k_2 {
                override fun a(fullScreen: Boolean) {}

                override fun b(playbackException: ExoPlaybackException?) {
                    Logger.log("============>>> 播放错误 " + playbackException?.message)
                    // Skip ahead past the broken part when the source fails
                    if (playbackException!!.type == 0) {
                        exoPlayerManager?.let {
                            if (it.v() >= 0L) {
                                // When v() returns 30000, the value passed is 40000. A negative
                                // v() passes 0.
                                exoPlayerManager?.W(it.v() + 10000)
                            } else {
                                exoPlayerManager?.W(0L)
                            }
                        }
                    }
                }

                override fun c(duration: Long) {}

                override fun d() {}

                override fun e() {
                    // The last episode ends without a report or a switch. For example, with 5
                    // episodes and currentIndex 4 it returns; with currentIndex 2 it reports and
                    // moves to 3. An empty list falls through, and loadVideoNext returns at once.
                    if (videoBeanList.size > 0 && currentIndex == videoBeanList.size - 1) {
                        return
                    }
                    statsPlay()
                    loadVideoNext()
                }
            })
        }
    }

    /**
     * Start of the current watch span. startPlay and each report from statsPlay set it to the
     * clock, so every report covers only the time since the last one.
     */
    var recordPlayTime: Long = 0L

    fun loadVideoNext() {
        val videos = videoBeanList
        if (videos.isEmpty()) {
            return
        }
        // Shows a toast instead of moving past the end. With 5 episodes, currentIndex 4 stops
        // here.
        if (currentIndex >= videos.size - 1) {
            ToastUtils.showShort("已经播放到最后一集")
            return
        }

        // Marks that an episode switch happened, so insertHistory writes a row even when the new
        // episode is still at position 0.
        loadNext = true
        currentIndex++
        viewModel.vodMapId = videoBeanList[currentIndex].collection

        exoPlayerManager?.N()
        exoPlayerManager?.T(videoBeanList[currentIndex].vod_url!!)

        // Passes 0 rather than the saved recorde_play_ value that setNumChangedEvent reads. This
        // path also saves no position for the episode it leaves.
        exoPlayerManager?.W(0L)

        binding.exoPlayContextId.f(View.GONE)
        viewModel.selectorSetNum.set(currentIndex)

        videoEntity?.let {
            // Unlike setNumChangedEvent, this updates the selection and title for every type_pid.
            viewModel.updateSelection(it.type_pid, currentIndex)
            binding.exoPlayContextId.setTitle(it.title + " " + videoBeanList[currentIndex].title)
        }

        loadAdPlay(2)
    }

    /**
     * Set only in loadVideoNext and never cleared in this class.
     */
    private var loadNext = false
    /**
     * Created on the thread that builds the activity. It carries the delayed barrage batch, and
     * onDestroy clears its pending callbacks and sets it to null.
     */
    var handler: Handler? = Handler()

    /**
     * loadType 2 is passed on episode switches and also resets the detail fragment; 1 is passed
     * on the first bind. When ad slot "2" is enabled, the reward overlay is shown and playback
     * waits for AdPlayEvent, AdPlayError or the ad button.
     */
    fun loadAdPlay(loadType: Int) {
        if (loadType == 2) {
            detailFg?.reset()
        }

        // Slot "2" is the same slot the ad button in onClick reads. When it is enabled, the
        // overlay is shown and startPlay is left to the ad events or to a click that finds no ad.
        if (AdManager.isAdEnabled("2")) {
            findViewById<VideoPlayerView>(R.id.exo_play_context_id).e(View.VISIBLE)
        } else {
            startPlay()
        }
    }

    fun initBarrage(resp: List<BarrageBean>) {
        Logger.log("========>>>> initBarrage " + resp.size)
        val mDanmakuView = findViewById<DanmakuView>(R.id.mDanmakuView)
        mDanmakuView.z(true)
        // Both maps are keyed by the danmaku library's integer constants and handed to the context
        // together with the other settings below.
        val maxLinesPair = HashMap<Int, Int>()
        maxLinesPair[1] = 2
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[1] = true
        overlappingEnablePair[5] = true
        danmakuContext.n(2, 3.0f)
        danmakuContext.n(2, 3.0f)
        danmakuContext.q(false)
        danmakuContext.u(1.1f)
        danmakuContext.t(1.2f)
        danmakuContext.s(maxLinesPair)
        danmakuContext.j(overlappingEnablePair)?.m(40)

        // Gives the view the shared parser and context. sendBarrage relies on this having run
        // before it adds items.
        findViewById<DanmakuView>(R.id.mDanmakuView).x(parser, danmakuContext)

        findViewById<DanmakuView>(R.id.mDanmakuView).l(true)

        // d is the callback that logs "prepared". It calls F on the view and then passes the
        // player's v() value, the same value that is sent with user barrages.
        findViewById<DanmakuView>(R.id.mDanmakuView).setCallback(object : h.a.a.a.c_2.d_2 {
            override fun d() {
                Logger.log("================>>> 启动弹幕 prepared")
                findViewById<DanmakuView>(R.id.mDanmakuView).F()
                exoPlayerManager?.let {
                    findViewById<DanmakuView>(R.id.mDanmakuView).C(it.v())
                }
            }

            override fun e(danmaku: h.a.a.b.a.d_2) {}
            override fun g(timer: h.a.a.b.a.f_2) {}
            override fun b() {}
        })

        // The server list is drawn after 50 ms. Each item's watch_time in seconds becomes
        // milliseconds, so 75 becomes 75000, and its flag picks the timing rule in sendBarrage. A
        // null content becomes empty and is skipped there.
        handler!!.postDelayed(object : Runnable {
            override fun run() {
                if (!resp.isEmpty()) {
                    for (barrage in resp) {
                        val content = barrage.content ?: ""
                        sendBarrage(
                            content,
                            barrage.watch_time * 1000L,
                            barrage.flag
                        )
                    }
                }
            }
        }, 50L)
    }

    fun insertHistory() {
        exoPlayerManager?.let {
            // A row is considered only with a player state, a non-negative r(), a loaded entity
            // and a non-empty list.
            if (it.z() != null && it.z().r() >= 0L && videoEntity != null && videoBeanList.isNotEmpty()) {
                // At position 0 a row is written only after a switch through loadVideoNext. The
                // refresh flag and the stats report below still run when the guard above holds.
                if (it.z().r() > 0L || loadNext) {
                    val entry = VideoLookHistoryEntry()
                    videoEntity?.let { entity ->
                        entry.id = entity.id
                        // Types 1 to 4 store the episode title after the video title, for example
                        // the title plus a space plus "03". Other types store the video title
                        // alone.
                        if (entity.type_pid == 1 || entity.type_pid == 2 || entity.type_pid == 4 || entity.type_pid == 3) {
                            entry.name = (entity.title + " " + videoBeanList[currentIndex].title)
                        } else {
                            entry.name = entity.title
                        }
                        entry.coverUrl = entity.pic
                        entry.videoDesc = videoBeanList[currentIndex].orginal_url
                        entry.videoType = entity.type_pid
                    }
                    // The stored url follows the same rule as bindVideoEntity: the converted url
                    // when this id is converted, otherwise the url as received.
                    if (AdManager.shouldConvertUrl(id)) {
                        entry.url = videoBeanList[currentIndex].vod_url
                    } else {
                        entry.url = videoBeanList[currentIndex].orginal_url
                    }

                    entry.updateTime = System.currentTimeMillis()
                    entry.current = currentIndex
                    // A duration of 0 or less stores both values as 0, so a resume from such a row
                    // passes position 0.
                    if (it.w() <= 0L) {
                        entry.contentPosition = 0L
                        entry.duration = 0L
                    } else {
                        entry.contentPosition = it.z().r()
                        entry.duration = it.w()
                    }

                    entry.total = videoEntity?.total ?: 0
                    VideoHistoryDao.getInstance().insert(entry)
                }
                HistoryFragment.setNeedRefresh(true)
                // The watch time is reported each time history is saved, which includes every
                // onPause.
                statsPlay() //统计播放时长
            }
        }
    }

    fun startPlay() {
        // Starts the watch span that statsPlay reports, so time spent on the ad overlay is not
        // counted.
        recordPlayTime = System.currentTimeMillis()
        clearAd()
        exoPlayerManager?.b0()
        findViewById<RelativeLayout>(R.id.flPauseAd).removeAllViews()
        // Barrages are requested for the episode about to play. currentIndex must point into a
        // bound videoBeanList here.
        viewModel.loadBarrages(
            id,
            videoBeanList[currentIndex].collection
        )
    }

    fun statsPlay() {
        val player = exoPlayerManager
        // Reports only when the duration from w() is positive and time has passed since
        // recordPlayTime.
        if (player != null && player.w() > 0L && System.currentTimeMillis() - recordPlayTime > 0L) {
            val map = HashMap<String, Any>()
            map["vod_id"] = videoEntity?.id ?: 0
            map["vod_map_id"] = videoBeanList[currentIndex].collection
            // Millisecond values become whole seconds by integer division. A w() of 2700500 gives
            // 2700, an r() of 1200999 gives 1200, and 95400 ms since recordPlayTime gives 95.
            val divisor = 1000L
            map["total_time"] = player.w() / divisor
            map["watch_end_time"] = player.z().r() / divisor
            map["watch_time"] = (System.currentTimeMillis() - recordPlayTime) / divisor
            recordPlayTime = System.currentTimeMillis()
            // Both result handlers are empty, so a failed report is neither retried nor shown.
            ApiClient.getInstance().reportWatchTime(map).subscribe({ }, { })
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvClingTv -> {
                val bundle = Bundle()
                // getOrNull hands the TV screen a null url when no episode list is bound.
                bundle.putString("playUrl", videoBeanList.getOrNull(currentIndex)?.vod_url)
                startActivity(DetailTVActivity::class.java, bundle)
            }
            R.id.tvTabDetail -> {
                // Both tabs keep text size 16. Only the checked state and the shown fragment
                // change.
                binding.tvTabDetail.isChecked = true
                binding.tvTabDetail.setTextSize(16f)
                binding.tvTabCommend.isChecked = false
                binding.tvTabCommend.setTextSize(16f)
                FragmentUtils.showHide(0, fragments)
            }
            R.id.tvTabCommend -> {
                binding.tvTabDetail.isChecked = false
                binding.tvTabDetail.setTextSize(16f)
                binding.tvTabCommend.isChecked = true
                binding.tvTabCommend.setTextSize(16f)
                // Recommendations are requested on the first switch to this tab only; later
                // switches only show fragment 1.
                if (!isLoadRecommend) {
                    isLoadRecommend = true
                    viewModel.loadRecommend(id)
                }
                FragmentUtils.showHide(1, fragments)
            }
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_video_more -> {
                // A new popup is built on every click, so it always receives the current entity,
                // vodMapId and episode title. It does nothing before the entity arrives.
                videoEntity?.let { entity ->
                    morePopup =
                        SelectPopup(
                            this, this@DetailAt,
                            entity, viewModel, binding.exoPlayContextId, settingDialog,
                            viewModel.vodMapId, videoBeanList.getOrNull(currentIndex)?.title ?: ""
                        )
                    morePopup!!.showAtLocation(
                        detailFg?.getBinding()?.tvPopupAnchor,
                        5,
                        0,
                        0
                    )
                }
            }
            R.id.iv_exo_next -> {
                // Runs loadVideoNext only when a player manager exists.
                exoPlayerManager?.run {
                    loadVideoNext()
                }
            }
            R.id.tv_set_num ->
                videoEntity?.let {
                    if (it.type_pid == 1 || it.type_pid == 2 || it.type_pid == 4) {
                        setPopup = EpisodePopup(
                            this,
                            videoBeanList,
                            viewModel.selectorSetNum.get()!!
                        )
                        setPopup!!.showAtLocation(
                            detailFg?.getBinding()?.rlPopupAnchor,
                            5, 0, 0
                        )
                    } else if (it.type_pid == 3) {
                        collectionPopup = VarietyPopup(
                            this, videoBeanList, it.pic, it.title,
                            viewModel.selectorSetNum.get()!!
                        )
                        collectionPopup!!.showAtLocation(
                            detailFg?.getBinding()?.rlPopupAnchor,
                            5, 0, 0
                        )
                    }
                }

            R.id.rl_speed -> {
                // Built once and reused, keeping the same player manager and tv_speed label across
                // clicks.
                if (speedPopup == null) {
                    speedPopup =
                        SpeedPopup(
                            this,
                            exoPlayerManager,
                            findViewById<TextView>(R.id.tv_speed)
                        )
                }
                speedPopup!!.showAtLocation(
                    detailFg?.getBinding()?.tvPopupAnchor,
                    5, 0, 0
                )
            }
            R.id.iv_barrage -> {
                val ivBarrage = findViewById<ImageView>(R.id.iv_barrage)
                val ivBarrageHorizontal = findViewById<ImageView>(R.id.iv_barrage_horizontal)
                val tvBarrage = findViewById<TextView>(R.id.tv_barrage)
                val mDanmakuView = findViewById<DanmakuView>(R.id.mDanmakuView)
                // The view tags carry the on/off state. Any tag other than "select", an unset one
                // included, counts as off, so the first click turns barrages on. Both icons are
                // switched together so portrait and landscape stay in step.
                if (ivBarrage.tag == "select") {
                    ivBarrage.setImageResource(R.drawable.ic_barrage_off)
                    ivBarrage.tag = "unSelect"
                    tvBarrage.visibility = View.GONE

                    ivBarrageHorizontal.setImageResource(R.drawable.ic_barrage_off)
                    ivBarrageHorizontal.tag = "unSelect"
                    mDanmakuView?.o()
                } else {
                    ivBarrage.setImageResource(R.drawable.ic_barrage_on)
                    ivBarrage.tag = "select"
                    tvBarrage.visibility = View.VISIBLE

                    ivBarrageHorizontal.setImageResource(R.drawable.ic_barrage_on)
                    ivBarrageHorizontal.tag = "select"
                    mDanmakuView?.D()
                }
            }
            R.id.iv_barrage_horizontal -> {
                val ivBarrage = findViewById<ImageView>(R.id.iv_barrage)
                val ivBarrageHorizontal = findViewById<ImageView>(R.id.iv_barrage_horizontal)
                val ivBarrageWriteHorizontal = findViewById<ImageView>(R.id.iv_barrage_write_horizontal)
                val tvBarrage = findViewById<TextView>(R.id.tv_barrage)
                val mDanmakuView = findViewById<DanmakuView>(R.id.mDanmakuView)
                // Same toggle from the landscape icon; it also shows or hides the landscape write
                // button.
                if (ivBarrageHorizontal.tag == "select") {
                    ivBarrageHorizontal.setImageResource(R.drawable.ic_barrage_off)
                    ivBarrageHorizontal.tag = "unSelect"
                    ivBarrageWriteHorizontal.visibility = View.GONE

                    ivBarrage.setImageResource(R.drawable.ic_barrage_off)
                    tvBarrage.visibility = View.GONE
                    ivBarrage.tag = "unSelect"

                    mDanmakuView?.o()
                } else {
                    ivBarrageHorizontal.setImageResource(R.drawable.ic_barrage_on)
                    ivBarrageHorizontal.tag = "select"
                    ivBarrageWriteHorizontal.visibility = View.VISIBLE

                    ivBarrage.setImageResource(R.drawable.ic_barrage_on)
                    tvBarrage.visibility = View.VISIBLE
                    ivBarrage.tag = "select"

                    mDanmakuView?.D()
                }
            }
            R.id.iv_barrage_write_horizontal -> {
                // A new dialog on every click. On send, the text is drawn locally with type 2 and
                // posted to the view model with the player's v() value.
                barrageHorizontalDialog = BarrageHorizontalDialog(this)
                barrageHorizontalDialog!!.show()
                barrageHorizontalDialog!!.setOnSendListener(object :
                    BarrageHorizontalDialog.OnSendListener {
                    override fun onSend(barrageText: String) {
                        barrageHorizontalDialog!!.dismiss()
                        sendBarrage(barrageText, 0L, 2)
                        viewModel.sendBarrage(
                            id,
                            viewModel.vodMapId,
                            barrageText,
                            exoPlayerManager?.v() ?: 0L
                        )
                    }
                })
            }
            R.id.tv_barrage -> {
                barrageDialog = BarrageDialog(this, this)
                barrageDialog!!.show()
                // p(false) is called when the dialog opens and p(true) when it closes. Closing the
                // dialog also sets sendDanmaku to true.
                if (exoPlayerManager != null && exoPlayerManager?.z() != null) {
                    exoPlayerManager?.z()?.p(false)
                }
                barrageDialog!!.setOnDismissListener {
                    sendDanmaku = true
                    if (exoPlayerManager != null && exoPlayerManager?.z() != null) {
                        exoPlayerManager?.z()?.p(true)
                    }
                }
                barrageDialog!!.setOnSendListener(object : BarrageDialog.OnSendListener {
                    override fun onSend(barrageText: String) {
                        barrageDialog!!.dismiss()
                        sendBarrage(barrageText, 0L, 2)
                        viewModel.sendBarrage(
                            id,
                            viewModel.vodMapId,
                            barrageText,
                            exoPlayerManager?.v() ?: 0L
                        )
                    }
                })
            }
            R.id.ll_lelink_close, R.id.tv_lelink_change -> {
                // Close and change both end casting: the cast state is hidden, the selected device
                // is cleared and a stop is sent, and StopCallback hides the state again on either
                // outcome.
                binding.exoPlayContextId.setLeLinkState(View.GONE)
                ClingManager.getInstance().clearSelectedDevice()
                castManager.stop(StopCallback())
            }
            R.id.tv_lelink_help -> startActivity(Intent(this, LeLinkHelpWebAt::class.java))
            R.id.ivLinkTv, R.id.ivLinkTv2 -> {
                // Shows the device list. initLinkTv binds the UPnP service only on the first call.
                binding.exoPlayContextId.setLeLinkDevicesState(View.VISIBLE)
                initLinkTv()
            }
            R.id.iv_ad_click_player -> {
                // Fast repeated taps are ignored.
                if (LoginUtils.isFastClick()) {
                    return
                }

                val adBean = AdManager.getAd("2")
                if (adBean != null) {
                    // Each ad SDK is picked by its id
                    val adType = adBean.sdk_id.toString()
                    // For the four SDK ids, playback is not started here; the AdPlayEvent and
                    // AdPlayError subscriptions call startPlay. Any other sdk_id, or no ad for
                    // slot "2", plays at once.
                    when (adType) {
                        "2" -> {
                            RewardAdSdkTwo.show(this, adBean)
                        }
                        "3" -> {
                            RewardAdSdkThree.show(this, adBean)
                        }
                        "4" -> {
                            RewardAdSdkFour.show(this, adBean)
                        }
                        "5" -> {
                            RewardAdSdkFive.show(this, adBean)
                        }
                        else -> {
                            startPlay()
                        }
                    }
                } else {
                    startPlay()
                }
            }
            R.id.iv_ad_share_click_player -> {
                startContainerActivity(ShareFragment::class.java.canonicalName)
            }
            else -> {
            }
        }
    }

    /**
     * Other classes can read the dialog but only this class replaces it.
     */
    var barrageDialog: BarrageDialog? = null
        private set
    /**
     * Set to true whenever the barrage dialog is dismissed; no code in this class reads it.
     */
    var sendDanmaku: Boolean = false

    var detailDialog: DetailDialog? = null

    public override fun onPause() {
        super.onPause()
        // History is saved before I() is called on the player manager, while the position is still
        // current.
        insertHistory()
        exoPlayerManager?.I()

        val mDanmakuView = findViewById<DanmakuView>(R.id.mDanmakuView)
        // u is called on the danmaku view only when r() reports true.
        if (mDanmakuView != null && mDanmakuView.r()) {
            mDanmakuView.u()
        }
    }

    var isLoadRecommend = false
    public override fun onResume() {
        super.onResume()
        // Audio focus is requested with no listener, so focus changes are not reported back to
        // this screen.
        audioManager!!.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        if (exoPlayerManager != null) {
            // The player is not resumed while the share overlay (with share state 1) or the cast
            // state is showing.
            val shareShowing = AppInfo.getShareState() == 1 && binding.exoPlayContextId.shareStateVisibilty
            if (!shareShowing && !binding.exoPlayContextId.leLinkVisibilty) {
                exoPlayerManager?.J()
            }
        }
        val mDanmakuView = findViewById<DanmakuView>(R.id.mDanmakuView)
        if (mDanmakuView != null && mDanmakuView.r()) {
            if (mDanmakuView.q()) {
                mDanmakuView.B()
            }
        }

        val cachedUserInfo = LocalCache.read(
            AppApplication.getInstance(),
            UserInfo::class.java
        )
        cachedUserInfo?.let {
            viewModel.userInfo.set(it)

            // An is_show() of 4 hides the recommend tab; any other value shows it. No cached user
            // leaves the tab as it was.
            if (it.is_show() == 4) {
                findViewById<CheckedTextView>(R.id.tvTabCommend).visibility = View.GONE
            } else {
                findViewById<CheckedTextView>(R.id.tvTabCommend).visibility = View.VISIBLE
            }
        }
    }

    public override fun onStart() {
        super.onStart()
        currentEnterTime = System.currentTimeMillis()
    }

    public override fun onDestroy() {
        super.onDestroy()

        // The connection exists only after initLinkTv, so the unbind runs only if casting was
        // opened.
        if (mUpnpServiceConnection != null) {
            unbindService(mUpnpServiceConnection!!)
        }
        exoPlayerManager?.B()?.I()
        exoPlayerManager?.H()
        findViewById<DanmakuView>(R.id.mDanmakuView)?.y()

        disposables?.let {
            it.dispose()
            disposables = null
        }
        collectionPopup = null
        setPopup = null
        speedPopup = null
        barrageHorizontalDialog = null
        barrageDialog = null
        // Removing all callbacks drops a barrage batch still waiting on its 50 ms delay.
        if (handler != null) {
            handler?.removeCallbacksAndMessages(null)
            handler = null
        }
        detailDialog = null
    }

    private var setPopup: EpisodePopup? = null
    private var collectionPopup: VarietyPopup? = null
    private var barrageHorizontalDialog: BarrageHorizontalDialog? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The player manager gets the new configuration before super and before the layout
        // branches below.
        exoPlayerManager?.G(newConfig)
        super.onConfigurationChanged(newConfig)
        // The true branch, logged as 横屏, shows rl_bottom_land and the speed button and hides the
        // portrait controls and the cast icon.
        if (g.a.a.c.f_2.k(this)) {
            Log.i("devlog", "横屏")
            findViewById<RelativeLayout>(R.id.rl_bottom_horizontal)?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_bottom_land)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_back_hint)?.visibility = View.GONE
            findViewById<ImageView>(R.id.iv_back)?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_speed)?.visibility = View.VISIBLE
            val ivBarrageHorizontal = findViewById<ImageView>(R.id.iv_barrage_horizontal)
            if (ivBarrageHorizontal != null) {
                ivBarrageHorizontal.visibility = View.GONE
                findViewById<ImageView>(R.id.ivLinkTv).visibility = View.GONE
            }
            findViewById<ImageView>(R.id.iv_barrage_write_horizontal)?.visibility = View.GONE
            // Next and episode buttons appear only for a loaded entity whose type_pid is not 0.
            if (videoEntity != null && videoEntity?.type_pid != 0) {
                val ivExoNext = findViewById<ImageView>(R.id.iv_exo_next)
                val tvSetNum = findViewById<TextView>(R.id.tv_set_num)
                if (ivExoNext != null && tvSetNum != null) {
                    ivExoNext.visibility = View.VISIBLE
                    tvSetNum.visibility = View.VISIBLE
                }
            }
        } else {
            // The other branch clears the pause ad, restores the portrait controls and closes
            // every open popup and dialog built for the other layout.
            findViewById<RelativeLayout>(R.id.flPauseAd).removeAllViews()
            Log.i("devlog", "竖屏")
            findViewById<RelativeLayout>(R.id.rl_bottom_horizontal)?.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_bottom_land)?.visibility = View.GONE
            findViewById<ImageView>(R.id.iv_back_hint)?.visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.iv_back)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_exo_next)?.visibility = View.GONE
            val rlSpeed = findViewById<RelativeLayout>(R.id.rl_speed)
            if (rlSpeed != null) {
                val tvSetNum = findViewById<TextView>(R.id.tv_set_num)
                if (tvSetNum != null) {
                    rlSpeed.visibility = View.GONE
                    tvSetNum.visibility = View.GONE
                }
            }
            val ivBarrageHorizontal = findViewById<ImageView>(R.id.iv_barrage_horizontal)
            if (ivBarrageHorizontal != null) {
                // The landscape write button comes back only when barrages were on.
                if (ivBarrageHorizontal.tag == "select") {
                    findViewById<ImageView>(R.id.iv_barrage_write_horizontal).visibility = View.VISIBLE
                }
            }
            if (ivBarrageHorizontal != null) {
                ivBarrageHorizontal.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivLinkTv).visibility = View.VISIBLE
            }
            if (barrageDialog != null) {
                if (barrageDialog!!.isShowing) {
                    barrageDialog!!.dismiss()
                }
            }
            if (speedPopup != null) {
                if (speedPopup!!.isShowing) {
                    speedPopup!!.dismiss()
                }
            }
            if (morePopup != null) {
                if (morePopup!!.isShowing) {
                    morePopup!!.dismiss()
                }
            }
            if (settingDialog != null && settingDialog!!.isShowing) {
                settingDialog!!.dismiss()
            }
            if (setPopup != null) {
                if (setPopup!!.isShowing) {
                    setPopup!!.dismiss()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back finishes the screen only when F() returns true. super is not called, so otherwise
        // this screen stays open.
        if (exoPlayerManager?.F() == true) {
            finish()
        }
    }

    private fun sendBarrage(text: String?, currentPosition: Long, type: Int) {
        try {
            // Null or empty text returns before any item is built, which covers server barrages
            // with no content.
            if (TextUtils.isEmpty(text)) {
                return
            }
            val danmaku = danmakuContext.z.b(1)
            danmaku.c = text!!
            danmaku.m = 5
            danmaku.n = 0
            danmaku.i = ContextCompat.getColor(this, R.color.text_default)
            danmaku.k = SizeUtils.sp2px(15f) + 0.0f
            // Type 0 uses currentPosition as the time, type 1 adds it to the view's current time,
            // and type 2 ignores it, uses the current time plus 1000 and adds the own-border
            // colour. With currentPosition 75000 and a current time of 10000, type 0 gives 75000,
            // type 1 gives 85000 and type 2 gives 11000.
            if (type == 0) {
                danmaku.A(currentPosition)
                danmaku.f = -1
            } else if (type == 1) {
                danmaku.A(findViewById<DanmakuView>(R.id.mDanmakuView).currentTime + currentPosition)
                danmaku.f = -1
            } else if (type == 2) {
                danmaku.A(findViewById<DanmakuView>(R.id.mDanmakuView).currentTime + 1000)
                danmaku.f = ContextCompat.getColor(this, R.color.danmaku_own_border)
            }
            findViewById<DanmakuView>(R.id.mDanmakuView).k(danmaku)
        } catch (e: Exception) {
            Logger.log("===============>>>> " + e.message)
        }
    }

    protected val castManager = ClingPlayControl()

    /**
     * Handed to the registry when the UPnP service connects, so device additions and removals
     * reach the list adapter.
     */
    protected val castDeviceListener = DeviceRegistryListener()

    private inner class PlayCallback : ControlCallback<Any> {
        // On success, AV transport and rendering control are registered, I() is called on the
        // player manager as onPause does, the cast state is shown and the device list is hidden,
        // all view work going through runOnUiThread.
        override fun success(info: IResponse<Any>?) {
            Logger.log("=========>>> play success")
            ClingManager.getInstance().registerAvTransport(this@DetailAt)
            ClingManager.getInstance().registerRenderingControl(this@DetailAt)
            runOnUiThread {
                if (exoPlayerManager != null) exoPlayerManager?.I()
                binding.exoPlayContextId.setLeLinkState(View.VISIBLE)
                binding.exoPlayContextId.setLeLinkDevicesState(View.GONE)
            }
        }

        override fun fail(errorInfo: IResponse<Any>?) {
            if (errorInfo is ClingResponse) {
                Logger.log("=========>>> play fail")
            }
            ToastUtils.showShort("投屏失败")
            runOnUiThread { binding.exoPlayContextId.setLeLinkState(View.GONE) }
        }
    }

    private inner class StopCallback : ControlCallback<Any> {
        /**
         * Both outcomes hide the cast state. Only success registers rendering control again.
         */
        override fun success(info: IResponse<Any>?) {
            Logger.log("=========>>> stop success")
            ClingManager.getInstance().registerRenderingControl(this@DetailAt)
            runOnUiThread {
                binding.exoPlayContextId.setLeLinkState(View.GONE)
            }
        }

        override fun fail(errorInfo: IResponse<Any>?) {
            if (errorInfo is ClingResponse) {
                Logger.log("=========>>> stop fail")
            }
            runOnUiThread { binding.exoPlayContextId.setLeLinkState(View.GONE) }
        }
    }

    /** Danmaku parser without preloaded items; danmaku are added while playing. */
    private class ParserFactory : h.a.a.b.b.a() {
        override fun e(): h.a.a.b.a.m = h.a.a.b.a.r.f()
    }

    private var mDevicesAdapter: ArrayAdapter<ClingDevice>? = null
    var mUpnpServiceConnection: ServiceConnection? = null
    var linkTvInit = false

    /**
     * 初始化连接设备
     */
    private fun initLinkTv() {
        // Guards against binding the service and wiring the list twice; later taps on the cast
        // icons only show the list.
        if (linkTvInit) return
        linkTvInit = true
        mDevicesAdapter = DevicesAdapter(this)
        val lvDevices = findViewById<ListView>(R.id.lvDevices)
        lvDevices.adapter = mDevicesAdapter
        findViewById<ListView>(R.id.lvDevices).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val device = mDevicesAdapter?.getItem(position)
                // A null item or a device with no underlying device returns early. The first is
                // checked before the selection is stored, the second after it.
                if (ClingUtils.isNull(device)) {
                    return
                }
                ClingManager.getInstance().setSelectedDevice(device)
                val clingDevice = device!!.getDevice()
                if (ClingUtils.isNull(clingDevice)) {
                    return
                }
                findViewById<TextView>(R.id.tv_lelink_name).text = clingDevice.m().d()
                // A state of 3 sends the current episode url through playNew with a callback that
                // acts the same as PlayCallback. Any other state calls play with PlayCallback.
                if (castManager.getCurrentState() == 3) {
                    castManager.playNew(videoBeanList[currentIndex].vod_url, object : ControlCallback<Any> {
                        override fun success(info: IResponse<Any>?) {
                            Logger.log("=========>>> play success")
                            ClingManager.getInstance().registerAvTransport(this@DetailAt)
                            ClingManager.getInstance().registerRenderingControl(this@DetailAt)
                            runOnUiThread {
                                if (exoPlayerManager != null) exoPlayerManager?.I()
                                binding.exoPlayContextId.setLeLinkState(View.VISIBLE)
                                binding.exoPlayContextId.setLeLinkDevicesState(View.GONE)
                            }
                        }

                        override fun fail(errorInfo: IResponse<Any>?) {
                            if (errorInfo is ClingResponse) {
                                Logger.log("=========>>> play fail")
                            }
                            ToastUtils.showShort("投屏失败")
                            runOnUiThread { binding.exoPlayContextId.setLeLinkState(View.GONE) }
                        }
                    })
                } else {
                    castManager.play(PlayCallback())
                }
            }
        }
        castDeviceListener.setOnDeviceListChangedListener(object : DeviceListChangedListener {
            override fun onDeviceAdded(device: IDevice<*>?) {
                runOnUiThread {
                    // The first device found hides llSelect. Adapter changes are posted with
                    // runOnUiThread.
                    mDevicesAdapter?.add(device as ClingDevice?)
                    findViewById<LinearLayout>(R.id.llSelect).visibility = View.GONE
                }
            }

            override fun onDeviceRemoved(device: IDevice<*>?) {
                runOnUiThread { mDevicesAdapter?.remove(device as ClingDevice?) }
            }
        })
        mUpnpServiceConnection = object : ServiceConnection {
            // On connection, the service and a new DeviceManager are stored in ClingManager, the
            // listener is added to the registry and a search starts.
            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                Logger.log("=========>>> mUpnpServiceConnection onServiceConnected")
                val upnpService = (service as ClingUpnpService.LocalBinder).getService()
                val clingUpnpServiceManager = ClingManager.getInstance()
                clingUpnpServiceManager.setUpnpService(upnpService)
                clingUpnpServiceManager.setDeviceManager(DeviceManager())
                clingUpnpServiceManager.getRegistry().p(castDeviceListener)
                clingUpnpServiceManager.searchDevices()
            }

            override fun onServiceDisconnected(className: ComponentName) {
                Logger.log("=========>>> mUpnpServiceConnection onServiceDisconnected")
                ClingManager.getInstance().setUpnpService(null)
            }
        }
        val upnpServiceIntent = Intent(this, ClingUpnpService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not running. onDestroy unbinds it through
        // mUpnpServiceConnection.
        bindService(upnpServiceIntent, mUpnpServiceConnection!!, Context.BIND_AUTO_CREATE)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only replaces getIntent(); id was read in initData and is not read again here.
        setIntent(intent)
    }

    fun clearAd() {
        // Hides the reward overlay only when it is showing.
        if (binding.exoPlayContextId.adRewardVisibilty) {
            binding.exoPlayContextId.e(View.GONE)
        }
    }
}
