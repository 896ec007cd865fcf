/*
 * Lists the videos uploaded by one user. initData copies the user id, head image URL and nickname
 * from the intent into the view model, sets up the pull-to-refresh layout and loads the first
 * page. Pull-down reloads from page 1, and pull-up asks for the next page. Four single-shot events
 * from the view model are observed and turned into calls on the refresh layout through the public
 * handle methods.
 */
package com.solvetia.ykbudzf.mine.upload;

import android.os.Bundle;

import androidx.annotation.NonNull;

import core.mvvm.utils.StatusBarHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.solvetia.R;
import com.solvetia.BR;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.solvetia.databinding.UploadVideoBinding;
import core.app.injection.RepositoryProvider;
import core.app.ui.mine.upload.AutoRefreshObserver;
import core.app.ui.mine.upload.FinishLoadMoreObserver;
import core.app.ui.mine.upload.FinishRefreshObserver;
import core.app.ui.mine.upload.NoMoreDataObserver;

public class UploadVideoAt extends BaseAt<UploadVideoBinding, UploadVideoViewModel> {

    public String nickName;

    public String headUrl;

    public int userId;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.upload_video;
    }

    @Override
    public void initData() {
        super.initData();
        // A missing "id" extra gives 0, and that 0 is then sent as the upload user id.
        userId = getIntent().getIntExtra("id", 0);
        headUrl = getIntent().getStringExtra("uploadHeadUrl");
        nickName = getIntent().getStringExtra("uploadNickName");
        // This must be set before loadVideos below, because the request reads uploadUserId from
        // the model.
        viewModel.uploadUserId = userId;
        viewModel.nickNameField.set(nickName);
        viewModel.headUrlField.set(headUrl);
        // The layout is configured before the first load. Its listeners are what drive every later
        // page request.
        initRefreshLayout();
        viewModel.loadVideos(true);
    }

    /**
     * The header and the footer each get a 12f title text size. The refresh listener restarts at
     * page 1, and the load-more listener continues from whatever page the model has reached.
     */
    public final void initRefreshLayout() {
        binding.refreshLayout.setEnableRefresh(true);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
        binding.refreshLayout.setEnableLoadMore(true);
        mClassicsHeader.setTextSizeTitle(12f);
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        classicsFooter.setTextSizeTitle(12f);
        binding.refreshLayout.setRefreshFooter(classicsFooter);
        binding.refreshLayout.setRefreshHeader(mClassicsHeader);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // true resets pageNum to 1 in the model, so a pull-down always starts again from
                // the first page.
                viewModel.loadVideos(true);
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // false leaves pageNum alone. After a successful first page it is 2, so this
                // request asks for page 2.
                viewModel.loadVideos(false);
            }
        });
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public UploadVideoViewModel initViewModel() {
        return new UploadVideoViewModel(AppApplication.getInstance(), RepositoryProvider.provideRepository());
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Each observer is tied to this activity's lifecycle and is given the activity, so it can
        // reach the public handle methods.
        viewModel.finishRefreshEvent.observe(this, new FinishRefreshObserver(this));
        viewModel.finishLoadMoreEvent.observe(this, new FinishLoadMoreObserver(this));
        viewModel.noMoreDataEvent.observe(this, new NoMoreDataObserver(this));
        viewModel.autoRefreshEvent.observe(this, new AutoRefreshObserver(this));
    }

    private void onAutoRefresh(Void v) {
        // autoRefresh plays the header animation and fires the onRefresh listener set above, which
        // calls loadVideos(true).
        binding.refreshLayout.autoRefresh();
    }

    private void onFinishRefresh(Void v) {
        binding.refreshLayout.finishRefresh();
    }

    private void onFinishLoadMore(Void v) {
        binding.refreshLayout.finishLoadMore();
    }

    private void onSetNoMoreData(Void v) {
        binding.refreshLayout.setNoMoreData(false);
    }

    // 供事件观察者回调
    public void handleAutoRefresh(Void v) {
        onAutoRefresh(v);
    }

    public void handleFinishRefresh(Void v) {
        onFinishRefresh(v);
    }

    public void handleFinishLoadMore(Void v) {
        onFinishLoadMore(v);
    }

    public void handleSetNoMoreData(Void v) {
        onSetNoMoreData(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the transparent status bar is set here. The bar's light mode is left as the base
        // class sets it.
        StatusBarHelper.setTransparent(this);
    }
}
