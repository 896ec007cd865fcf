/*
 * Forwards a tap on the avatar page's reload button to UpdateHeadViewModel.onRefreshClick, keeping
 * only the view model passed to its constructor.
 */
package b.n.l.g;

import com.solvetia.ykbudzf.mine.UpdateHeadViewModel;

import core.mvvm.binding.command.BindingAction;

/**
 * The avatar page's reload button.
 */
public class RefreshClickAction implements BindingAction {
    private final UpdateHeadViewModel viewModel;

    public RefreshClickAction(UpdateHeadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onRefreshClick();
    }
}
