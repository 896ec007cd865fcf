/*
 * Checks that account and password are non-empty, sends both trimmed to the login call with a
 * loading dialog up, and on a success code saves the returned user, its token and the account. A
 * user whose sex is -1 is sent on to SelectorSexAt; in every success case this screen then
 * finishes. The register command opens RegisterAt.
 */
package com.solvetia.ykbudzf.login;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renlelia.beans.UserInfo;
import com.renlelia.beans.UserInfoResp;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.ykbudzf.toolbar.ToolbarViewModel;

import core.app.data.ApiCallback;
import core.app.data.ApiClient;
import core.app.data.ApiRepository;
import core.app.util.LocalCache;
import core.mvvm.binding.command.BindingCommand;
import lib.app.util.AppSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in through api/user/login and saves the user as register does; a user with no sex set goes on to the
 * profile steps.
 */
public final class LoginViewModel extends ToolbarViewModel<ApiRepository> {
    /**
     * Two-way bound input fields that start as empty strings, so the checks in login see text
     * rather than null.
     */
    public ObservableField<String> account = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    public BindingCommand<?> loginCommand = new BindingCommand<>(this::login);
    public BindingCommand<?> registerCommand = new BindingCommand<>(() -> startActivity(RegisterAt.class));

    public LoginViewModel(Application application, ApiRepository repository) {
        super(application, repository);
        subtitle.set("登录");
    }

    public void login() {
        // The two checks run in order, so only the first missing field is reported and no request
        // is made.
        if (StringUtils.isEmpty(account.get())) {
            ToastUtils.showShort("用户名不能为空");
            return;
        }
        if (StringUtils.isEmpty(password.get())) {
            ToastUtils.showShort("密码不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Both values are trimmed before sending; the emptiness checks above run on the untrimmed
        // text.
        params.put("account", account.get().trim());
        params.put("password", password.get().trim());
        // The loading dialog shown here is closed in onFinish.
        showDialog();
        ApiClient.getInstance().login(params).subscribe(new ApiCallback<UserInfoResp>() {
            @Override
            public Class<UserInfoResp> getResponseClass() {
                return UserInfoResp.class;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Shown after the base class has handled the error.
                ToastUtils.showShort("登录失败");
            }

            @Override
            public void onFinish(boolean success, UserInfoResp resp, Throwable error) {
                // Closes the dialog opened before the request.
                dismissDialog();
            }

            @Override
            public void onSuccess(UserInfoResp resp) {
                // A response with a failed code shows the server's message and keeps the screen
                // open.
                if (!AppSettings.INSTANCE.isSuccess(resp.getCode())) {
                    ToastUtils.showShort(resp.getMessage());
                    return;
                }
                UserInfo user = resp.getResult();
                LocalCache.save(AppApplication.getInstance(), user);
                SPUtils.getInstance().put("appToken", user.getToken());
                // The account is saved as it was sent, that is, trimmed.
                SPUtils.getInstance().put("account", params.get("account"));
                // nothing reads the password back, so none is kept on the device
                SPUtils.getInstance().remove("psd");
                // A sex of -1 sends the user on to pick one; the login screen still finishes right
                // after.
                if (user.getSex() == -1) {
                    startActivity(SelectorSexAt.class);
                }
                finish();
            }
        });
    }
}
