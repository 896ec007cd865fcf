/*
 * Binding action that copies the ShareViwModel's sharePicUrl into its picUrlToSave through
 * setValue, so that whatever observes that field can react to the new value.
 */
package core.app.ui.mine.share;

import com.solvetia.ykbudzf.mine.share.ShareViwModel;

import core.mvvm.binding.command.BindingAction;

public final class SaveImageAction implements BindingAction {
    private final ShareViwModel viewModel;

    public SaveImageAction(ShareViwModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.picUrlToSave.setValue(viewModel.sharePicUrl);
    }
}
