/*
 * Supplies reusable Transformers to apply with compose, so an Observable chain switches threads in
 * one call. ToIo moves both the subscription and the downstream callbacks to the io scheduler.
 * ToUI moves only the callbacks to the Android main thread.
 */
package cn.solvitia.base.commons.util.thread;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 切换线程的 Observable 变换，用于 compose。
 */
public class RxUtils {

    /**
     * 在 io 线程上订阅并回调。
     */
    public static <T> Observable.Transformer<T, T> ToIo() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn puts the upstream work on an io thread, and observeOn also delivers
                // results there. Nothing here returns them to the UI.
                return observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            }
        };
    }

    /**
     * 在主线程上回调。
     */
    public static <T> Observable.Transformer<T, T> ToUI() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Only delivery moves to the main thread. The upstream runs wherever it is
                // subscribed, so it is usually combined with a subscribeOn elsewhere in the chain.
                return observable.observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
