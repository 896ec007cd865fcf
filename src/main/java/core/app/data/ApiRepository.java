/*
 * Gives view models typed Single requests. Each method names a server path, says whether params go
 * as a form post or a query, and passes a TypeToken so Gson builds the HttpResult with its generic
 * payload. These Singles switch no thread, so subscribers choose the schedulers.
 */
package core.app.data;

import com.google.gson.reflect.TypeToken;
import com.idnivm.base.BaseModel;
import com.renlelia.beans.UserDeviceEntity;
import com.renlelia.beans.MineUserInfo;
import com.renlelia.beans.ChannnelFilterEntry;
import com.renlelia.beans.CollectionVideoEntry;
import com.renlelia.beans.SpecialDetailEntry;
import com.renlelia.beans.VideosEntity;

import core.mvvm.http.HttpResult;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The data source that view models are given; its requests go through ApiClient.
 */
public class ApiRepository extends BaseModel {

    /**
     * The TypeToken must be an anonymous subclass (the trailing braces) so that the generic type
     * survives erasure and getType can return HttpResult<UserDeviceEntity>.
     */
    public Single<HttpResult<UserDeviceEntity>> getInitUserDevice(Map<String, Object> params) {
        return ApiClient.getInstance().result("api/user/device", params, false,
                new TypeToken<HttpResult<UserDeviceEntity>>() {
                }.getType());
    }

    public Single<HttpResult<MineUserInfo>> getMineEditUserInfo(Map<String, Object> p) {
        // true sends the profile fields as a form body instead of a query.
        return ApiClient.getInstance().result("api/user/profile", p, true, new TypeToken<HttpResult<MineUserInfo>>(){}.getType());
    }

    public Single<HttpResult<List<String>>> getHeadImageInfo() {
        return ApiClient.getInstance().result("api/user/avatars", Collections.emptyMap(), false,
                new TypeToken<HttpResult<List<String>>>() {}.getType());
    }

    /**
     * Uses the same api/video/list path as ApiClient.getVideoList but reads the reply as an
     * HttpResult of a list instead of a MultiVideosResp.
     */
    public Single<HttpResult<List<VideosEntity>>> getSearchVideoList(Map<String, Object> params) {
        return ApiClient.getInstance().result("api/video/list", params, false,
                new TypeToken<HttpResult<List<VideosEntity>>>() {}.getType());
    }

    public Single<HttpResult<List<ChannnelFilterEntry>>> getChannelFilter() {
        return ApiClient.getInstance().result("api/channel/filter", Collections.emptyMap(), false, new TypeToken<HttpResult<List<ChannnelFilterEntry>>>(){}.getType());
    }

    public Single<HttpResult<SpecialDetailEntry>> requestSpecialDetail(Map<String, Object> p) {
        return ApiClient.getInstance().result("api/topic/detail", p, false, new TypeToken<HttpResult<SpecialDetailEntry>>(){}.getType());
    }

    public Single<HttpResult<CollectionVideoEntry>> requestHomeVideoDetailCollection(Map<String, Object> p) {
        // Also posted as a form, like the profile request.
        return ApiClient.getInstance().result("api/topic/collect", p, true, new TypeToken<HttpResult<CollectionVideoEntry>>(){}.getType());
    }
}
