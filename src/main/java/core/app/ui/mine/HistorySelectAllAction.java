/*
 * Binding action that forwards each call from its bound view to the HistoryViewModel's select-all
 * click handler and keeps no state of its own.
 */
package core.app.ui.mine;

import com.solvetia.ykbudzf.mine.HistoryViewModel;

import core.mvvm.binding.command.BindingAction;

public final class HistorySelectAllAction implements BindingAction {
    private final HistoryViewModel viewModel;

    public HistorySelectAllAction(HistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onSelectAllClick();
    }
}
