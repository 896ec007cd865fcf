/*
 * Puts a FilterItemViewModel's name into the root view. The root is cast to TextView, so the
 * layout's root must be a TextView or the constructor throws ClassCastException, and no click is
 * bound.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;

import b.n.l.c.FilterItemViewModel;

public class ItemChannelFilterGroupBinding extends ViewDataBinding {
    public final TextView filterName;

    public ItemChannelFilterGroupBinding(View root) {
        super(root);
        filterName = (TextView) root;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        filterName.setText(((FilterItemViewModel) value).name);
        return true;
    }
}
