package bykvm_19do.bykvm_19do.bykvm_int108.bykvm_19do.bykvm_case1;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.solvetia.ykbudzf.mine.SettingAt;

/**
 * The settings screen's observer of the clear-cache confirm: the confirmed clear runs on the screen in front.
 */
public final class ClearCacheHandler {
    private ClearCacheHandler() {
    }

    public static void onClearCache(Void aVoid) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof SettingAt) {
            ((SettingAt) activity).onClearCacheEvent(true);
        }
    }
}
