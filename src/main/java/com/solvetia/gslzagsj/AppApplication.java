package com.solvetia.gslzagsj;

import android.app.Application;
import android.os.Environment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.pp.hls;
import com.renlelia.beans.AdInfoResp;
import com.renlelia.beans.AppInitEvent;
import com.renlelia.beans.PrivateEvent;
import com.renlelia.beans.SysConfigBean;
import com.renlelia.beans.SysInitResp;
import com.solvetia.R;

import core.app.data.ApiCallback;
import core.app.data.ApiClient;
import core.app.util.LocalCache;
import core.mvvm.bus.RxBus;
import lib.app.util.AppSettings;
import lib.base.host.HostConfig;

public class AppApplication extends Application {
    /**
     * Port of the local P2P proxy; 0 or less while it is not loaded.
     */
    public static int port;
    /**
     * Set when the app must start again; the main screen then offers a restart.
     */
    public static boolean restartApp;
    private static AppApplication instance;
    private SysConfigBean sysInitBean;
    private AdInfoResp adInfoResp;
    /**
     * Until when (ms) the user watches without ads; 0 when not.
     */
    private long freeTime;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        // nothing goes to the server before the user has agreed to the privacy policy (LaunchAt asks)
        if (SPUtils.getInstance().getBoolean("agree_private", false)) {
            loadSysInit();
        } else {
            RxBus.getDefault().toObservable(PrivateEvent.class).take(1).subscribe(event -> loadSysInit());
        }
    }

    /**
     * Points the app's web pages at the content server, loads the system config from it, then tells the app that
     * start-up work is done.
     */
    public void loadSysInit() {
        HostConfig.scheme = ApiClient.host().replaceFirst("/$", "");
        ApiClient.getInstance().getSysInit().subscribe(new ApiCallback<SysInitResp>() {
            @Override
            public Class<SysInitResp> getResponseClass() {
                return SysInitResp.class;
            }

            @Override
            public void onSuccess(SysInitResp resp) {
                if (AppSettings.INSTANCE.isSuccess(resp.getCode())) {
                    sysInitBean = resp.getResult();
                }
            }

            @Override
            public void onFinish(boolean isSuccess, SysInitResp resp, Throwable e) {
                RxBus.getDefault().post(new AppInitEvent());
            }
        });
    }

    /**
     * Starts the local P2P proxy once per process; a load that gives no port is tried again on the next call.
     */
    public static void loadP2pSdk() {
        if (port <= 0) {
            AppApplication app = getInstance();
            port = new hls().load(app.getString(R.string.p2p_app_name), "com.zhpphls.hema", app.getString(R.string.p2p_app_id),
                    Environment.getExternalStorageDirectory().getAbsolutePath(), app.getExternalFilesDir("").getAbsolutePath(),
                    SPUtils.getInstance().getString("p2p_config_str"));
        }
    }

    public SysConfigBean getSysInitBean() {
        return sysInitBean;
    }

    /**
     * The ad config; until this start's fetch publishes one, the one an earlier start saved.
     */
    public AdInfoResp getAdInfoResp() {
        if (adInfoResp == null) {
            adInfoResp = LocalCache.read(this, AdInfoResp.class);
        }
        return adInfoResp;
    }

    public void setAdInfoResp(AdInfoResp adInfoResp) {
        this.adInfoResp = adInfoResp;
    }

    public long getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(long freeTime) {
        this.freeTime = freeTime;
    }
}
