/*
 * Runs the splash screen: once privacy consent is stored it counts launches, then within a few
 * hundred milliseconds moves on to either the ad splash screen or MainAt. On the first launch a
 * dialog is shown and waitJump blocks every jump until an AppInitEvent arrives. A task delayed by
 * 50 ms pushes any ad info held by AppApplication into the view model's adInfoEvent and, when
 * offline, fires jumpEvent. The two observers set jumpStarted and schedule the real jump. When
 * online and neither observer has fired, a further 500 ms fallback calls goToMain, and onDestroy
 * drops all pending tasks from the shared handler.
 */
package com.solvetia.ykbudzf.login.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;

import core.mvvm.bus.RxBus;
import app.base.manager.AppStatusManager;
import core.mvvm.utils.StatusBarHelper;
import core.mvvm.utils.StatusBarInit;
import core.app.data.ApiRepository;
import com.solvetia.databinding.LaunchAtBinding;
import core.app.injection.RepositoryProvider;
import app.main.utils.ConfigManager;
import app.main.utils.LaunchRecorder;
import app.main.utils.PrivacyHelper;

import com.blankj.utilcode.util.SPUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.moqi.sdk.R;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;
import com.renlelia.beans.AdInfoResp;
import com.renlelia.beans.AppInitEvent;
import com.renlelia.beans.PrivateEvent;
import com.renlelia.beans.SPKey;
import com.solvetia.ykbudzf.MainAt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 带广告的开屏
 */

public final class LaunchAt extends BaseAt<LaunchAtBinding, SplashViewModel> {


    public static final Launcher Companion = new Launcher();
    public static final String PUSH_EXTRAS = "push_extras";

    /**
     * Id-to-view cache used by _$_findCachedViewById, created lazily on the first lookup.
     */
    public HashMap _$_findViewCache;
    /**
     * While true, goToMain does nothing; it is set on the first launch so the app waits for
     * initialisation.
     */
    public boolean waitJump;
    /**
     * Set by either observer so the fallback jump in startLaunchFlow skips itself.
     */
    public boolean jumpStarted;

    public int initContentView(Bundle bundle) {
        return R.layout.launch_at;
    }

    public void initData() {
        super.initData();
        // Until the consent flag is stored as true, the launch flow does not start.
        if (!SPUtils.getInstance().getBoolean("agree_private", false)) {
            // Each PrivateEvent re-enters initData, which checks the flag again, so the flow
            // starts only once consent has been saved.
            Disposable subscribe = RxBus.getDefault().toObservable(PrivateEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<PrivateEvent>() {
                        public final void accept(PrivateEvent privateEvent) {
                            LaunchAt.this.initData();
                        }
                    });
            super.viewModel.addSubscribe(subscribe);
            PrivacyHelper.INSTANCE.showPrivacyDialog(this);
            return;
        }
        startLaunchFlow();

    }
    /**
     * All delayed jumps go through this main-thread handler so onDestroy can cancel them together.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

    };

    public final void startLaunchFlow() {
        SPUtils sp = SPUtils.getInstance();
        int count = sp.getInt( SPKey.INSTANCE.getLaunchCount(), 0);
        // A stored count of 0 means first launch, and the jump must wait for app initialisation.
        if (count == 0) {
            LaunchAt.this.showDialog();
            waitJump = true;
            Disposable disposable = RxBus.getDefault().toObservable(AppInitEvent.class)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AppInitEvent>() {
                        @Override
                        public final void accept(AppInitEvent appInitEvent) {
                            LaunchAt.this.dismissDialog();
                            // The flag is cleared only for this one call so goToMain can run, then
                            // set again so later delayed jumps from the observers or the fallback
                            // cannot open MainAt a second time.
                            LaunchAt.this.setWaitJump(false);
                            LaunchAt.this.goToMain();
                            LaunchAt.this.setWaitJump(true);
                        }
                    });
            super.viewModel.addSubscribe(disposable);
        }

        // The recorder gets the count before it is incremented: a fresh install passes 0 here and
        // stores 1.
        LaunchRecorder.INSTANCE.onLaunch(count);
        SPUtils spIns = SPUtils.getInstance();
        String launchCountKey = SPKey.INSTANCE.getLaunchCount();
        int nextCount = count + 1;
        spIns.put(launchCountKey, nextCount);
        ConfigManager config = ConfigManager.INSTANCE;
        int savedCount = config.getSavedLaunchCount();
        // The saved count is written only while it reads -1, so the first value stored (1 on a
        // fresh install) is kept by later launches.
        if (savedCount == -1) {
            config.setSavedLaunchCount(nextCount);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                AppApplication app = AppApplication.getInstance();
                // Offline there is no fetch: cached ad info goes to AdInfoObserver, and jumpEvent
                // then schedules JumpObserver's jump as well.
                if (!NetworkUtils.isConnected()) {
                    if (app.getAdInfoResp() != null) {
                        LaunchAt.this.viewModel.getAdInfoEvent().setValue(AppApplication.getInstance().getAdInfoResp());
                    }
                    LaunchAt.this.viewModel.getJumpEvent().call();
                    return;
                }

                // With cached ad info, AdInfoObserver sets jumpStarted, which makes the fallback
                // below skip its jump.
                if (app.getAdInfoResp() != null) {
                    LaunchAt.this.viewModel.getAdInfoEvent().setValue(AppApplication.getInstance().getAdInfoResp());
                }
                SplashViewModel splashViewModel = LaunchAt.this.viewModel;
                if (splashViewModel != null) {
                    // fetchAdConfig only refreshes stored config and does not post to adInfoEvent,
                    // so without cached info the fallback decides.
                    splashViewModel.fetchAdConfig();
                }

                Runnable jumpRunnable = new Runnable() {
                    @Override
                    public final void run() {
                        if (!LaunchAt.this.jumpStarted) {
                            LaunchAt.this.goToMain();
                        }

                    }
                };
                // The fallback runs about 550 ms after startLaunchFlow (50 ms plus 500 ms).
                LaunchAt.this.handler.postDelayed(jumpRunnable, 500L);
            }
        }, 50L);
    }

    public void initParam() {
        Activity activity = this;
        ToastUtils toastUtils = ToastUtils.getDefaultMaker();
        // Styles the shared default toast maker, so later toasts in the app appear centred with
        // these colours.
        toastUtils.setGravity(Gravity.CENTER, 0, 0).setBgColor(activity.getColor(R.color.toast_background)).setTextColor(activity.getColor(R.color.white));
        AppStatusManager.getInstance().setAppStatus(1);
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this, true);
        StatusBarInit.init(this);
        // 应用已在运行时从桌面图标再次启动，直接结束，回到原有任务
        if (!activity.isTaskRoot()) {
            Intent mainIntent = activity.getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory("android.intent.category.LAUNCHER") && "android.intent.action.MAIN".equals(action)) {
                activity.finish();
            }
        }

    }

    public int initVariableId() {
        return 10;
    }

    public SplashViewModel initViewModel() {
        AppApplication application = AppApplication.getInstance();
        ApiRepository repository = RepositoryProvider.provideRepository();
        return new SplashViewModel(application, repository);
    }

    public void initViewObservable() {
        super.initViewObservable();
        // observeForever keeps both observers registered whatever the lifecycle state.
        super.viewModel.getJumpEvent().observeForever(new LaunchAt.JumpObserver());
        super.viewModel.getAdInfoEvent().observeForever(new LaunchAt.AdInfoObserver());
    }

    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    public final boolean getWaitJump() {
        return this.waitJump;
    }

    public final void setWaitJump(boolean waitJump) {
        this.waitJump = waitJump;
    }

    /**
     * Opens MainAt and finishes this screen, unless waitJump is set.
     */
    public final void goToMain() {
        if (!getWaitJump()) {
            this.startActivity(MainAt.class);
            this.finish();
        }
    }

    public final class JumpObserver implements Observer<Object> {

        /**
         * Marks the jump as started, then opens MainAt after 500 ms.
         */
        public final void onChanged(Object value) {
            LaunchAt.this.jumpStarted = true;
            LaunchAt.this.handler.postDelayed(new Runnable() {

                @Override
                public final void run() {
                    LaunchAt.this.goToMain();
                }
            }, 500);
        }
    }


    public final class AdInfoObserver implements Observer<AdInfoResp> {

        public final void onChanged(AdInfoResp adInfo) {
            LaunchAt.this.jumpStarted = true;
            // If the ad check passes, the ad splash screen opens with false and this screen
            // finishes at once; otherwise MainAt follows after 200 ms.
            if (ConfigManager.INSTANCE.isAdOpen("1")) {
                LaunchAdAt.Companion.start(LaunchAt.this, false);
                LaunchAt.this.finish();
            } else {
                LaunchAt.this.handler.postDelayed(new Runnable() {
                    public final void run() {
                        LaunchAt.this.goToMain();
                    }
                }, 200L);
            }

        }
    }

    public static final class Launcher {

        public Launcher() {
        }

        /**
         * The extra is stored under the same key as PUSH_EXTRAS.
         */
        public final void start(Context activity, String pushExtras) {
            Intent intent = new Intent(activity, LaunchAt.class);
            intent.putExtra("push_extras", pushExtras);
            activity.startActivity(intent);
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A null result from findViewById is stored but reads back as a miss, so findViewById is
        // called again next time.
        View cachedView = (View) this._$_findViewCache.get(id);
        View view;
        if (cachedView == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        } else {
            view = cachedView;
        }

        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }
}
