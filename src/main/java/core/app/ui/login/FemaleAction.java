/*
 * Binding action that calls onFemaleClick each time it runs, on the SelectorSexViewModel given to
 * its constructor.
 */
package core.app.ui.login;

import com.solvetia.ykbudzf.login.SelectorSexViewModel;

import core.mvvm.binding.command.BindingAction;

public final class FemaleAction implements BindingAction {
    private final SelectorSexViewModel viewModel;

    public FemaleAction(SelectorSexViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onFemaleClick();
    }
}
