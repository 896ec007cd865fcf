/*
 * Binding action that forwards each call from its bound view to the ShareViwModel's onScanClick
 * handler and holds nothing else.
 */
package core.app.ui.mine.share;

import com.solvetia.ykbudzf.mine.share.ShareViwModel;

import core.mvvm.binding.command.BindingAction;

public final class ScanAction implements BindingAction {
    private final ShareViwModel viewModel;

    public ScanAction(ShareViwModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onScanClick();
    }
}
