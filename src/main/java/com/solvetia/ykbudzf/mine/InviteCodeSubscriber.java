/*
 * Handles the server reply to binding an invite code, and is tied to the dialog where the code was
 * typed. onFinish runs the base callback and then dismisses the dialog, whatever the outcome. A
 * success code also dismisses the dialog and stores the code, and the server message is toasted in
 * either case.
 */
package com.solvetia.ykbudzf.mine;

import android.app.Dialog;

import com.blankj.utilcode.util.SPUtils;

import core.app.data.ApiCallback;
import lib.app.util.AppSettings;
import com.blankj.utilcode.util.ToastUtils;
import com.renlelia.beans.BaseBean;

public final class InviteCodeSubscriber extends ApiCallback<BaseBean> {
    public final String inviteCode;
    public final Dialog dialog;

    public InviteCodeSubscriber(Dialog dialog, String inviteCode) {
        this.dialog = dialog;
        this.inviteCode = inviteCode;
    }

    @Override
    public Class<BaseBean> getResponseClass() {
        return BaseBean.class;
    }

    @Override
    public void onFinish(boolean b, BaseBean t, Throwable e) {
        onCompleteDismiss(b, t, e);
    }

    public void onCompleteDismiss(boolean b, BaseBean t, Throwable e) {
        super.onFinish(b, t, e);
        this.dialog.dismiss();
    }

    @Override
    public void onSuccess(BaseBean t) {
        super.onSuccess(t);
        if (AppSettings.INSTANCE.isSuccess(t.getCode())) {
            this.dialog.dismiss();
            // A stored code makes MineViewModel.showInviteDialog show a toast instead of opening
            // the dialog again.
            SPUtils.getInstance().put("inviteCode", this.inviteCode);
        }
        ToastUtils.showShort(t.getMessage(), new Object[0]);
    }
}
