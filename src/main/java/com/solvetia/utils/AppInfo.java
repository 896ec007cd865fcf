package com.solvetia.utils;

/**
 * Facts about this app build.
 */
public final class AppInfo {
    public static final AppInfo INSTANCE = new AppInfo();
    public final String appCode = "solvetia";

    private AppInfo() {
    }

    /**
     * 1 while playback waits for the viewer to share the app; this build has no share step.
     */
    public static int getShareState() {
        return 0;
    }
}
