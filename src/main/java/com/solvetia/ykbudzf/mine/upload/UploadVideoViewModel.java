/*
 * Pages through one user's uploaded videos for the upload list screen. loadVideos sends the page
 * number and uploadUserId, runs the request on the io scheduler and returns to the main thread,
 * then maps the reply through ResultMapper. On success it appends item view models and switches
 * the loading, empty and error flags. pageNum is the shared paging state: a refresh resets it to 1
 * and each accepted reply moves it up by one. Single-shot events tell the activity when to stop
 * its refresh and load-more animations. refreshIfOnline backs the retry command.
 */
package com.solvetia.ykbudzf.mine.upload;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.blankj.utilcode.util.NetworkUtils;
import core.mvvm.http.RxSchedulers;
import com.idnivm.base.BaseViewModel;
import com.renlelia.beans.VideosEntity;
import com.solvetia.R;
import com.solvetia.BR;

import core.app.data.ApiRepository;
import com.renlelia.beans.ResultEvent;
import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.RxBus;
import core.mvvm.bus.event.SingleLiveEvent;
import core.mvvm.http.HttpResult;
import core.app.ui.mine.upload.BackAction;
import core.app.ui.mine.upload.RefreshAction;
import core.app.ui.mine.upload.VideoItemViewModel;
import core.app.util.LoginUtils;
import core.mvvm.http.ResultMapper;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadVideoViewModel extends BaseViewModel<ApiRepository> {

    //用户上传的资源参数
    public int pageNum = 1;

    /**
     * Not put into the request parameters. The page size is left to the server.
     */
    public int pageSize = 20;

    //昵称
    public ObservableField<String> nickNameField = new ObservableField<>();

    //头像
    public ObservableField<String> headUrlField = new ObservableField<>();

    /**
     * Set by the activity before the first load and sent as upload_user_id on every page request.
     */
    public int uploadUserId;

    //加载对话框的显示
    public ObservableField<Boolean> loadingVisible = new ObservableField<>(true);
    // 是否展示空布局
    public ObservableField<Boolean> emptyVisible = new ObservableField<>(false);
    // 是否展示错误布局
    public ObservableField<Boolean> errorVisible = new ObservableField<>(false);

    //自动刷新的事件
    public SingleLiveEvent<Void> autoRefreshEvent = new SingleLiveEvent<>();
    //完成刷新事件
    public SingleLiveEvent<Void> finishRefreshEvent = new SingleLiveEvent<>();
    //加载完毕无更多数据事件
    public SingleLiveEvent<Void> noMoreDataEvent = new SingleLiveEvent<>();
    //完成加载更多事件
    public SingleLiveEvent<Void> finishLoadMoreEvent = new SingleLiveEvent<>();
    // 数据容器
    public ObservableList<VideoItemViewModel> videoList = new ObservableArrayList<>();
    // 绑定ViewModel
    public ItemBinding<VideoItemViewModel> itemBinding = ItemBinding.of(UploadVideoViewModel::bindVideoItem);

    public BindingCommand refreshCommand = new BindingCommand(new RefreshAction(this));

    public BindingCommand backCommand = new BindingCommand(new BackAction(this));

    // 列表项布局绑定
    public static void bindVideoItem(ItemBinding itemBinding, int position, VideoItemViewModel item) {
        // The same variable and item layout are used for every position and every item.
        itemBinding.set(BR.viewModel, R.layout.item_upload_video);
    }

    private void goBack() {
        finish();
    }

    // 重新刷新
    private void refreshIfOnline() {
        // When offline, only a toast is shown and the visibility flags stay as they are, so the
        // error layout remains on screen.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("✨示例小站QQ群123456789✨");
            return;
        }
        // 网络可用时重新加载数据
        if (!LoginUtils.isFastClick()) {
            // The error layout is swapped for the loading one before the request is made.
            // isFastClick drops repeated taps, so a burst of taps starts only one load.
            errorVisible.set(false);
            loadingVisible.set(true);
            loadVideos(true);
        }
    }

    /**
     * 发送结果
     * @param result
     */
    public void postResultAndClose(int result) {
        // The result is posted on the bus before finish, so subscribers receive it while this page
        // is closing.
        RxBus.getDefault().post(new ResultEvent(result));
        finish();
    }

    /**
     * 添加视频到集合中
     * @param videos
     */
    public void addVideos(List<VideosEntity> videos) {
        // One item view model is made per entity and appended in list order. The list must not be
        // null.
        for (int i = 0; i < videos.size(); i++) {
            VideoItemViewModel videoItemViewModel = new VideoItemViewModel(this, videos.get(i));
            videoList.add(videoItemViewModel);
        }
    }

    //加载视频数据
    public void loadVideos(final boolean refresh) {
        if (refresh) {
            pageNum = 1;
        }
        // Only pn and upload_user_id are sent. For example, the first refresh sends pn=1.
        Map<String, Object> params = new HashMap<>();
        params.put("pn", pageNum);
        params.put("upload_user_id", uploadUserId);
        model.getSearchVideoList(params)
                .compose(RxSchedulers::ioMain)
                .compose(ResultMapper::map)
                .subscribe(new SingleObserver<HttpResult<List<VideosEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(HttpResult<List<VideosEntity>> listResult) {
                        // A refused reply ends the load as a failed one does.
                        if (listResult.isSuccess()) {
                            //加载数据完毕
                            if (refresh) {
                                // The list is cleared only after a successful reply. A refresh
                                // that fails keeps the old items on screen.
                                videoList.clear();
                                //发送刷新完毕事件
                                finishRefreshEvent.call();
                            }
                            // The counter advances after every accepted reply, even an empty one.
                            // For example, a refresh asks for pn=1, and on success pageNum becomes
                            // 2 for the next load-more.
                            pageNum++;
                            if (listResult.getData() != null && listResult.getData().size() > 0) {
                                loadingVisible.set(false);
                                errorVisible.set(false);
                                emptyVisible.set(false);
                                addVideos(listResult.getData());
                            } else {
                                // pageNum being 2 means the reply was for page 1. An empty first
                                // page therefore shows the empty layout instead of the list.
                                if (pageNum == 2) {
                                    loadingVisible.set(false);
                                    errorVisible.set(false);
                                    emptyVisible.set(true);
                                }
                                // Any empty page, first or later, tells the view that there is
                                // nothing more to load.
                                if (pageNum >= 2) {
                                    noMoreDataEvent.call();
                                }
                            }
                            // Fired after every accepted reply, refreshes included, so the
                            // footer's loading state is always closed.
                            finishLoadMoreEvent.call();
                        } else {
                            onError(new IllegalStateException(listResult.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // pageNum is not advanced on failure, so the next load asks for the same
                        // page again. A failed refresh stops the refresh header as well.
                        if (refresh) {
                            finishRefreshEvent.call();
                        }
                        finishLoadMoreEvent.call();
                        // The error layout is shown even when earlier pages are still in the list,
                        // for example after a failed load-more.
                        loadingVisible.set(false);
                        errorVisible.set(true);
                        emptyVisible.set(false);
                    }
                });
    }

    public UploadVideoViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    // 供绑定命令回调
    public void onBackClick() {
        goBack();
    }

    public void onRefreshClick() {
        refreshIfOnline();
    }
}
