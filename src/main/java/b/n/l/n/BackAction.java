/*
 * Closes the clear-history confirmation by calling SearchVideoViewModel.hideClearDialog and leaves
 * the history untouched. It is the cancel counterpart of ItemAction.
 */
package b.n.l.n;

import com.solvetia.ykbudzf.videosearch.SearchVideoViewModel;

import core.mvvm.binding.command.BindingAction;

/**
 * The clear-history dialog's cancel: closes the dialog.
 */
public class BackAction implements BindingAction {
    private final SearchVideoViewModel viewModel;

    public BackAction(SearchVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.hideClearDialog();
    }
}
