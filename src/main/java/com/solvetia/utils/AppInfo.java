package com.solvetia.utils;

import com.blankj.utilcode.util.SPUtils;
import com.renlelia.beans.SPKey;
import com.solvetia.R;
import com.solvetia.gslzagsj.AppApplication;
import com.renlelia.beans.UserInfo;

import core.app.util.LocalCache;

/**
 * Facts about this app build.
 */
public final class AppInfo {
    public static final AppInfo INSTANCE = new AppInfo();
    public final String appCode = "solvetia";
    /** The device value the other version's main screen checks; the first commit sets none. */
    public static String checkValue;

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

    /**
     * The logged-in user's id, 0 when nobody is logged in (a guest, login_type 1, is not).
     */
    public static int getUserId() {
        UserInfo user = LocalCache.read(AppApplication.getInstance(), UserInfo.class);
        return user == null || user.getLogin_type() == 1 ? 0 : user.getUser_id();
    }

    private static boolean netConnected = true;

    /**
     * Whether the device was online when the main screen last looked.
     */
    public static boolean isNetConnected() {
        return netConnected;
    }

    public static void setNetConnected(boolean connected) {
        netConnected = connected;
    }

    /**
     * 0 until the app has once started with its storage permission granted, then 1.
     */
    public static int getStartFlag() {
        return SPUtils.getInstance().getInt("start_flag", 0);
    }

    public static void setStartFlag(int flag) {
        SPUtils.getInstance().put("start_flag", flag);
    }

    /**
     * 1 while playback waits for the viewer to share the app; this build has no share step.
     */
    public static int getShareState() {
        return 0;
    }
}
