package com.beltetor.solo.net;

import com.alibaba.fastjson.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 把请求过程中的异常转换成 ApiException, 带上给用户看的提示
 */
public class ExceptionEngine {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int TIMEOUT_ERROR = 1004;

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            return new ApiException(serverException.getStatus(), serverException.getMessage());
        }
        if (e instanceof HttpException) {
            return new ApiException(HTTP_ERROR, "网络错误(" + ((HttpException) e).code() + ")");
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(TIMEOUT_ERROR, "网络连接超时");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(NETWORK_ERROR, "网络未连接");
        }
        if (e instanceof JSONException) {
            return new ApiException(PARSE_ERROR, "数据解析错误");
        }
        return new ApiException(UNKNOWN, "未知错误");
    }
}
