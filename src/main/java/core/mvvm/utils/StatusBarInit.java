package core.mvvm.utils;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

/**
 * The last status bar step: keeps a screen's content below the transparent status bar.
 */
public final class StatusBarInit {
    private StatusBarInit() {
    }

    public static void init(Activity activity) {
        // the content frame, which is there before the screen sets its layout (several call this from initParam)
        BarUtils.addMarginTopEqualStatusBarHeight(activity.findViewById(android.R.id.content));
    }
}
