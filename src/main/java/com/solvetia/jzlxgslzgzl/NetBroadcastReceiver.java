package com.solvetia.jzlxgslzgzl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.NetworkUtils;
import com.solvetia.utils.AppInfo;

/**
 * Keeps the app's online state when the network changes.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppInfo.setNetConnected(NetworkUtils.isConnected());
    }
}
