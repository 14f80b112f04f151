/*
 * Host hooks for HTTP 401 responses and for request exceptions, each given the request URL.
 */
package com.beltetor.solo.host.config;

import com.beltetor.solo.utils.OkHttpRequestCallBack;

public interface IConfigHttp {
    void handle401(OkHttpRequestCallBack callBack, String url, String localedFailure);

    void handleHttpException(String url, Exception e);
}
