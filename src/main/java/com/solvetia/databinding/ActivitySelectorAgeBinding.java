/*
 * Binds the age-choice screen. Close, skip and save each run a view model command, and the age
 * list gets its item binding and ageItems. All of it is wired through ViewWiring in setVariable.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.login.SelectorAgeViewModel;

/**
 * activity_selector_age: the chosen sex, the age ranges, save, skip and close.
 */
public class ActivitySelectorAgeBinding extends ViewDataBinding {
    public final TextView tvClose;
    public final TextView tvSkip;
    public final ImageView ivSex;
    public final RecyclerView recyclerView;
    public final Button btSave;

    public ActivitySelectorAgeBinding(View root) {
        super(root);
        tvClose = root.findViewById(R.id.tv_age_close);
        tvSkip = root.findViewById(R.id.tv_age_skip);
        ivSex = root.findViewById(R.id.iv_sex);
        recyclerView = root.findViewById(R.id.rv_age);
        btSave = root.findViewById(R.id.bt_age_save);
    }

    /**
     * Returns false for ids other than BR.viewModel; the value must be a SelectorAgeViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        SelectorAgeViewModel viewModel = (SelectorAgeViewModel) value;
        ViewWiring.click(tvClose, viewModel.closeCommand);
        // Skip runs confirmCommand, and save runs saveCommand; the two taps start different
        // commands.
        ViewWiring.click(tvSkip, viewModel.confirmCommand);
        ViewWiring.click(btSave, viewModel.saveCommand);
        ViewWiring.items(recyclerView, viewModel.itemBinding, viewModel.ageItems);
        return true;
    }
}
