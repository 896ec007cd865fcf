/*
 * Backs the module "more" list. Pages are fetched directly from the ApiClient singleton with a
 * module id and pageNum. pageNum is reset on refresh and advanced after each successful reply,
 * while the result items are appended to videoList and the empty, error and loading flags are
 * switched. Single-shot events let the activity end its refresh and load-more animations.
 * retryCommand asks the activity to reload through reloadEvent, because the module id lives in the
 * activity. openDetail opens the detail page for one entity.
 */
package com.solvetia.ykbudzf.more;

import com.solvetia.BR;
import com.solvetia.R;
import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.idnivm.base.BaseModel;
import com.blankj.utilcode.util.ToastUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.renlelia.beans.MultiVideosResp;
import com.renlelia.beans.VideosEntity;
import com.solvetia.ykbudzf.toolbar.ToolbarViewModel;
import com.solvetia.ui.videodetail.DetailAt;

import core.app.data.ApiCallback;
import core.app.data.ApiClient;
import core.app.util.LoginUtils;

import core.mvvm.binding.command.BindingAction;
import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.event.SingleLiveEvent;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.List;

/**
 * 类描述：视频模块列表的更多页面ViewModel
 */
public final class VideoMoreListViewModel extends ToolbarViewModel<BaseModel> {

    /**
     * Page sent with the next request. It is 1 after a refresh and one higher after each
     * successful reply.
     */
    public int pageNum = 1;
    // 是否展示空布局
    public ObservableField<Boolean> noDataVisible = new ObservableField<>(false);
    // 是否展示错误布局
    public ObservableField<Boolean> errorVisible = new ObservableField<>(false);
    // 加载动画
    public ObservableField<Boolean> loadingVisible = new ObservableField<>(true);
    /**
     * Fired by retryCommand. The activity answers it with loadVideos(true, moduleId).
     */
    public SingleLiveEvent<Void> reloadEvent = new SingleLiveEvent<>();
    // 刷新事件
    public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    // 没有更多数据事件
    public SingleLiveEvent<Void> noMoreEvent = new SingleLiveEvent<>();
    // 加载完毕事件
    public SingleLiveEvent<Void> finishLoadEvent = new SingleLiveEvent<>();
    // 视频列表数据
    public ObservableArrayList<VideoMoreItemViewModel> videoList = new ObservableArrayList<>();
    // 列表项绑定
    public ItemBinding<VideoMoreItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.item_more_video);

    /**
     * Only the application is passed up, and loading goes through ApiClient instead of a
     * repository.
     */
    public VideoMoreListViewModel(Application application) {
        super(application);
    }

    // 点击 开始加载
    public BindingCommand<Object> retryCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // When offline, only a toast is shown, and the error layout stays visible.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort("✨示例小站QQ群123456789✨");
                return;
            }
            // 网络可用时重新加载数据
            if (!LoginUtils.isFastClick()) {
                // The error layout is swapped for the loading one before reload is asked for.
                // isFastClick drops repeated taps.
                getErrorVisible().set(false);
                getLoadingVisible().set(true);
                getReloadEvent().call();
            }
        }
    });

    /**
     * moduleId is the module id passed in by the activity, and pageNum is the page requested.
     */
    public final void loadVideos(final boolean refresh,int moduleId) {
        if (refresh) {
            pageNum = 1;
        }

        // The current pageNum is read when the request is built. For example, after one successful
        // refresh it asks for page 2.
        ApiClient.getInstance().getModuleVideos(moduleId,pageNum).subscribe(new ApiCallback<MultiVideosResp>() {
            @Override
            public void onSuccess(MultiVideosResp t) {
                super.onSuccess(t);
                // The old items are cleared only once a reply has arrived, so a failed refresh
                // keeps them on screen.
                if (refresh) {
                    getVideoList().clear();
                    getRefreshEvent().call();
                }
                // The counter advances before the empty check below, so pageNum 2 there means the
                // reply was for page 1.
                pageNum++;
                List<VideosEntity> result = t.getResult();
                if (result != null) {
                    if (!result.isEmpty()) {
                        getLoadingVisible().set(false);
                        getErrorVisible().set(false);
                        getNoDataVisible().set(false);
                        for (VideosEntity it : result) {
                            // Each item gets this view model, so it can reach openDetail.
                            VideoMoreItemViewModel viewModel = new VideoMoreItemViewModel(VideoMoreListViewModel.this, it);
                            getVideoList().add(viewModel);
                        }
                    } else {
                        // An empty first page shows the empty layout instead of the list.
                        if (pageNum == 2) {
                            getLoadingVisible().set(false);
                            getErrorVisible().set(false);
                            getNoDataVisible().set(true);
                        }

                        // An empty page, first or later, marks the list as complete through the
                        // no-more-data event.
                        if (pageNum >= 2) {
                            getNoMoreEvent().call();
                        }
                    }

                    // Closes the footer for any non-null result, whether it was empty or not.
                    getFinishLoadEvent().call();
                }
            }


            @Override
            public Class<MultiVideosResp> getResponseClass() {
                return MultiVideosResp.class;
            }

            @Override
            public void onError(Throwable throwable) {
                // pageNum is not advanced here, so the next load asks for the same page again. The
                // items already loaded are kept.
                super.onError(throwable);
                getNoDataVisible().set(false);
                getErrorVisible().set(true);
                getLoadingVisible().set(false);
            }
        });
    }


    public final void openDetail(VideosEntity entity) {
        // isFastClick drops rapid repeat taps, so one tap opens one detail page. The entity's
        // vod_id is passed under the "id" key.
        if (!LoginUtils.isFastClick()) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", entity.getVod_id());
            startActivity(DetailAt.class, bundle);
        }
    }

    /**
     * Getters that hand the activity and bindings the same field instances that loadVideos
     * updates.
     */
    public final SingleLiveEvent<Void> getNoMoreEvent() {
        return this.noMoreEvent;
    }

    public final SingleLiveEvent<Void> getFinishLoadEvent() {
        return this.finishLoadEvent;
    }

    public final SingleLiveEvent<Void> getRefreshEvent() {
        return this.refreshEvent;
    }

    public final ItemBinding<VideoMoreItemViewModel> getItemBinding() {
        return this.itemBinding;
    }

    public final ObservableField<Boolean> getNoDataVisible() {
        return this.noDataVisible;
    }

    public final ObservableField<Boolean> getErrorVisible() {
        return this.errorVisible;
    }

    public final ObservableField<Boolean> getLoadingVisible() {
        return this.loadingVisible;
    }

    public final SingleLiveEvent<Void> getReloadEvent() {
        return this.reloadEvent;
    }

    public final BindingCommand<Object> getRetryCommand() {
        return this.retryCommand;
    }

    public final ObservableArrayList<VideoMoreItemViewModel> getVideoList() {
        return this.videoList;
    }
}
