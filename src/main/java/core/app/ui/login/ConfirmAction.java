/*
 * Binding action that calls onConfirmClick each time it runs, on the SelectorAgeViewModel given to
 * its constructor.
 */
package core.app.ui.login;

import com.solvetia.ykbudzf.login.SelectorAgeViewModel;

import core.mvvm.binding.command.BindingAction;

public final class ConfirmAction implements BindingAction {
    private final SelectorAgeViewModel viewModel;

    public ConfirmAction(SelectorAgeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onConfirmClick();
    }
}
