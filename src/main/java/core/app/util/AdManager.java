package core.app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renlelia.beans.AdResp;
import com.renlelia.beans.VideosEntity;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.ui.videodetail.DetailAt;

import lib.app.util.AdConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home feed's ad slots and jumps, and the small texts its video cards show.
 */
public final class AdManager {
    private static final Map<String, Integer> NEXT = new HashMap<>();

    private AdManager() {
    }

    /**
     * The slot's first ad entry, or null when the slot has none.
     */
    public static AdResp.AdBean peekAd(String pos) {
        return AdConfig.INSTANCE.getAdBean(pos, null, false);
    }

    /**
     * Each call takes the slot's next entry in turn (of the named SDK when one is named); null when none.
     */
    public static AdResp.AdBean nextAd(String pos, String sdkId, boolean anySdk) {
        if (!TextUtils.isEmpty(sdkId)) {
            return AdConfig.INSTANCE.getAdBean(pos, sdkId, anySdk);
        }
        AdResp.AdBean first = peekAd(pos);
        if (first == null) {
            return null;
        }
        List<AdResp.AdBean> list = AppApplication.getInstance().getAdInfoResp().getResult()
                .getAdsconf().get(pos).getSdk_list();
        int index = NEXT.getOrDefault(pos, 0) % list.size();
        NEXT.put(pos, index + 1);
        return list.get(index);
    }

    /**
     * Opens what a banner or ad names: its link when it has one, else for jump type 1 the video of that id.
     */
    public static void handleJump(Activity activity, int jumpId, int id, String jumpUrl) {
        if (!TextUtils.isEmpty(jumpUrl)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl)));
        } else if (jumpId == 1) {
            DetailAt.Factory.launch(activity, id);
        }
    }

    /**
     * Shows a slot's ad through the SDK the entry names; those SDKs are not served here, so there is no ad.
     */
    public static void show(Activity activity, AdResp.AdBean ad, String pos, boolean force) {
    }

    /**
     * A card's short status: the remarks, else the score, else the year.
     */
    public static String getVideoInfo(VideosEntity entity) {
        if (!TextUtils.isEmpty(entity.getRemarks())) {
            return entity.getRemarks();
        }
        if (!TextUtils.isEmpty(entity.getScore())) {
            return entity.getScore() + "分";
        }
        return entity.getYear() == null ? "" : entity.getYear();
    }

    /**
     * The name of a video type: 1 film, 2 series, 3 variety, 4 anime.
     */
    public static CharSequence getTypeLabel(int typePid) {
        switch (typePid) {
            case 1:
                return "电影";
            case 2:
                return "电视剧";
            case 3:
                return "综艺";
            case 4:
                return "动漫";
            default:
                return "";
        }
    }
}
