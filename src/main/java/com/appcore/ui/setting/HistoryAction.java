/*
 * Forwards a tap to SettingViewModel.onClearHistoryClick, the handler shared with CacheAction and
 * ClearHistoryAction, keeping only its view model.
 */
package com.appcore.ui.setting;

import com.solvetia.ykbudzf.mine.SettingViewModel;

import core.mvvm.binding.command.BindingAction;

public final class HistoryAction implements BindingAction {
    private final SettingViewModel viewModel;

    public HistoryAction(SettingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onClearHistoryClick();
    }
}
