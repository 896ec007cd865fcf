/*
 * Shows a SuggestionItem's title in the root view, which is itself the TextView. It passes that
 * view and itemClick to ViewWiring.click and refuses other variable ids by returning false.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;

import b.n.l.n.SuggestionItem;

public class ItemCBinding extends ViewDataBinding {
    public final TextView wordText;

    public ItemCBinding(View root) {
        super(root);
        wordText = (TextView) root;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        SuggestionItem item = (SuggestionItem) value;
        wordText.setText(item.title);
        ViewWiring.click(wordText, item.itemClick);
        return true;
    }
}
