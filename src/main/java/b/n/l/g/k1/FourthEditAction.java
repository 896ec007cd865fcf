/*
 * Forwards a binding's call on the favourites list to CollectionListViewModel.onFourthEditClick,
 * keeping only the view model it was built with.
 */
package b.n.l.g.k1;

import com.solvetia.ykbudzf.mine.collection.CollectionListViewModel;

import core.mvvm.binding.command.BindingAction;

public final class FourthEditAction implements BindingAction {
    private final CollectionListViewModel viewModel;

    public FourthEditAction(CollectionListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        viewModel.onFourthEditClick();
    }
}
