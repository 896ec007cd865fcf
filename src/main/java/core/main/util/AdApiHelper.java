package core.main.util;

import com.google.gson.reflect.TypeToken;
import com.renlelia.beans.AdResp;

import core.app.data.ApiClient;
import core.mvvm.http.HttpResult;
import core.mvvm.http.RxSchedulers;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's own ads: fetches the ad of a slot from the content server and reports its shows and clicks.
 */
public final class AdApiHelper {
    public static final AdApiHelper INSTANCE = new AdApiHelper();

    private AdApiHelper() {
    }

    /**
     * Hands the slot's ad to the callback, or null when there is none or the request fails.
     */
    public Disposable loadAd(int position, int sdkId, String tagId, Function1<AdResp.AdBean, Unit> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("position", position);
        params.put("sdk_id", sdkId);
        params.put("tag_id", tagId);
        return ApiClient.getInstance().<HttpResult<AdResp.AdBean>>result("api/ad/fetch", params, false,
                        new TypeToken<HttpResult<AdResp.AdBean>>() {
                        }.getType())
                .compose(RxSchedulers::ioMain)
                .subscribe(result -> callback.invoke(result.isSuccess() ? result.getData() : null),
                        error -> callback.invoke(null));
    }

    /**
     * Reports a show (type 1) or a click (type 2) of an ad.
     */
    public Disposable reportAd(AdResp.AdBean ad, int type, int count, int index) {
        Map<String, Object> params = new HashMap<>();
        params.put("sdk_id", ad.getSdk_id());
        params.put("tag_id", ad.getTag_id());
        params.put("type", type);
        params.put("num", count);
        params.put("index", index);
        return ApiClient.getInstance().<HttpResult<Object>>result("api/ad/report", params, true,
                        new TypeToken<HttpResult<Object>>() {
                        }.getType())
                .compose(RxSchedulers::ioMain)
                .subscribe(result -> {
                }, error -> {
                });
    }
}
