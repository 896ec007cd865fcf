/*
 * Login screen that binds activity_login to a LoginViewModel made from the application instance
 * and the shared repository. After the base setup in onCreate, it makes the status bar transparent
 * with light mode turned on.
 */
package com.solvetia.ykbudzf.login;

import android.os.Bundle;

import com.solvetia.R;
import com.solvetia.databinding.ActivityLoginBinding;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;

import core.app.injection.RepositoryProvider;
import core.mvvm.utils.StatusBarHelper;

/**
 * Login with account and password; on success it goes back to the screen that opened it.
 */
public class LoginAt extends BaseAt<ActivityLoginBinding, LoginViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public LoginViewModel initViewModel() {
        // The view model is created here with the repository from RepositoryProvider.
        return new LoginViewModel(AppApplication.getInstance(), RepositoryProvider.provideRepository());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status bar is changed only after super.onCreate has set the screen up.
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this, true);
    }
}
