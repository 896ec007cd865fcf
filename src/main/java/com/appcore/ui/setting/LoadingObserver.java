/*
 * Shows the settings screen's progress dialog when the observed value is true and dismisses it
 * when the value is false. A null value throws on unboxing.
 */
package com.appcore.ui.setting;

import androidx.lifecycle.Observer;

import com.solvetia.ykbudzf.mine.SettingAt;

public final class LoadingObserver implements Observer<Boolean> {
    private final SettingAt activity;

    public LoadingObserver(SettingAt activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean show) {
        if (show) {
            activity.showDialog();
        } else {
            activity.dismissDialog();
        }
    }
}
