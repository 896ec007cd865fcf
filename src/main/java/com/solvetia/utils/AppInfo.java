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
}
