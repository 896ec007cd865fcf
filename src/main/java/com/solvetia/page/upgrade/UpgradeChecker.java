package com.solvetia.page.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.renlelia.beans.UpgradeInfo;

/**
 * Offers the newer version the server names, over the screen on top.
 */
public final class UpgradeChecker {
    private UpgradeChecker() {
    }

    /**
     * Returns whether a newer version was offered; manual tells whether the user asked for the check.
     */
    public static boolean check(boolean manual, UpgradeInfo info) {
        Activity activity = ActivityUtils.getTopActivity();
        if (info == null || activity == null || info.getVersion_code() <= AppUtils.getAppVersionCode()) {
            return false;
        }
        boolean forced = info.getIs_force() == 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(info.getIntro())
                .setCancelable(!forced)
                .setPositiveButton("立即更新", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl()))));
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
        return true;
    }
}
