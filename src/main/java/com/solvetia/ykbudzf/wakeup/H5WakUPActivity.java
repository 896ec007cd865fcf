/*
 * Handles an incoming URI launch, logs the URI and its query parameter names, then hands control
 * to the main screen and closes itself. If MainAt is already in the activity stack, a WakeUpEvent
 * is posted on RxBus. Otherwise, or when there is no URI data or any exception occurs,
 * relaunchMain starts MainAt in a cleared task. goSplashAct is a separate entry point to LaunchAt,
 * with an empty argument, that onCreate does not use.
 */
package com.solvetia.ykbudzf.wakeup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import core.mvvm.bus.RxBus;
import lib.app.util.Logger;

import com.renlelia.beans.WakeUpEvent;
import com.solvetia.R;
import com.solvetia.ykbudzf.MainAt;
import com.solvetia.ykbudzf.login.splash.LaunchAt;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Iterator;

public final class H5WakUPActivity extends Activity {

    /**
     * Lazily created map from view id to view, filled by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The first lookup of an id calls findViewById and stores the result, even null; later lookups
     * return the stored entry. A cached null is looked up again each time, because only non-null
     * hits return early.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public final void goSplashAct() {
        LaunchAt.Companion.start(this, "");
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_wakeup_h5);
        // Every path here, whether it posts the event, relaunches, or throws and falls into the
        // catch, reaches finally, so this activity always finishes.
        try {
            Intent intent = getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent, "this.intent");
            Uri data = intent.getData();
            Logger.log("=======>>> h5唤醒 .  uridata = " + data);
            if (data != null) {

                data.getQueryParameter("tpl_id");

                // Only the parameter names are logged; their values are not read.
                Iterator<String> it2 = data.getQueryParameterNames().iterator();
                while(it2.hasNext()) {
                    String key = it2.next();
                    Logger.log("=======>>> h5唤醒 .  params = " + key);

                }

                // When MainAt is already in the stack, a WakeUpEvent is posted instead of opening a
                // screen. Otherwise MainAt is started fresh.
                if (ActivityUtils.isActivityExistsInStack(MainAt.class)) {
                    RxBus.getDefault().post(new WakeUpEvent());
                } else {
                    relaunchMain();
                }
            } else {
                // A launch without URI data always rebuilds the main task.
                relaunchMain();
            }
        } catch (Exception e2) {
           
            relaunchMain();
        } finally {
            finish();
        }
    }

    public final void relaunchMain() {
        Intent intent = new Intent(this, MainAt.class);
        // FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK replaces the existing task by MainAt.
        intent.putExtra("push_extras", "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
