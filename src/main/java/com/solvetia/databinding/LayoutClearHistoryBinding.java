/*
 * Wires a clear-history prompt to a SearchVideoViewModel: the cancel button gets backCommand and
 * the confirm button gets itemCommand, both through ViewWiring.click. setVariable only casts the
 * value and hands it to setViewModel, which can also be called directly.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.videosearch.SearchVideoViewModel;

public class LayoutClearHistoryBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final Button confirmButton;

    public LayoutClearHistoryBinding(View root) {
        super(root);
        cancelButton = root.findViewById(R.id.cancel_button);
        confirmButton = root.findViewById(R.id.confirm_button);
    }

    /**
     * A null viewModel throws NullPointerException on the first field read.
     */
    public void setViewModel(SearchVideoViewModel viewModel) {
        ViewWiring.click(cancelButton, viewModel.backCommand);
        ViewWiring.click(confirmButton, viewModel.itemCommand);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((SearchVideoViewModel) value);
        return true;
    }
}
