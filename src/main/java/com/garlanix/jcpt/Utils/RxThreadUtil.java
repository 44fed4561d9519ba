package com.garlanix.jcpt.Utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Scheduler transformers for RxJava 1 chains.
 */
public class RxThreadUtil {

    /**
     * Work (and the request) runs on the io scheduler, results arrive on the main thread:
     * {@code observable.compose(RxThreadUtil.normalSchedulers())}.
     */
    public static <T> Observable.Transformer<T, T> normalSchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
