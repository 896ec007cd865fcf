package com.solvetia.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renlelia.beans.AdInfoResp;
import com.renlelia.beans.AdResp;
import com.solvetia.gslzagsj.AppApplication;

/**
 * The ads the server configured for each slot, and the links an ad or poster opens.
 */
public final class AdManager {
    private AdManager() {
    }

    /**
     * The first ad of the slot, or null when the slot has none.
     */
    public static AdResp.AdBean getAd(String position) {
        AdInfoResp info = AppApplication.getInstance().getAdInfoResp();
        AdResp resp = info == null ? null : info.getResult();
        if (resp == null || resp.getAdsconf() == null) {
            return null;
        }
        AdResp.InfoBean slot = resp.getAdsconf().get(position);
        if (slot == null || slot.getSdk_list() == null || slot.getSdk_list().isEmpty()) {
            return null;
        }
        return slot.getSdk_list().get(0);
    }

    public static boolean isAdEnabled(String position) {
        return getAd(position) != null;
    }

    /**
     * Opens a link in the browser.
     */
    public static void openLink(Context context, int position, int jumpId, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Play addresses go through the local P2P proxy once it runs.
     */
    public static boolean shouldConvertUrl(int id) {
        return AppApplication.port > 0;
    }
}
