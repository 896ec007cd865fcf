package com.solvetia;

import com.blankj.utilcode.util.SPUtils;
import com.renlelia.beans.SPKey;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

import server.ContentServer;

/**
 * Starts the stand-in content server on a free port, points the app at it and runs the app's requests
 * on the calling thread, so a test reads their outcome right after the call.
 */
public class ServerRule extends ExternalResource {
    public ContentServer server;

    @Override
    protected void before() throws Throwable {
        server = ContentServer.start(0);
        SPUtils.getInstance().clear();
        // the app's database helper outlives a Robolectric test: each test starts with an empty database
        Field database = Class.forName("com.renlelia.beans.dao.AppDatabase").getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        SPUtils.getInstance().put(SPKey.HOST_MAIN, server.baseUrl());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }

    /**
     * Signs in a guest of the given device as the app's user, as the Mine screen does, and returns its token.
     */
    public String signInGuest(String deviceId) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + "api/user/guest")
                .post(new FormBody.Builder().add("device_id", deviceId).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String token = com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("result").get("token").getAsString();
            SPUtils.getInstance().put("appToken", token);
            return token;
        }
    }

    /**
     * Posts a form to the server as the signed-in user.
     */
    public void post(String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .header("appToken", SPUtils.getInstance().getString("appToken")).post(form.build()).build();
        new OkHttpClient().newCall(request).execute().close();
    }
}
