/*
 * Confirms the clear-history dialog by calling SearchVideoViewModel.clearHistory. BackAction is
 * its cancel counterpart, and neither holds anything beyond the view model.
 */
package b.n.l.n;

import com.solvetia.ykbudzf.videosearch.SearchVideoViewModel;

import core.mvvm.binding.command.BindingAction;

/**
 * The clear-history dialog's confirm: empties the history.
 */
public class ItemAction implements BindingAction {
    private final SearchVideoViewModel viewModel;

    public ItemAction(SearchVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.clearHistory();
    }
}
