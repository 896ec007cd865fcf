package app.main.utils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.renlelia.beans.AdInfoResp;
import com.renlelia.beans.SPKey;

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
}
