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
        android.view.View content = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // a screen that calls this before its content is set (FeedbackAt's initParam) keeps its own offset
        if (content != null) {
            BarUtils.addMarginTopEqualStatusBarHeight(content);
        }
    }
}
