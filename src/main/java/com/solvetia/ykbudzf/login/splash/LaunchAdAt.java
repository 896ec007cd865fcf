/*
 * Shows a full-screen splash ad before entering MainAt, then finishes. initData looks up the ad
 * config for slot "1"; if one exists, loadSplashAd picks one of four SDK paths by sdk_id and
 * places the ad in flContainer. The SDK callbacks report events through AdReporter and send
 * completion, skip, dismissal or failure to goToMain. A 4000 ms main-thread fallback from postLoad
 * leaves for main unless a show callback has set adExposed. onStop and onResume force the same
 * exit after the user leaves and returns, and onDestroy drops any pending fallback.
 */
package com.solvetia.ykbudzf.login.splash;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.core.content.ContextCompat;

import core.app.injection.RepositoryProvider;
import com.solvetia.databinding.ActivityLaunchAdBinding;
import lib.app.util.AdConfig;
import lib.app.util.AdReporter;
import lib.app.util.Logger;
import com.blankj.utilcode.util.ActivityUtils;
import core.mvvm.utils.StatusBarHelper;
import core.mvvm.utils.StatusBarInit;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.moqi.sdk.callback.SplashAdCallBack;
import com.moqi.sdk.manager.splash.MQSplashAdView;
import com.solvetia.R;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;
import com.renlelia.beans.AdResp;
import com.solvetia.ykbudzf.MainAt;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Splash activity bound to ActivityLaunchAdBinding and SplashAdViewModel through BaseAt, whose
 * init hooks below supply the layout, view model and status bar setup.
 */
public final class LaunchAdAt extends BaseAt<ActivityLaunchAdBinding, SplashAdViewModel> {
    
    /**
     * 申请哪些权限，可以放到这里
     */
    public List<String> permissionList = new ArrayList<>();

    /**
     * Set in onStop, so the next onResume leaves for main instead of showing the splash again.
     */
    public boolean forceGoMain;

    public View skipView;

    /**
     * Set true by the show or exposure callbacks; the postLoad fallback checks it to decide
     * whether to cut the splash short.
     */
    public boolean adExposed;

    /**
     * Bound to the main looper so the delayed fallback runs on the UI thread; onDestroy clears its
     * queue.
     */
    public Handler handler = new MainLooperHandler(Looper.getMainLooper());

    public boolean closeFlag;

    public static final Companion Companion = new Companion();

    public static final class Companion {

        /**
         * Acts as a default-argument wrapper: when bit 2 of i is set, the passed closeFlag is
         * replaced by false, e.g. i = 2 with closeFlag = true still starts with false; obj is not
         * read.
         */
        public static void startDefault(Companion companion, Activity context, boolean closeFlag, int i, Object obj) {
            if ((i & 2) != 0) {
                closeFlag = false;
            }
            companion.start(context, closeFlag);
        }

        /**
         * The flag travels as the "isCloseFlag" extra and is read back in initData; the fade pair
         * replaces the default transition.
         */
        public final void start(Activity context, boolean closeFlag) {
            Intent intent = new Intent(context, LaunchAdAt.class);
            intent.putExtra("isCloseFlag", closeFlag);
            context.startActivity(intent);
            context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * If MainAt is already in the task, finishing alone reveals it; otherwise MainAt is started
     * first so finishing does not leave the task empty.
     */
    public final void goToMain() {
        if (ActivityUtils.isActivityExistsInStack(MainAt.class)) {
            Logger.log("============>>> app MainActivity 在栈内");
            finish();
        } else {
            Logger.log("============>>> app MainActivity 冷启动");
            startActivity(MainAt.class);
            finish();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_launch_ad;
    }

    @Override
    public void initParam() {
        // Makes the status bar transparent with light-mode icons so the splash can draw full
        // screen.
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this, true);
        StatusBarInit.init(this);
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public SplashAdViewModel initViewModel() {
        return new SplashAdViewModel(AppApplication.getInstance(), RepositoryProvider.provideRepository());
    }

    /** 存储权限 */
    public static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void initData() {
        super.initData();
        // Records each storage permission not yet granted; this loop only checks and does not
        // request anything.
        for (String permission : storagePermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }

        closeFlag = getIntent().getBooleanExtra("isCloseFlag", false);
        skipView = findViewById(R.id.skip_view);

        // A null bean means no splash ad is configured, so the screen goes straight to main.
        AdResp.AdBean adBean = AdConfig.getAdBeanDefault(AdConfig.INSTANCE, "1", null, false, 6, null);
        if (adBean != null) {
            loadSplashAd(adBean);
        } else {
            goToMain();
        }

        // Posted in both branches; if goToMain has already finished the activity, onDestroy
        // removes this fallback before it fires.
        postLoad();
    }

    /**
     * 开屏统一处理
     */
    public final void loadSplashAd(AdResp.AdBean adBean) {
        // Reported once per load attempt, before the SDK is chosen.
        AdReporter.reportDefault(AdReporter.INSTANCE, adBean, 0, 0, 0, 14, null);
        // sdk_id is turned into a string so it matches whether it is stored as a number or text;
        // ids other than "2" to "5" fall to the final else.
        if (String.valueOf(adBean.getSdk_id()).equals("2")) {// 穿山甲
            TTAdNative mTTAdNative;
            // Loading dialog shown while fetching; onError and onSplashAdLoad dismiss it.
            showDialog("");
            String posId = AdConfig.getPosIdDefault(AdConfig.INSTANCE, "1", null, 2, null);
            //获取TTAdNative对象，用于请求开屏广告
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
            // Requests a 1080x1920 image for the slot position id from the config.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(posId)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            Logger.log("======>>> 加载开屏：csj");
            // The trailing 3000 is the fetch timeout in milliseconds passed to TTAdNative; if it
            // expires, onTimeout sends the user on to main.
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @MainThread
                @Override
                public void onError(int i, String s) {
                    Logger.log("======>>> loadSplashAd 加载失败：" + i + "-->" + s);
                    AdReporter.reportDefault(AdReporter.INSTANCE, adBean, 3, 0, i, 4, null);
                    dismissDialog();
                    goToMain();
                }

                @MainThread
                @Override
                public void onTimeout() {
                    goToMain();
                }

                @MainThread
                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    dismissDialog();
                    // A successful load with no ad object is treated like a failure.
                    if (ad == null) {
                        goToMain();
                        return;
                    }
                    //获取SplashView
                    View view = ad.getSplashView();
                    FrameLayout flContainer = (FrameLayout) _$_findCachedViewById(R.id.flContainer);
                    // Clears the container so only this SDK's splash view is shown.
                    flContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    flContainer.addView(view);
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            AdReporter.reportDefault(AdReporter.INSTANCE, adBean, 2, 0, 0, 12, null);
                            Logger.log("======>>> loadSplashAd：csj 点击");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            // Marks exposure so the 4000 ms fallback will not end the ad early,
                            // and clears viewModel.showSplash.
                            adExposed = true;
                            viewModel.showSplash.set(false);
                            AdReporter.reportDefault(AdReporter.INSTANCE, adBean, 1, 0, 0, 12, null);
                            Logger.log("======>>> loadSplashAd：csj 曝光");
                        }

                        @Override
                        public void onAdSkip() {
                            // Skipping ends the splash without the report that the natural end
                            // sends.
                            goToMain();
                        }


                        @Override
                        public void onAdTimeOver() {
                            AdReporter.reportDefault(AdReporter.INSTANCE, adBean, 4, 0, 0, 12, null);
                            goToMain();
                        }
                    });
                }
            }, 3000);
        } else if (String.valueOf(adBean.getSdk_id()).equals("3")) {// 广点通
            // The SplashAD path fetches and renders into flContainer in one call; the 3000 passed
            // with the listener is its fetch delay.
            showDialog();
            Logger.log("======>>> 加载开屏：gdt");
            String posId = AdConfig.INSTANCE.getPosId("1", "3");
            new SplashAD(this, posId, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    AdReporter.reportDefault(AdReporter.INSTANCE, adBean, 4, 0, 0, 12, null);
                    goToMain();
                }

                @Override
                public void onNoAD(AdError adError) {
                    dismissDialog();
                    viewModel.showSplash.set(false);
                    // adError may be null here; its message then logs as null and 0 is reported as
                    // the error code.
                    Logger.log("========>>>" + (adError != null ? adError.getErrorMsg() : null));
                    AdReporter.reportDefault(AdReporter.INSTANCE, adBean, 3, 0, adError != null ? adError.getErrorCode() : 0, 4, null);
                    goToMain();
                }

                @Override
                public void onADPresent() {
                    Logger.log("========>>>onADPresent");
                }

                @Override
                public void onADClicked() {
                    AdReporter.reportDefault(AdReporter.INSTANCE, adBean, 2, 0, 0, 12, null);
                }

                // Ticks are ignored, so no countdown is drawn by this screen.
                @Override
                public void onADTick(long l) {
                }

                @Override
                public void onADExposure() {
                    viewModel.showSplash.set(false);
                    Logger.log("========>>>onADExposure");
                    adExposed = true;
                    AdReporter.reportDefault(AdReporter.INSTANCE, adBean, 1, 0, 0, 12, null);
                }

                // Loading only hides the dialog; exposure is handled in onADExposure.
                @Override
                public void onADLoaded(long l) {
                    Logger.log("========>>>onADPresent");
                    dismissDialog();
                }

                public final String skipHint = "点击跳过 %d";
            }, 3000).fetchAndShowIn((FrameLayout) _$_findCachedViewById(R.id.flContainer));
        } else if (String.valueOf(adBean.getSdk_id()).equals("4")) {// MQ
            // The MQSplashAdView path takes the container in its constructor and is then added to
            // it; the callback is set before loadAd so load results reach it.
            String posId = AdConfig.INSTANCE.getPosId("1", "4");
            // 实例化MQSplashAdView
            MQSplashAdView splashAdView = new MQSplashAdView(this, posId, (FrameLayout) _$_findCachedViewById(R.id.flContainer));
            // 设置回调监听
            splashAdView.setSplashAdCallBack(new SplashAdCallBack() {
                @Override
                public void onAdShow() {
                    dismissDialog();
                    viewModel.showSplash.set(false);
                    Logger.log("========>>>onADExposure");
                    adExposed = true;
                    AdReporter.reportDefault(AdReporter.INSTANCE, adBean, 1, 0, 0, 12, null);
                }

                @Override
                public void onAdCached() {

                }

                @Override
                public void onAdComplete() {
                }

                @Override
                public void onAdFail(int code, String message) {
                    dismissDialog();
                    viewModel.showSplash.set(false);
                    Logger.log("========>>>" + code + " --- " + message);
                    AdReporter.reportDefault(AdReporter.INSTANCE, adBean, 3, 0, code, 4, null);
                    goToMain();
                }

                @Override
                public void onAdClick() {
                    AdReporter.reportDefault(AdReporter.INSTANCE, adBean, 2, 0, 0, 12, null);
                }

                @Override
                public void onAdClose() {
                    goToMain();
                }

                @Override
                public void onAdSkipped() {
                    // goToMain only calls finish, which does not stop this method, so the report
                    // below still runs.
                    goToMain();
                    AdReporter.reportDefault(AdReporter.INSTANCE, adBean, 4, 0, 0, 12, null);
                }
            });
            ((FrameLayout) _$_findCachedViewById(R.id.flContainer)).addView(splashAdView);
            // 广告拉取
            splashAdView.loadAd();
        } else if (String.valueOf(adBean.getSdk_id()).equals("5")) {// GroMore
            Logger.log("=============>>> gm 开屏 " + AdConfig.INSTANCE.getPosId("1", "5"));
            // The GMSplashAd path uses two listeners: GMSplashAdListener for display events and
            // GMSplashAdLoadCallback for the load result.
            GMSplashAd mSplashAd = new GMSplashAd(this, AdConfig.INSTANCE.getPosId("1", "5"));//此处传入spash广告代码位id
            mSplashAd.setAdSplashListener(new GMSplashAdListener() {
                @Override
                public void onAdClicked() {
                    AdReporter.reportDefault(AdReporter.INSTANCE, adBean, 2, 0, 0, 12, null);
                }

                @Override
                public void onAdShow() {
                    dismissDialog();
                    viewModel.showSplash.set(false);
                    Logger.log("========>>>onADExposure");
                    adExposed = true;
                    AdReporter.reportDefault(AdReporter.INSTANCE, adBean, 1, 0, 0, 12, null);
                }

                @Override
                public void onAdShowFail(com.bytedance.msdk.api.AdError adError) {
                    dismissDialog();
                    viewModel.showSplash.set(false);
                    Logger.log("========>>>" + adError.message);
                    AdReporter.reportDefault(AdReporter.INSTANCE, adBean, 3, 0, adError.code, 4, null);
                    goToMain();
                }

                @Override
                public void onAdSkip() {
                    goToMain();
                }

                @Override
                public void onAdDismiss() {
                    goToMain();
                }
            });
            //设置期望的广告图片尺寸,宽高为像素单位
            GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                    .setImageAdSize(1080, 1920)
                    .setTimeOut(3500)
                    .setSplashButtonType(1)
                    .setDownloadType(1)
                    .build();
            mSplashAd.loadAd(adSlot, new GMSplashAdLoadCallback() {
                @Override
                public void onSplashAdLoadFail(com.bytedance.msdk.api.AdError adError) {
                    dismissDialog();
                    viewModel.showSplash.set(false);
                    Logger.log("========>>>" + adError.message);
                    AdReporter.reportDefault(AdReporter.INSTANCE, adBean, 3, 0, adError.code, 4, null);
                    goToMain();
                }

                @Override
                public void onSplashAdLoadSuccess() {
                    // The ad is shown only after a successful load, into the same container the
                    // other paths use.
                    mSplashAd.showAd((FrameLayout) _$_findCachedViewById(R.id.flContainer));
                }

                @Override
                public void onAdLoadTimeout() {
                    // Timeout is handled like a load failure but without a report.
                    dismissDialog();
                    viewModel.showSplash.set(false);
                    goToMain();
                }
            });
        } else {
            // Unknown SDK id: no ad is attempted.
            goToMain();
        }
    }

    /**
     * Four seconds after initData, leaves for main unless an ad has reported exposure; e.g. an ad
     * that loads at 2 s but never shows is cut off at 4 s, while one shown at 1 s is left to its
     * own end callbacks.
     */
    public final void postLoad() {
        handler.postDelayed(() -> {
            if (!adExposed) {
                goToMain();
            }
        }, 4000);
    }

    /**
     * Static nested class, so the handler itself holds no reference to the activity.
     */
    private static class MainLooperHandler extends Handler {
        private MainLooperHandler(Looper looper) {
            super(looper);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the user returning after the activity was stopped, e.g. after an ad click opened
        // another screen; the splash is not replayed.
        if (forceGoMain) {
            goToMain();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        forceGoMain = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending fallback so it cannot call goToMain on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back and Home key events are consumed so the splash cannot be dismissed by key presses
        // routed here.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        // Only delegates; no permission request is made by this class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Accessors for fields that are also public.
     */
    public final boolean getForceGoMain() {
        return forceGoMain;
    }

    public final void setForceGoMain(boolean forceGoMain) {
        this.forceGoMain = forceGoMain;
    }

    public final List<String> getPermissionList() {
        return this.permissionList;
    }

    public final void setPermissionList(List<String> list) {
        this.permissionList = list;
    }

    public final View getSkipView() {
        return this.skipView;
    }

    public final void setSkipView(View view) {
        this.skipView = view;
    }

    /**
     * Empties the view cache so the next lookup goes back to findViewById.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Keyed by boxed view id; created lazily by _$_findCachedViewById.
     */
    public HashMap viewCache;

    /**
     * Returns a cached view by id or looks it up and stores it. The int key autoboxes to the same
     * Integer used by put. A missing view is stored as null, and since get then returns null the
     * lookup repeats on each call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
