/*
 * Binding action that forwards a tap on the toolbar's left button to the held ToolbarViewModel's
 * onLeftClick, with no state of its own.
 */
package app.core.ui.toolbar;

import com.solvetia.ykbudzf.toolbar.ToolbarViewModel;

import core.mvvm.binding.command.BindingAction;

public final class ToolbarLeftAction implements BindingAction {
    private final ToolbarViewModel viewModel;

    public ToolbarLeftAction(ToolbarViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onLeftClick();
    }
}
