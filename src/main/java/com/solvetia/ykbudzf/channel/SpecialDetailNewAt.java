/*
 * Shows a topic's video list under a collapsing header, with pull-to-refresh and load-more paging.
 * initData reads the topic id, flag and header texts from the launching intent and hands them to
 * the view model. It then sets up the refresh layout and asks for page one. The view model drives
 * the screen back through single-shot events, which the handlers below turn into view-model calls
 * or refresh-layout state. The page counter lives only in the view model; this class passes
 * topicId and whether to start again from page one.
 */
package com.solvetia.ykbudzf.channel;

import com.solvetia.R;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.solvetia.databinding.ActivitySpecialDetailNewBinding;
import core.app.injection.RepositoryProvider;
import common.app.widget.AppBarStateChangeListener;
import core.mvvm.utils.StatusBarHelper;
import core.mvvm.utils.StatusBarInit;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class SpecialDetailNewAt extends BaseAt<ActivitySpecialDetailNewBinding, SpecialDetailNewViewModel> {

    /**
     * Topic id from the "id" extra, 0 when absent. It is sent with every page request and with the
     * collect request.
     */
    public int topicId;

    /**
     * Value of the "flag" extra, copied into the view model. There, 1 makes a tapped video be
     * posted back on the bus and the page close, instead of opening the detail page.
     */
    public int flag;

    @Override
    public void initData() {
        super.initData();
        topicId = getIntent().getIntExtra("id", 0);
        flag = getIntent().getIntExtra("flag", 0);
        String title = getIntent().getStringExtra("title");
        String coverUrl = getIntent().getStringExtra("pic");
        String desc = getIntent().getStringExtra("des");
        // The header texts reach the view model before the first request, and the collapsed bar
        // later reads its title from viewModel.title.
        viewModel.setHeaderInfo(title, coverUrl, desc);
        viewModel.flag = flag;
        // The refresh layout gets its header, footer and listeners before the first load, whose
        // replies stop its spinners through the events wired in initViewObservable.
        initRefreshLayout();
        viewModel.loadVideos(topicId,true);
        binding.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    binding.tvTitle.setText("");
                    binding.collapsedBar.setVisibility(View.GONE);
                    binding.expandedBar.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    binding.tvTitle.setText(viewModel.title.get());
                    binding.collapsedBar.setVisibility(View.VISIBLE);
                    binding.expandedBar.setVisibility(View.GONE);
                } else {
                    binding.tvTitle.setText("");
                    binding.collapsedBar.setVisibility(View.GONE);
                    binding.expandedBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // The cover view gets the bundled placeholder image; the "pic" URL is only stored in the
        // view model's coverUrl.
        Glide.with(this).load(R.drawable.ic_cover_placeholder).into(binding.ivCover);
    }

    private void loadFirstPage(Void event) {
        viewModel.loadVideos(topicId,true);
    }

    private void addToCollectionClick(Integer event) {
        viewModel.addToCollection(topicId);
    }

    private void finishRefresh(Void event) {
        binding.refreshLayout.finishRefresh();
    }

    private void finishLoadMore(Void event) {
        binding.refreshLayout.finishLoadMore();
    }

    private void showNoMoreData(Void event) {
        binding.refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_special_detail_new;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public SpecialDetailNewViewModel initViewModel() {
        return new SpecialDetailNewViewModel(AppApplication.getInstance(), RepositoryProvider.provideRepository());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each event runs the handler wired beside it: reloadEvent reloads page one and
        // collectEvent sends the collect request for topicId.
        viewModel.reloadEvent.observe(this, this::loadFirstPage);
        viewModel.collectEvent.observe(this, this::addToCollectionClick);
        // The other three events only change the refresh layout: they stop the pull spinner, stop
        // the load-more spinner, or mark that no more pages exist.
        viewModel.finishRefreshEvent.observe(this, this::finishRefresh);
        viewModel.finishLoadEvent.observe(this, this::finishLoadMore);
        viewModel.noMoreDataEvent.observe(this, this::showNoMoreData);
    }

    public final void initRefreshLayout() {
        binding.refreshLayout.setEnableRefresh(true);
        //设置头布局
        ClassicsHeader header = new ClassicsHeader(this);
        binding.refreshLayout.setEnableLoadMore(true);
        header.setTextSizeTitle(12);
        //设置尾布局
        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setTextSizeTitle(12);
        binding.refreshLayout.setRefreshFooter(footer);
        binding.refreshLayout.setRefreshHeader(header);
        //设置刷新监听
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull resets the view model's counter to page one, and an ok reply replaces the
                // list.
                viewModel.loadVideos(topicId, true);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With isRefresh false the counter is kept, so this asks for the page after the
                // last one that loaded. After a failed request the counter has not moved, so the
                // same page is asked for again.
                viewModel.loadVideos(topicId, false);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made transparent with light mode on before StatusBarInit runs on this
        // activity.
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this, true);
        StatusBarInit.init(this);
    }
}
