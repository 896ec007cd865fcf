/*
 * Passes each new text of the search box to SearchVideoViewModel.onTextChanged. As a
 * BindingConsumer, it receives the text as an argument instead of reading any field.
 */
package b.n.l.n;

import com.solvetia.ykbudzf.videosearch.SearchVideoViewModel;

import core.mvvm.binding.command.BindingConsumer;

/**
 * The search box's text as it changes.
 */
public class SuggestAction implements BindingConsumer<String> {
    private final SearchVideoViewModel viewModel;

    public SuggestAction(SearchVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(String text) {
        viewModel.onTextChanged(text);
    }
}
