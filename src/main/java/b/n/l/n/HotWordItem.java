/*
 * Wraps one hot word as a row of the search page. A tap writes the word's title into the parent
 * view model's keyword field and then calls search() on that same parent, in that order.
 */
package b.n.l.n;

import com.idnivm.base.ItemViewModel;
import com.renlelia.beans.WordsResp;
import com.solvetia.ykbudzf.videosearch.SearchVideoViewModel;

import core.mvvm.binding.command.BindingCommand;

/**
 * A hot word; a tap searches it.
 */
public class HotWordItem extends ItemViewModel<SearchVideoViewModel> {
    public final WordsResp.WordBean word;

    public BindingCommand<Object> itemClick = new BindingCommand<>(this::searchWord);

    public HotWordItem(SearchVideoViewModel viewModel, WordsResp.WordBean word) {
        super(viewModel);
        this.word = word;
    }

    private void searchWord() {
        viewModel.keyword.set(word.getTitle());
        viewModel.search();
    }
}
