package com.solvetia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;

/**
 * Binding of activity_user_info: the screen reads its views by id itself, so nothing is bound.
 */
public class ActivityUserInfoBinding extends ViewDataBinding {

    public ActivityUserInfoBinding(View root) {
        super(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return variableId == BR.viewModel;
    }
}
