package core.app.util;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.blankj.utilcode.util.SPUtils;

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
     * True for a tap that comes within half a second of the one before.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long since = now - lastClickTime;
        lastClickTime = now;
        return since >= 0 && since < 500;
    }
}
