/*
 * Sends the server one report about an ad slot entry: its SDK id and position id, what happened,
 * where, and an error code. report builds the form and fires the request without acting on the
 * reply. reportDefault sets to 0 the arguments whose bits are set in mask, then calls report.
 */
package lib.app.util;

import com.renlelia.beans.AdResp;
import com.renlelia.beans.BaseBean;

import core.app.data.ApiCallback;
import core.app.data.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the server what became of an ad: type 0 requested, 1 shown, 2 clicked, 3 failed (with the SDK's
 * error code), 4 closed or skipped.
 */
public final class AdReporter {
    public static final AdReporter INSTANCE = new AdReporter();

    private AdReporter() {
    }

    /**
     * Bit 2 resets type, bit 4 resets position and bit 8 resets code; for example, mask 12 keeps
     * type and sends position 0 and code 0. The last argument is ignored.
     */
    public static void reportDefault(AdReporter reporter, AdResp.AdBean adBean, int type, int position, int code,
                                     int mask, Object unused) {
        if ((mask & 2) != 0) {
            type = 0;
        }
        if ((mask & 4) != 0) {
            position = 0;
        }
        if ((mask & 8) != 0) {
            code = 0;
        }
        reporter.report(adBean, type, position, code);
    }

    public void report(AdResp.AdBean adBean, int type, int position, int code) {
        Map<String, Object> params = new HashMap<>();
        params.put("sdk_id", adBean.getSdk_id());
        // A missing tag id is sent as "", so the form always carries the key.
        params.put("tag_id", adBean.getTag_id() == null ? "" : adBean.getTag_id());
        params.put("type", type);
        params.put("position", position);
        params.put("code", code);
        // The ApiCallback only names the reply class; nothing is done with the outcome here.
        ApiClient.getInstance().reportAd(params).subscribe(new ApiCallback<BaseBean>() {
            @Override
            public Class<BaseBean> getResponseClass() {
                return BaseBean.class;
            }
        });
    }
}
