package com.renlelia.actui.userinfo;

import android.app.Application;

import androidx.annotation.NonNull;

import app.mvvm.model.DataModel;

import com.vmbind.base.BaseViewModel;

public class UserInfoViewModel extends BaseViewModel<DataModel> {

    public UserInfoViewModel(@NonNull Application application) {
        // Uses the application-only constructor, so no DataModel is passed.
        super(application);

    }
}
