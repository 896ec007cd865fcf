/*
 * Holds the state of the topic video screen and runs its two requests: paged video lists and
 * adding the topic to the user's collection. loadVideos keeps a page counter and appends each
 * page's videos as item view models. On each ok reply carrying a result, it reads the local
 * collection table to set the collected flag and icon; addToCollection writes to that table when
 * the server accepts. Gestures arrive through the binding commands and on-click methods. Results
 * go out to the activity as single-shot events for reloading, collecting and finishing refresh or
 * load-more.
 */
package com.solvetia.ykbudzf.channel;

import com.solvetia.BR;
import com.solvetia.R;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import core.app.data.ApiCallback;
import core.app.data.ApiClient;
import core.app.data.ApiRepository;
import com.renlelia.beans.dao.CollectionDao;
import com.renlelia.beans.ResultEvent;
import common.app.ui.channel.SpecialDetailNewItemViewModel;
import com.solvetia.utils.AppInfo;
import core.app.util.LoginUtils;
import lib.app.util.AppSettings;
import core.mvvm.http.ResultMapper;
import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.RxBus;
import core.mvvm.bus.event.SingleLiveEvent;
import core.mvvm.http.HttpResult;
import core.mvvm.http.RxSchedulers;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.blankj.utilcode.util.NetworkUtils;
import com.idnivm.base.BaseViewModel;
import com.solvetia.gslzagsj.AppApplication;
import com.renlelia.beans.CollectionVideoEntry;
import com.renlelia.beans.MultiVideosResp;
import com.renlelia.beans.VideosEntity;
import com.renlelia.beans.table.SpecialCollectionEntry;
import com.solvetia.ykbudzf.login.LoginAt;
import com.solvetia.ui.videodetail.DetailAt;

import java.util.HashMap;
import java.util.Map;

public class SpecialDetailNewViewModel extends BaseViewModel<ApiRepository> {

    /**
     * Next page to request, starting at 1. Each refresh resets it to 1 and each ok reply raises it
     * by one, so after page one loads it holds 2.
     */
    public int pageNumber = 1;

    /**
     * Copied from the activity. With 1, openVideo posts the video on the bus and closes the page
     * instead of opening the detail page.
     */
    public int flag = 0;

    public ObservableField<String> title = new ObservableField<>();

    public ObservableField<String> coverUrl = new ObservableField<>();

    public ObservableField<String> description = new ObservableField<>();

    public ObservableField<String> subtitle = new ObservableField<>();

    public ObservableField<Drawable> collectIcon = new ObservableField<>();

    /**
     * Null until a page reply sets it; toggleCollect treats null like false.
     */
    public ObservableField<Boolean> isCollected = new ObservableField<>();

    /**
     * Set true only by a failed page request. retryLoad or an ok reply clears it.
     */
    public ObservableField<Boolean> errorVisible = new ObservableField<>(false);

    public ObservableField<Boolean> hasMore = new ObservableField<>(true);

    public ObservableField<Boolean> isEmpty = new ObservableField<>(false);

    public SingleLiveEvent<Void> reloadEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Integer> collectEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> finishRefreshEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> noMoreDataEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> finishLoadEvent = new SingleLiveEvent<>();

    public ObservableList<SpecialDetailNewItemViewModel> videoItems = new ObservableArrayList<>();

    /**
     * Every item uses the same layout and binds its view model to the viewModel variable.
     */
    public ItemBinding<SpecialDetailNewItemViewModel> itemBinding = ItemBinding.of((binding, position, item) -> {
        binding.set(BR.viewModel, R.layout.item_topic_new_video);
    });

    public BindingCommand backCommand = new BindingCommand(this::finishPage);

    public BindingCommand retryCommand = new BindingCommand(this::retryLoad);

    public BindingCommand collectCommand = new BindingCommand(this::toggleCollect);

    public SpecialDetailNewViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    public void setHeaderInfo(String title, String coverUrl, String description) {
        this.title.set(title);
        this.coverUrl.set(coverUrl);
        this.description.set(description);
    }

    private void finishPage() {
        finish();
    }

    private void retryLoad() {
        // With no network the tap only shows a toast and leaves the error view as it is.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("✨示例小站QQ群123456789✨");
            return;
        }
        // A tap that isFastClick reports as a fast repeat is dropped, so it sends no second
        // reload.
        if (!LoginUtils.isFastClick()) {
            errorVisible.set(false);
            hasMore.set(true);
            // No request is made here; the activity answers reloadEvent by calling loadVideos with
            // isRefresh true.
            reloadEvent.call();
        }
    }

    private void toggleCollect() {
        // A user id of 0 opens the login page and leaves the collect state unchanged.
        if (AppInfo.getUserId() == 0) {
            startActivity(LoginAt.class);
            return;
        }
        // the collected state is unknown until the first page has loaded
        if (!Boolean.TRUE.equals(isCollected.get())) {
            // The state is marked collected before the server replies, so a second tap shows the
            // toast instead of sending another request; a failed or refused reply marks it not
            // collected again. The activity answers collectEvent by calling addToCollection.
            isCollected.set(true);
            collectEvent.setValue(1);
            collectIcon.set(ContextCompat.getDrawable(AppApplication.getInstance(), R.drawable.ic_topic_collected));
            return;
        }
        // Once collected, the topic can't be uncollected from this screen; a further tap only
        // shows a toast.
        ToastUtils.showShort("请至我的页面取消收藏");
    }

    public void onBack() {
        finishPage();
    }

    /**
     * Runs the same checked reload as retryCommand.
     */
    public void onPlayClick() {
        retryLoad();
    }

    public void onCollectClick() {
        toggleCollect();
    }

    public void loadVideos(int topicId, boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts from page one; load-more keeps the current counter.
            pageNumber = 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("topic_id", topicId);
        params.put("pn", pageNumber);

        ApiClient.getInstance().getTopicVideos(topicId, pageNumber)
                .subscribe(new ApiCallback<MultiVideosResp>() {

                    @Override
                    public Class<MultiVideosResp> getResponseClass() {
                        return MultiVideosResp.class;
                    }

                    @Override
                    public void onSuccess(MultiVideosResp multiVideosResp) {
                        super.onSuccess(multiVideosResp);
                        // Whether a reply counts as ok is judged by AppSettings from its code.
                        // Only an ok reply moves the page counter.
                        if (AppSettings.INSTANCE.isSuccess(multiVideosResp.getCode())) {
                            hasMore.set(false);
                            errorVisible.set(false);
                            // A refresh clears the old items only after an ok reply, so a failed
                            // refresh keeps the list on screen.
                            if (isRefresh) {
                                videoItems.clear();
                                finishRefreshEvent.call();
                            }
                            // The counter moves before the empty checks below, so they compare
                            // against the next page: 2 means the page just loaded was page one.
                            pageNumber++;
                            if (null != multiVideosResp.getResult()) {
                                // The collected state is read from the local table on each such
                                // reply. A topic stored by addToCollection therefore shows as
                                // collected on the next load.
                                if (CollectionDao.getInstance().contains(topicId)) {
                                    isCollected.set(true);
                                    collectIcon.set(ContextCompat.getDrawable(AppApplication.getInstance(), R.drawable.ic_topic_collected));
                                } else {
                                    isCollected.set(false);
                                    collectIcon.set(ContextCompat.getDrawable(AppApplication.getInstance(), R.drawable.ic_topic_uncollected));
                                }
                                if (multiVideosResp.getResult().size() > 0) {
                                    for (VideosEntity video : multiVideosResp.getResult()) {
                                        SpecialDetailNewItemViewModel itemViewModel = new SpecialDetailNewItemViewModel(SpecialDetailNewViewModel.this, video);
                                        videoItems.add(itemViewModel);
                                    }
                                } else {
                                    // Example: a topic with no videos loads page 1, which raises
                                    // pageNumber to 2, sets isEmpty and fires noMoreDataEvent. An
                                    // empty page 3 raises it to 4 and only fires noMoreDataEvent.
                                    if (pageNumber == 2) {
                                        isEmpty.set(true);
                                    }
                                    if (pageNumber >= 2) {
                                        noMoreDataEvent.call();
                                    }

                                }
                                // Stops the load-more spinner after every page that carried a
                                // result, empty pages and page one included.
                                finishLoadEvent.call();
                            }
                        } else {
                            // A refused reply keeps the list and pageNumber and only stops the
                            // refresh or load-more spinner.
                            if (isRefresh) {
                                finishRefreshEvent.call();
                            }
                            finishLoadEvent.call();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request leaves pageNumber and the list unchanged. It stops
                        // whichever spinner runs and switches to the error view, which retryLoad
                        // clears.
                        super.onError(t);
                        if (isRefresh) {
                            finishRefreshEvent.call();
                        }
                        finishLoadEvent.call();
                        isEmpty.set(false);
                        hasMore.set(false);
                        errorVisible.set(true);
                    }
                });
    }

    public void openVideo(VideosEntity video) {
        if (LoginUtils.isFastClick()) {
            return;
        }
        // With flag 1 it posts a ResultEvent built from the video's getId, not the vod id used
        // below, and closes the page.
        if (flag == 1) {
            RxBus.getDefault().post(new ResultEvent(video.getId()));
            finish();
        } else {
            Bundle bundle = new Bundle();
            // The detail page receives the video's vod id under the "id" extra.
            bundle.putInt("id", video.getVod_id());
            startActivity(DetailAt.class, bundle);
        }
    }

    /**
     * Receives the activity's topicId and sends it as topic_id. A local row is stored only when
     * the reply is ok and carries a result; a failed or refused reply undoes the collected state.
     */
    public void addToCollection(int topicId) {
        Map<String, Object> params = new HashMap<>();
        params.put("topic_id", topicId);
        model
                .requestHomeVideoDetailCollection(params)
                .compose(RxSchedulers::ioMain)
                .compose(ResultMapper::map)
                .subscribe(new SingleObserver<HttpResult<CollectionVideoEntry>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(@NonNull HttpResult<CollectionVideoEntry> result) {
                        if (result.isSuccess()) {
                            ToastUtils.showShort("已收藏，可在我的页面快速找到");
                            // The stored row takes its id from the reply's topic_id rather than
                            // from the topicId argument, and no row is written when the reply has
                            // no data.
                            if (null != result.getData()) {
                                SpecialCollectionEntry entry = new SpecialCollectionEntry();
                                entry.setId(result.getData().getTopic_id());
                                CollectionDao.getInstance().insert(entry);
                            }
                        } else {
                            isCollected.set(false);
                            collectIcon.set(ContextCompat.getDrawable(AppApplication.getInstance(), R.drawable.ic_topic_uncollected));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        isCollected.set(false);
                        collectIcon.set(ContextCompat.getDrawable(AppApplication.getInstance(), R.drawable.ic_topic_uncollected));
                    }
                });
    }
}
