package com.solvetia.ykbudzf;

import lib.tools.core.storage.SpHelper;
import lib.mvvm.bus.RxBus;
import lib.app.util.AppSettings;
import lib.app.net.ApiCallback;

import com.solvetia.mcxqqr.FeedBackListResp;
import com.solvetia.mcxqqr.MineRedDot;

import kotlin.jvm.internal.Intrinsics;

public final class FeedBackSubscriber extends ApiCallback<FeedBackListResp> {

    @Override
    public Class<FeedBackListResp> getRespClass() {
        return FeedBackListResp.class;
    }

    @Override
    public void onSuccess(FeedBackListResp t) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        super.onSuccess(t);
        // Non-success codes change nothing.
        if (AppSettings.INSTANCE.isSuccess(t.getCode())) {
            int feedbackCount = SpHelper.getInstance().getInt("feedback_count");
            FeedBackListResp.FeedBackListResult result = t.getResult();
            // Shows the red dot when the result is missing or the stored count differs, e.g. 3
            // stored versus 5 from the server. Nothing here updates the stored count.
            if (result == null || feedbackCount != result.getService_number()) {
                RxBus.getInstance().post(new MineRedDot(true));
            }
        }

    }
}
