/*
 * Forwards a tap to SettingViewModel.openUserAgreement, which opens the user agreement, keeping
 * only the view model passed to its constructor.
 */
package com.appcore.ui.setting;

import com.solvetia.ykbudzf.mine.SettingViewModel;

import core.mvvm.binding.command.BindingAction;

public final class UserAgreementAction implements BindingAction {
    private final SettingViewModel viewModel;

    public UserAgreementAction(SettingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.openUserAgreement();
    }
}
