/*
 * Binds one HeadItemViewModel to an avatar row. It loads the item's image, shows the selected mark
 * while its selected field is true, and runs itemClick on a tap. One callback instance follows
 * whichever item is bound: setVariable detaches it from the old item and attaches it to the new
 * one.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Observable;

import b.n.l.g.HeadItemViewModel;

import com.solvetia.BR;
import com.solvetia.R;

import core.app.util.ImageLoader;

/**
 * Binding of item_avatar_choice: one avatar, its selected mark, and a click that selects it.
 */
public class ItemAvatarChoiceBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView avatar;
    public final View selectedMark;
    private HeadItemViewModel item;
    /**
     * Kept as a single field so that setVariable can remove this same instance from the item bound
     * before.
     */
    private final Observable.OnPropertyChangedCallback selectedChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            showSelected();
        }
    };

    public ItemAvatarChoiceBinding(View root) {
        super(root);
        avatar = root.findViewById(R.id.iv_avatar);
        selectedMark = root.findViewById(R.id.v_selected);
        // The lambda reads the item field at tap time, so a recycled row runs the command of the
        // item bound last.
        root.setOnClickListener(v -> item.itemClick.execute());
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        if (item != null) {
            item.selected.removeOnPropertyChangedCallback(selectedChanged);
        }
        item = (HeadItemViewModel) value;
        item.selected.addOnPropertyChangedCallback(selectedChanged);
        ImageLoader.load(avatar, item.imageUrl);
        showSelected();
        return true;
    }

    private void showSelected() {
        // A null selected value counts as not selected and hides the mark.
        selectedMark.setVisibility(Boolean.TRUE.equals(item.selected.get()) ? View.VISIBLE : View.GONE);
    }
}
