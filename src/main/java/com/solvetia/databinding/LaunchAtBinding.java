package com.solvetia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;

/**
 * Binding of launch_at: the splash shows the app's name and binds nothing.
 */
public class LaunchAtBinding extends ViewDataBinding {
    public LaunchAtBinding(View root) {
        super(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return variableId == BR.viewModel;
    }
}
