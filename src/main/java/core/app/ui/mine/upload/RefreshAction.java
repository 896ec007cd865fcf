/*
 * Forwards each call from its bound view to UploadVideoViewModel.onRefreshClick; the class holds
 * only its view model and keeps no state.
 */
package core.app.ui.mine.upload;

import com.solvetia.ykbudzf.mine.upload.UploadVideoViewModel;

import core.mvvm.binding.command.BindingAction;

/**
 * The uploader page's retry.
 */
public class RefreshAction implements BindingAction {
    private final UploadVideoViewModel viewModel;

    public RefreshAction(UploadVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onRefreshClick();
    }
}
