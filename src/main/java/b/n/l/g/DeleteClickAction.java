/*
 * Forwards a tap on the avatar page's confirm button to UpdateHeadViewModel.onSubmitClick. The
 * action itself deletes nothing and holds only its view model.
 */
package b.n.l.g;

import com.solvetia.ykbudzf.mine.UpdateHeadViewModel;

import core.mvvm.binding.command.BindingAction;

/**
 * The avatar page's confirm button.
 */
public class DeleteClickAction implements BindingAction {
    private final UpdateHeadViewModel viewModel;

    public DeleteClickAction(UpdateHeadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onSubmitClick();
    }
}
