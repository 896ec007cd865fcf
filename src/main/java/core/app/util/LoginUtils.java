package core.app.util;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.blankj.utilcode.util.SPUtils;

public final class LoginUtils {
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

    private static long lastClickTime = Long.MIN_VALUE / 2;

    /**
     * True for a tap that follows the last one within half a second; the tap is then ignored.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Screens opened from lists are blocked on a double tap, so one tap opens one screen.
     */
    public static boolean isBlocked() {
        return isFastClick();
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
}
