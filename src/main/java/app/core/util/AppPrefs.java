/*
 * Reads and writes the download failure count in the default SPUtils preferences under one key; a
 * count never stored reads as 0.
 */
package app.core.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * Counters kept in the preferences.
 */
public final class AppPrefs {
    private static final String DOWNLOAD_FAIL_COUNT = "download_fail_count";

    private AppPrefs() {
    }

    public static int getDownloadFailCount() {
        return SPUtils.getInstance().getInt(DOWNLOAD_FAIL_COUNT, 0);
    }

    public static void setDownloadFailCount(int count) {
        SPUtils.getInstance().put(DOWNLOAD_FAIL_COUNT, count);
    }
}
