/*
 * Binds an ItemVideoVarietyViewModel: the title comes from its entry, and the cover comes from the
 * item's coverUrl through ImageLoader. The selected field drives the root's selected state and the
 * title color, painted once at bind time and again through a callback on each change. A tap on the
 * root runs itemClick.
 */
package com.solvetia.databinding;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;

import app.core.ui.item.ItemVideoVarietyViewModel;
import core.app.util.ImageLoader;

/**
 * item_variety_episode: an issue's cover and title, marked while selected; a tap picks it.
 */
public class ItemVarietyEpisodeBinding extends ViewDataBinding {
    public final ImageView ivVarietyCover;
    public final TextView tvVarietyTitle;

    public ItemVarietyEpisodeBinding(View root) {
        super(root);
        ivVarietyCover = root.findViewById(R.id.iv_variety_cover);
        tvVarietyTitle = root.findViewById(R.id.tv_variety_title);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        ItemVideoVarietyViewModel item = (ItemVideoVarietyViewModel) value;
        tvVarietyTitle.setText(item.entry.getTitle());
        ImageLoader.load(ivVarietyCover, item.coverUrl);
        // This first paint is needed because the callback added next reacts only to later changes.
        showSelected(item.selected.get());
        item.selected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showSelected(item.selected.get());
            }
        });
        getRoot().setOnClickListener(v -> item.itemClick.execute());
        return true;
    }

    /**
     * Takes a Boolean rather than a boolean, so a null field value arrives as it is and is read as
     * not selected.
     */
    private void showSelected(Boolean selected) {
        boolean on = Boolean.TRUE.equals(selected);
        getRoot().setSelected(on);
        tvVarietyTitle.setTextColor(on ? Color.parseColor("#FFFF6D00") : Color.parseColor("#FF333333"));
    }
}
