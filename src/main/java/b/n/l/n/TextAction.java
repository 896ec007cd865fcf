package b.n.l.n;

import com.solvetia.ykbudzf.videosearch.SearchVideoViewModel;

import core.mvvm.binding.command.BindingAction;

/**
 * Searches the typed keyword (the keyboard's search key, a history chip).
 */
public class TextAction implements BindingAction {
    private final SearchVideoViewModel viewModel;

    public TextAction(SearchVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.search();
    }
}
