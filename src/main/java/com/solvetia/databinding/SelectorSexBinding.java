/*
 * Wires SelectorSexViewModel's commands to three views, each through ViewWiring.click: maleCommand
 * to the male image, femaleCommand to the female image and backCommand to the skip text. Nothing
 * from the view model is displayed; only the taps are bound.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.login.SelectorSexViewModel;

/**
 * at_selector_b, whose layout names its binding class SelectorSexBinding: male, female and skip.
 */
public class SelectorSexBinding extends ViewDataBinding {
    public final ImageView ivMale;
    public final ImageView ivFemale;
    public final TextView tvSkip;

    public SelectorSexBinding(View root) {
        super(root);
        ivMale = root.findViewById(R.id.iv_sex_male);
        ivFemale = root.findViewById(R.id.iv_sex_female);
        tvSkip = root.findViewById(R.id.tv_sex_skip);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        SelectorSexViewModel viewModel = (SelectorSexViewModel) value;
        ViewWiring.click(ivMale, viewModel.maleCommand);
        ViewWiring.click(ivFemale, viewModel.femaleCommand);
        // Skip is bound to backCommand, so changing what skip does means changing that command.
        ViewWiring.click(tvSkip, viewModel.backCommand);
        return true;
    }
}
