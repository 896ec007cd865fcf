/*
 * Binds an ItemVideoSetNumViewModel to a single TextView root, taking the title from its entry.
 * The selected field drives the view's selected state and text color, set once at bind time and
 * again on each change. A tap runs itemClick.
 */
package com.solvetia.databinding;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;

import app.core.ui.item.ItemVideoSetNumViewModel;

/**
 * item_episode_number: an episode's title, marked while selected; a tap picks it.
 */
public class ItemEpisodeNumberBinding extends ViewDataBinding {
    public final TextView tvEpisodeTitle;

    public ItemEpisodeNumberBinding(View root) {
        super(root);
        tvEpisodeTitle = (TextView) root;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        ItemVideoSetNumViewModel item = (ItemVideoSetNumViewModel) value;
        tvEpisodeTitle.setText(item.entry.getTitle());
        // The state is painted now because the callback added below fires only on later changes.
        showSelected(item.selected.get());
        item.selected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showSelected(item.selected.get());
            }
        });
        tvEpisodeTitle.setOnClickListener(v -> item.itemClick.execute());
        return true;
    }

    private void showSelected(Boolean selected) {
        // A null value counts as not selected, which gives the dark text color.
        boolean on = Boolean.TRUE.equals(selected);
        tvEpisodeTitle.setSelected(on);
        tvEpisodeTitle.setTextColor(on ? Color.parseColor("#FFFF6D00") : Color.parseColor("#FF333333"));
    }
}
