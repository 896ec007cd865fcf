package core.mvvm.http;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import lib.app.util.Logger;

/**
 * Hands a reply on as it is, refused ones included (the observer reads isSuccess), and logs a refusal:
 * {@code .compose(ResultMapper::map)}.
 */
public final class ResultMapper {
    private ResultMapper() {
    }

    public static <T extends HttpResult<?>> SingleSource<T> map(Single<T> upstream) {
        return upstream.doOnSuccess(result -> {
            if (!result.isSuccess()) {
                Logger.log("refused: " + result.getCode() + " " + result.getMessage());
            }
        });
    }
}
