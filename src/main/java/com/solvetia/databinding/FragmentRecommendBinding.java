/*
 * Shows the detail view model's recommended videos in a list that is itself the layout's root.
 */
package com.solvetia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvetia.BR;
import com.solvetia.ui.videodetail.DetailViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * fragment_recommend: the recommended videos.
 */
public class FragmentRecommendBinding extends ViewDataBinding {
    public final RecyclerView rvRecommend;

    public FragmentRecommendBinding(View root) {
        super(root);
        // The root view must be the RecyclerView, or this cast throws ClassCastException. Its
        // layout manager lists rows vertically.
        rvRecommend = (RecyclerView) root;
        rvRecommend.setLayoutManager(new LinearLayoutManager(root.getContext()));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        DetailViewModel vm = (DetailViewModel) value;
        // The null arguments leave the adapter and its options to the library, which builds a
        // default adapter over the recommend items.
        BindingRecyclerViewAdapters.setAdapter(rvRecommend, vm.getRecommendBinding(), vm.getRecommendItems(),
                null, null, null, null);
        return true;
    }
}
