/*
 * Holds the channel page's views: four horizontal option rows (type, area, year, sort), a video
 * list, and loading, error and empty-state views. setVariable hands a channel view model's
 * commands, visibility flags and item lists to ViewWiring, one call per view. The page tab, the
 * two page containers and the refresh layout are found here, but setVariable does not touch them.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.channel.ChannelViewModel;

public class FragmentCategoryBinding extends ViewDataBinding {
    public final TabLayout pageTab;
    public final View channelPage;
    public final FrameLayout topicPage;
    public final TextView searchEntry;
    public final RecyclerView typeList;
    public final RecyclerView areaList;
    public final RecyclerView yearList;
    public final RecyclerView sortList;
    public final ProgressBar progressView;
    public final View errorLayout;
    public final Button retryButton;
    public final TextView noDataText;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView videoList;

    public FragmentCategoryBinding(View root) {
        super(root);
        pageTab = root.findViewById(R.id.page_tab);
        channelPage = root.findViewById(R.id.channel_page);
        topicPage = root.findViewById(R.id.topic_page);
        searchEntry = root.findViewById(R.id.search_entry);
        typeList = root.findViewById(R.id.type_list);
        areaList = root.findViewById(R.id.area_list);
        yearList = root.findViewById(R.id.year_list);
        sortList = root.findViewById(R.id.sort_list);
        progressView = root.findViewById(R.id.progress_view);
        errorLayout = root.findViewById(R.id.error_layout);
        retryButton = root.findViewById(R.id.retry_button);
        noDataText = root.findViewById(R.id.no_data_text);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        videoList = root.findViewById(R.id.video_list);
        // Each option row gets its own horizontal LinearLayoutManager, because one layout manager
        // cannot be attached to two RecyclerViews. The video list gets none here.
        for (RecyclerView options : new RecyclerView[]{typeList, areaList, yearList, sortList}) {
            options.setLayoutManager(new LinearLayoutManager(root.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        // Casting before any wiring means a value of the wrong type fails with ClassCastException
        // and leaves every view unwired.
        ChannelViewModel viewModel = (ChannelViewModel) value;
        ViewWiring.click(searchEntry, viewModel.searchCommand);
        // Retry runs resetCommand. The progress, error and empty views each follow their own flag,
        // so keeping these states apart is up to the view model, not this binding.
        ViewWiring.click(retryButton, viewModel.resetCommand);
        ViewWiring.visible(progressView, viewModel.progressVisible);
        ViewWiring.visible(errorLayout, viewModel.errorShown);
        ViewWiring.visible(noDataText, viewModel.noDataVisible);
        // Each option row is paired with its own item binding and list; swapping two arguments
        // would show one row's options in another row's place.
        ViewWiring.items(typeList, viewModel.typeOptionBinding, viewModel.typeOptions);
        ViewWiring.items(areaList, viewModel.areaOptionBinding, viewModel.areaOptions);
        ViewWiring.items(yearList, viewModel.yearOptionBinding, viewModel.yearOptions);
        ViewWiring.items(sortList, viewModel.sortOptionBinding, viewModel.sortOptions);
        ViewWiring.items(videoList, viewModel.videoItemBinding, viewModel.videoItems);
        return true;
    }
}
