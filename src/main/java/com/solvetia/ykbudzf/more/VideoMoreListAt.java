/*
 * Shows the "more" list for one video module. Companion.start opens it with videoModuleId and
 * videoTitle extras, and initData reads them back, puts the title into the view model's subtitle,
 * resets the cover image to a placeholder and loads page 1. Pull-down and pull-up both call
 * loadVideos with the stored module id. The activity observes four single-shot events from the
 * view model: three end the refresh layout's animations, and the reload event starts a fresh load.
 * _$_findCachedViewById keeps views already looked up in a HashMap keyed by id.
 */
package com.solvetia.ykbudzf.more;

import com.solvetia.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import core.mvvm.utils.StatusBarHelper;
import core.mvvm.utils.StatusBarInit;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.bumptech.glide.Glide;
import com.solvetia.gslzagsj.BaseAt;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.solvetia.databinding.VideoMoreListBinding;

import java.util.HashMap;

/**
 * 类描述：视频模块列表的更多页面
 */
public final class VideoMoreListAt extends BaseAt<VideoMoreListBinding, VideoMoreListViewModel> {
    /**
     * A single static instance, so callers open the page with VideoMoreListAt.Factory.start(...).
     */
    public static final Companion Factory = new Companion();
    public HashMap _$_findViewCache;
    public String videoTitle;
    /**
     * Kept on the activity because every load, including reloads asked for by the view model,
     * needs it. A missing extra gives 0.
     */
    public int videoModuleId;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.video_more_list;
    }

    @Override
    public void initParam() {
        // The status bar is set up in initParam, before initData loads anything.
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this, true);
        StatusBarInit.init(this);
    }

    @Override
    public void initData() {
        super.initData();
        // 获取Intent传递过来的参数
        videoTitle = getIntent().getStringExtra("videoTitle");
        videoModuleId = getIntent().getIntExtra("videoModuleId", 0);
        viewModel.subtitle.set(videoTitle);
        initRefreshLayout();
        // Any earlier Glide request on the cover view is cleared first, so it cannot overwrite the
        // placeholder loaded next.
        Glide.with(this).clear(binding.coverImage);
        Glide.with(this).load(R.drawable.ic_cover_placeholder).into(binding.coverImage);
        // true starts from page 1. The module id comes from the intent read above.
        viewModel.loadVideos(true, videoModuleId);
    }

    public final void initRefreshLayout() {
        // Load-more and refresh are both turned on, and both listeners pass the module id held by
        // this activity.
        binding.refreshLayout.setEnableLoadMore(true);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
        binding.refreshLayout.setEnableRefresh(true);
        mClassicsHeader.setTextSizeTitle(12f);
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        classicsFooter.setTextSizeTitle(12f);
        binding.refreshLayout.setRefreshFooter(classicsFooter);
        binding.refreshLayout.setRefreshHeader(mClassicsHeader);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout it) {
                viewModel.loadVideos(true, videoModuleId);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore(RefreshLayout it) {
                // false continues from the view model's current pageNum, which advances after each
                // successful reply.
                viewModel.loadVideos(false, videoModuleId);
            }
        });
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // These observers are tied to this activity's lifecycle, so they are removed when it is
        // destroyed while the view model lives on.
        viewModel.getRefreshEvent().observe(this, new Observer<Void>() {
            @Override
            public final void onChanged(Void v) {
                // Stops the header animation once a refreshed first page has been applied.
                binding.refreshLayout.finishRefresh();
            }
        });

        viewModel.getFinishLoadEvent().observe(this, new Observer<Void>() {
            @Override
            public final void onChanged(Void v) {
                // Fired after each non-null reply, so the footer stops spinning.
                binding.refreshLayout.finishLoadMore();
            }
        });

        viewModel.getNoMoreEvent().observe(this, new Observer<Void>() {
            @Override
            public final void onChanged(Void v) {
                // This stops the footer and also marks the list as complete, so the footer shows
                // its end state at the bottom of the list.
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        viewModel.getReloadEvent().observe(this, new Observer<Void>() {
            @Override
            public final void onChanged(Void v) {
                // The view model asks for a reload through this event because it does not keep the
                // module id, and loadVideos needs it.
                viewModel.loadVideos(true, videoModuleId);
            }
        });
    }

    public void _$_clearFindViewByIdCache() {
        // Only empties the map. The map object itself is kept for later lookups.
        HashMap viewCache = this._$_findViewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * The map is made on first use. A null result from findViewById is stored as well, and because
     * get returns null for it too, that id is looked up again on every call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }


    public static final class Companion {
        public Companion() {
        }

        /**
         * These extra names must match the ones read in initData. Otherwise the page gets module
         * id 0 and a null title.
         */
        public final void start(Context context, int videoModuleId, String videoTitle) {
            Intent intent = new Intent(context, VideoMoreListAt.class);
            intent.putExtra("videoModuleId", videoModuleId);
            intent.putExtra("videoTitle", videoTitle);
            context.startActivity(intent);
        }
    }
}
