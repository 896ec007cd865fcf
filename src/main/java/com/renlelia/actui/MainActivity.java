package com.renlelia.actui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.core.data.DeviceInfo;
import app.core.databinding.ActivityMainBinding;
import app.core.ui.category.CategoryFragment;
import app.core.ui.home.HomeFragment;
import app.core.ui.mine.ChannelMineFragment;
import app.core.ui.mine.DefaultMineFragment;
import app.core.ui.rank.RankFragment;
import app.core.ui.share.ShareFragment;
import app.core.ui.upgrade.UpgradeHelper;
import app.core.util.AdManager;
import app.core.util.AppLog;
import app.core.util.AppManager;
import app.core.util.HttpUtil;
import app.core.util.PermissionHelper;
import b.d.a.b.h_2;
import b.d.a.b.i_2;
import b.d.a.b.k_2;
import b.d.a.b.q;
import b.s.c.b_2;
import b.s.f.n;

import com.renlelia.actui.feedback.FeedbackActivity;
import com.renlelia.actui.mine.RecordActivity;
import com.renlelia.base.BaseApp;
import com.renlelia.base.BaseAt;
import com.renlelia.beans.AdResp;
import com.renlelia.beans.AppRestart;
import com.renlelia.beans.Constant;
import com.renlelia.beans.HomeTabEvent;
import com.renlelia.beans.MineRedDot;
import com.renlelia.beans.OpenStatus;
import com.renlelia.beans.SPKey;
import com.renlelia.netupgrade.NetBroadcastReceiver;
import com.renlelia.widgets.TabView;
import com.zhpphls.hema.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Response;

/**
 * Main screen with five fragment tabs. The history and feedback tabs open separate activities
 * instead of switching fragments.
 */
public class MainActivity extends BaseAt<ActivityMainBinding, MainViewModel> implements View.OnClickListener {

    public NetBroadcastReceiver netReceiver;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Keyed by HomeTabEvent tab codes. Only the five fragment tabs are stored, so an event whose
     * tab has no entry throws in selectTab.
     */
    public SparseArray tabViews = new SparseArray();//缓存TabView
    public TabView selectedTab;
    /**
     * 0 means no earlier press, so the first back press always shows the hint.
     */
    public long lastBackPressTime = 0; // 上次按下返回键的时间

    public MainActivity() {
        this.netReceiver = new NetBroadcastReceiver();
    }

    public static ViewDataBinding getBinding(MainActivity activity) {
        return activity.binding;
    }

    private final void hideLoading() {
        ((MainViewModel) viewModel).loading.set(Boolean.FALSE);
    }

    private final void selectTab(HomeTabEvent it) throws Exception {
        ((TabView) this.tabViews.get(it.getTab())).performClick();
    }

    /**
     * Posted on the home tab view so the dialog shows on the main thread 3 s after the event.
     */
    private final void scheduleRestart(AppRestart it) throws Exception {
        ((ActivityMainBinding) binding).tabHome.postDelayed(() -> onRestartDelayed(), 3000L);
    }

    private final void updateMineDot(MineRedDot it) throws Exception {
        ((ActivityMainBinding) binding).tabMine.setFlag(it.isShow());
    }

    /**
     * Sends only when the port is already set. The reply is only logged, and failures to read the
     * body are ignored.
     */
    public final void requestSign() {
        if (BaseApp.port > 0) {
            HttpUtil.get("http://127.0.0.1:" + BaseApp.port + "/control?msg=verify&device_id=" + DeviceInfo.getDeviceId() + "&ts=" + System.currentTimeMillis(), new HttpUtil.Callback() {
                @Override
                public void onFailure(IOException e) {
                    AppLog.d("===========>>> getSign failed ");
                }

                @Override
                public void onResponse(Response response) {
                    try {
                        AppLog.d("===========>>> getSign success " + response.body().string());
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
        ((ActivityMainBinding) binding).tabHome.setTab("首页", R.drawable.ic_tab_home, R.drawable.ic_tab_home_selector);
        ((ActivityMainBinding) binding).tabHistory.setTab("历史", R.drawable.ic_tab_history, R.drawable.ic_tab_history_selector);
        ((ActivityMainBinding) binding).tabFeedback.setTab("消息", R.drawable.ic_tab_feedback, R.drawable.ic_tab_feedback_selector);
        ((ActivityMainBinding) binding).tabRank.setTab("排行", R.drawable.ic_tab_rank, R.drawable.ic_tab_rank_selector);
        ((ActivityMainBinding) binding).tabCate.setTab("分类", R.drawable.ic_tab_channel, R.drawable.ic_tab_channel_selector);
        ((ActivityMainBinding) binding).tabShare.setTab("邀请", R.drawable.ic_tab_share, R.drawable.ic_tab_share_selector);
        ((ActivityMainBinding) binding).tabMine.setTab("我的", R.drawable.ic_tab_mine, R.drawable.ic_tab_mine_selector);
        // History and feedback are not registered, so tab events can never select them.
        this.tabViews.put(HomeTabEvent.Companion.getTAB_HOME(), ((ActivityMainBinding) binding).tabHome);
        this.tabViews.put(HomeTabEvent.Companion.getTAB_RANK(), ((ActivityMainBinding) binding).tabRank);
        this.tabViews.put(HomeTabEvent.Companion.getTAB_CATE(), ((ActivityMainBinding) binding).tabCate);
        this.tabViews.put(HomeTabEvent.Companion.getTAB_SHARE(), ((ActivityMainBinding) binding).tabShare);
        this.tabViews.put(HomeTabEvent.Companion.getTAB_MINE(), ((ActivityMainBinding) binding).tabMine);
        // This order must match the indexes used in onClick: 0 home, 1 rank, 2 category, 3 share,
        // 4 mine.
        this.fragments.add(new HomeFragment());
        this.fragments.add(new RankFragment());
        this.fragments.add(new CategoryFragment());
        this.fragments.add(new ShareFragment());
        AppManager myConfig = AppManager.INSTANCE;
        // Which mine fragment is used depends on the channel. The channel must be non-null here.
        if (myConfig.channel.equals("hema")) {
            this.fragments.add(new ChannelMineFragment());
        } else {
            this.fragments.add(new DefaultMineFragment());
        }
        // Home starts selected to match fragment index 0 passed on the next call.
        this.selectedTab = ((ActivityMainBinding) binding).tabHome;
        this.selectedTab.setonSelected(true);
        k_2.a(getSupportFragmentManager(), this.fragments, ((ActivityMainBinding) binding).container.getId(), 0);
        ((ActivityMainBinding) binding).tabHome.setOnClickListener(this);
        ((ActivityMainBinding) binding).tabRank.setOnClickListener(this);
        ((ActivityMainBinding) binding).tabCate.setOnClickListener(this);
        ((ActivityMainBinding) binding).tabShare.setOnClickListener(this);
        ((ActivityMainBinding) binding).tabMine.setOnClickListener(this);
        ((ActivityMainBinding) binding).tabHistory.setOnClickListener(this);
        ((ActivityMainBinding) binding).tabFeedback.setOnClickListener(this);
        // 8 is View.GONE. Hidden tabs stay in tabViews and fragments, so the fragment indexes do
        // not shift.
        if (!myConfig.isOpen(OpenStatus.HISTORY)) {
            ((ActivityMainBinding) binding).tabHistory.setVisibility(8);
        }
        if (!myConfig.isOpen(OpenStatus.FEEDBACK)) {
            ((ActivityMainBinding) binding).tabFeedback.setVisibility(8);
        }

        if (!myConfig.isOpen(OpenStatus.INVITE)) {
            ((ActivityMainBinding) binding).tabShare.setVisibility(8);
        }
        // While AUDIT is open, rank and category are hidden whatever their own flags say.
        if (!myConfig.isOpen(OpenStatus.AUDIT)) {
            if (!myConfig.isOpen(OpenStatus.RANK)) {
                ((ActivityMainBinding) binding).tabRank.setVisibility(8);
            }
            if (!myConfig.isOpen(OpenStatus.CATE)) {
                ((ActivityMainBinding) binding).tabCate.setVisibility(8);
            }
        }else {
            ((ActivityMainBinding) binding).tabRank.setVisibility(8);
            ((ActivityMainBinding) binding).tabCate.setVisibility(8);
        }
    }

    @Override
    public void initData() {
        super.initData();
        setupTabs();
        ((ActivityMainBinding) binding).loadingView.postDelayed(() -> hideLoading(), 6000);

        // 是否要版本升级
        boolean showUpgradeElseShowAdvert = false;
        AppManager m = AppManager.INSTANCE;
        // Without init data no upgrade check runs, and the flag stays false for onLaunch.
        if (BaseApp.getInstance().getSysInitBean() != null) {
            showUpgradeElseShowAdvert = UpgradeHelper.check(false, BaseApp.getInstance().getSysInitBean().getUpgrade_info());
            if (!showUpgradeElseShowAdvert) {
                b.d.a.b.v.c().f(SPKey.INSTANCE.getLaunchCount());
            }
        }

        // The restart flag goes out as an event, and the subscriber in initViewObservable shows
        // the dialog later.
        if (BaseApp.restartApp) {
            b_2.a().b(new AppRestart());
        }
        ((MainViewModel) this.viewModel).loadCloudTip();
        // Failures in the P2P start or the launch hooks are only logged, so the rest of initData
        // still runs.
        try {
            startP2pIfNeeded();
            AppManager.INSTANCE.onLaunch(this, showUpgradeElseShowAdvert);
            m.afterLaunch();
        } catch (Exception e) {
            AppLog.d("==========>>> ${e.message}");
        }

        // finish() does not return early, so the permission request and the ad below still run
        // after it.
        if (!i_2.c(b.d.a.b.d_2.f().toString(), m.channel).equals(m.getString(R.string.app_cudgel))) {
            finish();
        }
        requestPhonePermission();

        // Ad slot "2" is shown only when it is configured and getAd returns a bean.
        if (m.hasAd("2", Constant.INSTANCE.OpenSet)) {
            AdResp.AdBean viewType = m.getAd("2", Constant.INSTANCE.OpenSet, true);
            if (viewType != null) {
                AdManager.INSTANCE.show(this, viewType, "2", true);
            }
        }
    }

    @Override
    public void initViewObservable() {
        // Each subscription is passed to the view model through b instead of being kept in this
        // activity.
        Disposable disposableHomeTab = b_2.a().c(HomeTabEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> selectTab(event));
        ((MainViewModel) this.viewModel).b(disposableHomeTab);
        Disposable disposableRestart = b_2.a().c(AppRestart.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> scheduleRestart(event));
        ((MainViewModel) this.viewModel).b(disposableRestart);
        Disposable disposableMineRedPoint = b_2.a().c(MineRedDot.class).observeOn(AndroidSchedulers.mainThread()).subscribe(MineRedDot -> updateMineDot(MineRedDot));
        ((MainViewModel) this.viewModel).b(disposableMineRedPoint);
    }

    @Override
    public void onClick(View v) {
        // Only TabViews register this listener, so the cast holds.
        TabView tabView = (TabView) v;
        // Clicking the selected tab again does nothing.
        if (this.selectedTab == tabView) {
            return;
        }
        // History and feedback leave the selection unchanged, so the highlighted tab stays where
        // it was.
        if (tabView == ((ActivityMainBinding) binding).tabHistory) {
            //历史
            startActivity(RecordActivity.class);
        } else if (tabView == ((ActivityMainBinding) binding).tabFeedback) {
            //反馈
            startActivity(FeedbackActivity.class);
        } else {
            // Clear the old highlight before replacing selectedTab; the new tab is highlighted
            // after the fragment switch.
            this.selectedTab.setonSelected(false);
            this.selectedTab = tabView;
            int id = tabView.getId();
            if (id == ((ActivityMainBinding) binding).tabHome.getId()) {
                k_2.g(0, this.fragments);
            } else if (id == ((ActivityMainBinding) binding).tabRank.getId()) {
                k_2.g(1, this.fragments);
            } else if (id == ((ActivityMainBinding) binding).tabCate.getId()) {
                k_2.g(2, this.fragments);
            } else if (id == ((ActivityMainBinding) binding).tabShare.getId()) {
                k_2.g(3, this.fragments);
            } else if (id == ((ActivityMainBinding) binding).tabMine.getId()) {
                k_2.g(4, this.fragments);
            }
            this.selectedTab.setonSelected(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        // This broadcast reaches receivers registered at runtime, which is why it is registered
        // here rather than in the manifest.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netReceiver, filter);
        // Same as in initData: finish() does not stop onCreate, so the receiver stays registered
        // and onDestroy unregisters it.
        if (!Objects.equals(DeviceInfo.checkValue, h_2.a())) {
            finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(netReceiver);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public MainViewModel initViewModel() {
        return new MainViewModel(BaseApp.getInstance());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        // 检测是否在两秒内按下了两次返回键
        long currentTime = System.currentTimeMillis();
        // A press at 0 ms and another at 1500 ms exits. A press at 0 ms and another at 2500 ms
        // only shows the hint again.
        if (currentTime - lastBackPressTime > 2000) {
            // 如果时间间隔大于两秒，则显示提示，并更新上次按下返回键的时间
            n.b("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // 两秒内再次按下则退出程序
            finish();
            // Ends the process at once, so onDestroy and its unregister may not run.
            System.exit(0);
        }
        return true;
    }


    /**
     * Runs only while the port is unset. requestSign checks the port again, so it sends only if
     * loading the SDK set the port before returning.
     */
    public final void startP2pIfNeeded() {
        if (BaseApp.port <= 0) {
            BaseApp.loadP2pSdk();
            requestSign();
        }
    }

    public final void requestPhonePermission() {
        // Asks only when the stored flag is true and the permission is not yet granted.
        if (b.d.a.b.v.c().b(SPKey.phonePermisson, false)) {
            if (!q.w("PHONE")) {
                q.B("PHONE").D((activity, request) -> request.a(false)).q(new q.b_2() {
                    @Override
                    public void b(@NonNull List<String> deniedList, @NonNull List<String> otherList) {
                        AppManager.INSTANCE.showTip(((ActivityMainBinding) MainActivity.getBinding(MainActivity.this)).mainLayout, false, "需要授权才能正常使用，否则可能影响您使用");
                        // The flag is read again at denial time, so PermissionHelper handles the
                        // denial only while the flag is still set.
                        if (b.d.a.b.v.c().b(SPKey.phonePermisson, false)) {
                            PermissionHelper.INSTANCE.handleDenied(MainActivity.this);
                        }
                    }

                    @Override
                    public void a(@NonNull List<String> grantedList) {

                    }
                }).E();
            }
        }
    }
}
