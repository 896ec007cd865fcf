/*
 * Binding action that, each time its bound view fires it, asks the HistoryViewModel it was built
 * with to load the history.
 */
package core.app.ui.mine;

import com.solvetia.ykbudzf.mine.HistoryViewModel;

import core.mvvm.binding.command.BindingAction;

public final class HistoryRefreshAction implements BindingAction {
    private final HistoryViewModel viewModel;

    public HistoryRefreshAction(HistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.loadHistory();
    }
}
