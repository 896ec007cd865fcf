package com.solvetia.ykbudzf.channel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import adapters.collection.binding.ItemLayoutBinding;

import common.app.data.ApiRepository;
import common.app.ui.channel.SpecialDetailItemViewModel;
import common.app.util.LoginUtils;
import common.helper.rx.RxTransformers;
import common.mvvm.binding.command.BindingCommand;
import common.mvvm.bus.event.SingleLiveEvent;
import common.mvvm.http.BaseResponse;

import rx.core.SingleResultObserver;
import rx.core.disposables.DisposableHandle;

import com.google.android.material.floatingactionbutton._u6e3u6e1u6e0u6e5;
import com.framework.base.BaseViewModel;
import com.solvetia.mcxqqr.SpecialDetailEntry;
import com.solvetia.mcxqqr.VideosEntity;
import com.solvetia.ui.videodetail.DetailAt;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a topic's header and its whole video list in one request, with no paging.
 */
public class SpecialDetailViewModel extends BaseViewModel<ApiRepository> {

    public ObservableField<Boolean> showError = new ObservableField<>(false);

    /**
     * Starts true so the loading view shows before the first reply.
     */
    public ObservableField<Boolean> isLoading = new ObservableField<>(true);

    public ObservableField<Boolean> showEmpty = new ObservableField<>(false);

    public ObservableField<String> coverUrl = new ObservableField<>("");

    public ObservableField<String> title = new ObservableField<>("");

    public ObservableField<String> description = new ObservableField<>("");

    public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

    public ObservableList<SpecialDetailItemViewModel> videoItems = new ObservableArrayList<>();

    public ItemLayoutBinding<SpecialDetailItemViewModel> itemBinding = ItemLayoutBinding.create((binding, position, item) -> {
        binding.set(10, 2131493068);
    });

    /**
     * refreshCommand only fires finishEvent, and loadMoreCommand closes the page.
     */
    public BindingCommand refreshCommand = new BindingCommand(this::fireFinishEvent);

    public BindingCommand loadMoreCommand = new BindingCommand(this::finishPage);

    public SpecialDetailViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }

    private void fireFinishEvent() {
        finishEvent.call();
    }

    private void finishPage() {
        finish();
    }

    public void onFinish() {
        fireFinishEvent();
    }

    public void onBackPressed() {
        finishPage();
    }

    public void loadDetail(int vodId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", vodId);
        ((ApiRepository) model)
                .requestSpecialDetail(params)
                .compose(_u6e3u6e1u6e0u6e5::_ۣ۟۠ۡۢ)
                .compose(RxTransformers::apply)
                .subscribe(new SingleResultObserver<BaseResponse<SpecialDetailEntry>>() {

                    @Override
                    public void onSubscribe(@NonNull DisposableHandle disposable) {
                        addSubscribe(disposable);
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<SpecialDetailEntry> result) {
                        // Only an ok reply changes state. Otherwise isLoading keeps its current
                        // value and no error is shown.
                        if (result.isOk()) {
                            isLoading.set(false);
                            showError.set(false);
                            coverUrl.set(result.getResult().getProjectCoverUrl());
                            title.set(result.getResult().getProjectTitle());
                            description.set(result.getResult().getProjectDesc());
                            // A null list and an empty list both show the empty state. Items are
                            // appended to any already present, since the list is never cleared
                            // here.
                            if (null != result.getResult().getVideoList() && result.getResult().getVideoList().size() > 0) {
                                for (VideosEntity video : result.getResult().getVideoList()) {
                                    SpecialDetailItemViewModel itemViewModel = new SpecialDetailItemViewModel(SpecialDetailViewModel.this, video);
                                    videoItems.add(itemViewModel);
                                }
                            } else {
                                showEmpty.set(true);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On error only the error view stays visible; the empty and loading views
                        // are switched off.
                        showEmpty.set(false);
                        isLoading.set(false);
                        showError.set(true);
                    }
                });
    }

    public void openVideo(VideosEntity video) {
        // A repeated tap is ignored. The detail page reads the video id from the "id" extra.
        if (LoginUtils.isFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("id", video.getVod_id());
        startActivity(DetailAt.class, bundle);
    }
}
