/*
 * Entry activity that receives an intent, possibly carrying URI data. It either posts a
 * WakeUpEvent to an already running MainActivity through RxBus or starts MainActivity in a fresh
 * task. It then finishes itself on every path.
 */
package com.renlelia.actui.wakeup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import lib.app.util.Logger;
import com.blankj.utilcode.util.ActivityUtils;
import core.mvvm.bus.RxBus;

import com.renlelia.actui.MainActivity;
import com.renlelia.beans.WakeUpEvent;
import com.zhpphls.hema.R;

/**
 * 通过网页等h5跳转到app
 */
public  class H5WakUPActivity extends Activity {

    /**
     * NEW_TASK together with CLEAR_TASK removes the existing activities of the task, so
     * MainActivity starts as its root.
     */
    public void launchMainActivity() {
        Intent launchIntent = new Intent(this, MainActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(launchIntent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_h5_wakeup);

        try {
            Uri uri = getIntent().getData();
            Logger.log("=======>>> h5唤醒 .  uridata = $uridata");
            // Only when URI data is present and MainActivity is already in the stack is an event
            // posted instead of an activity started. A missing URI or any exception launches
            // MainActivity.
            if (uri != null) {//h5唤醒
                if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                    RxBus.getDefault().post(new WakeUpEvent());
                } else {
                    launchMainActivity();
                }

            } else {
                launchMainActivity();
            }

        } catch (Exception e) {
            launchMainActivity();
        } finally {
            // Runs on every path, so this activity never stays on screen.
            finish();
        }
    }
}
