/*
 * Holds the state of a topic detail screen that loads in one request. loadDetail fetches the
 * topic's cover, title, description and video list. The three flags isLoading, showError and
 * showEmpty pick which view is shown. Each video becomes an item view model built with this view
 * model. Reload and back gestures arrive through the binding commands or the on-methods, and a
 * reload is passed on as reloadEvent rather than run here.
 */
package com.solvetia.ykbudzf.channel;

import com.solvetia.BR;
import com.solvetia.R;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import core.app.data.ApiRepository;
import common.app.ui.channel.SpecialDetailItemViewModel;
import core.app.util.LoginUtils;
import core.mvvm.http.ResultMapper;
import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.event.SingleLiveEvent;
import core.mvvm.http.HttpResult;
import core.mvvm.http.RxSchedulers;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.idnivm.base.BaseViewModel;
import com.renlelia.beans.SpecialDetailEntry;
import com.renlelia.beans.VideosEntity;
import com.solvetia.ui.videodetail.DetailAt;

import java.util.HashMap;
import java.util.Map;

public class SpecialDetailViewModel extends BaseViewModel<ApiRepository> {

    public ObservableField<Boolean> showError = new ObservableField<>(false);

    /**
     * True from construction, so the loading view shows until the first reply or error.
     */
    public ObservableField<Boolean> isLoading = new ObservableField<>(true);

    /**
     * Set by a reply with no videos or by a refused reply; cleared on error.
     */
    public ObservableField<Boolean> showEmpty = new ObservableField<>(false);

    public ObservableField<String> coverUrl = new ObservableField<>("");

    public ObservableField<String> title = new ObservableField<>("");

    public ObservableField<String> description = new ObservableField<>("");

    /**
     * Fired by refreshCommand and onReload; loading again is left to whoever observes it.
     */
    public SingleLiveEvent<Void> reloadEvent = new SingleLiveEvent<>();

    public ObservableList<SpecialDetailItemViewModel> videoItems = new ObservableArrayList<>();

    /**
     * Every item uses one layout and binds its view model to the viewModel variable.
     */
    public ItemBinding<SpecialDetailItemViewModel> itemBinding = ItemBinding.of((binding, position, item) -> {
        binding.set(BR.viewModel, R.layout.item_topic_video);
    });

    /**
     * refreshCommand only fires reloadEvent, and backCommand closes the page.
     */
    public BindingCommand refreshCommand = new BindingCommand(this::fireReloadEvent);

    public BindingCommand backCommand = new BindingCommand(this::finishPage);

    public SpecialDetailViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    private void fireReloadEvent() {
        reloadEvent.call();
    }

    private void finishPage() {
        finish();
    }

    /**
     * onReload and onBackPressed act the same as refreshCommand and backCommand.
     */
    public void onReload() {
        fireReloadEvent();
    }

    public void onBackPressed() {
        finishPage();
    }

    /**
     * vodId is sent under the "id" key.
     */
    public void loadDetail(int vodId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", vodId);
        model
                .requestSpecialDetail(params)
                .compose(RxSchedulers::ioMain)
                .compose(ResultMapper::map)
                .subscribe(new SingleObserver<HttpResult<SpecialDetailEntry>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addSubscribe(disposable);
                    }

                    @Override
                    public void onSuccess(@NonNull HttpResult<SpecialDetailEntry> result) {
                        // Only an ok reply fills the page. A refused one shows the empty view
                        // in place of the loading view, as the channel list does.
                        if (result.isSuccess()) {
                            isLoading.set(false);
                            showError.set(false);
                            coverUrl.set(result.getData().getProjectCoverUrl());
                            title.set(result.getData().getProjectTitle());
                            description.set(result.getData().getProjectDesc());
                            // A null list and an empty list are handled alike: no items are added
                            // and showEmpty is set, while the header fields keep the reply's
                            // values.
                            if (null != result.getData().getVideoList() && result.getData().getVideoList().size() > 0) {
                                for (VideosEntity video : result.getData().getVideoList()) {
                                    SpecialDetailItemViewModel itemViewModel = new SpecialDetailItemViewModel(SpecialDetailViewModel.this, video);
                                    videoItems.add(itemViewModel);
                                }
                            } else {
                                showEmpty.set(true);
                            }
                        } else {
                            isLoading.set(false);
                            showError.set(false);
                            showEmpty.set(true);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request hides the empty and loading views and shows the error
                        // view; header fields keep whatever they held.
                        showEmpty.set(false);
                        isLoading.set(false);
                        showError.set(true);
                    }
                });
    }

    public void openVideo(VideosEntity video) {
        // A fast repeated tap is ignored, so one tap opens one detail page.
        if (LoginUtils.isFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The detail page gets the video's vod id under the "id" extra.
        bundle.putInt("id", video.getVod_id());
        startActivity(DetailAt.class, bundle);
    }
}
