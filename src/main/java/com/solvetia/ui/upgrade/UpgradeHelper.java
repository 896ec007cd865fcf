package com.solvetia.ui.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renlelia.beans.UpgradeInfo;

/**
 * Offers the new version the server names (is_same 0); a forced upgrade cannot be put off.
 */
public final class UpgradeHelper {
    private UpgradeHelper() {
    }

    /**
     * Returns whether the upgrade dialog is shown; a manual check with nothing new says so.
     */
    public static boolean check(boolean manual, UpgradeInfo info) {
        Activity activity = ActivityUtils.getTopActivity();
        if (info == null || info.getIs_same() != 0 || activity == null) {
            if (manual) {
                ToastUtils.showShort("已是最新版本");
            }
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(info.getIntro())
                .setCancelable(info.getIs_force() != 1)
                .setPositiveButton("立即更新", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl()))));
        if (info.getIs_force() != 1) {
            builder.setNegativeButton("以后再说", (dialog, which) -> dialog.dismiss());
        }
        builder.show();
        return true;
    }
}
