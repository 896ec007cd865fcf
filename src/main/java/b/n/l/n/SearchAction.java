package b.n.l.n;

import com.solvetia.ykbudzf.videosearch.SearchVideoViewModel;

import core.mvvm.binding.command.BindingAction;

/**
 * The search button: searches, or closes the page while it reads 取消.
 */
public class SearchAction implements BindingAction {
    private final SearchVideoViewModel viewModel;

    public SearchAction(SearchVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.clickSearch();
    }
}
