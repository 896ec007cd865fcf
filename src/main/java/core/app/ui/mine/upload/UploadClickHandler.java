/*
 * Forwards each call from its bound view to MyUploadViewModel.onUploadClick; the view model, not
 * this handler, decides what the upload button does next.
 */
package core.app.ui.mine.upload;

import com.solvetia.ykbudzf.mine.upload.MyUploadViewModel;

import core.mvvm.binding.command.BindingAction;

/**
 * The upload page's upload button.
 */
public class UploadClickHandler implements BindingAction {
    private final MyUploadViewModel viewModel;

    public UploadClickHandler(MyUploadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onUploadClick();
    }
}
