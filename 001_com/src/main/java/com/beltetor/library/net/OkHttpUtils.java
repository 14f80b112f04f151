/*
 * Wraps one shared OkHttpClient and sends JSON requests through it. init builds the client with a
 * disk cache, caller-supplied interceptors, HTTP/2 with HTTP/1.1 fallback, a default TLS socket
 * factory and timeouts. Every sendAsync overload ends in innerRequest: the TypeReference overloads
 * pass through the eight-argument variant, and the JSONParser overloads call it directly.
 * innerRequest serialises params with fastjson, adds headers, forces the network and enqueues the
 * call. cancel later finds calls by the tag set on the request.
 */
package com.beltetor.library.net;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.JSONParser;
import com.beltetor.library.utils.MLog;
import com.beltetor.library.utils.UtilThread;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;

public class OkHttpUtils {

    /**
     * Created lazily by getInstance; init must still be called on it separately, since the
     * constructor sets no client.
     */
    public static OkHttpUtils instance = null;

    private OkHttpClient okHttpClient;
    /**
     * Content type of every body innerRequest builds, and that body is always fastjson output.
     */
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";
    public static final String DELETE = "DELETE";

    /**
     * Must run before any sendAsync: okHttpClient stays null until here, and innerRequest's catch
     * would then report the failure to the callback.
     */
    public void init(IOkHttpBuilder builder) {
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();

        File sdcache = new File(builder.cachePath());
        // cacheSize() is taken in megabytes: a value of 10 gives 10 * 1024 * 1024 = 10485760
        // bytes.
        int cacheSize = builder.cacheSize() * 1024 * 1024;
        Cache cache = new Cache(sdcache, cacheSize);

        okBuilder.cache(cache);
        // Lets the builder implementation add its own interceptors to the client before it is
        // built.
        builder.addInterceptors(okBuilder);

        // HTTP/2 is offered first and HTTP/1.1 kept as fallback; OkHttp rejects a protocol list
        // without HTTP/1.1.
        List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_2);
        protocols.add(Protocol.HTTP_1_1);
        okBuilder.protocols(protocols);

        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null arguments make the context use the platform's default key managers, trust
            // managers and random source.
            context.init(null, null, null);
            SSLSocketFactory factory = context.getSocketFactory();
            okBuilder.sslSocketFactory(factory);
        } catch (Exception e) {
            e.printStackTrace();
        }

        okBuilder.connectTimeout(builder.connectTimeOut(), TimeUnit.SECONDS);
        okBuilder.readTimeout(builder.readTimeOut(), TimeUnit.SECONDS);
        okHttpClient = okBuilder.build();
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances.
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public void sendAsync(final String method,
                          String url,
                          Object params,
                          OkHttpRequestCallBackBase requestCallBack,
                          Object cancelTag,
                          TypeReference jacksonTypeReference) {
        // Same as the full variant with no userTag and no extra headers.
        sendAsync(method, url, params, requestCallBack, cancelTag, jacksonTypeReference, null);
    }

    public void sendAsync(final String method, String url, Object params,
                          OkHttpRequestCallBackBase requestCallBack, Object cancelTag,
                          TypeReference jacksonTypeReference, Object userTag) {
        // The target overload takes the type reference before cancelTag, so the two swap places
        // here.
        sendAsync(method, url, params, null, requestCallBack, jacksonTypeReference, cancelTag, userTag);
    }

    public void sendAsync(final String method, String url, Object params,
                          HashMap<String, String> headerParams,
                          OkHttpRequestCallBackBase requestCallBack, Object cancelTag,
                          TypeReference jacksonTypeReference) {
        sendAsync(method, url, params, headerParams, requestCallBack, jacksonTypeReference, cancelTag, null);
    }

    /**
     * Unlike the TypeReference overloads, no default callback is substituted, so requestCallBack
     * must not be null when this is called.
     */
    public void sendAsync(final String method, String url, Object params,
                          HashMap<String, String> headerParams,
                          OkHttpRequestCallBackBase requestCallBack, Object cancelTag,
                          JSONParser jsonParser) {
        requestCallBack.setJsonParser(jsonParser);
        innerRequest(method, url, params, headerParams, requestCallBack, cancelTag, null);
    }

    public void sendAsync(final String method, String url, Object params,
                          HashMap<String, String> headerParams,
                          OkHttpRequestCallBackBase requestCallBack,
                          TypeReference jacksonTypeReference, Object cancelTag, Object userTag) {
        // A null callback becomes a silent one, so fire-and-forget requests still go out with
        // their result dropped.
        if (requestCallBack == null) {
            requestCallBack = assemblyDefaultCallback();
        }
        requestCallBack.setTypeReference(jacksonTypeReference);
        innerRequest(method, url, params, headerParams, requestCallBack, cancelTag, userTag);
    }

    public void sendAsync(final String method, String url, Object params,
                          OkHttpRequestCallBackBase requestCallBack,
                          Object cancelTag, JSONParser jsonParser) {
        if (requestCallBack == null) {
            requestCallBack = assemblyDefaultCallback();
        }
        requestCallBack.setJsonParser(jsonParser);
        innerRequest(method, url, params, null, requestCallBack, cancelTag, null);
    }

    @NonNull
    private OkHttpRequestCallBackBase assemblyDefaultCallback() {
        OkHttpRequestCallBackBase requestCallBack = new OkHttpRequestCallBackBase() {
            @Override
            protected void handleSuccessResponse(String requestUrl, TuoResult jsonBeanTuoResult) {

            }

            @Override
            protected void handleFailedResponse(String requestUrl, int errorCode, String errorMessage) {

            }

            @Override
            protected void handleSystemFailure(String requestUrl, Exception exception) {

            }
        };
        requestCallBack.setDisableErrorInfoBase(true);
        requestCallBack.setDisableSystemErrorInfoBase(true);
        return requestCallBack;
    }

    private void innerRequest(final String method, String url,
                              Object params, HashMap<String, String> headerParams,
                              OkHttpRequestCallBackBase requestCallBack, Object cancelTag,
                              Object userTag) {
        // Params and userTag are stored on the callback before the call is enqueued, so they are
        // in place when a response arrives; userTag is only set when given.
        if (requestCallBack != null) {
            requestCallBack.setInputParam(params);
            if (userTag != null) {
                requestCallBack.setUserTag(userTag);
            }
        }
        try {
            Request.Builder requestBuilder = new Request.Builder()
                    .url(url)
                    .tag(cancelTag);

            // OkHttp refuses a null body for methods such as POST and PUT, so these get an empty
            // map, sent as {}; a GET with null params keeps a null body.
            if (HttpMethod.requiresRequestBody(method) && (params == null)) {
                params = new HashMap<String, String>();
            }
            RequestBody requestBody = params == null ? null : RequestBody.create(MEDIA_TYPE, JSON.toJSONString(params));
            MLog.d("TAG_HTTP", "OkHttpUtils->innerRequest \n请求地址" + url + "\n请求body=" + JSON.toJSONString(params));

            // addHeader appends, so a Content-Type in headerParams is sent as a second value
            // rather than replacing this one.
            requestBuilder.addHeader("Content-Type", "application/json").addHeader("charset", "UTF-8");

            if (headerParams != null) {
                for (Map.Entry<String, String> headEntry : headerParams.entrySet()) {
                    if (headEntry != null) {
                        requestBuilder.addHeader(headEntry.getKey(), headEntry.getValue());
                    }
                }
            }

            // Stops the call from being answered from the disk cache configured in init.
            requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);

            // permitsRequestBody is false for GET and HEAD, so their body is dropped even if
            // params were given; DELETE keeps a body when params are non-null.
            Request request = requestBuilder
                    .method(method,
                            HttpMethod.permitsRequestBody(method) ? requestBody : null
                    )
                    .build();

            // OkHttp invokes the callback on its own dispatcher thread; if init was never run,
            // okHttpClient is null and the exception lands in the catch below.
            okHttpClient.newCall(request).enqueue(requestCallBack);
        } catch (Throwable e) {
            MLog.d("TAG_HTTP", "OkHttpUtils->innerRequest " + e.getMessage());
            if (requestCallBack != null) {
                // Posted to the UI thread, so the failure arrives after this call returns, as a
                // network failure does.
                final OkHttpRequestCallBackBase callBack = requestCallBack;
                final String failedUrl = url;
                final Exception exception = e instanceof Exception ? (Exception) e : new Exception(e);
                UtilThread.postOnUiThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        callBack.handleSystemFailure(failedUrl, exception);
                    }
                }, 0);
            }
        }
    }

    /**
     * Runs on a UtilThread worker and cancels every queued or running call whose request tag
     * equals cancelTag; a null tag cancels nothing, and requests sent with a null cancelTag are
     * never matched.
     */
    public void cancel(final Object cancelTag) {
        MLog.d("TAG_HTTP", "OkHttpUtils->cancel " + cancelTag);
        UtilThread.execute(new Runnable() {
            @Override
            public void run() {
                if (cancelTag != null && okHttpClient != null && okHttpClient.dispatcher() != null) {
                    for (Call call : okHttpClient.dispatcher().queuedCalls()) {
                        if (cancelTag.equals(call.request().tag())) {
                            call.cancel();
                        }
                    }
                    for (Call call : okHttpClient.dispatcher().runningCalls()) {
                        if (cancelTag.equals(call.request().tag())) {
                            call.cancel();
                        }
                    }
                }
            }
        });
    }

}
