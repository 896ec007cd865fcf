/*
 * Binding action that calls onBatchClick on every run, on the DownloadViewModel given to its
 * constructor; the view model decides what happens next.
 */
package core.app.ui.mine;

import com.solvetia.ykbudzf.mine.DownloadViewModel;

import core.mvvm.binding.command.BindingAction;

/**
 * The download list's batch switch.
 */
public class DownloadBatchAction implements BindingAction {
    private final DownloadViewModel viewModel;

    public DownloadBatchAction(DownloadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onBatchClick();
    }
}
