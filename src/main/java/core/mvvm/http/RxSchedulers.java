package core.mvvm.http;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io threads and hands its reply to the main thread: {@code .compose(RxSchedulers::ioMain)}.
 */
public final class RxSchedulers {
    private RxSchedulers() {
    }

    public static <T> SingleSource<T> ioMain(Single<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
