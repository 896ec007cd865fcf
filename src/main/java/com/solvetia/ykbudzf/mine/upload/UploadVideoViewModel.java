package com.solvetia.ykbudzf.mine.upload;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import b.j.f.q;

import c.a.v;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.android.material.floatingactionbutton._u6e3u6e1u6e0u6e5;
import com.idnivm.base.BaseViewModel;
import com.solvetia.mcxqqr.VideosEntity;

import core.app.data.ApiRepository;
import core.app.event.ResultEvent;
import core.app.ui.binding.VideoItemBinder;
import core.app.ui.mine.upload.BackAction;
import core.app.ui.mine.upload.RefreshAction;
import core.app.ui.mine.upload.VideoItemViewModel;
import core.app.util.LoginUtils;
import core.rx.transform.ResultMapper;

import i.b.a.e_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of one user's uploads. pageNum is always the next page to request.
 */
public class UploadVideoViewModel extends BaseViewModel<ApiRepository> {

    //用户上传的资源参数
    public int pageNum = 1;

    public int pageSize = 20;

    //昵称
    public ObservableField<String> nickNameField = new ObservableField<>();

    //头像
    public ObservableField<String> headUrlField = new ObservableField<>();

    public int uploadUserId;

    //加载对话框的显示
    public ObservableField<Boolean> loadingVisible = new ObservableField<>(true);
    // 是否展示空布局
    public ObservableField<Boolean> emptyVisible = new ObservableField<>(false);
    // 是否展示错误布局
    public ObservableField<Boolean> errorVisible = new ObservableField<>(false);

    //自动刷新的事件
    public b.j.c.e.a<Void> autoRefreshEvent = new b.j.c.e.a<>();
    //完成刷新事件
    public b.j.c.e.a<Void> finishRefreshEvent = new b.j.c.e.a<>();
    //加载完毕无更多数据事件
    public b.j.c.e.a<Void> noMoreDataEvent = new b.j.c.e.a<>();
    //完成加载更多事件
    public b.j.c.e.a<Void> finishLoadMoreEvent = new b.j.c.e.a<>();
    // 数据容器
    public ObservableList<VideoItemViewModel> videoList = new ObservableArrayList<>();
    // 绑定ViewModel
    public e_2<VideoItemViewModel> itemBinding = e_2.d(VideoItemBinder::bind);

    public b.j.b.a.b_2 refreshCommand = new b.j.b.a.b_2(new RefreshAction(this));

    public b.j.b.a.b_2 loadMoreCommand = new b.j.b.a.b_2(new BackAction(this));

    // 列表项布局绑定
    public static void bindVideoItem(e_2 itemBinding, int position, VideoItemViewModel item) {
        // Every position gets the same variable id and item layout; position and item are not
        // used.
        itemBinding.f(10, 2131493071);
    }

    private void goBack() {
        d();
    }

    // 重新刷新
    private void refreshIfOnline() {
        // Without a network connection no reload is started, and only a message is shown.
        if (!NetworkUtils.c()) {
            q.c("✨示例小站QQ群123456789✨");
            return;
        }
        // 网络可用时重新加载数据
        if (!LoginUtils.isFastClick()) {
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
        b.j.c.b_2.a().b(new ResultEvent(result));
        d();
    }

    /**
     * 添加视频到集合中
     * @param videos
     */
    public void addVideos(List<VideosEntity> videos) {
        // Each entity gets its own item view model, appended in the order the server returned
        // them.
        for (int i = 0; i < videos.size(); i++) {
            VideoItemViewModel videoItemViewModel = new VideoItemViewModel(this, videos.get(i));
            videoList.add(videoItemViewModel);
        }
    }

    //加载视频数据
    public void loadVideos(final boolean refresh) {
        // Only the page counter is reset here. The list is cleared when the response arrives, so
        // the old items stay visible while loading.
        if (refresh) {
            pageNum = 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pn", pageNum);
        params.put("upload_user_id", uploadUserId);
        a_4.getSearchVideoList(params)
                .e(_u6e3u6e1u6e0u6e5::_ۣ۟۠ۡۢ)
                .e(ResultMapper::transform)
                .b(new v<b.j.e.a<List<VideosEntity>>>() {
                    @Override
                    public void onSubscribe(c.a.z.b_2 d) {
                    }

                    @Override
                    public void onSuccess(b.j.e.a<List<VideosEntity>> listResult) {
                        // Nothing changes unless listResult.b() holds.
                        if (listResult.b()) {
                            //加载数据完毕
                            if (refresh) {
                                videoList.clear();
                                //发送刷新完毕事件
                                finishRefreshEvent.call();
                            }
                            // pageNum advances even for an empty page. For example, a refresh asks
                            // for page 1 and pageNum becomes 2. If that page was empty, pageNum ==
                            // 2 marks an empty first page and the empty layout is shown.
                            pageNum++;
                            if (listResult.a() != null && listResult.a().size() > 0) {
                                loadingVisible.set(false);
                                errorVisible.set(false);
                                emptyVisible.set(false);
                                addVideos(listResult.a());
                            } else {
                                if (pageNum == 2) {
                                    loadingVisible.set(false);
                                    errorVisible.set(false);
                                    emptyVisible.set(true);
                                }
                                // Any empty page ends paging.
                                if (pageNum >= 2) {
                                    noMoreDataEvent.call();
                                }
                            }
                            // Fires on every successful response, including a refresh.
                            finishLoadMoreEvent.call();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // pageNum is not advanced on failure, so the next load asks for the same
                        // page again.
                        finishLoadMoreEvent.call();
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
