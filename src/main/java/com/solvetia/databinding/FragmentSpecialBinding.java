/*
 * Wires the topic page's search entry, retry button, loading, error and no-more-data views, and
 * the topic list, to a SpecialViewModel. The refresh layout is found, but setVariable leaves it
 * alone.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.channel.SpecialViewModel;

public class FragmentSpecialBinding extends ViewDataBinding {
    public final TextView searchEntry;
    public final ProgressBar loadingView;
    public final View errorLayout;
    public final Button retryButton;
    public final TextView noDataText;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView topicList;

    public FragmentSpecialBinding(View root) {
        super(root);
        searchEntry = root.findViewById(R.id.search_entry);
        loadingView = root.findViewById(R.id.loading_view);
        errorLayout = root.findViewById(R.id.error_layout);
        retryButton = root.findViewById(R.id.retry_button);
        noDataText = root.findViewById(R.id.no_data_text);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        topicList = root.findViewById(R.id.topic_list);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        // A value of another type throws ClassCastException at this cast, before any view is
        // wired.
        SpecialViewModel viewModel = (SpecialViewModel) value;
        ViewWiring.click(searchEntry, viewModel.searchCommand);
        // Retry runs refreshCommand, and noDataText's visibility follows the noMoreData flag.
        ViewWiring.click(retryButton, viewModel.refreshCommand);
        ViewWiring.visible(loadingView, viewModel.loading);
        ViewWiring.visible(errorLayout, viewModel.errorVisible);
        ViewWiring.visible(noDataText, viewModel.noMoreData);
        ViewWiring.items(topicList, viewModel.itemBinding, viewModel.items);
        return true;
    }
}
