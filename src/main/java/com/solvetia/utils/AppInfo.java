package com.solvetia.utils;

import com.blankj.utilcode.util.SPUtils;
import com.renlelia.beans.SPKey;
import com.solvetia.R;
import com.solvetia.gslzagsj.AppApplication;

/**
 * Facts about this app build.
 */
public final class AppInfo {
    public static final AppInfo INSTANCE = new AppInfo();
    public final String appCode = "solvetia";

    private AppInfo() {
    }

    /**
     * Keeps the share poster's address for the next time the server gives none.
     */
    public static void savePicUrl(String url) {
        SPUtils.getInstance().put(SPKey.share_url, url);
    }

    /**
     * The poster last saved, which carries the QR code; empty before any.
     */
    public static String getDefaultQrUrl() {
        return SPUtils.getInstance().getString(SPKey.share_url);
    }

    /** The upload page's heading. */
    public static String getTitleText() {
        return AppApplication.getInstance().getString(R.string.upload_title);
    }

    /** The upload page's line under the heading. */
    public static String getSubtitleText() {
        return AppApplication.getInstance().getString(R.string.upload_subtitle);
    }
}
