/*
 * Binds the login form to LoginViewModel. Back and title in the bar, account and password through
 * two-way text wiring, and the login and register taps to their commands. Everything is wired in
 * setVariable; the constructor only finds the views.
 */
package com.solvetia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvetia.BR;
import com.solvetia.R;
import com.solvetia.ykbudzf.login.LoginViewModel;

/**
 * activity_login: account, password, the login button and the link to register.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    public final TextView tvBack;
    public final TextView tvTitle;
    public final EditText etAccount;
    public final EditText etPassword;
    public final Button btLogin;
    public final TextView tvRegister;

    public ActivityLoginBinding(View root) {
        super(root);
        tvBack = root.findViewById(R.id.tv_login_back);
        tvTitle = root.findViewById(R.id.tv_login_title);
        etAccount = root.findViewById(R.id.et_login_account);
        etPassword = root.findViewById(R.id.et_login_password);
        btLogin = root.findViewById(R.id.bt_login);
        tvRegister = root.findViewById(R.id.tv_login_register);
    }

    /**
     * Returns false for any id but BR.viewModel; a value that is not a LoginViewModel fails the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        LoginViewModel viewModel = (LoginViewModel) value;
        ViewWiring.click(tvBack, viewModel.leftClick);
        ViewWiring.text(tvTitle, viewModel.subtitle);
        // Each EditText is paired with its own observable. Swapping these two lines would send the
        // account text to password and the password text to account.
        ViewWiring.twoWay(etAccount, viewModel.account);
        ViewWiring.twoWay(etPassword, viewModel.password);
        ViewWiring.click(btLogin, viewModel.loginCommand);
        ViewWiring.click(tvRegister, viewModel.registerCommand);
        return true;
    }
}
