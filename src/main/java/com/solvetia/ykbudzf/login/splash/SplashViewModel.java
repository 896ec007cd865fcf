/*
 * Backs the splash screen with two one-shot events, jumpEvent and adInfoEvent, which LaunchAt
 * fills and observes. fetchAdConfig puts any locally cached reply on AppApplication right away. It
 * then asks the server and saves a good reply to ConfigManager, SharedPreferences and the local
 * cache for the next launch.
 */
package com.solvetia.ykbudzf.login.splash;

import android.app.Application;

import core.mvvm.bus.event.SingleLiveEvent;
import core.app.data.ApiClient;
import core.app.data.ApiRepository;
import app.main.utils.ConfigManager;
import core.app.util.LocalCache;

import com.blankj.utilcode.util.SPUtils;

import com.idnivm.base.BaseViewModel;
import com.solvetia.gslzagsj.AppApplication;
import com.renlelia.beans.AdInfoResp;

import io.reactivex.functions.Consumer;

public final class SplashViewModel extends BaseViewModel<ApiRepository> {
    public SingleLiveEvent<Object> jumpEvent;
    public SingleLiveEvent<AdInfoResp> adInfoEvent;

    public SplashViewModel(Application application, ApiRepository repository) {
        super(application, repository);
        jumpEvent = new SingleLiveEvent();
        adInfoEvent = new SingleLiveEvent();
    }

    /**
     * The cached copy is what the current launch sees; the network reply only updates stored
     * settings and never posts to adInfoEvent.
     */
    public final void fetchAdConfig() {
        // 标记广告配置是否来自本地缓存
        final boolean[] isFromLocal = new boolean[1];
        isFromLocal[0] = true;
        AdInfoResp adInfoResp = (AdInfoResp) LocalCache.read(AppApplication.getInstance(), AdInfoResp.class);
        if (adInfoResp != null) {
            AppApplication.getInstance().setAdInfoResp(adInfoResp);
        } else {
            isFromLocal[0] = false;
        }


        ApiClient.getInstance().getAdInfo().subscribe(new Consumer<AdInfoResp>() {
            @Override
            public void accept(AdInfoResp response) {
                if (response != null) {
                    if (response.getCode() == 1 && response.getData() != null) {
                        ConfigManager.INSTANCE.saveAdBean(response.getData());
                    }

                    //判断是否要显示开屏
                    AdInfoResp.AdBean adBean = ConfigManager.INSTANCE.getAdBean();
                    if (adBean != null) {
                        // show_splash becomes false only when show_splash_plat is exactly "11";
                        // any other value, null included, stores true. When this reply lacked code
                        // 1, no new bean was saved, so whatever getAdBean already holds is used.
                        SPUtils.getInstance().put("show_splash", !"11".equals(adBean.getShow_splash_plat()));
                    }

                    // Only a code 1 reply is cached, so a failed one keeps the last good config that
                    // the next call reads back.
                    if (response.getCode() == 1) {
                        LocalCache.save(AppApplication.getInstance(), response);
                    }
                }
            }
        });

    }

    public final SingleLiveEvent<Object> getJumpEvent() {
        return jumpEvent;
    }

    public final SingleLiveEvent<AdInfoResp> getAdInfoEvent() {
        return adInfoEvent;
    }
}
