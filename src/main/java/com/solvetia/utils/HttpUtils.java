package com.solvetia.utils;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A plain GET off the main thread, for the local P2P proxy; the callback runs on the main thread.
 */
public final class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpUtils() {
    }

    public static void get(String url, Callback callback) {
        Observable.fromCallable(() -> {
                    // read here, off the main thread; the callback gets the reply with its body in memory
                    try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                        return response.newBuilder().body(ResponseBody.create(response.body().contentType(),
                                response.body().bytes())).build();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, e -> callback.onFailure(
                        e instanceof IOException ? (IOException) e : new IOException(e)));
    }

    public interface Callback {
        void onSuccess(Response response);

        void onFailure(IOException e);
    }
}
