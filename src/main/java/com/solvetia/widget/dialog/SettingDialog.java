package com.solvetia.widget.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * The player settings, opened from the more menu.
 */
public class SettingDialog extends Dialog {
    public SettingDialog(Activity activity) {
        super(activity);
        setTitle("播放设置");
    }
}
