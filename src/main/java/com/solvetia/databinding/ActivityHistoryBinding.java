/*
 * Binds the history screen's toolbar, list, empty text and edit bar to HistoryViewModel, mostly
 * through ViewWiring. One flag, showBack, does double duty. It is passed as the edit switch's
 * visibility, and it is read inverted to show or hide the empty text.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.mine.HistoryViewModel;

/**
 * activity_history: the toolbar with its edit switch, the watched videos, and the select-all and delete bar
 * of edit mode.
 */
public class ActivityHistoryBinding extends ViewDataBinding {
    public final TextView tvBack;
    public final TextView tvTitle;
    public final TextView tvEdit;
    public final RecyclerView recyclerView;
    public final TextView tvEmpty;
    public final View editLayout;
    public final TextView tvSelectAll;
    public final TextView tvDelete;

    public ActivityHistoryBinding(View root) {
        super(root);
        tvBack = root.findViewById(R.id.tv_history_back);
        tvTitle = root.findViewById(R.id.tv_history_title);
        tvEdit = root.findViewById(R.id.tv_history_edit);
        recyclerView = root.findViewById(R.id.rv_history);
        tvEmpty = root.findViewById(R.id.tv_history_empty);
        editLayout = root.findViewById(R.id.ll_history_edit);
        tvSelectAll = root.findViewById(R.id.tv_history_select_all);
        tvDelete = root.findViewById(R.id.tv_history_delete);
    }

    /**
     * Only BR.viewModel is handled; other ids return false. The value must be a HistoryViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        HistoryViewModel viewModel = (HistoryViewModel) value;
        ViewWiring.click(tvBack, viewModel.leftClick);
        ViewWiring.text(tvTitle, viewModel.subtitle);
        ViewWiring.text(tvEdit, viewModel.rightText);
        // The edit switch takes its text from rightText and its visibility from showBack, not from
        // a flag of its own.
        ViewWiring.visible(tvEdit, viewModel.showBack);
        ViewWiring.click(tvEdit, viewModel.rightClick);
        ViewWiring.items(recyclerView, viewModel.itemBinding, viewModel.items);
        // The inverse of showBack: true hides the empty text with GONE, and false shows it.
        ViewWiring.onChange(viewModel.showBack, () -> tvEmpty.setVisibility(viewModel.showBack.get() ? View.GONE : View.VISIBLE));
        ViewWiring.click(tvEmpty, viewModel.refreshCommand);
        ViewWiring.visible(editLayout, viewModel.editMode);
        ViewWiring.text(tvSelectAll, viewModel.selectAllLabel);
        ViewWiring.click(tvSelectAll, viewModel.selectAllCommand);
        // Delete calls onDeleteClick on the view model directly, while every other tap is handed a
        // command field.
        tvDelete.setOnClickListener(v -> viewModel.onDeleteClick());
        return true;
    }
}
