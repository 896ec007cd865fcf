package com.solvetia.utils;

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

    /** The upload page's heading. */
    public static String getTitleText() {
        return AppApplication.getInstance().getString(R.string.upload_title);
    }

    /** The upload page's line under the heading. */
    public static String getSubtitleText() {
        return AppApplication.getInstance().getString(R.string.upload_subtitle);
    }
}
