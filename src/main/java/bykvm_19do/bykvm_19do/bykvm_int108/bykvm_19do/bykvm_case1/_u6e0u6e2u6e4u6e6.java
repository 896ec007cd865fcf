package bykvm_19do.bykvm_19do.bykvm_int108.bykvm_19do.bykvm_case1;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.solvetia.ykbudzf.mine.SettingAt;

/**
 * The settings screen's observer of the clear-cache confirm: the confirmed clear runs on the screen in front.
 */
public final class _u6e0u6e2u6e4u6e6 {
    private _u6e0u6e2u6e4u6e6() {
    }

    public static void _ۨۥۨ۠(Void aVoid) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof SettingAt) {
            ((SettingAt) activity).onClearCacheEvent(true);
        }
    }
}
