/*
 * Holds the last-watched banner state for the main screen. It reads a cached LastWatchVideo once
 * at construction, builds the banner text from it, and exposes binding commands that hide the
 * banner or open that video's detail screen. loadCloudTip processes a string resource away from
 * the main thread and saves the result if it is non-empty.
 */
package com.renlelia.actui;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import core.app.data.ApiRepository;
import lib.app.util.Logger;
import lib.app.util.AppSettings;
import core.app.util.LocalCache;
import lib.app.util.TimeFormatter;
import lib.app.util.TextProcessor;
import core.mvvm.binding.command.BindingCommand;

import com.solvetia.ui.videodetail.DetailAt;
import com.solvetia.gslzagsj.AppApplication;
import com.renlelia.beans.LastWatchVideo;
import com.idnivm.base.BaseViewModel;
import com.zhpphls.hema.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the last-watched banner state and shortcut for the main screen.
 */
public class MainViewModel extends BaseViewModel<ApiRepository> {
    /**
     * Read once when the view model is created, so later changes to the cache are not seen here.
     */
    public LastWatchVideo lastWatchVideo = LocalCache.read(AppApplication.getInstance(), LastWatchVideo.class);
    public ObservableField<String> lastWatchText = new ObservableField<>("");
    /**
     * Starts as FALSE, and nothing in this class changes it.
     */
    public ObservableField<Boolean> hideAction = new ObservableField<>(Boolean.FALSE);
    /**
     * Starts true. It is cleared in the constructor when there is no last video, otherwise by
     * hideLastWatch or the activity's 6 s timer.
     */
    public ObservableField<Boolean> showLastWatch = new ObservableField<>(Boolean.TRUE);
    /**
     * Each command wraps a private method, so the layout can call them through data binding.
     */
    public BindingCommand hideLastWatch = new BindingCommand<>(() -> hideLastWatch());
    public BindingCommand openLastWatched = new BindingCommand<>(() -> openLastWatched());

    public MainViewModel(@NonNull Application application) {
        super(application);
        if (this.lastWatchVideo != null) {
            // Produces the prefix, the name, two spaces, then the watch time as TimeFormatter
            // formats it.
            this.lastWatchText.set("上次观看 " + this.lastWatchVideo.getName() + "  " + TimeFormatter.format(this.lastWatchVideo.getWatchTime()));
        } else {
            // With nothing cached the banner is hidden at once, before the activity's timer fires.
            this.showLastWatch.set(false);
        }
    }

    public void loadCloudTip() {
        // just() reads the resource on the calling thread. Only the map step runs on the io
        // scheduler, and the result is delivered on the main thread.
        Observable.just(AppSettings.INSTANCE.getString(R.string.cloud_tip)).map(s -> TextProcessor.INSTANCE.process(s)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(tip -> {
            // A null or empty processed tip is neither saved nor logged.
            if (!TextUtils.isEmpty(tip)) {
                AppSettings.INSTANCE.saveCloudTip(tip);
                Logger.log("=============>>>> cloud tip = " + tip);
            }
        });
    }

    private final void hideLastWatch() {
        this.showLastWatch.set(false);
    }

    private final void openLastWatched() {
        // When nothing was cached the command does nothing, even though the banner is already
        // hidden in that case.
        if (this.lastWatchVideo != null) {
            Bundle bundle = new Bundle();
            // DetailAt receives the cached video's id under the key "id".
            bundle.putInt("id", this.lastWatchVideo.getId());
            startActivity(DetailAt.class, bundle);
        }
    }
}
