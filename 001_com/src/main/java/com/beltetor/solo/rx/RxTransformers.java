/*
 * Turns an Observable of TuoResult wrappers into an Observable of their payloads, handling threads
 * and error mapping along the way. Before the source is subscribed, a network check runs on the
 * main thread and then the optional IView's loading indicator is shown. The request itself is
 * subscribed on the io scheduler. A failed result is thrown as a ServerException carrying the
 * status and message, so it reaches onError. A null payload is dropped, and emissions are
 * delivered on the main thread. HttpSubscriber, given the same view, hides the indicator again.
 */
package com.beltetor.solo.rx;

import com.beltetor.library.AppHolder;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.UtilsNetwork;
import com.beltetor.solo.base.IView;
import com.beltetor.solo.net.ApiException;
import com.beltetor.solo.net.ServerException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * RxJava线程封装，业务处理
 * Place holder for all Transformer
 */
public class RxTransformers<T> {

    /**
     * Applies {@link Schedulers#io()} for source Observable
     * and {@link AndroidSchedulers#mainThread()} subscribe
     *
     * @return Transformed observable
     */
    public Observable.Transformer<TuoResult<T>, T> httpSchedulersTransformer() {

        return httpSchedulersTransformer(null);
    }

    /**
     * Applies {@link Schedulers#io()} for source Observable
     * and {@link AndroidSchedulers#mainThread()} subscribe
     *
     * @return Transformed observable
     */
    public Observable.Transformer<TuoResult<T>, T> httpSchedulersTransformer(final IView view) {
        return new Observable.Transformer<TuoResult<T>, T>() {
            @Override
            public Observable<T> call(Observable<TuoResult<T>> observable) {
                // In RxJava 1 the subscribeOn nearest the source decides where the request runs.
                // The later subscribeOn(mainThread) decides where doOnSubscribe runs, which keeps
                // showLoadingProgress on the UI thread.
                return observable
                        .subscribeOn(Schedulers.io())
                        .doOnNext(new Action1<TuoResult<T>>() {
                            @Override
                            public void call(TuoResult<T> result) {
                                // The failure check comes before the null filter, so a failed
                                // result with no payload still ends in onError instead of being
                                // silently dropped.
                                if (result.isFailure()) {
                                    throw new ServerException(result.getStatus(), result.getMsg());
                                }
                            }
                        })
                        .filter(new Func1<TuoResult<T>, Boolean>() {
                            @Override
                            public Boolean call(TuoResult<T> teeResult) {
                                // A successful result whose payload is null emits nothing. The
                                // subscriber then only sees onCompleted.
                                return teeResult.getRes() != null;
                            }
                        })
                        .map(new Func1<TuoResult<T>, T>() {
                            @Override
                            public T call(TuoResult<T> teeResult) {
                                return teeResult.getRes();
                            }
                        })
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Running this check before the source is subscribed means no
                                // request starts while offline. The ApiException with code 1002 is
                                // thrown in its place, and the view's loading indicator is only
                                // shown once the check passes.
                                if (!UtilsNetwork.isNetworkAvailable(AppHolder.getApplication())) {
                                    throw new ApiException(1002, "网络未连接");
                                } else {
                                    if (null != view) {
                                        view.showLoadingProgress();
                                    }
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
