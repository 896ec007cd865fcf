package com.solvetia.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * Facts about this app build.
 */
public final class AppInfo {
    public static final AppInfo INSTANCE = new AppInfo();
    public final String appCode = "solvetia";

    private AppInfo() {
    }

    /**
     * Milliseconds of video watched on this device.
     */
    public static long getWatchTime() {
        return SPUtils.getInstance().getLong("watch_time", 0L);
    }

    public static int getAdPlayCount() {
        return SPUtils.getInstance().getInt("ad_play_count", 0);
    }

    public static int getDownloadCount() {
        return SPUtils.getInstance().getInt("download_count", 0);
    }

    /**
     * The settings screen's notification switch.
     */
    public static boolean isSwitchChecked() {
        return SPUtils.getInstance().getBoolean("switch_checked", false);
    }

    public static void setSwitchChecked(boolean checked) {
        SPUtils.getInstance().put("switch_checked", checked);
    }
}
