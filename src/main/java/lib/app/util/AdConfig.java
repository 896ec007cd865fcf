package lib.app.util;

import com.renlelia.beans.AdInfoResp;
import com.renlelia.beans.AdResp;
import com.solvetia.gslzagsj.AppApplication;

import java.util.List;

/**
 * Reads the ad slots of the ad config the app holds: which SDK serves a slot, and under which position id.
 */
public final class AdConfig {
    public static final AdConfig INSTANCE = new AdConfig();

    private AdConfig() {
    }

    public static AdResp.AdBean getAdBeanDefault(AdConfig config, String pos, String sdkId, boolean anySdk, int mask,
                                                 Object unused) {
        if ((mask & 2) != 0) {
            sdkId = null;
        }
        if ((mask & 4) != 0) {
            anySdk = false;
        }
        return config.getAdBean(pos, sdkId, anySdk);
    }

    public static String getPosIdDefault(AdConfig config, String pos, String sdkId, int mask, Object unused) {
        if ((mask & 2) != 0) {
            sdkId = null;
        }
        return config.getPosId(pos, sdkId);
    }

    /**
     * The slot's entry for the given SDK, or its first entry when no SDK is named; with anySdk, the first
     * entry also stands in for a named SDK the slot lacks. Null when the slot has none.
     */
    public AdResp.AdBean getAdBean(String pos, String sdkId, boolean anySdk) {
        List<AdResp.AdBean> list = sdkList(pos);
        if (list == null || list.isEmpty()) {
            return null;
        }
        if (sdkId == null) {
            return list.get(0);
        }
        for (AdResp.AdBean bean : list) {
            if (String.valueOf(bean.getSdk_id()).equals(sdkId)) {
                return bean;
            }
        }
        return anySdk ? list.get(0) : null;
    }

    /**
     * The SDK's position id (tag_id) for the slot, "" when the slot has no such entry.
     */
    public String getPosId(String pos, String sdkId) {
        AdResp.AdBean bean = getAdBean(pos, sdkId, false);
        return bean == null || bean.getTag_id() == null ? "" : bean.getTag_id();
    }

    private List<AdResp.AdBean> sdkList(String pos) {
        AdInfoResp resp = AppApplication.getInstance().getAdInfoResp();
        if (resp == null || resp.getResult() == null || resp.getResult().getAdsconf() == null) {
            return null;
        }
        AdResp.InfoBean info = resp.getResult().getAdsconf().get(pos);
        return info == null ? null : info.getSdk_list();
    }
}
