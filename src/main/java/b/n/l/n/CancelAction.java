/*
 * Forwards a tap to SearchVideoViewModel.clickFinish to close the search page. The view model, not
 * this action, decides how the page closes.
 */
package b.n.l.n;

import com.solvetia.ykbudzf.videosearch.SearchVideoViewModel;

import core.mvvm.binding.command.BindingAction;

/**
 * Closes the search page.
 */
public class CancelAction implements BindingAction {
    private final SearchVideoViewModel viewModel;

    public CancelAction(SearchVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.clickFinish();
    }
}
