package core.app.utils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import lib.app.util.Logger;

/**
 * The first step of a repository request: hands the request on and logs one that fails.
 */
public final class RequestTransformer<T> implements SingleTransformer<T, T> {
    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.doOnError(e -> Logger.log("request failed: " + e));
    }
}
