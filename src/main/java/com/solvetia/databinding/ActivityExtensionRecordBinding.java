/*
 * Binds the invite-record screen. The back tap and the title come from the view model, the list
 * gets its item binding and records, and the empty and error texts each follow their own
 * visibility flag. All of this goes through ViewWiring and happens in setVariable; the constructor
 * only finds the views.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.mine.share.ExtensionRecordViewModel;

/**
 * activity_extension_record: the title bar, the invite records, and the empty and error states that reload.
 */
public class ActivityExtensionRecordBinding extends ViewDataBinding {
    public final TextView tvBack;
    public final TextView tvTitle;
    public final RecyclerView rvRecords;
    public final TextView tvEmpty;
    public final TextView tvError;

    public ActivityExtensionRecordBinding(View root) {
        super(root);
        tvBack = root.findViewById(R.id.tv_record_back);
        tvTitle = root.findViewById(R.id.tv_record_title);
        rvRecords = root.findViewById(R.id.rv_records);
        tvEmpty = root.findViewById(R.id.tv_records_empty);
        tvError = root.findViewById(R.id.tv_records_error);
    }

    /**
     * Returns false for any id but BR.viewModel; the value must be an ExtensionRecordViewModel, or
     * the cast throws.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        ExtensionRecordViewModel viewModel = (ExtensionRecordViewModel) value;
        ViewWiring.click(tvBack, viewModel.leftClick);
        ViewWiring.text(tvTitle, viewModel.subtitle);
        ViewWiring.items(rvRecords, viewModel.itemBinding, viewModel.records);
        ViewWiring.visible(tvEmpty, viewModel.emptyVisible);
        // The empty text and the error text are both handed the same reloadCommand, so tapping
        // either state starts the same reload.
        ViewWiring.click(tvEmpty, viewModel.reloadCommand);
        ViewWiring.visible(tvError, viewModel.errorVisible);
        ViewWiring.click(tvError, viewModel.reloadCommand);
        return true;
    }
}
