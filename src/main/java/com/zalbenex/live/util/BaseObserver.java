package com.zalbenex.live.util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An RxJava Observer that ignores every event; override only those you need.
 */
public class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
