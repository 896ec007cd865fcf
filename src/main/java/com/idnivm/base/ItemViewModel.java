package com.idnivm.base;

/**
 * A list item's view model; it reaches its screen through the parent view model.
 */
public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }
}
