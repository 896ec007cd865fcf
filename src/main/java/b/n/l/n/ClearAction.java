package b.n.l.n;

import com.solvetia.ykbudzf.videosearch.SearchVideoViewModel;

import core.mvvm.binding.command.BindingAction;

/**
 * The clear-history button: opens the dialog that asks first.
 */
public class ClearAction implements BindingAction {
    private final SearchVideoViewModel viewModel;

    public ClearAction(SearchVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.showClearDialog();
    }
}
