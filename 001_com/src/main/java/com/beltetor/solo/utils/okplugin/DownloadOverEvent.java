package com.beltetor.solo.utils.okplugin;

import okhttp3.Response;

/**
 * 下载完成时通过 EventBus 发出, 带着下载用的响应
 */
public class DownloadOverEvent {

    private final Response response;

    public DownloadOverEvent(Response response) {
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }
}
