/*
 * Runs the app's main screen: a bottom bar of tab views that swaps among five fragments kept in a
 * list, plus two tabs that open separate activities instead. initData builds the tabs and
 * fragments, hides tabs according to AppConfig switches, and subscribes to RxBus events so other
 * screens can switch tabs, ask for a restart dialog or toggle the red dot on the mine tab. onStart
 * runs the permission request on every start; when storage access is granted it loads the P2P
 * component, stores its local port in AppApplication and sends a verify request to that port. A
 * network receiver is registered in onCreate and unregistered in onDestroy, and two back presses
 * within two seconds end the process.
 */
package com.solvetia.ykbudzf

import android.Manifest
import android.content.DialogInterface
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import armadillo.Global
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import core.mvvm.bus.RxBus
import core.mvvm.utils.StatusBarHelper
import core.mvvm.utils.StatusBarInit
import com.solvetia.R
import com.solvetia.databinding.MainAtBinding
import com.solvetia.dialog.DialogClickWrapper
import com.solvetia.gslzagsj.AppApplication
import com.solvetia.gslzagsj.BaseAt
import com.solvetia.jzlxgslzgzl.NetBroadcastReceiver
import com.renlelia.beans.AppRestart
import com.renlelia.beans.HomeTabEvent
import com.renlelia.beans.MineRedDot
import com.renlelia.beans.OpenStatus
import com.renlelia.beans.SPKey
import com.solvetia.ui.category.CategoryFragment
import com.solvetia.ui.home.HomeFragment
import com.solvetia.ui.invite.InviteFragment
import com.solvetia.ui.mine.AltMineFragment
import com.solvetia.ui.mine.MineFragment
import com.solvetia.ui.rank.RankFragment
import com.solvetia.ui.upgrade.UpgradeHelper
import com.solvetia.utils.AppConfig
import com.solvetia.utils.AppInfo
import com.solvetia.utils.HttpUtils
import lib.app.util.Logger
import core.app.util.LoginUtils
import com.solvetia.utils.SettingsHelper
import com.solvetia.yccxzze.TabView
import com.solvetia.ykbudzf.feedback.FeedbackAt
import com.solvetia.ykbudzf.mine.HistoryAt
import com.pp.hls
import hook.StartHook
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.Response
import java.io.IOException

class MainAt : BaseAt<MainAtBinding, MainViewModel>(), View.OnClickListener {

	lateinit var currentFg: Fragment

	/**
	 * The selected tab; onClick compares a click against it to ignore repeats and clears its
	 * selection before moving on.
	 */
	lateinit var currentTab: TabView

	/**
	 * When true, the next onResume rereads connectivity into AppInfo and then clears the flag.
	 */
	private var netStateDirty = false

	private lateinit var netReceiver: NetBroadcastReceiver

	/**
	 * Holds the result of the upgrade check made in initData; onPause resets it to false.
	 */
	var isShowDg = false

	/**
	 * Starting at 0 makes the first back press always show the exit hint, since the current time
	 * minus 0 is far above 2000.
	 */
	private var lastBackPressTime: Long = 0L

	/**
	 * Nullable so onDestroy can drop it after clearing pending callbacks, including the 5-second
	 * hasHistory reset.
	 */
	private var handler: Handler? = Handler()

	var permissionList: MutableList<String> = ArrayList()

	var fragments: MutableList<Fragment> = ArrayList()

	/**
	 * Keys are HomeTabEvent tab constants; an event whose tab has no entry gets null from get and
	 * is ignored.
	 */
	var tabMap: SparseArray<TabView> = SparseArray()

	companion object {}

	override fun initVariableId(): Int {
		return 10
	}

	override fun initContentView(savedInstanceState: Bundle?): Int {
		return R.layout.main_at
	}

	override fun initData() {
		super.initData()
		findViewById<TabView>(R.id.tab1).setTab("首页", R.drawable.ic_tab_home, R.drawable.ic_tab_home_selector)
		findViewById<TabView>(R.id.tab6).setTab("历史", R.drawable.ic_tab_history, R.drawable.ic_tab_history_selector)
		findViewById<TabView>(R.id.tab7).setTab("消息", R.drawable.ic_tab_feedback, R.drawable.ic_tab_feedback_selector)
		findViewById<TabView>(R.id.tab2).setTab("排行", R.drawable.ic_tab_rank, R.drawable.ic_tab_rank_selector)
		findViewById<TabView>(R.id.tab3).setTab("分类", R.drawable.ic_tab_channel, R.drawable.ic_tab_channel_selector)
		findViewById<TabView>(R.id.tab4).setTab("邀请", R.drawable.ic_tab_share, R.drawable.ic_tab_share_selector)
		findViewById<TabView>(R.id.tab5).setTab("我的", R.drawable.ic_tab_mine, R.drawable.ic_tab_mine_selector)

		// Only the five fragment-backed tabs are registered, so tab6 and tab7 cannot be reached
		// through a HomeTabEvent.
		tabMap.put(HomeTabEvent.TAB_HOME, findViewById(R.id.tab1))
		tabMap.put(HomeTabEvent.TAB_RANK, findViewById(R.id.tab2))
		tabMap.put(HomeTabEvent.TAB_CATE, findViewById(R.id.tab3))
		tabMap.put(HomeTabEvent.TAB_SHARE, findViewById(R.id.tab4))
		tabMap.put(HomeTabEvent.TAB_MINE, findViewById(R.id.tab5))

		// The order here must match the indices 0 to 4 that onClick passes to FragmentUtils.showHide.
		fragments.add(HomeFragment())
		fragments.add(RankFragment())
		fragments.add(CategoryFragment())
		fragments.add(InviteFragment())
		val appConfig = AppConfig.INSTANCE
		// The channel only picks which mine fragment sits at index 4; either way the list holds
		// five entries, so the indices in onClick stay valid.
		if (appConfig.getChannel() == "hema") {
			fragments.add(AltMineFragment())
		} else {
			fragments.add(MineFragment())
		}
		currentTab = findViewById(R.id.tab1)
		currentTab.setonSelected(true)

		currentFg = fragments[0]

		// All five fragments are added to the container at once with index 0 shown; switching tabs
		// afterwards only shows and hides them, so each keeps its state.
		FragmentUtils.add(supportFragmentManager, fragments, binding.mFragmentContainerLayout.id, 0)

		findViewById<TabView>(R.id.tab1).setOnClickListener(this)
		findViewById<TabView>(R.id.tab2).setOnClickListener(this)
		findViewById<TabView>(R.id.tab3).setOnClickListener(this)
		findViewById<TabView>(R.id.tab4).setOnClickListener(this)
		findViewById<TabView>(R.id.tab5).setOnClickListener(this)
		findViewById<TabView>(R.id.tab6).setOnClickListener(this)
		findViewById<TabView>(R.id.tab7).setOnClickListener(this)
		//是否开启入口控制
		if (!appConfig.isOpen(OpenStatus.HISTORY)) {
			findViewById<TabView>(R.id.tab6).visibility = View.GONE
		}

		if (!appConfig.isOpen(OpenStatus.FEEDBACK)) {
			findViewById<TabView>(R.id.tab7).visibility = View.GONE
		}

		//邀请入口不看开关，始终隐藏
		appConfig.isOpen(OpenStatus.INVITE)
		findViewById<TabView>(R.id.tab4).visibility = View.GONE

		// In audit mode rank and category are hidden whatever their own switches say; otherwise
		// each follows its switch.
		if (appConfig.isOpen(OpenStatus.AUDIT)) { //手机端提审
			findViewById<TabView>(R.id.tab2).visibility = View.GONE
			findViewById<TabView>(R.id.tab3).visibility = View.GONE
		} else {
			if (!appConfig.isOpen(OpenStatus.RANK)) {
				findViewById<TabView>(R.id.tab2).visibility = View.GONE
			}

			if (!appConfig.isOpen(OpenStatus.CATE)) {
				findViewById<TabView>(R.id.tab3).visibility = View.GONE
			}
		}


		// After 5000 ms hasHistory is set to false; onDestroy removes this callback if the
		// activity goes away first.
		handler!!.postDelayed(Runnable {
			viewModel!!.hasHistory.set(false)
		}, 5000)

		subscribeEvents()

		isShowDg = UpgradeHelper.check(false, AppApplication.getInstance().sysInitBean?.upgrade_info)
		// subscribeEvents has already run, so the AppRestart subscription is in place and shows
		// the restart dialog three seconds later.
		if (AppApplication.restartApp) {
			RxBus.getDefault().post(AppRestart())
		}

		// A failure in setup is logged and swallowed so loadCloudTip below still runs.
		try {
			appConfig.setup(this)
		} catch (e: Exception) {
			Logger.log("==========>>> ${e.message}")
		}
		viewModel.loadCloudTip()
	}

	override fun onClick(v: View) {
		val tab = v as TabView
		// A click on the already selected tab does nothing, which also stops a repeat
		// fetchFeedBack on the mine tab.
		if (currentTab == v) {
			return
		}
		when (v) {
			// The history and message tabs only launch activities; currentTab and the selection
			// stay unchanged, so the bar keeps showing the previous tab.
			findViewById<TabView>(R.id.tab6) -> {
				startActivity(HistoryAt::class.java)
			}
			findViewById<TabView>(R.id.tab7) -> {
				startActivity(FeedbackAt::class.java)
			}
			else -> {
				currentTab.setonSelected(false)
				currentTab = tab
				// Each tab maps to its list index, for example tab3 to index 2, the
				// CategoryFragment.
				when (v) {
					findViewById<TabView>(R.id.tab1) -> {
						FragmentUtils.showHide(0, fragments)
					}
					findViewById<TabView>(R.id.tab2) -> {
						FragmentUtils.showHide(1, fragments)
					}
					findViewById<TabView>(R.id.tab3) -> {
						FragmentUtils.showHide(2, fragments)
					}
					findViewById<TabView>(R.id.tab4) -> {
						FragmentUtils.showHide(3, fragments)
					}
					findViewById<TabView>(R.id.tab5) -> {
						// Feedback is fetched on every switch to the mine tab, before it is shown.
						viewModel.fetchFeedBack()
						FragmentUtils.showHide(4, fragments)
					}
				}
				currentTab.setonSelected(true)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		Global.attach(this)
		super.onCreate(savedInstanceState)
		StatusBarHelper.setTransparent(this)
		StatusBarHelper.setLightMode(this, true)
		StatusBarInit.init(this)

		//注册网络监测广播
		netReceiver = NetBroadcastReceiver()
		val intentFilter = IntentFilter()
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
		registerReceiver(netReceiver, intentFilter)
	}

	override fun onResume() {
		super.onResume()
		if (netStateDirty) {
			if (NetworkUtils.isConnected()) {
				AppInfo.setNetConnected(true)
			} else {
				AppInfo.setNetConnected(false)
			}
			netStateDirty = false
		}
		if (!isShowDg) {
			SPUtils.getInstance().getInt(SPKey.launchCount)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		handler?.let {
			it.removeCallbacksAndMessages(null)
			handler = null
		}
		try {
			unregisterReceiver(netReceiver)
		} catch (e: Exception) {

		}
	}

	/**
	 * Handlers run on the main thread because they touch views; a HomeTabEvent performs a click,
	 * so it takes the same path as a user tap, including the repeat-click guard.
	 */
	fun subscribeEvents() {
		//订阅首页tab切换
		viewModel.addSubscribe(RxBus.getDefault().toObservable(HomeTabEvent::class.java)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { event -> tabMap.get(event.tab)?.performClick() })

		//订阅应用重启事件
		viewModel.addSubscribe(RxBus.getDefault().toObservable(AppRestart::class.java)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				findViewById<TabView>(R.id.tab1).postDelayed(object : Runnable {
					override fun run() {
						showRestartDiaglog()
					}
				}, 3000)
			})

		//订阅“我的”tab红点变化
		viewModel.addSubscribe(RxBus.getDefault().toObservable(MineRedDot::class.java)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { s -> findViewById<TabView>(R.id.tab5).setFlag(s.show) })
	}

	fun getPermissions() {
		this.addDisposable(b.r.a.b_2(this)
			.n(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)
			.subscribe { granted ->
				if (granted == null) throw NullPointerException()
				// The dialog cannot be cancelled, so the user must either open settings or exit
				// the app.
				if (!granted) {

					val listener = DialogClickWrapper.wrap(DialogInterface.OnClickListener { dialog, which ->
						dialog.dismiss()
						SettingsHelper.open(this)
					})
					val dialog = AlertDialog.Builder(this, R.style.PermissionDialog)
						.setTitle("提示")
						.setMessage("请打开手机存储权限，否则不能正常使用本程序!")
						.setNegativeButton("关闭app", ExitClickListener)
						.setPositiveButton("去设置", listener).setCancelable(false)
						.create()

					listener.bindTo(dialog)
					dialog.show()
				} else {
					// The start flag moves only from 0 to 1; any other value is left as is.
					if (AppInfo.getStartFlag() == 0) {
						AppInfo.setStartFlag(1)
					}
					// Since onStart calls getPermissions each time, this runs on every start;
					// loadP2pSdk returns early once a port is stored, but setup and start run
					// again.
					try {
						loadP2pSdk()
						val appConfig = AppConfig.INSTANCE
						appConfig.setup(this@MainAt)
						appConfig.start()
					} catch (e: Exception) {
						Logger.log("==========>>> ${e.message}")
					}
				}
			})
	}


	fun loadP2pSdk() {
		// A stored port of zero or less triggers a load attempt; any value above zero skips
		// loading and the verify call.
		if (AppApplication.port <= 0) {
			val mP2pHttp = hls()//1.创建对象

			val p2p_appname = AppApplication.getInstance().getString(R.string.p2p_app_name)
			val p2p_appid = AppApplication.getInstance().getString(com.zhpphls.hema.R.string.p2p_app_id)
			val p2p_pid = Environment.getExternalStorageDirectory().getAbsolutePath()
			val p2p_app_file_path = AppApplication.getInstance().getExternalFilesDir("")!!.absolutePath

			//2.返回端口
			AppApplication.port = mP2pHttp.load(p2p_appname, "com.zhpphls.hema", p2p_appid,
				p2p_pid, p2p_app_file_path, SPUtils.getInstance().getString("p2p_config_str"))
			Logger.log("======>>> 端口号：" + AppApplication.port + "======" + getString(R.string.p2p_app_name))
			// Verification follows only a fresh load in this method.
			verifyDevice()
		}
	}

	fun verifyDevice() {
		if (AppApplication.port > 0) {
			val ts = "" + System.currentTimeMillis().toString()
			val url1 = "http://127.0.0.1:" + AppApplication.port + "/control?msg=verify&device_id=" +
				LoginUtils.getDeviceId(this) + "&ts=" + ts
			HttpUtils.get(url1, SignCallback())
		}
	}

	/**
	 * Only logs the outcome; reading the body can throw IOException, which is caught here.
	 */
	class SignCallback : HttpUtils.Callback {
		override fun onSuccess(response: Response) {
			try {
				Logger.log("===========>>> getSign success " + response.body()?.string() + " ")
			} catch (e: IOException) {
				e.printStackTrace()
			}
		}

		override fun onFailure(e: IOException) {
			Log.i("zhangsan", "get失败：" + e)
			Logger.log("===========>>> getSign failed ")
		}
	}


	override fun onStart() {
		StartHook.Call(this)
		super.onStart()
		// Every return to the foreground repeats the permission request and the startup work
		// behind it.
		getPermissions()
	}

	override fun onPause() {
		super.onPause()
		isShowDg = false
	}

	//监听返回键的点击事件
	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
			// A first press at 10000 ms shows the hint; a second at 11500 ms is 1500 apart and
			// exits, while one at 12500 ms shows the hint again and resets the time.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				ToastUtils.showShort("再按一次退出程序")
				lastBackPressTime = System.currentTimeMillis()
			} else {
				finish()
				// finish alone would close only this activity; System.exit then ends the whole
				// process.
				System.exit(0)
			}
			// Returning true consumes the key, so the default back handling does not also run.
			return true
		}
		return super.onKeyDown(keyCode, event)
	}

	/**
	 * Used as the dialog's negative button; it ends the process right away without dismissing the
	 * dialog.
	 */
	object ExitClickListener : DialogInterface.OnClickListener {
		override fun onClick(dialog: DialogInterface, which: Int) {
			System.exit(0)
		}
	}
}
