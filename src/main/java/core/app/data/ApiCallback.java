package core.app.data;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives one reply of an ApiClient call: onSuccess gets every reply the server answered, whose code
 * the subclass checks; onError gets a call that failed; onFinish comes last in both cases.
 */
public abstract class ApiCallback<T> implements Observer<T> {

    public abstract Class<T> getResponseClass();

    public void onSuccess(T t) {
    }

    public void onFinish(boolean isSuccess, T t, Throwable e) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
        onFinish(true, t, null);
    }

    @Override
    public void onError(Throwable e) {
        onFinish(false, null, e);
    }

    @Override
    public void onComplete() {
    }
}
