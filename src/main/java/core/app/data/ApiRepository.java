package core.app.data;

import com.google.gson.reflect.TypeToken;
import com.idnivm.base.BaseModel;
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

    public Single<HttpResult<List<String>>> getHeadImageInfo() {
        return ApiClient.getInstance().result("api/user/avatars", Collections.emptyMap(), false,
                new TypeToken<HttpResult<List<String>>>() {}.getType());
    }

    public Single<HttpResult<List<VideosEntity>>> getSearchVideoList(Map<String, Object> params) {
        return ApiClient.getInstance().result("api/video/list", params, false,
                new TypeToken<HttpResult<List<VideosEntity>>>() {}.getType());
    }
}
