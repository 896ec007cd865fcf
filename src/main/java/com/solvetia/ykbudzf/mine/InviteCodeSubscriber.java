package com.solvetia.ykbudzf.mine;

import android.app.Dialog;

import b.c.a.b.u;

import com.appcore.net.ApiCallback;
import com.appcore.util.StatusChecker;
import com.blankj.utilcode.util.ToastUtils;
import com.solvetia.mcxqqr.BaseBean;

/**
 * Handles the bind-invite-code response. It holds the dialog so that any outcome can close it.
 */
public final class InviteCodeSubscriber extends ApiCallback<BaseBean> {
    public final String inviteCode;
    public final Dialog dialog;

    public InviteCodeSubscriber(Dialog dialog, String inviteCode) {
        this.dialog = dialog;
        this.inviteCode = inviteCode;
    }

    @Override
    public Class<BaseBean> getDataClass() {
        return BaseBean.class;
    }

    @Override
    public void onComplete(boolean b, Object t, Throwable e) {
        onCompleteDismiss(b, (BaseBean) t, e);
    }

    public void onCompleteDismiss(boolean b, BaseBean t, Throwable e) {
        super.onComplete(b, t, e);
        this.dialog.dismiss();
    }

    @Override
    public void onSuccess(BaseBean t) {
        super.onSuccess(t);
        // Only a success status dismisses the dialog and records the code. The server message is
        // toasted in every case.
        if (StatusChecker.Companion.isSuccess(t.getCode())) {
            this.dialog.dismiss();
            u.c().q("inviteCode", this.inviteCode);
        }
        ToastUtils.w(t.getMessage(), new Object[0]);
    }
}
