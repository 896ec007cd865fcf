/*
 * Hosts a two-page tab: a channel browse page fed by a ChannelViewModel with paged load-more, and
 * a topic page that is a child SpecialFragment. onCreateView builds the binding and view model,
 * and onViewCreated then wires the tabs, the load-more footer and the view model's events before
 * starting the first loads. The view model's screen-opening requests go through
 * SpecialFragment.followRequests.
 */
package com.solvetia.ui.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;
import com.idnivm.base.BaseFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.databinding.FragmentCategoryBinding;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.ykbudzf.channel.ChannelViewModel;

import core.app.injection.RepositoryProvider;

/**
 * The Category tab: two pages, the channel browse (filters by type, area, year and sort over paged videos)
 * and the topic list.
 */
public class CategoryFragment extends BaseFragment {
    private FragmentCategoryBinding binding;
    private ChannelViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category, container, false);
        // A new view model is built each time the view is created, so its filters and pages start
        // over with the view.
        viewModel = new ChannelViewModel(AppApplication.getInstance(), RepositoryProvider.provideRepository());
        binding.setVariable(BR.viewModel, viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tabs are added in this order, so position 0 is the channel page and position 1 the
        // topic page, as the listener below expects.
        binding.pageTab.addTab(binding.pageTab.newTab().setText(R.string.tab_channel));
        binding.pageTab.addTab(binding.pageTab.newTab().setText(R.string.tab_topic));
        binding.pageTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.channelPage.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                binding.topicPage.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // After a recreation the child fragment manager restores the SpecialFragment itself, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.topic_page, new SpecialFragment()).commit();
        }

        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        // This page has no pull-to-refresh; only the footer's load-more asks the view model for
        // further videos.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(layout -> viewModel.loadVideos(false));
        viewModel.finishLoadMoreEvent.observe(getViewLifecycleOwner(), v -> binding.refreshLayout.finishLoadMore());
        viewModel.loadMoreEndEvent.observe(getViewLifecycleOwner(), v -> binding.refreshLayout.finishLoadMoreWithNoMoreData());
        // Clearing the no-more-data state lets load-more work again after the list is reloaded.
        viewModel.refreshEvent.observe(getViewLifecycleOwner(), v -> binding.refreshLayout.resetNoMoreData());
        SpecialFragment.followRequests(this, viewModel);

        viewModel.loadFilters();
        // Filters are requested before the first page of videos.
        viewModel.loadVideos(true);
    }
}
