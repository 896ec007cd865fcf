/*
 * Forwards each call from its bound view to UploadVideoViewModel.onBackClick; it is a separate
 * class from the share package's BackAction of the same name.
 */
package core.app.ui.mine.upload;

import com.solvetia.ykbudzf.mine.upload.UploadVideoViewModel;

import core.mvvm.binding.command.BindingAction;

/**
 * The uploader page's back button.
 */
public class BackAction implements BindingAction {
    private final UploadVideoViewModel viewModel;

    public BackAction(UploadVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onBackClick();
    }
}
