/*
 * Binding action that calls onEditClick on every run, on the DownloadViewModel given to its
 * constructor; the view model decides what happens next.
 */
package core.app.ui.mine;

import com.solvetia.ykbudzf.mine.DownloadViewModel;

import core.mvvm.binding.command.BindingAction;

/**
 * The download list's edit switch.
 */
public class DownloadEditAction implements BindingAction {
    private final DownloadViewModel viewModel;

    public DownloadEditAction(DownloadViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onEditClick();
    }
}
