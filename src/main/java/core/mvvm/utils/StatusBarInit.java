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
        BarUtils.addMarginTopEqualStatusBarHeight(((android.view.ViewGroup) activity.findViewById(
                android.R.id.content)).getChildAt(0));
    }
}
