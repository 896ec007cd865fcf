/*
 * Relays the settings view model's clear-history event to SettingAt.onClearHistoryEvent on the
 * stored screen, passing the Void payload through.
 */
package com.appcore.ui.setting;

import androidx.lifecycle.Observer;

import com.solvetia.ykbudzf.mine.SettingAt;

public final class ClearHistoryObserver implements Observer<Void> {
    private final SettingAt activity;

    public ClearHistoryObserver(SettingAt activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Void aVoid) {
        activity.onClearHistoryEvent(aVoid);
    }
}
