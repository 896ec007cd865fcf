/*
 * Compares the server's UpgradeInfo with the installed version code. It either toasts that the app
 * is current or shows a dialog on the top activity, and that dialog's positive button opens the
 * info's URL with ACTION_VIEW.
 */
package com.appcore.ui.upgrade.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renlelia.beans.UpgradeInfo;

/**
 * Offers the server's newer version: a dialog with its notes that opens the download address, or a note that
 * the app is up to date.
 */
public final class UpgradeManager {
    private UpgradeManager() {
    }

    public static void show(boolean force, UpgradeInfo info) {
        // A null info, or a version code not above the installed one, counts as current. For
        // example, server 12 against installed 12 shows the toast and no dialog.
        if (info == null || info.getVersion_code() <= AppUtils.getAppVersionCode()) {
            ToastUtils.showShort("已是最新版本");
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        // Either the caller's force flag or a server is_force of 1 makes the dialog uncancellable,
        // and the later button is then left off.
        boolean mustUpgrade = force || info.getIs_force() == 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(info.getIntro())
                .setCancelable(!mustUpgrade)
                .setPositiveButton("立即更新", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl()))));
        if (!mustUpgrade) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
