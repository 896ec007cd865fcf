/*
 * Binding action that forwards each call from its bound view to the ShareScanViewModel's onClose
 * handler and keeps no state of its own.
 */
package core.app.ui.mine.share;

import com.solvetia.ykbudzf.mine.share.ShareScanViewModel;

import core.mvvm.binding.command.BindingAction;

public final class CloseScanAction implements BindingAction {
    private final ShareScanViewModel viewModel;

    public CloseScanAction(ShareScanViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onClose();
    }
}
