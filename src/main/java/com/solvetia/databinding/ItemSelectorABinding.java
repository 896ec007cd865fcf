/*
 * Binds an AgeItem: its entry's getV text is shown, and the view's selected state follows the
 * item's selected field, with null counting as unselected. Runnables from the previous bind are
 * run and cleared first, and itemClick goes to ViewWiring.click.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;

import core.app.ui.login.AgeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * item_selector_a: one age range, highlighted while selected.
 */
public class ItemSelectorABinding extends ViewDataBinding {
    private final List<Runnable> unbind = new ArrayList<>();
    public final TextView tvAge;

    public ItemSelectorABinding(View root) {
        super(root);
        tvAge = root.findViewById(R.id.tv_age_item);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        AgeItem item = (AgeItem) value;
        tvAge.setText(item.entry.getV());
        // This runs before the new Runnable is added, so the list then holds only this item's
        // Runnable.
        unbind.forEach(Runnable::run);
        unbind.clear();
        unbind.add(ViewWiring.onChange(item.selected, () -> tvAge.setSelected(Boolean.TRUE.equals(item.selected.get()))));
        ViewWiring.click(tvAge, item.itemClick);
        return true;
    }
}
