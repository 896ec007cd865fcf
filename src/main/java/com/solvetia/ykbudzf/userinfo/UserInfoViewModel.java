package com.solvetia.ykbudzf.userinfo;

import android.app.Application;

import androidx.annotation.NonNull;

import com.idnivm.base.BaseViewModel;

import core.app.data.ApiRepository;

/**
 * The profile screen's view model; UserInfoAt does its work itself.
 */
public class UserInfoViewModel extends BaseViewModel<ApiRepository> {

    public UserInfoViewModel(@NonNull Application application) {
        super(application);
    }
}
