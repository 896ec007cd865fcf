package com.solvetia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;

/**
 * Binding of layout at_feedback. The screen finds its views itself and binds no values.
 */
public class AtFeedbackBinding extends ViewDataBinding {

    public AtFeedbackBinding(View root) {
        super(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return variableId == BR.viewModel;
    }
}
