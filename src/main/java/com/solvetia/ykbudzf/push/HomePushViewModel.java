/*
 * Fetches the user's invite code from the API and exposes it to a data-bound view. loadInviteCode
 * shows a dialog and subscribes to getInviteCode. On success it publishes the result bean on
 * resultLive and formats the invite count, VIP days and code into observable fields. The copy
 * command reads the code back from resultLive, so it only has a real code after a load has
 * succeeded.
 */
package com.solvetia.ykbudzf.push;

import android.app.Application;
import android.text.SpannableString;

import androidx.databinding.ObservableField;

import com.idnivm.base.BaseModel;
import core.mvvm.binding.command.BindingAction;
import core.mvvm.binding.command.BindingCommand;
import core.mvvm.bus.event.SingleLiveEvent;

import com.blankj.utilcode.util.ToastUtils;
import com.idnivm.base.BaseViewModel;
import com.renlelia.beans.InviteCodeResp;

import com.blankj.utilcode.util.ClipboardUtils;
import core.app.data.ApiCallback;
import core.app.data.ApiClient;
import core.app.util.LoginUtils;
import com.blankj.utilcode.util.SPUtils;

public final class HomePushViewModel extends BaseViewModel<BaseModel> {
    /**
     * Holds the last non-null result; the copy command reads its code, and the view can observe it
     * as a one-shot event.
     */
    public SingleLiveEvent<InviteCodeResp.ResultBean> resultLive = new SingleLiveEvent<>();
    public ObservableField<SpannableString> inviteNumText = new ObservableField<>();
    public ObservableField<SpannableString> vipDayText = new ObservableField<>();
    public ObservableField<String> inviteCodeText = new ObservableField<>();
    public BindingCommand<Object> copyCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The bare code is copied, so a friend can enter it, and saved under its own key ("inviteCode" is a
            // friend's code once entered). Before any load it is empty.
            String code = resultLive.getValue() == null ? "" : resultLive.getValue().getCode();
            ClipboardUtils.copyText(code);
            SPUtils.getInstance().put("myInviteCode", code);
            ToastUtils.showShort("已复制到剪切板");
        }
    });

    public HomePushViewModel(Application application) {
        super(application);
    }

    public final ObservableField<SpannableString> getVipDayText() {
        return vipDayText;
    }

    public final void loadInviteCode() {
        // The dialog opened here is closed only in onFinish below, so every request must reach
        // that callback.
        showDialog();
        ApiClient.getInstance().getInviteCode().subscribe(new ApiCallback<InviteCodeResp>() {
            @Override
            public Class<InviteCodeResp> getResponseClass() {
                return InviteCodeResp.class;
            }

            @Override
            public void onSuccess(InviteCodeResp t) {
                super.onSuccess(t);
                InviteCodeResp.ResultBean resultBean = t.getResult();
                // A null result leaves resultLive and all three fields unchanged, so any earlier
                // values stay on screen.
                if (resultBean != null) {
                    resultLive.setValue(resultBean);
                    // For example, an invite_num of 3 becomes "3人" before LoginUtils.highlight
                    // turns it into the SpannableString the view binds.
                    inviteNumText.set(LoginUtils.highlight(resultBean.getInvite_num() + "人"));
                    vipDayText.set(LoginUtils.highlight(resultBean.getGet_vip_day() + "天"));
                    // Unlike the copy command, this text puts a label in front of the code, so the
                    // view shows more than is copied.
                    inviteCodeText.set("我的邀请码：" + resultBean.getCode());
                }
            }

            @Override
            public void onFinish(boolean isSuccess, InviteCodeResp resp, Throwable error) {
                super.onFinish(isSuccess, resp, error);
                // Dismissing in onFinish rather than onSuccess means the dialog also closes when
                // the request fails, since onFinish receives the failure flag and error.
                HomePushViewModel.this.dismissDialog();
            }
        });
    }

    public final SingleLiveEvent<InviteCodeResp.ResultBean> getResultLive() {
        return resultLive;
    }

    public final ObservableField<SpannableString> getInviteNumText() {
        return inviteNumText;
    }

    public final ObservableField<String> getInviteCodeText() {
        return inviteCodeText;
    }

    public final BindingCommand<Object> getCopyCommand() {
        return copyCommand;
    }
}
