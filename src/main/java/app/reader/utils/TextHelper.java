package app.reader.utils;

import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;

import lib.app.util.AppSettings;

/**
 * Texts of the feedback screen: message times, the app tip saved from the cloud, and setting a text.
 */
public final class TextHelper {
    private TextHelper() {
    }

    /**
     * A time in seconds, as "2024-05-01 13:45".
     */
    public static String formatTime(int seconds) {
        return TimeUtils.millis2String(seconds * 1000L, "yyyy-MM-dd HH:mm");
    }

    public static String getAppTip() {
        return AppSettings.INSTANCE.getCloudTip();
    }

    public static void showText(String text, TextView view) {
        view.setText(text);
    }
}
