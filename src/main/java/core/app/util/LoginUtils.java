package core.app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.blankj.utilcode.util.SPUtils;
import com.solvetia.gslzagsj.AppApplication;

import java.util.UUID;

public final class LoginUtils {
    private static long lastClickTime = Long.MIN_VALUE / 2;

    private LoginUtils() {
    }

    /**
     * A registered account is stored once register or login succeeds.
     */
    public static boolean isLoggedIn() {
        return !SPUtils.getInstance().getString("account").isEmpty();
    }

    /**
     * Colours the leading number of a text such as "3人".
     */
    public static SpannableString highlight(String text) {
        SpannableString span = new SpannableString(text);
        int end = 0;
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6D00")), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * An account name or password holds only letters, digits and underscores.
     */
    public static boolean isValidInput(String input) {
        return input.matches("[A-Za-z0-9_]+");
    }

    /**
     * True when a click follows the previous one within half a second, so that it is ignored.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long since = now - lastClickTime;
        lastClickTime = now;
        return since >= 0 && since < 500;
    }

    /**
     * The channel this build was published to: the manifest's meta-data "CHANNEL", else "".
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
        return "";
    }

    /**
     * This device's id: the system's Android id, else an id made once and kept.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty()) {
            return id;
        }
        id = SPUtils.getInstance().getString("device_id");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            SPUtils.getInstance().put("device_id", id);
        }
        return id;
    }

    /**
     * The address of a video through the local P2P proxy.
     */
    public static String convertUrl(String url) {
        return "http://127.0.0.1:" + AppApplication.port + "/?url=" + Uri.encode(url);
    }
}
