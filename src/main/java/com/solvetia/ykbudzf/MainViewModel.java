/*
 * Prepares the home screen's resume-watching banner from the viewing history. The constructor
 * reads the history and takes its first entry as the last one watched. The banner is shown only
 * when more than 1000 units of that entry remain, and it carries the video name and formatted
 * position. resumeCommand opens the detail screen for that entry's id. dismissCommand hides the
 * banner. loadCloudTip and fetchFeedBack start separate background flows that store the cloud tip
 * and raise the feedback red dot.
 */
package com.solvetia.ykbudzf;

import com.solvetia.R;
import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.idnivm.base.BaseModel;
import core.mvvm.binding.command.BindingAction;
import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.event.SingleLiveEvent;
import lib.app.util.AppSettings;
import lib.app.util.TimeFormatter;
import core.app.data.ApiClient;
import com.renlelia.beans.dao.LookHistoryDao;

import com.idnivm.base.BaseViewModel;
import com.renlelia.beans.VideoFreeEntry;
import com.renlelia.beans.table.VideoLookHistoryEntry;
import com.solvetia.ui.videodetail.DetailAt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class MainViewModel extends BaseViewModel<BaseModel> {

    public ObservableField<String> lastWatchText = new ObservableField("");
    public ObservableField<Boolean> showResume;
    public ObservableField<Boolean> hasHistory;
    public SingleLiveEvent<VideoFreeEntry> freeVideoCache;
    /**
     * Null when the history is empty, and resumeCommand then throws a NullPointerException.
     */
    public VideoLookHistoryEntry lastEntry;
    public BindingCommand<?> dismissCommand;
    public BindingCommand<Object> resumeCommand;
    public ArrayList<VideoLookHistoryEntry> historyList;

    public MainViewModel(Application application) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
        showResume = new ObservableField(Boolean.FALSE);
        hasHistory = new ObservableField(Boolean.FALSE);
        freeVideoCache = new SingleLiveEvent();
        dismissCommand = new BindingCommand(new BindingAction() {
            public final void call() {
                getHasHistory().set(Boolean.FALSE);
            }
        });

        resumeCommand = new BindingCommand(new BindingAction() {
            public final void call() {
                Bundle bundle = new Bundle();
                VideoLookHistoryEntry entry = lastEntry;
                if (entry == null) {
                    // Throws only if the resume command fires with no history entry.
                    Intrinsics.throwNpe();
                }
                bundle.putInt("id", entry.getId());
                startActivity(DetailAt.class, bundle);
            }
        });
        ArrayList history = LookHistoryDao.getInstance().queryHistory();
        Intrinsics.checkExpressionValueIsNotNull(history, "com.solvetia.jzlxgs…Instance().queryHistory()");
        this.historyList = history;
        if (this.historyList.size() > 0) {
            this.hasHistory.set(Boolean.TRUE);
            this.lastEntry = this.historyList.get(0);
            VideoLookHistoryEntry first = this.lastEntry;
            // The duration and position must both be non-null, or construction fails with a
            // NullPointerException.
            Long duration = first != null ? first.getDuration() : null;
            if (duration == null) {
                Intrinsics.throwNpe();
            }
            long total = duration;
            VideoLookHistoryEntry current = this.lastEntry;
            Long position = current != null ? current.getContentPosition() : null;
            if (position == null) {
                Intrinsics.throwNpe();
            }
            // 未看完（剩余超过1秒）时显示上次观看进度，否则隐藏
            if (total - position > 1000L) {
                StringBuilder builder = new StringBuilder().append("上次观看 ");
                VideoLookHistoryEntry named = this.lastEntry;
                builder.append(named != null ? named.getName() : null).append("  ");
                VideoLookHistoryEntry watched = this.lastEntry;
                this.lastWatchText.set(builder.append(TimeFormatter.format(watched != null ? watched.getContentPosition() : 0L)).toString());
            } else {
                this.hasHistory.set(Boolean.FALSE);
            }
        } else {
            this.hasHistory.set(Boolean.FALSE);
        }

    }

    public static final VideoLookHistoryEntry getLastEntry(MainViewModel model) {
        return model.lastEntry;
    }

    public final void loadCloudTip() {
        // 云端提示的字符串资源
        Observable.just(AppSettings.INSTANCE.getString(R.string.cloud_tip)).map(TextMapper.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(CloudTipConsumer.INSTANCE);
    }

    public final void fetchFeedBack() {
        // The subscriber acts only on success; it compares counts and may post the red dot.
        ApiClient.getInstance().request(1, 0).subscribe(new FeedBackSubscriber());
    }

    public final BindingCommand<?> getDismissCommand() {
        return this.dismissCommand;
    }

    public final BindingCommand<Object> getResumeCommand() {
        return this.resumeCommand;
    }

    public final ObservableField<String> getLastWatchText() {
        return this.lastWatchText;
    }

    public final ObservableField<Boolean> getShowResume() {
        return this.showResume;
    }

    public final ObservableField<Boolean> getHasHistory() {
        return this.hasHistory;
    }
}
