/*
 * Contract for describing one HTTP request: implementers give the URL, a method string meant to be
 * GET or POST, a body object, the response type as a fastjson TypeReference, and the callback for
 * the result.
 */
package com.beltetor.solo.view.base.fragment.simple.net;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

public interface INetworkBase {

    public static final String GET = "GET";
    public static final String POST = "POST";

    @interface HTTP_METHOD {}

    TypeReference getTypeReference();

    String getUrl();

    @HTTP_METHOD
    String getHttpMethod();

    Object getRequestBody();

    OkHttpRequestCallBack getCallBack();

}
