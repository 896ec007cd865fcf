/*
 * Binding action that calls the ShareViwModel's shareSession each time its bound view fires it and
 * keeps no state of its own.
 */
package core.app.ui.mine.share;

import com.solvetia.ykbudzf.mine.share.ShareViwModel;

import core.mvvm.binding.command.BindingAction;

public final class ShareSessionAction implements BindingAction {
    private final ShareViwModel viewModel;

    public ShareSessionAction(ShareViwModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.shareSession();
    }
}
