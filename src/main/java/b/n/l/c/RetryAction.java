package b.n.l.c;

import com.solvetia.ykbudzf.channel.ChannelViewModel;

import core.mvvm.binding.command.BindingAction;

/**
 * Retry: the channel's filters and first page load again with no filter.
 */
public class RetryAction implements BindingAction {
    private final ChannelViewModel viewModel;

    public RetryAction(ChannelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onResetClick();
    }
}
