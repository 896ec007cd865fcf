/*
 * Forwards each call from its bound view to MyUploadViewModel.onBackClick, so that the view model,
 * rather than this class, decides what going back does.
 */
package core.app.ui.mine.upload;

import com.solvetia.ykbudzf.mine.upload.MyUploadViewModel;

import core.mvvm.binding.command.BindingAction;

/**
 * The upload page's back button.
 */
public class BackClickHandler implements BindingAction {
    private final MyUploadViewModel viewModel;

    public BackClickHandler(MyUploadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onBackClick();
    }
}
