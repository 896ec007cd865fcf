package b.n.l.n;

import com.idnivm.base.ItemViewModel;
import com.solvetia.ykbudzf.videosearch.SearchVideoViewModel;

import core.mvvm.binding.command.BindingCommand;

/**
 * A suggested title for the keyword it was asked with; a tap searches the title.
 */
public class SuggestionItem extends ItemViewModel<SearchVideoViewModel> {
    public final String title;
    public final String keyword;

    public BindingCommand<Object> itemClick = new BindingCommand<>(this::searchTitle);

    public SuggestionItem(SearchVideoViewModel viewModel, String title, String keyword) {
        super(viewModel);
        this.title = title;
        this.keyword = keyword;
    }

    private void searchTitle() {
        viewModel.keyword.set(title);
        viewModel.search();
    }
}
