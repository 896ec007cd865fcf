package core.mvvm.utils;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

/**
 * The screens' status bar: drawn over by the content, with dark or light icons.
 */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    public static void setTransparent(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }

    public static void setLightMode(Activity activity, boolean isLightMode) {
        BarUtils.setStatusBarLightMode(activity, isLightMode);
    }
}
