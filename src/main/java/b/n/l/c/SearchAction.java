/*
 * Forwards a binding's tap on the channel page's search entry to ChannelViewModel.onSearchClick,
 * keeping only the view model it was built with.
 */
package b.n.l.c;

import com.solvetia.ykbudzf.channel.ChannelViewModel;

import core.mvvm.binding.command.BindingAction;

/**
 * The channel page's search entry.
 */
public class SearchAction implements BindingAction {
    private final ChannelViewModel viewModel;

    public SearchAction(ChannelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onSearchClick();
    }
}
