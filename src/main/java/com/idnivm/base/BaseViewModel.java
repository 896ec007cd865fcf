/*
 * Base view model that holds an optional data source and asks its screen for UI changes by posting
 * to the SingleLiveEvent fields of UIChangeLiveData instead of touching views. RxJava
 * subscriptions registered through addSubscribe are disposed when the view model is cleared.
 */
package com.idnivm.base;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import core.mvvm.bus.event.SingleLiveEvent;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class BaseViewModel<M extends BaseModel> extends AndroidViewModel {
    public static final String CLASS = "CLASS";
    public static final String CANONICAL_NAME = "CANONICAL_NAME";
    public static final String BUNDLE = "BUNDLE";

    /**
     * The model is null when the one-argument constructor was used, so a subclass that uses the
     * model must pass one.
     */
    protected M model;
    private final UIChangeLiveData uc = new UIChangeLiveData();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /**
     * A registered subscription lives until onCleared, which keeps its callbacks from running
     * after the view model is cleared.
     */
    public void addSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    public UIChangeLiveData getUC() {
        return uc;
    }

    public void showDialog() {
        showDialog("");
    }

    /**
     * showDialog() posts an empty title, so the screen still gets the event but has no text to
     * show.
     */
    public void showDialog(String title) {
        uc.showDialogEvent.setValue(title);
    }

    public void dismissDialog() {
        uc.dismissDialogEvent.call();
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    /**
     * The target class and the optional bundle travel together in one map keyed by CLASS and
     * BUNDLE. A null bundle is still stored under its key.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        params.put(CLASS, clz);
        params.put(BUNDLE, bundle);
        uc.startActivityEvent.setValue(params);
    }

    public void startContainerActivity(String canonicalName) {
        uc.startContainerActivityEvent.setValue(canonicalName);
    }

    public void finish() {
        uc.finishEvent.call();
    }

    public void onBackPressed() {
        uc.onBackPressedEvent.call();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear() disposes every registered subscription but leaves the container usable for new
        // ones, unlike dispose().
        disposables.clear();
    }

    /**
     * The view model's requests to its screen, which BaseAt carries out.
     */
    public static final class UIChangeLiveData {
        public final SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Map<String, Object>> startActivityEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<String> startContainerActivityEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> onBackPressedEvent = new SingleLiveEvent<>();
    }
}
