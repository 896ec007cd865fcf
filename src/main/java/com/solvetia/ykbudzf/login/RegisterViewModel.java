/*
 * Holds the registration form state, its validation and its network call. The three
 * ObservableFields carry the typed values. The toggle and submit commands only fire
 * SingleLiveEvents, which RegisterAt observes and answers, in the submit case by calling
 * register(). register() checks the fields in a fixed order and stops at the first failing rule
 * with a toast; otherwise it sends the trimmed account and password through ApiClient, and a
 * successful reply stores the user, the token and the account and opens MainAt.
 */
package com.solvetia.ykbudzf.login;

import android.app.Application;

import androidx.databinding.ObservableField;

import core.mvvm.binding.command.BindingAction;
import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.event.SingleLiveEvent;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import core.app.data.ApiCallback;
import core.app.data.ApiClient;
import core.app.data.ApiRepository;
import core.app.util.LocalCache;
import core.app.util.LoginUtils;
import lib.app.util.AppSettings;
import com.blankj.utilcode.util.SPUtils;

import com.solvetia.gslzagsj.AppApplication;
import com.renlelia.beans.UserInfo;
import com.renlelia.beans.UserInfoResp;
import com.solvetia.ykbudzf.MainAt;
import com.solvetia.ykbudzf.toolbar.ToolbarViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class RegisterViewModel extends ToolbarViewModel<ApiRepository> {
   /**
    * These events carry no value; only the firing matters to the observer.
    */
   public SingleLiveEvent<Void> togglePasswordEvent = new SingleLiveEvent();
   public SingleLiveEvent<Void> toggleRepeatEvent = new SingleLiveEvent();
   public ObservableField<String> username = new ObservableField("");
   public ObservableField<String> password = new ObservableField("");
   public ObservableField<String> passwordRepeat = new ObservableField("");
   public SingleLiveEvent<Void> submitEvent = new SingleLiveEvent();
   public BindingCommand<?> togglePasswordCommand = new BindingCommand(new BindingAction() {
      public final void call() {
         RegisterViewModel.this.togglePasswordEvent.call();
      }
   });
   public BindingCommand<?> toggleRepeatCommand = new BindingCommand(new BindingAction() {
      public final void call() {
         RegisterViewModel.this.toggleRepeatEvent.call();
      }
   });
   public BindingCommand<?> submitCommand = new BindingCommand(new BindingAction() {
      public final void call() {
         RegisterViewModel.this.submitEvent.call();
      }
   });
   /**
    * Back is the only command handled here: it closes the screen directly instead of raising an
    * event.
    */
   public BindingCommand<?> backCommand = new BindingCommand(new BindingAction() {
      public final void call() {
         RegisterViewModel.this.finish();
      }
   });

   public RegisterViewModel(Application application, ApiRepository repository) {
      super(application, repository);
      // Title shown through the ToolbarViewModel base, reading "new user registration".
      this.subtitle.set("新用户注册");
   }

   /**
    * Checks run in this order: empty username, empty password or repeat (the last else branch),
    * username shorter than 6, password shorter than 6, username format, password format, then
    * password and repeat differing. For example, username "abc" with both passwords filled stops
    * at the length check, while "abcdef" with "123456" and "123457" passes the first six checks
    * and fails on the mismatch.
    */
   public final void register() {
      if(StringUtils.isEmpty(this.username.get())) {
         ToastUtils.showShort("用户名不能为空");
      } else if(!StringUtils.isEmpty(this.password.get()) && !StringUtils.isEmpty(this.passwordRepeat.get())) {
         String name = this.username.get();
         // Lengths are counted on the raw field values, before the trimming applied to the request
         // parameters.
         if(name.length() < 6) {
            ToastUtils.showShort("用户名至少6位");
         } else {
            String pass = this.password.get();
            if(pass.length() < 6) {
               ToastUtils.showShort("密码至少为6位");
            } else if(!LoginUtils.isValidInput(this.username.get())) {
               ToastUtils.showShort("用户名格式不正确");
            } else if(!LoginUtils.isValidInput(this.password.get())) {
               ToastUtils.showShort("密码格式不正确");
            } else if(!Objects.equals(this.password.get(), this.passwordRepeat.get())) {
               ToastUtils.showShort("前后密码输入不一致");
            } else {
               this.showDialog();
               // params is final so the callback can read the same account value when it saves it.
               final Map params = new HashMap();
               params.put("account", StringsKt.trim(String.valueOf(this.username.get())).toString());
               params.put("password", StringsKt.trim(String.valueOf(this.password.get())).toString());
               this.showDialog();
               ApiClient.getInstance().register(params).subscribe(new ApiCallback<UserInfoResp>() {
                  @Override
                  public Class<UserInfoResp> getResponseClass() {
                     return UserInfoResp.class;
                  }

                  @Override
                  public void onError(Throwable reason) {
                     super.onError(reason);
                     ToastUtils.showShort("注册失败", new Object[0]);
                  }

                  @Override
                  public void onFinish(boolean success, UserInfoResp resp, Throwable error) {
                     // Closes the progress dialog opened before the request.
                     RegisterViewModel.this.dismissDialog();
                  }

                  @Override
                  public void onSuccess(UserInfoResp resp) {
                     // A reply can arrive but still carry a failure code; in that case only its
                     // message is shown and nothing is stored.
                     if(AppSettings.INSTANCE.isSuccess(resp.getCode())) {
                        LocalCache.save(AppApplication.getInstance(), resp.getResult());
                        SPUtils store = SPUtils.getInstance();
                        UserInfo result = resp.getResult();
                        String token;
                        // A success reply without a result still writes the appToken key, with a
                        // null token.
                        if(result != null) {
                           token = result.getToken();
                        } else {
                           token = null;
                        }

                        store.put("appToken", token);
                        SPUtils.getInstance().put("account", (String)params.get("account"));
                        // nothing reads the password back, so none is kept on the device
                        SPUtils.getInstance().remove("psd");
                        ToastUtils.showShort("绑定成功", new Object[0]);
                        RegisterViewModel.this.startActivity(MainAt.class);
                     } else {
                        ToastUtils.showShort(resp.getMessage(), new Object[0]);
                     }

                  }
               });
               // Both password fields are cleared right after subscribing, whatever the outcome,
               // so another attempt needs them typed again; the username is kept.
               this.password.set("");
               this.passwordRepeat.set("");
            }
         }
      } else {
         ToastUtils.showShort("密码不能为空");
      }

   }
}
