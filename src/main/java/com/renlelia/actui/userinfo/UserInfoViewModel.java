package com.renlelia.actui.userinfo;

import android.app.Application;

import androidx.annotation.NonNull;

import core.app.data.ApiRepository;

import com.idnivm.base.BaseViewModel;

public class UserInfoViewModel extends BaseViewModel<ApiRepository> {

    public UserInfoViewModel(@NonNull Application application) {
        // Uses the application-only constructor, so no ApiRepository is passed.
        super(application);

    }
}
