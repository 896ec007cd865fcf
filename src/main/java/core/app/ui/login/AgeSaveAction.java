/*
 * Binding action that calls onSaveClick each time it runs, on the SelectorAgeViewModel given to
 * its constructor.
 */
package core.app.ui.login;

import com.solvetia.ykbudzf.login.SelectorAgeViewModel;

import core.mvvm.binding.command.BindingAction;

public final class AgeSaveAction implements BindingAction {
    private final SelectorAgeViewModel viewModel;

    public AgeSaveAction(SelectorAgeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onSaveClick();
    }
}
