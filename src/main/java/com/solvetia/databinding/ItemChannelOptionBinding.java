/*
 * Shows an OptionItemViewModel's text and marks the option while its selected field is true. When
 * selected, the view's selected state is set and the text takes an accent color; otherwise the
 * text is dark gray. The view's tag records the item bound last, and the change callback checks
 * that tag before repainting.
 */
package com.solvetia.databinding;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;

import b.n.l.c.OptionItemViewModel;

public class ItemChannelOptionBinding extends ViewDataBinding {
    public final TextView optionText;

    public ItemChannelOptionBinding(View root) {
        super(root);
        optionText = (TextView) root;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        OptionItemViewModel item = (OptionItemViewModel) value;
        optionText.setText(item.text);
        showSelected(item);
        item.selected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A recycled view can still get callbacks from items bound to it earlier, so only
                // the item now held in the tag may repaint it.
                if (optionText.getTag() == item) {
                    showSelected(item);
                }
            }
        });
        optionText.setTag(item);
        ViewWiring.click(optionText, item.itemClick);
        return true;
    }

    private void showSelected(OptionItemViewModel item) {
        boolean selected = Boolean.TRUE.equals(item.selected.get());
        optionText.setSelected(selected);
        optionText.setTextColor(selected ? Color.parseColor("#FF6D00") : Color.DKGRAY);
    }
}
