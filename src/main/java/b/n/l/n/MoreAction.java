/*
 * Forwards a tap to SearchVideoViewModel.onClear, which ends the shown search. The action only
 * holds the view model it was given.
 */
package b.n.l.n;

import com.solvetia.ykbudzf.videosearch.SearchVideoViewModel;

import core.mvvm.binding.command.BindingAction;

/**
 * Ends the shown search.
 */
public class MoreAction implements BindingAction {
    private final SearchVideoViewModel viewModel;

    public MoreAction(SearchVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onClear();
    }
}
