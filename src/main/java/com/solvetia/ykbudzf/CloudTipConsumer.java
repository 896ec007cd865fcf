/*
 * Receives the processed cloud tip string. Non-empty values are saved through AppSettings and
 * logged; null or empty strings are ignored.
 */
package com.solvetia.ykbudzf;

import android.text.TextUtils;

import lib.app.util.AppSettings;
import lib.app.util.Logger;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class CloudTipConsumer<T> implements Action1<String> {
    public static final CloudTipConsumer INSTANCE = new CloudTipConsumer();

    @Override
    public final void call(String s) {
        if (!TextUtils.isEmpty(s)) {
            AppSettings settings = AppSettings.INSTANCE;
            Intrinsics.checkExpressionValueIsNotNull(s, "it");
            settings.saveCloudTip(s);
            Logger.log("=============>>>> cloud tip = " + s);
        }

    }
}
