/*
 * Wraps RxJava 1 for two patterns. run turns a blocking call into one result or one error,
 * delivered on the Android main thread. loop ticks at a fixed period on the main thread and stops
 * itself when a condition turns false. Neither keeps state; each call makes its own subscription.
 */
package com.lanrazo.weixinrecorded.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import unnamed.LoopTask;

/**
 * Runs work on a background thread with the result on the main thread, and runs periodic tasks.
 */
public class RxJavaUtil {

    public interface OnRxAndroidListener<T> {
        T doInBackground() throws Throwable;

        void onFinish(T result);

        void onError(Throwable e);
    }

    public interface OnRxLoopListener {
        Boolean takeWhile() throws Exception;

        void onExecute();

        void onFinish();

        void onError(Throwable e);
    }

    /**
     * doInBackground runs on an io thread; onFinish or onError on the main thread.
     */
    public static <T> void run(final OnRxAndroidListener<T> listener) {
        Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    // The result is emitted once and the stream completes right after, so onFinish
                    // runs at most once.
                    subscriber.onNext(listener.doInBackground());
                    subscriber.onCompleted();
                } catch (Throwable e) {
                    // Any Throwable, checked or not, goes to onError instead of escaping on the io
                    // thread.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    // Nothing to do here, because the result already went to onFinish through
                    // onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(T result) {
                        listener.onFinish(result);
                    }
                });
    }

    /**
     * Every periodMs on the main thread: onExecute while takeWhile is true, then onFinish. The
     * returned task stops the loop.
     */
    public static LoopTask loop(long periodMs, final OnRxLoopListener listener) {
        // interval waits one full period before its first tick. With periodMs 500, the first
        // takeWhile check is at 500 ms, then 1000 ms, and so on.
        Subscription subscription = Observable.interval(periodMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .takeWhile(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long tick) {
                        try {
                            return listener.takeWhile();
                        } catch (Exception e) {
                            // Func1 can't throw checked exceptions. The wrapper reaches onError as
                            // a RuntimeException whose cause is the original exception.
                            throw new RuntimeException(e);
                        }
                    }
                })
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // Runs when takeWhile first returns false, and not after an error.
                        listener.onFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(Long tick) {
                        listener.onExecute();
                    }
                });
        // The caller keeps this to end the loop early. Otherwise ticks go on until takeWhile
        // returns false or an error occurs.
        return new LoopTask(subscription);
    }
}
