package core.app.util;

import android.net.Uri;
import android.os.SystemClock;

import com.solvetia.gslzagsj.AppApplication;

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

    private static long lastClick = Long.MIN_VALUE / 2;

    /**
     * True for a second tap within half a second of the last, which callers ignore.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClick < 500;
        lastClick = now;
        return fast;
    }

    /**
     * The address of a video through the local P2P proxy.
     */
    public static String convertUrl(String url) {
        return "http://127.0.0.1:" + AppApplication.port + "/?url=" + Uri.encode(url);
    }
}
