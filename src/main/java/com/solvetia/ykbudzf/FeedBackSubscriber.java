/*
 * Handles the feedback list response. When the code counts as success, it compares the locally
 * stored "feedback_count" (0 if absent) with the server's service number. A missing result or any
 * mismatch posts a red-dot event. Example: stored 3, server 5 posts the event.
 */
package com.solvetia.ykbudzf;

import com.blankj.utilcode.util.SPUtils;
import core.mvvm.bus.RxBus;
import lib.app.util.AppSettings;
import core.app.data.ApiCallback;

import com.renlelia.beans.FeedBackListResp;
import com.renlelia.beans.MineRedDot;

import kotlin.jvm.internal.Intrinsics;

public final class FeedBackSubscriber extends ApiCallback<FeedBackListResp> {

    @Override
    public Class<FeedBackListResp> getResponseClass() {
        return FeedBackListResp.class;
    }

    @Override
    public void onSuccess(FeedBackListResp t) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        super.onSuccess(t);
        if (AppSettings.INSTANCE.isSuccess(t.getCode())) {
            int feedbackCount = SPUtils.getInstance().getInt("feedback_count", 0);
            FeedBackListResp.FeedBackListResult result = t.getResult();
            if (result == null || feedbackCount != result.getService_number()) {
                RxBus.getDefault().post(new MineRedDot(true));
            }
        }

    }
}
