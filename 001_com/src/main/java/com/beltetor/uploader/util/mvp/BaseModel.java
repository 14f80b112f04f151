/*
 * Runs a network Observable of HttpResult on the IO scheduler and hands the outcome to an optional
 * NetworkCallback on the main thread. The callback first gets onStart. If the request outlasts the
 * callback's loading delay, it then gets onCanShowLoadingDialog. Last comes exactly one of
 * onSuccess, onBizFailure or onSystemFailure, each followed by onFinish. A main-looper Handler
 * carries the delayed loading message, and every outcome removes it. Subclasses must supply
 * destroy.
 */
package com.beltetor.uploader.util.mvp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.beltetor.uploader.util.MLog;
import com.beltetor.uploader.util.network.http.CommonSubscriber;
import com.beltetor.uploader.util.network.http.CommonSubscriberListener;
import com.beltetor.uploader.util.network.http.HttpResult;
import com.beltetor.uploader.util.network.http.NetworkCallback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseModel {
    public static final String TAG = BaseModel.class.getSimpleName();

    public BaseModel() {

    }

    public abstract void destroy();

    /**
     * Example: with the default 250 ms delay, a reply after 100 ms removes message 1 before it
     * fires, so no dialog is requested. A reply after 400 ms comes after onCanShowLoadingDialog
     * has run.
     */
    protected <T> void toSubscribe(Observable<HttpResult<T>> o, final NetworkCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        // message 1 fires only when the request takes longer than the callback's loading delay
        final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (1 == msg.what) {
                    callback.onCanShowLoadingDialog();
                }
                return true;
            }
        });
        // With no callback no message is queued, so the handler never reaches the null callback.
        if (callback != null) {
            handler.sendEmptyMessageDelayed(1, callback.getDefaultCanShowLoadingDelay());
        }
        // Subscribing and unsubscribing happen on the IO pool, and observeOn moves every result
        // onto the main thread.
        o
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<T>(new CommonSubscriberListener<T>() {
                    @Override
                    public void onSuccess(T result, String msg) {
                        handler.removeMessages(1);
                        if (callback != null) {
                            callback.onSuccess(result);
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onBizError(HttpResult httpResult) {
                        handler.removeMessages(1);
                        // Business errors are logged under a fixed tag whether or not a callback
                        // exists.
                        MLog.e("TAG_HTTP", httpResult.getMsg());
                        if (callback != null) {
                            callback.onBizFailure(httpResult);
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onSystemError(int code, String msg) {
                        // The numeric code is dropped; the callback gets only the message text.
                        handler.removeMessages(1);
                        if (callback != null) {
                            callback.onSystemFailure(msg);
                            callback.onFinish();
                        }
                    }
                }));
    }

    /**
     * Fire-and-forget form: the request runs but no one is notified.
     */
    protected <T> void toSubscribe(Observable<HttpResult<T>> o) {
        toSubscribe(o, null);
    }

}
