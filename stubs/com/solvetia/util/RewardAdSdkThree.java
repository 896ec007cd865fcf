// Stand-in for the reward-ad SDK wrapper of slot "2" (the vendor SDK is not served): there is no ad,
// so it reports AdPlayError and the screen plays without one.
package com.solvetia.util;

import android.app.Activity;

import com.renlelia.beans.AdPlayError;
import com.renlelia.beans.AdResp;

import core.mvvm.bus.RxBus;

public final class RewardAdSdkThree {
    private RewardAdSdkThree() {
    }

    public static void show(Activity activity, AdResp.AdBean ad) {
        RxBus.getDefault().post(new AdPlayError());
    }
}
