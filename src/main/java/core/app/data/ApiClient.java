/*
 * Wraps one OkHttpClient and one Gson in a singleton and turns each server endpoint into an RxJava
 * stream. The endpoint methods pick a path and parameters and go through get, post or upload,
 * which build a request against host() and pass it to call. call runs execute on the io scheduler
 * and delivers the result on the main thread. execute adds the stored appToken header, turns
 * non-2xx replies into an IOException and parses the body with Gson. result is the exception: it
 * returns a Single and changes no scheduler.
 */
package core.app.data;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.renlelia.beans.AdInfoResp;
import com.renlelia.beans.BarrageResp;
import com.renlelia.beans.MultiVideosResp;
import com.renlelia.beans.VideoDetailResp;
import com.renlelia.beans.BaseBean;
import com.renlelia.beans.BlockResp;
import com.renlelia.beans.CollectResp;
import com.renlelia.beans.FeedBackListResp;
import com.renlelia.beans.InviteCodeResp;
import com.renlelia.beans.InviteRecordResp;
import com.renlelia.beans.BookCityResp;
import com.renlelia.beans.SPKey;
import com.renlelia.beans.SysInitResp;
import com.renlelia.beans.SpecialResp;
import com.renlelia.beans.WordsResp;
import com.renlelia.beans.UploadImgResp;
import com.renlelia.beans.UserInfoResp;
import com.solvetia.R;
import com.solvetia.gslzagsj.AppApplication;

import core.app.util.LoginUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Calls the content server. Its address is the preference SPKey.HOST_MAIN, else the resource host_main.
 */
public final class ApiClient {
    /**
     * Created when the class loads, so every call shares the one client and its connection pool.
     */
    private static final ApiClient INSTANCE = new ApiClient();
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * Read on each request and not cached, so saving a new SPKey.HOST_MAIN applies from the next
     * call without a restart.
     */
    public static String host() {
        return SPUtils.getInstance().getString(SPKey.HOST_MAIN,
                AppApplication.getInstance().getString(R.string.host_main));
    }

    public Observable<SysInitResp> getSysInit() {
        return get("api/sys/init", Collections.emptyMap(), SysInitResp.class);
    }

    /**
     * A failed request gives no reply, so the start goes on with the ad config it has.
     */
    public Observable<AdInfoResp> getAdInfo() {
        // The empty fallback turns any error into a plain completion, so subscribers get
        // onComplete and never onNext.
        return get("api/ad/info", Collections.emptyMap(), AdInfoResp.class).onErrorResumeNext(Observable.empty());
    }

    public Observable<BlockResp> getBlockList() {
        return get("api/blocks", Collections.emptyMap(), BlockResp.class);
    }

    public Observable<InviteCodeResp> getInviteCode() {
        return get("api/invite/code", Collections.emptyMap(), InviteCodeResp.class);
    }

    public Observable<FeedBackListResp> request(int page, int type) {
        // Map.of has no fixed iteration order, so the two query parameters may appear in either
        // order; page 2 and type 1 give page=2 and type=1.
        return get("api/feedback/list", Map.of("page", page, "type", type), FeedBackListResp.class);
    }

    public Observable<BaseBean> deleteCollections(Map<String, ?> params) {
        return post("api/collect/del", params, BaseBean.class);
    }

    /**
     * Uploads a picture as multipart field "file"; the reply holds its address on the server.
     */
    public Observable<UploadImgResp> uploadImage(File file) {
        return upload(file, "image/jpeg");
    }

    /**
     * A request whose reply is read as the given type, typically an HttpResult of a payload. It runs where it is
     * subscribed: callers compose RxSchedulers::ioMain.
     */
    public <T> Single<T> result(String path, Map<String, ?> params, boolean post, Type type) {
        // The flag picks the builder: true sends params as a form body and false as query
        // parameters. Passing a Type, usually from a TypeToken, lets Gson keep generic arguments
        // such as HttpResult<List<String>>, which a Class cannot carry.
        return Single.fromCallable(() -> execute(post ? postRequest(path, params) : getRequest(path, params), type));
    }

    public Observable<InviteRecordResp> getInviteRecords() {
        return get("api/invite/records", Collections.emptyMap(), InviteRecordResp.class);
    }

    public Observable<UserInfoResp> register(Map<String, ?> params) {
        return post("api/user/register", params, UserInfoResp.class);
    }

    public Observable<UserInfoResp> login(Map<String, ?> params) {
        return post("api/user/login", params, UserInfoResp.class);
    }

    public Observable<CollectResp> getCollections(Map<String, ?> params) {
        return get("api/collect/list", params, CollectResp.class);
    }

    public Observable<UserInfoResp> updateUserInfo(Map<String, ?> params) {
        return post("api/user/update", params, UserInfoResp.class);
    }

    /**
     * Uploads a video as multipart field "file" through the server's upload endpoint.
     */
    public Observable<UploadImgResp> uploadVideo(File file) {
        return upload(file, "video/mp4");
    }

    public static String getDeviceId() {
        return DeviceUtils.getAndroidID();
    }

    public Observable<VideoDetailResp> getVideoDetail(Map<String, ?> params) {
        return get("api/video/detail", params, VideoDetailResp.class);
    }

    public Observable<MultiVideosResp> getRecommendVideos(Map<String, ?> params) {
        return get("api/video/recommend", params, MultiVideosResp.class);
    }

    public Observable<BaseBean> addCollection(Map<String, ?> params) {
        return post("api/collect/add", params, BaseBean.class);
    }

    public Observable<BarrageResp> getBarrages(Map<String, ?> params) {
        return get("api/barrage/list", params, BarrageResp.class);
    }

    public Observable<BaseBean> sendBarrage(Map<String, ?> params) {
        return post("api/barrage/send", params, BaseBean.class);
    }

    public Observable<BaseBean> sendFeedback(Map<String, ?> params) {
        return post("api/feedback/send", params, BaseBean.class);
    }

    public Observable<SpecialResp> getSpecials(Map<String, ?> params) {
        return get("api/topic/list", params, SpecialResp.class);
    }

    public Observable<MultiVideosResp> getTopicVideos(int topicId, int pn) {
        return get("api/topic/videos", Map.of("topic_id", topicId, "pn", pn), MultiVideosResp.class);
    }

    public Observable<WordsResp> getSearchWords(Map<String, ?> params) {
        return get("api/search/words", params, WordsResp.class);
    }

    public Observable<MultiVideosResp> getVideoList(Map<String, ?> params) {
        return get("api/video/list", params, MultiVideosResp.class);
    }

    public Observable<BaseBean> reportAd(Map<String, ?> params) {
        return post("api/ad/report", params, BaseBean.class);
    }

    /**
     * The home page's blocks; nav_id 0 gives every type.
     */
    public Observable<BookCityResp> getHome(int navId) {
        return get("api/home", Map.of("nav_id", navId), BookCityResp.class);
    }

    public Observable<MultiVideosResp> getModuleVideos(int moduleId, int page) {
        return get("api/module/videos", Map.of("id", moduleId, "page", page), MultiVideosResp.class);
    }

    /**
     * The guest user of this device, made on its first call; the device's id goes with the given params.
     */
    public Observable<UserInfoResp> requestUserInfo(Map<String, Object> params) {
        // Copied into a new HashMap, so the caller's map is left unchanged and immutable maps can
        // be passed in; a device_id already in params is overwritten.
        Map<String, Object> form = new HashMap<>(params);
        form.put("device_id", LoginUtils.getDeviceId(AppApplication.getInstance()));
        return post("api/user/guest", form, UserInfoResp.class);
    }

    /**
     * The user whose token the app holds.
     */
    public Observable<UserInfoResp> requestLoggedInUserInfo() {
        return get("api/user/info", Collections.emptyMap(), UserInfoResp.class);
    }

    public Observable<BaseBean> bindInviteCode(String code) {
        // Map.of throws NullPointerException for a null code at call time, before any request is
        // built.
        return post("api/invite/bind", Map.of("code", code), BaseBean.class);
    }

    public Observable<BaseBean> reportPlay(Map<String, ?> params) {
        return post("api/stat/play", params, BaseBean.class);
    }

    public Observable<BaseBean> reportWatchTime(Map<String, ?> params) {
        return post("api/stat/watch", params, BaseBean.class);
    }

    /**
     * The request is built inside the callable, so host() and the token are read when something
     * subscribes. Nothing is sent before that, and each new subscription sends the request again.
     */
    private <T> Observable<T> get(String path, Map<String, ?> params, Class<T> type) {
        return call(() -> execute(getRequest(path, params), type));
    }

    private <T> Observable<T> post(String path, Map<String, ?> params, Class<T> type) {
        return call(() -> execute(postRequest(path, params), type));
    }

    /**
     * Uploads a file as multipart field "file" through the server's upload endpoint; the reply holds its address.
     */
    private Observable<UploadImgResp> upload(File file, String mediaType) {
        // Images and videos both go to the api/upload/image path; only the media type of the part
        // differs.
        return call(() -> execute(new Request.Builder().url(HttpUrl.get(host()).resolve("api/upload/image"))
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.get(mediaType), file))
                        .build()), UploadImgResp.class));
    }

    private static Request.Builder getRequest(String path, Map<String, ?> params) {
        HttpUrl.Builder url = HttpUrl.get(host()).resolve(path).newBuilder();
        for (Map.Entry<String, ?> param : params.entrySet()) {
            // String.valueOf turns a null value into the text null instead of leaving the
            // parameter out.
            url.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        return new Request.Builder().url(url.build());
    }

    private static Request.Builder postRequest(String path, Map<String, ?> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, ?> param : params.entrySet()) {
            // The values are converted the same way as query values but are form-encoded in the
            // body; the URL carries no parameters.
            form.add(param.getKey(), String.valueOf(param.getValue()));
        }
        return new Request.Builder().url(HttpUrl.get(host()).resolve(path)).post(form.build());
    }

    private <T> Observable<T> call(Callable<T> request) {
        // subscribeOn moves the blocking execute onto the io pool, and observeOn delivers onNext,
        // onError and onComplete on the main thread, where view models can update bound UI state.
        return Observable.fromCallable(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private <T> T execute(Request.Builder request, Type type) throws IOException {
        // The token is read on every request, so a newly stored appToken applies to the very next
        // call.
        request.header("appToken", SPUtils.getInstance().getString("appToken"));
        // try-with-resources closes the response, which returns its connection to the pool, even
        // when parsing throws.
        try (Response response = client.newCall(request.build()).execute()) {
            // A non-2xx status becomes an IOException with text such as HTTP 500, so subscribers
            // get onError instead of a parsed body.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // An empty body makes fromJson return null, which both fromCallable wrappers report as
            // an error.
            return gson.fromJson(response.body().charStream(), type);
        }
    }
}
