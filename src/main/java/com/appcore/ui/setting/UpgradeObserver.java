/*
 * Relays each upgrade event and its Void payload to the static method SettingAt.onUpgradeEvent,
 * not to a particular screen instance.
 */
package com.appcore.ui.setting;

import androidx.lifecycle.Observer;

import com.solvetia.ykbudzf.mine.SettingAt;

public final class UpgradeObserver implements Observer<Void> {
    private final SettingAt activity;

    public UpgradeObserver(SettingAt activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Void aVoid) {
        SettingAt.onUpgradeEvent(aVoid);
    }
}
