package app.main.utils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.renlelia.beans.AdInfoResp;
import com.renlelia.beans.AdResp;
import com.renlelia.beans.SPKey;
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
