/*
 * Binding action that calls onMaleClick each time it runs, on the SelectorSexViewModel given to
 * its constructor.
 */
package core.app.ui.login;

import com.solvetia.ykbudzf.login.SelectorSexViewModel;

import core.mvvm.binding.command.BindingAction;

public final class MaleAction implements BindingAction {
    private final SelectorSexViewModel viewModel;

    public MaleAction(SelectorSexViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onMaleClick();
    }
}
