/*
 * Binds one collection tab's list and state views to a CollectionViewModel, plus an edit-mode flag
 * held by the binding. setEditMode replaces that flag. setVariable then uses it for the edit bar
 * and hands it to every row binding as rows are bound, so the page and its rows share one flag.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.mine.collection.CollectionViewModel;

import core.app.ui.mine.collection.CollectionItemViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * fragment_collection: one type's collected videos, their loading, empty and error states, and the
 * select-all and delete bar shown in edit mode. The page's edit mode goes to each row as well.
 */
public class FragmentCollectionBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView tvLoading;
    public final TextView tvEmpty;
    public final TextView tvError;
    public final View editLayout;
    public final TextView tvSelectAll;
    public final TextView tvDelete;
    /**
     * Starts as a private flag set to false; without setEditMode, the edit bar and rows follow a
     * flag that no other object holds.
     */
    private ObservableBoolean editMode = new ObservableBoolean(false);

    public FragmentCollectionBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.rv_collection);
        tvLoading = root.findViewById(R.id.tv_collection_loading);
        tvEmpty = root.findViewById(R.id.tv_collection_empty);
        tvError = root.findViewById(R.id.tv_collection_error);
        editLayout = root.findViewById(R.id.ll_collection_edit);
        tvSelectAll = root.findViewById(R.id.tv_collection_select_all);
        tvDelete = root.findViewById(R.id.tv_collection_delete);
    }

    /**
     * Call this before setVariable. The edit bar captures the flag present at that moment, while
     * rows read the field each time they bind, so a later call reaches newly bound rows but not
     * the bar.
     */
    public void setEditMode(ObservableBoolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        CollectionViewModel viewModel = (CollectionViewModel) value;
        ViewWiring.items(recyclerView, viewModel.getItemBinding(), viewModel.getItems(),
                new BindingRecyclerViewAdapter<CollectionItemViewModel>() {
                    @Override
                    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position,
                                              CollectionItemViewModel item) {
                        ((ItemMineCollectionBinding) binding).setEditMode(editMode);
                        super.onBindBinding(binding, variableId, layoutRes, position, item);
                    }
                });
        ViewWiring.visible(tvLoading, viewModel.getLoadingVisible());
        ViewWiring.visible(tvEmpty, viewModel.getEmptyVisible());
        ViewWiring.visible(tvError, viewModel.getErrorVisible());
        // Tapping the error text reruns loadCommand.
        ViewWiring.click(tvError, viewModel.loadCommand);
        ViewWiring.visible(editLayout, editMode);
        ViewWiring.text(tvSelectAll, viewModel.getSelectAllText());
        ViewWiring.click(tvSelectAll, viewModel.getSelectAllCommand());
        ViewWiring.click(tvDelete, viewModel.getDeleteCommand());
        return true;
    }
}
