package com.solvetia.ykbudzf.push;

import android.app.Application;
import android.text.SpannableString;

import androidx.databinding.ObservableField;

import b.j.a.d_2;
import b.j.b.a.b_2;

import com.blankj.utilcode.util.ToastUtils;
import com.idnivm.base.BaseViewModel;
import com.solvetia.mcxqqr.InviteCodeResp;

import common.core.android.util.ClipboardHelper;
import common.video.net.ApiCallback;
import common.video.net.ApiClient;
import common.video.util.LoginUtils;
import common.video.util.SpHelper;

public final class HomePushViewModel extends BaseViewModel<d_2> {
    public b.j.c.e.a<InviteCodeResp.ResultBean> resultLive = new b.j.c.e.a<>();
    public ObservableField<SpannableString> inviteNumText = new ObservableField<>();
    public ObservableField<SpannableString> vipDayText = new ObservableField<>();
    public ObservableField<String> inviteCodeText = new ObservableField<>();
    public b_2<Object> copyCommand = new b_2<>(new b.j.b.a.a() {
        @Override
        public void call() {
            ClipboardHelper.copy(inviteCodeText.get());
            // The copied and saved value includes the "我的邀请码：" prefix set in onSuccess, not just
            // the bare code. Before any load it is null, so an empty string is saved instead.
            SpHelper.INSTANCE.save(inviteCodeText.get() == null ? "" : inviteCodeText.get());
            ToastUtils.w("已复制到剪切板");
        }
    });

    public HomePushViewModel(Application application) {
        super(application);
    }

    public final ObservableField<SpannableString> getVipDayText() {
        return vipDayText;
    }

    public final void loadInviteCode() {
        j();
        ApiClient.getInstance().getInviteCode().subscribe(new ApiCallback<InviteCodeResp>() {
            @Override
            public Class<InviteCodeResp> getRespClass() {
                return InviteCodeResp.class;
            }

            @Override
            public void onSuccess(InviteCodeResp t) {
                super.onSuccess(t);
                InviteCodeResp.ResultBean resultBean = t.getResult();
                // A response with a null result leaves every field unchanged, including
                // resultLive.
                if (resultBean != null) {
                    resultLive.setValue(resultBean);
                    // A unit is appended before highlighting, so an invite_num of 3 becomes "3人".
                    // A day count of 7 becomes "7天" in the same way.
                    inviteNumText.set(LoginUtils.highlight(resultBean.getInvite_num() + "人"));
                    vipDayText.set(LoginUtils.highlight(resultBean.getGet_vip_day() + "天"));
                    inviteCodeText.set("我的邀请码：" + resultBean.getCode());
                }
            }

            @Override
            public void onResult(boolean isSuccess, InviteCodeResp resp, Throwable error) {
                super.onResult(isSuccess, resp, error);
                // This runs whatever the value of isSuccess, unlike the field updates in
                // onSuccess.
                HomePushViewModel.this.c();
            }
        });
    }

    public final b.j.c.e.a<InviteCodeResp.ResultBean> getResultLive() {
        return resultLive;
    }

    public final ObservableField<SpannableString> getInviteNumText() {
        return inviteNumText;
    }

    public final ObservableField<String> getInviteCodeText() {
        return inviteCodeText;
    }

    public final b_2<Object> getCopyCommand() {
        return copyCommand;
    }
}
