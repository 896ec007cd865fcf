/*
 * Binding action that calls onSkipClick each time it runs, on the SelectorSexViewModel given to
 * its constructor, so it takes the skip path.
 */
package core.app.ui.login;

import com.solvetia.ykbudzf.login.SelectorSexViewModel;

import core.mvvm.binding.command.BindingAction;

public final class SexBackAction implements BindingAction {
    private final SelectorSexViewModel viewModel;

    public SexBackAction(SelectorSexViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onSkipClick();
    }
}
