/*
 * Connects the clear-cache dialog's confirm view to a settings view model: setVariable narrows the
 * generic variable call to setViewModel, which installs the click handler.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.mine.SettingViewModel;

/**
 * Binding of layout clear_history, the settings' clear-cache dialog: its confirm runs clearCacheCommand.
 */
public class ClearHistoryBinding extends ViewDataBinding {
    public final TextView confirm;

    public ClearHistoryBinding(View root) {
        super(root);
        confirm = root.findViewById(R.id.confirm);
    }

    /**
     * The view model is read only when confirm is tapped; a later call replaces the listener,
     * since a view holds one click listener.
     */
    public void setViewModel(SettingViewModel viewModel) {
        confirm.setOnClickListener(v -> viewModel.clearCacheCommand.execute());
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((SettingViewModel) value);
        return true;
    }
}
