package com.solvetia.page.detail;

import androidx.lifecycle.LifecycleOwner;

import app.core.ui.item.ItemVideoVarietyViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * The issue list of variety shows, bound for the screen's lifetime.
 */
public class VarietyAdapter extends BindingRecyclerViewAdapter<ItemVideoVarietyViewModel> {
    public VarietyAdapter(LifecycleOwner owner) {
        setLifecycleOwner(owner);
    }
}
