/*
 * View model that holds only an observable showSplash flag, true from the start, for data binding;
 * the constructor just forwards to BaseViewModel.
 */
package com.solvetia.ykbudzf.login.splash;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import core.app.data.ApiRepository;

import com.idnivm.base.BaseViewModel;

public class SplashAdViewModel extends BaseViewModel<ApiRepository> {

    public ObservableField<Boolean> showSplash = new ObservableField<>(true);

    public SplashAdViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }
}
