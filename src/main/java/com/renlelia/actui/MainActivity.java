/*
 * Runs the main screen, where a bottom row of TabViews switches among five fragments kept in a
 * fixed order: home, rank, category, invite and mine. The history and feedback tabs open separate
 * activities instead. onCreate registers a connectivity receiver that onDestroy unregisters.
 * initData builds the tabs, schedules the last-watch banner to hide, runs the upgrade check and
 * startup setup, compares a signature digest against a resource string, asks for phone permission
 * and may show an ad. RxBus events for tab selection, restart and the mine red dot are handled on
 * the main thread, and their subscriptions are held by the view model.
 */
package com.renlelia.actui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import core.app.util.LoginUtils;
import com.solvetia.databinding.ActivityMainBinding;
import com.solvetia.ui.category.CategoryFragment;
import com.solvetia.ui.home.HomeFragment;
import com.solvetia.ui.mine.AltMineFragment;
import com.solvetia.ui.mine.MineFragment;
import com.solvetia.ui.rank.RankFragment;
import com.solvetia.ui.invite.InviteFragment;
import com.solvetia.ui.upgrade.UpgradeHelper;
import core.app.util.AdManager;
import lib.app.util.AdConfig;
import lib.app.util.Logger;
import com.solvetia.utils.AppConfig;
import com.solvetia.utils.AppInfo;
import com.solvetia.utils.HttpUtils;
import com.solvetia.utils.SettingsHelper;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.snackbar.Snackbar;
import core.mvvm.bus.RxBus;

import com.solvetia.ykbudzf.feedback.FeedbackAt;
import com.solvetia.ykbudzf.mine.HistoryAt;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;
import com.renlelia.beans.AdResp;
import com.renlelia.beans.AppRestart;
import com.renlelia.beans.Constant;
import com.renlelia.beans.HomeTabEvent;
import com.renlelia.beans.MineRedDot;
import com.renlelia.beans.OpenStatus;
import com.renlelia.beans.SPKey;
import com.solvetia.jzlxgslzgzl.NetBroadcastReceiver;
import com.solvetia.yccxzze.TabView;
import com.solvetia.BR;
import com.zhpphls.hema.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Response;

public class MainActivity extends BaseAt<ActivityMainBinding, MainViewModel> implements View.OnClickListener {

    /**
     * Built in the constructor, so the same instance is registered in onCreate and unregistered in
     * onDestroy.
     */
    public NetBroadcastReceiver netReceiver;
    /**
     * Order matters: onClick shows fragments by the indexes 0 to 4, which match the order in which
     * setupTabs adds them.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Keys are HomeTabEvent tab constants. History and feedback are never put here, so selectTab
     * can reach only the five fragment tabs.
     */
    public SparseArray tabViews = new SparseArray();//缓存TabView
    /**
     * onClick ignores a tap on this tab and clears its selected state before moving to another.
     */
    public TabView selectedTab;
    /**
     * Starts at 0, so the first back press is always more than 2 s later and only shows the toast.
     */
    public long lastBackPressTime = 0; // 上次按下返回键的时间

    public MainActivity() {
        this.netReceiver = new NetBroadcastReceiver();
    }

    public static ViewDataBinding getBinding(MainActivity activity) {
        // Lets the anonymous permission callback in requestPhonePermission reach the binding.
        return activity.binding;
    }

    private final void hideLastWatch() {
        viewModel.showLastWatch.set(Boolean.FALSE);
    }

    private final void selectTab(HomeTabEvent it) throws Exception {
        ((TabView) this.tabViews.get(it.getTab())).performClick();
    }

    private final void scheduleRestart(AppRestart it) throws Exception {
        // Posting to tabHome runs onRestartDelayed 3000 ms later on the main thread.
        binding.tabHome.postDelayed(() -> onRestartDelayed(), 3000L);
    }

    private final void updateMineDot(MineRedDot it) throws Exception {
        binding.tabMine.setFlag(it.isShow());
    }

    public final void requestSign() {
        // startP2pIfNeeded calls this right after loadP2pSdk, so a request goes out only if port
        // is above zero by then. It asks the local loopback port for a verify control with the
        // device id and the current time in ms.
        if (AppApplication.port > 0) {
            HttpUtils.get("http://127.0.0.1:" + AppApplication.port + "/control?msg=verify&device_id=" + LoginUtils.getDeviceId(this) + "&ts=" + System.currentTimeMillis(), new HttpUtils.Callback() {
                @Override
                public void onFailure(IOException e) {
                    Logger.log("===========>>> getSign failed ");
                }

                @Override
                public void onSuccess(Response response) {
                    try {
                        // string() reads and consumes the OkHttp body, which can be read only
                        // once. Any failure while reading is dropped.
                        Logger.log("===========>>> getSign success " + response.body().string());
                    } catch (Exception e) {

                    }

                }

            });
        }
    }

    private final void onRestartDelayed() {
        showRestartDiaglog();
    }

    public final void setupTabs() {
        binding.tabHome.setTab("首页", R.drawable.ic_tab_home, R.drawable.ic_tab_home_selector);
        binding.tabHistory.setTab("历史", R.drawable.ic_tab_history, R.drawable.ic_tab_history_selector);
        binding.tabFeedback.setTab("消息", R.drawable.ic_tab_feedback, R.drawable.ic_tab_feedback_selector);
        binding.tabRank.setTab("排行", R.drawable.ic_tab_rank, R.drawable.ic_tab_rank_selector);
        binding.tabCate.setTab("分类", R.drawable.ic_tab_channel, R.drawable.ic_tab_channel_selector);
        binding.tabShare.setTab("邀请", R.drawable.ic_tab_share, R.drawable.ic_tab_share_selector);
        binding.tabMine.setTab("我的", R.drawable.ic_tab_mine, R.drawable.ic_tab_mine_selector);
        // Only these five tabs map to event values. History and feedback are reached by click
        // alone.
        this.tabViews.put(HomeTabEvent.Companion.getTAB_HOME(), binding.tabHome);
        this.tabViews.put(HomeTabEvent.Companion.getTAB_RANK(), binding.tabRank);
        this.tabViews.put(HomeTabEvent.Companion.getTAB_CATE(), binding.tabCate);
        this.tabViews.put(HomeTabEvent.Companion.getTAB_SHARE(), binding.tabShare);
        this.tabViews.put(HomeTabEvent.Companion.getTAB_MINE(), binding.tabMine);
        this.fragments.add(new HomeFragment());
        this.fragments.add(new RankFragment());
        this.fragments.add(new CategoryFragment());
        this.fragments.add(new InviteFragment());
        AppConfig myConfig = AppConfig.INSTANCE;
        // One particular channel value selects AltMineFragment for index 4, and every other
        // channel gets MineFragment.
        if (myConfig.getChannel().equals("hema")) {
            this.fragments.add(new AltMineFragment());
        } else {
            this.fragments.add(new MineFragment());
        }
        this.selectedTab = binding.tabHome;
        this.selectedTab.setonSelected(true);
        // Adds all five fragments to the container and shows index 0, which matches tabHome being
        // marked selected above.
        FragmentUtils.add(getSupportFragmentManager(), this.fragments, binding.container.getId(), 0);
        binding.tabHome.setOnClickListener(this);
        binding.tabRank.setOnClickListener(this);
        binding.tabCate.setOnClickListener(this);
        binding.tabShare.setOnClickListener(this);
        binding.tabMine.setOnClickListener(this);
        binding.tabHistory.setOnClickListener(this);
        binding.tabFeedback.setOnClickListener(this);
        // Hidden tabs stay in tabViews and fragments, so the fragment indexes do
        // not shift.
        if (!myConfig.isOpen(OpenStatus.HISTORY)) {
            binding.tabHistory.setVisibility(View.GONE);
        }
        if (!myConfig.isOpen(OpenStatus.FEEDBACK)) {
            binding.tabFeedback.setVisibility(View.GONE);
        }

        if (!myConfig.isOpen(OpenStatus.INVITE)) {
            binding.tabShare.setVisibility(View.GONE);
        }
        // While AUDIT is open, rank and category are hidden whatever their own flags say.
        // Otherwise each follows its own flag.
        if (!myConfig.isOpen(OpenStatus.AUDIT)) {
            if (!myConfig.isOpen(OpenStatus.RANK)) {
                binding.tabRank.setVisibility(View.GONE);
            }
            if (!myConfig.isOpen(OpenStatus.CATE)) {
                binding.tabCate.setVisibility(View.GONE);
            }
        }else {
            binding.tabRank.setVisibility(View.GONE);
            binding.tabCate.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        setupTabs();
        // Hides the banner after 6000 ms, even if the user never dismisses it.
        binding.layoutLastWatch.postDelayed(() -> hideLastWatch(), 6000);

        // 是否要版本升级
        boolean showUpgradeElseShowAdvert = false;
        AppConfig m = AppConfig.INSTANCE;
        // Without init data no upgrade check runs, and the flag stays false.
        if (AppApplication.getInstance().getSysInitBean() != null) {
            // The upgrade check runs only when init data exists, using its upgrade info.
            showUpgradeElseShowAdvert = UpgradeHelper.check(false, AppApplication.getInstance().getSysInitBean().getUpgrade_info());
            if (!showUpgradeElseShowAdvert) {
                SPUtils.getInstance().getInt(SPKey.INSTANCE.getLaunchCount());
            }
        }

        if (AppApplication.restartApp) {
            // Handled by the AppRestart subscription set up in initViewObservable, which shows the
            // restart dialog 3 s later.
            RxBus.getDefault().post(new AppRestart());
        }
        this.viewModel.loadCloudTip();
        // The three startup steps share one try block, so an exception in an early step skips the
        // later ones, and only its message is logged.
        try {
            startP2pIfNeeded();
            AppConfig.INSTANCE.setup(this);
            m.start();
        } catch (Exception e) {
            Logger.log("==========>>> " + e.getMessage());
        }

        // Takes the MD5 of the app's SHA-1 signature list with the channel as salt and compares it
        // to a string resource. finish does not return, so the lines after it still run on a
        // mismatch.
        if (!EncryptUtils.encryptMD5ToString(AppUtils.getAppSignaturesSHA1().toString(), m.getChannel()).equals(getString(R.string.app_cudgel))) {
            finish();
        }
        requestPhonePermission();

        // Ad slot "2" is shown only when it is configured and getAdBean returns a bean.
        if (AdConfig.INSTANCE.getAdBean("2", Constant.INSTANCE.OpenSet, false) != null) {
            // The slot is queried twice, first with false to test that a bean exists and then with
            // true for the bean that is shown. AdManager is called only if the second call is also
            // non-null.
            AdResp.AdBean adBean = AdConfig.INSTANCE.getAdBean("2", Constant.INSTANCE.OpenSet, true);
            if (adBean != null) {
                AdManager.show(this, adBean, "2", true);
            }
        }
    }

    @Override
    public void initViewObservable() {
        // Each subscription is passed to the view model through addSubscribe instead of being kept
        // in this activity.
        Disposable disposableHomeTab = RxBus.getDefault().toObservable(HomeTabEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> selectTab(event));
        this.viewModel.addSubscribe(disposableHomeTab);
        Disposable disposableRestart = RxBus.getDefault().toObservable(AppRestart.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> scheduleRestart(event));
        this.viewModel.addSubscribe(disposableRestart);
        Disposable disposableMineRedPoint = RxBus.getDefault().toObservable(MineRedDot.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> updateMineDot(event));
        this.viewModel.addSubscribe(disposableMineRedPoint);
    }

    @Override
    public void onClick(View v) {
        // The cast holds because setupTabs registers this listener only on TabViews.
        TabView tabView = (TabView) v;
        if (this.selectedTab == tabView) {
            return;
        }
        // History and feedback open activities without changing selectedTab, so the current
        // fragment stays on screen.
        if (tabView == binding.tabHistory) {
            //历史
            startActivity(HistoryAt.class);
        } else if (tabView == binding.tabFeedback) {
            //反馈
            startActivity(FeedbackAt.class);
        } else {
            this.selectedTab.setonSelected(false);
            this.selectedTab = tabView;
            // Tabs are matched by view id. An id that matches none of the five still moves the
            // selection but leaves the fragment as it was.
            int id = tabView.getId();
            if (id == binding.tabHome.getId()) {
                FragmentUtils.showHide(0, this.fragments);
            } else if (id == binding.tabRank.getId()) {
                FragmentUtils.showHide(1, this.fragments);
            } else if (id == binding.tabCate.getId()) {
                FragmentUtils.showHide(2, this.fragments);
            } else if (id == binding.tabShare.getId()) {
                FragmentUtils.showHide(3, this.fragments);
            } else if (id == binding.tabMine.getId()) {
                FragmentUtils.showHide(4, this.fragments);
            }
            this.selectedTab.setonSelected(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        // Receives the system broadcast for connectivity changes while the activity exists.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netReceiver, filter);
        // Objects.equals treats two nulls as equal, so the activity finishes only when the two
        // values differ.
        if (!Objects.equals(AppInfo.checkValue, DeviceUtils.getUniqueDeviceId())) {
            finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(netReceiver);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MainViewModel initViewModel() {
        return new MainViewModel(AppApplication.getInstance());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is taken over. Every other key, and the back key's
        // up action, goes to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        // 检测是否在两秒内按下了两次返回键
        long currentTime = System.currentTimeMillis();
        // With a first press at 10000 ms, a second at 11500 gives 1500 ≤ 2000 and exits. A second
        // at 12500 gives 2500, which shows the toast again and resets the time.
        if (currentTime - lastBackPressTime > 2000) {
            // 如果时间间隔大于两秒，则显示提示，并更新上次按下返回键的时间
            ToastUtils.showShort("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // 两秒内再次按下则退出程序
            finish();
            // Ends the process after finishing, so nothing else in the app keeps running.
            System.exit(0);
        }
        return true;
    }


    public final void startP2pIfNeeded() {
        // loadP2pSdk runs only while port is zero or below. A positive port means this whole step
        // is skipped.
        if (AppApplication.port <= 0) {
            AppApplication.loadP2pSdk();
            requestSign();
        }
    }

    public final void requestPhonePermission() {
        // The request runs only when the stored flag is set and the PHONE group is not yet
        // granted.
        if (SPUtils.getInstance().getBoolean(SPKey.phonePermisson, false)) {
            if (!PermissionUtils.isGranted("PHONE")) {
                PermissionUtils.permission("PHONE").rationale((activity, request) -> request.again(false)).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onDenied(@NonNull List<String> deniedList, @NonNull List<String> otherList) {
                        // Shows the denial notice on mainLayout through the static binding
                        // accessor.
                        Snackbar.make(((ActivityMainBinding) MainActivity.getBinding(MainActivity.this)).mainLayout, "需要授权才能正常使用，否则可能影响您使用", Snackbar.LENGTH_LONG).show();
                        // The flag is read again at denial time, so the settings page opens only
                        // while the flag is still set.
                        if (SPUtils.getInstance().getBoolean(SPKey.phonePermisson, false)) {
                            SettingsHelper.open(MainActivity.this);
                        }
                    }

                    @Override
                    public void onGranted(@NonNull List<String> grantedList) {

                    }
                }).request();
            }
        }
    }
}
