/*
 * Receives the lifecycle of one request driven by BaseModel.toSubscribe. Only onSuccess must be
 * overridden; the other hooks do nothing by default.
 */
package com.beltetor.uploader.util.network.http;

public abstract class NetworkCallback<T> {
    /**
     * Milliseconds after onStart before the loading hook may fire. With zero, it is queued at
     * once.
     */
    private long defaultCanShowLoadingDelay = 250;

    public NetworkCallback() {

    }


    public long getDefaultCanShowLoadingDelay() {
        return defaultCanShowLoadingDelay;
    }

    public void setDefaultCanShowLoadingDelay(long defaultCanShowLoadingDelay) {
        this.defaultCanShowLoadingDelay = defaultCanShowLoadingDelay;
    }

    public void onBizFailure(HttpResult result) {
    }

    public void onSystemFailure(String msg) {
    }

    public void onStart() {
    }

    public abstract void onSuccess(T result);

    public void onCanShowLoadingDialog() {
    }

    public void onFinish() {
    }
}
