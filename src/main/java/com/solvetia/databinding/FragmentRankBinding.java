/*
 * Wires the ranking page's loading indicator, error layout and retry button to a rank view model.
 * The tab and list are found here, but setVariable does not bind them.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.rank.RankNewViewModel;

public class FragmentRankBinding extends ViewDataBinding {
    public final TabLayout rankTab;
    public final RecyclerView rankList;
    public final ProgressBar loadingView;
    public final View errorLayout;
    public final Button retryButton;

    public FragmentRankBinding(View root) {
        super(root);
        rankTab = root.findViewById(R.id.rank_tab);
        rankList = root.findViewById(R.id.rank_list);
        loadingView = root.findViewById(R.id.loading_view);
        errorLayout = root.findViewById(R.id.error_layout);
        retryButton = root.findViewById(R.id.retry_button);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        // Loading and error visibility follow separate flags, and retry runs retryCommand. A value
        // of any other type throws ClassCastException at this cast.
        RankNewViewModel viewModel = (RankNewViewModel) value;
        ViewWiring.visible(loadingView, viewModel.loading);
        ViewWiring.visible(errorLayout, viewModel.errorVisible);
        ViewWiring.click(retryButton, viewModel.retryCommand);
        return true;
    }
}
