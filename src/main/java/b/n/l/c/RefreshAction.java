/*
 * Binding action that forwards a refresh gesture to the held ChannelViewModel's onRefresh, keeping
 * nothing but that reference.
 */
package b.n.l.c;

import com.solvetia.ykbudzf.channel.ChannelViewModel;

import core.mvvm.binding.command.BindingAction;

/**
 * Refreshing the channel page.
 */
public class RefreshAction implements BindingAction {
    private final ChannelViewModel viewModel;

    public RefreshAction(ChannelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onRefresh();
    }
}
