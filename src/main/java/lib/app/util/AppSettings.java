package lib.app.util;

import com.blankj.utilcode.util.SPUtils;
import com.solvetia.gslzagsj.AppApplication;

/**
 * App-wide settings, and the one rule that tells a successful reply by its code.
 */
public final class AppSettings {
    public static final AppSettings INSTANCE = new AppSettings();
    public static final int SUCCESS = 10000;

    private AppSettings() {
    }

    public boolean isSuccess(int code) {
        return code == SUCCESS;
    }

    public String getString(int resId) {
        return AppApplication.getInstance().getString(resId);
    }

    public void saveCloudTip(String tip) {
        SPUtils.getInstance().put("cloud_tip", tip);
    }

    public String getCloudTip() {
        return SPUtils.getInstance().getString("cloud_tip");
    }
}
