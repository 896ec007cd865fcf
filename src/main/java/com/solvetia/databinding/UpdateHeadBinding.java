/*
 * Connects an UpdateHeadViewModel to six views that the constructor finds by id. setVariable
 * copies the subtitle into the title and the empty flag into the empty text's visibility, then
 * copies them again on each later change of those fields. It sends taps on back, refresh and
 * submit to the view model's commands and hands the grid's items and item binding to the list
 * adapter.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.mine.UpdateHeadViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binding of update_head: the toolbar, the avatar grid, the empty text and the confirm and reload
 * buttons.
 */
public class UpdateHeadBinding extends androidx.databinding.ViewDataBinding {
    public final TextView back;
    public final TextView title;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final TextView refresh;
    public final TextView submit;

    public UpdateHeadBinding(View root) {
        super(root);
        back = root.findViewById(R.id.tv_back);
        title = root.findViewById(R.id.tv_title);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.tv_empty);
        refresh = root.findViewById(R.id.tv_refresh);
        submit = root.findViewById(R.id.tv_submit);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only the viewModel variable is handled; returning false tells the caller this binding
        // did not take the value.
        if (variableId != BR.viewModel) {
            return false;
        }
        // value must be an UpdateHeadViewModel, or the cast throws ClassCastException.
        UpdateHeadViewModel vm = (UpdateHeadViewModel) value;
        // Set once now, because the callback below fires only on later changes.
        title.setText(vm.subtitle.get());
        vm.subtitle.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                title.setText(vm.subtitle.get());
            }
        });
        // Boolean.TRUE.equals counts a null flag as false, so the empty text stays gone until the
        // flag is set true.
        emptyView.setVisibility(Boolean.TRUE.equals(vm.emptyFlag.get()) ? View.VISIBLE : View.GONE);
        vm.emptyFlag.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                emptyView.setVisibility(Boolean.TRUE.equals(vm.emptyFlag.get()) ? View.VISIBLE : View.GONE);
            }
        });
        back.setOnClickListener(v -> vm.leftClick.execute());
        refresh.setOnClickListener(v -> vm.cancelCommand.execute());
        submit.setOnClickListener(v -> vm.submitCommand.execute());
        // With the adapter argument null, the library makes its own adapter from itemBinding and
        // items.
        BindingRecyclerViewAdapters.setAdapter(recyclerView, vm.itemBinding, vm.items, null, null, null, null);
        return true;
    }
}
