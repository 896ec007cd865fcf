/*
 * Collects RxJava disposables so that a single call disposes all of them.
 */
package com.solvetia.util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds a screen's subscriptions and ends them together.
 */
public class DisposableManager {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public void dispose() {
        // After this, a CompositeDisposable disposes any disposable added later right away.
        disposables.dispose();
    }
}
