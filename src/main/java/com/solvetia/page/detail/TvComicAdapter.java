package com.solvetia.page.detail;

import androidx.lifecycle.LifecycleOwner;

import app.core.ui.item.ItemVideoSetNumViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * The episode grid of series, films and anime, bound for the screen's lifetime.
 */
public class TvComicAdapter extends BindingRecyclerViewAdapter<ItemVideoSetNumViewModel> {
    public TvComicAdapter(LifecycleOwner owner) {
        setLifecycleOwner(owner);
    }
}
