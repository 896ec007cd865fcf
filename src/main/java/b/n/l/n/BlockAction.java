/*
 * Forwards a tap on the hot entry to SearchVideoViewModel.clickDetail, which opens that entry's
 * video. The action keeps no state of its own.
 */
package b.n.l.n;

import com.solvetia.ykbudzf.videosearch.SearchVideoViewModel;

import core.mvvm.binding.command.BindingAction;

/**
 * Opens the hot entry's video.
 */
public class BlockAction implements BindingAction {
    private final SearchVideoViewModel viewModel;

    public BlockAction(SearchVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.clickDetail();
    }
}
