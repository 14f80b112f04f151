/*
 * Base RxJava subscriber for network calls. Subclasses implement onNext. On either terminal event
 * this class hides the loading indicator of the optional IView. On error it also logs the
 * throwable's message, or a fixed fallback text when that is null, and toasts a user-facing
 * message.
 */
package com.beltetor.solo.rx;

import com.beltetor.library.utils.MLog;
import com.beltetor.solo.base.IView;
import com.beltetor.solo.net.ApiException;
import com.beltetor.solo.net.ExceptionEngine;
import com.beltetor.solo.utils.ToastUtil;

import rx.Subscriber;

public abstract class HttpSubscriber<T> extends Subscriber<T> {
    private IView mView;

    public HttpSubscriber() {

    }

    public HttpSubscriber(IView mView) {

        this.mView = mView;
    }

    @Override
    public void onCompleted() {
        if (null != mView) {
            mView.hideLoadingProgress();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (null != mView) {
            mView.hideLoadingProgress();
        }

        String message = "发生错误";
        if (e.getMessage() != null) {
            message = e.getMessage();
        }
        MLog.e("TAG_RX_SUBSCRIBE", message);
        // The user sees the message of the ApiException that ExceptionEngine derives from the
        // throwable, not the raw message logged above.
        ApiException apiException = ExceptionEngine.handleException(e);
        ToastUtil.showErrorToast(apiException.getMessage());
    }
}
