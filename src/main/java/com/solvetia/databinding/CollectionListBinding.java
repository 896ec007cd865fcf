/*
 * Finds the favourites screen's views once; setVariable then binds them to a collection-list view
 * model. Back and title come first, then the five edit switches through one helper that gives each
 * its label, visibility and command. The tab layout and pager are found here, but setVariable
 * leaves them unbound.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.mine.collection.CollectionListViewModel;

/**
 * collection_list: the favourites screen's toolbar with one edit switch per tab (shown while its tab is
 * selected), the type tabs and their pages.
 */
public class CollectionListBinding extends ViewDataBinding {
    public final TextView tvBack;
    public final TextView tvTitle;
    /**
     * Five fixed slots: index 0 is the first tab and index 4 the fifth. The array size and the
     * five lookups below must match the layout's five edit views.
     */
    public final TextView[] tvEdit = new TextView[5];
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public CollectionListBinding(View root) {
        super(root);
        tvBack = root.findViewById(R.id.tv_collection_back);
        tvTitle = root.findViewById(R.id.tv_collection_title);
        tvEdit[0] = root.findViewById(R.id.tv_collection_edit1);
        tvEdit[1] = root.findViewById(R.id.tv_collection_edit2);
        tvEdit[2] = root.findViewById(R.id.tv_collection_edit3);
        tvEdit[3] = root.findViewById(R.id.tv_collection_edit4);
        tvEdit[4] = root.findViewById(R.id.tv_collection_edit5);
        tabLayout = root.findViewById(R.id.tab_collection);
        viewPager = root.findViewById(R.id.vp_collection);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        // A value of another type throws ClassCastException here, before any view is wired.
        CollectionListViewModel viewModel = (CollectionListViewModel) value;
        ViewWiring.click(tvBack, viewModel.leftClick);
        ViewWiring.text(tvTitle, viewModel.subtitle);
        edit(tvEdit[0], viewModel.firstEditLabel, viewModel.firstTabSelected, viewModel.firstEditCommand);
        edit(tvEdit[1], viewModel.secondEditLabel, viewModel.secondTabSelected, viewModel.secondEditCommand);
        edit(tvEdit[2], viewModel.thirdEditLabel, viewModel.thirdTabSelected, viewModel.thirdEditCommand);
        edit(tvEdit[3], viewModel.fourthEditLabel, viewModel.fourthTabSelected, viewModel.fourthEditCommand);
        edit(tvEdit[4], viewModel.fifthEditLabel, viewModel.fifthTabSelected, viewModel.fifthEditCommand);
        return true;
    }

    /**
     * Binds one edit switch to its own tab's label, selected flag and command. For example, slot 2
     * shows thirdEditLabel, takes thirdTabSelected as its visibility and runs thirdEditCommand.
     */
    private static void edit(TextView view, androidx.databinding.ObservableField<String> label,
                             androidx.databinding.ObservableField<Boolean> selected,
                             core.mvvm.binding.command.BindingCommand<?> command) {
        ViewWiring.text(view, label);
        ViewWiring.visible(view, selected);
        ViewWiring.click(view, command);
    }
}
