/*
 * Binding action that calls onCloseClick each time it runs, on the SelectorAgeViewModel given to
 * its constructor.
 */
package core.app.ui.login;

import com.solvetia.ykbudzf.login.SelectorAgeViewModel;

import core.mvvm.binding.command.BindingAction;

public final class AgeCloseAction implements BindingAction {
    private final SelectorAgeViewModel viewModel;

    public AgeCloseAction(SelectorAgeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onCloseClick();
    }
}
