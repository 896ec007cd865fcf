package com.renlelia.actui;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import app.core.data.AppRepository;
import app.core.util.AppLog;
import app.core.util.AppManager;
import app.core.util.SpCache;
import app.core.util.TimeFormat;
import app.core.util.TipDecoder;
import b.s.b.a.b_2;

import com.renlelia.actui.videodetail.DetailActivity;
import com.renlelia.base.BaseApp;
import com.renlelia.beans.LastWatchVideo;
import com.vmbind.base.BaseViewModel;
import com.zhpphls.hema.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the loading overlay state and the last-watched shortcut for the main screen.
 */
public class MainViewModel extends BaseViewModel<AppRepository> {
    /**
     * Read once at construction. It is null when nothing is stored.
     */
    public LastWatchVideo lastWatchVideo = SpCache.read(BaseApp.getInstance(), LastWatchVideo.class);
    public ObservableField<String> lastWatchText = new ObservableField<>("");
    public ObservableField<Boolean> hideAction = new ObservableField<>(Boolean.FALSE);
    /**
     * Starts true. It is cleared in the constructor when there is no last video, otherwise by
     * hideLoading or the activity's 6 s timer.
     */
    public ObservableField<Boolean> loading = new ObservableField<>(Boolean.TRUE);
    public b_2 hideLoading = new b_2<>(() -> hideLoading());
    public b_2 openLastWatched = new b_2<>(() -> openLastWatched());

    public MainViewModel(@NonNull Application application) {
        super(application);
        if (this.lastWatchVideo != null) {
            this.lastWatchText.set("上次观看 " + this.lastWatchVideo.getName() + "  " + TimeFormat.format(this.lastWatchVideo.getWatchTime()));
        } else {
            this.loading.set(false);
        }
    }

    public void loadCloudTip() {
        // Decoding runs on the io thread and the result is applied on the main thread. An empty
        // result leaves cloudTip unchanged.
        Observable.just(AppManager.INSTANCE.getString(R.string.cloud_tip)).map(s -> TipDecoder.INSTANCE.decode(s)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(tip -> {
            if (!TextUtils.isEmpty(tip)) {
                AppManager.INSTANCE.cloudTip = tip;
                AppLog.d("=============>>>> cloud tip = " + tip);
            }
        });
    }

    private final void hideLoading() {
        this.loading.set(false);
    }

    private final void openLastWatched() {
        // Does nothing when nothing is stored. The detail screen is opened by the video id.
        if (this.lastWatchVideo != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", this.lastWatchVideo.getId());
            startActivity(DetailActivity.class, bundle);
        }
    }
}
