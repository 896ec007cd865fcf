/*
 * Shows a HotWordItem's word title in the root view, which is itself the TextView. It passes that
 * view and itemClick to ViewWiring.click and refuses other variable ids by returning false.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;

import b.n.l.n.HotWordItem;

public class ItemBBinding extends ViewDataBinding {
    public final TextView wordText;

    public ItemBBinding(View root) {
        super(root);
        wordText = (TextView) root;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        HotWordItem item = (HotWordItem) value;
        wordText.setText(item.word.getTitle());
        ViewWiring.click(wordText, item.itemClick);
        return true;
    }
}
