/*
 * Binding action that calls refresh on the ExtensionRecordViewModel each time its bound view fires
 * it; all of the records' state lives in that view model.
 */
package core.app.ui.mine.share;

import com.solvetia.ykbudzf.mine.share.ExtensionRecordViewModel;

import core.mvvm.binding.command.BindingAction;

public final class ReloadRecordsAction implements BindingAction {
    private final ExtensionRecordViewModel viewModel;

    public ReloadRecordsAction(ExtensionRecordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.refresh();
    }
}
