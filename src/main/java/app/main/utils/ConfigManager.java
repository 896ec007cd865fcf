package app.main.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.renlelia.beans.AdInfoResp;
import com.renlelia.beans.AdResp;
import com.renlelia.beans.OpenStatus;
import com.renlelia.beans.SPKey;
import com.renlelia.beans.SwitchConf;
import com.renlelia.beans.SysConfigBean;
import com.solvetia.gslzagsj.AppApplication;

/**
 * Keeps the ad config that the server last sent.
 */
public final class ConfigManager {
    public static final ConfigManager INSTANCE = new ConfigManager();

    private ConfigManager() {
    }

    public void saveAdBean(String adBean) {
        SPUtils.getInstance().put(SPKey.adConfig, adBean);
    }

    public AdInfoResp.AdBean getAdBean() {
        return new Gson().fromJson(SPUtils.getInstance().getString(SPKey.adConfig, null), AdInfoResp.AdBean.class);
    }

    /**
     * A feature is open when the system config's switch with module id ordinal + 1 is open.
     */
    public boolean isOpen(OpenStatus status) {
        SysConfigBean config = AppApplication.getInstance().getSysInitBean();
        if (config != null && config.getSwitch_conf() != null) {
            for (SwitchConf conf : config.getSwitch_conf()) {
                if (conf.getModule_id() == status.ordinal() + 1) {
                    return conf.getIs_open() == 1;
                }
            }
        }
        return false;
    }

    /**
     * The ad of a slot in the init config, or null when the slot has none.
     */
    public AdResp.AdBean getAdBean(String position, String tag, boolean force) {
        SysConfigBean config = AppApplication.getInstance().getSysInitBean();
        if (config == null || config.getPos_info() == null) {
            return null;
        }
        return config.getPos_info().get(position);
    }

    /**
     * Follows an ad's link: its web address opens in the browser.
     */
    public void handleJump(Activity activity, int jumpId, int bookId, String url) {
        if (url != null && !url.isEmpty()) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * The launch count kept from the first launch that found it unset; -1 while unset.
     */
    public int getSavedLaunchCount() {
        return SPUtils.getInstance().getInt("saved_launch_count", -1);
    }

    public void setSavedLaunchCount(int count) {
        SPUtils.getInstance().put("saved_launch_count", count);
    }

    /**
     * An ad slot is open when the ad config the app holds lists at least one SDK for it.
     */
    public boolean isAdOpen(String pos) {
        AdInfoResp resp = AppApplication.getInstance().getAdInfoResp();
        if (resp == null || resp.getResult() == null || resp.getResult().getAdsconf() == null) {
            return false;
        }
        AdResp.InfoBean info = resp.getResult().getAdsconf().get(pos);
        return info != null && info.getSdk_list() != null && !info.getSdk_list().isEmpty();
    }
}
