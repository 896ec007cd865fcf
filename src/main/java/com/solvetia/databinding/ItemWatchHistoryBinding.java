/*
 * Binds a HistoryItemViewModel to a row: the name and the cover URL come from its entry. The check
 * box's visibility and checked state follow the item's editMode and checked fields through
 * ViewWiring. Runnables kept from the previous bind are run and cleared first, and itemClick goes
 * to the root.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;

import core.app.ui.mine.HistoryItemViewModel;
import core.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * item_watch_history: one watched video with its check box in edit mode.
 */
public class ItemWatchHistoryBinding extends ViewDataBinding {
    /**
     * Holds the Runnables that ViewWiring returned for the item bound last.
     */
    private final List<Runnable> unbind = new ArrayList<>();
    public final CheckBox cbChecked;
    public final ImageView ivCover;
    public final TextView tvName;

    public ItemWatchHistoryBinding(View root) {
        super(root);
        cbChecked = root.findViewById(R.id.cb_history);
        ivCover = root.findViewById(R.id.iv_history_cover);
        tvName = root.findViewById(R.id.tv_history_name);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        HistoryItemViewModel item = (HistoryItemViewModel) value;
        tvName.setText(item.entry.getName());
        ImageLoader.load(ivCover, item.entry.getCoverUrl());
        unbind.forEach(Runnable::run);
        unbind.clear();
        // Unlike the collection row, edit mode here comes from the item itself, not from a flag
        // set on the binding.
        unbind.add(ViewWiring.visible(cbChecked, item.editMode));
        unbind.add(ViewWiring.onChange(item.checked, () -> cbChecked.setChecked(item.checked.get())));
        ViewWiring.click(getRoot(), item.itemClick);
        return true;
    }
}
