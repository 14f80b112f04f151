/*
 * Handles the result of an OkHttp call and hands it to subclass hooks on the UI thread. A
 * cancelled call is dropped; a status other than 200 goes to handleFailedResponse with the raw
 * body; a 200 body is parsed into a TuoResult by the JSONParser if set, else by fastjson with the
 * TypeReference. A result that fails to parse goes to handleSystemFailure, as do network failures.
 * postToUiThread wraps every hook so the before listeners, the hook, and then the after listeners
 * run in that order, each listener getting the latest parsed result. The parser or type reference
 * must be set before the response arrives.
 */
package com.beltetor.library.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.ErrorInfo;
import com.beltetor.library.net.result.Pagination;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.JSONParser;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.library.utils.UtilThread;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 请求回调:在调用者处理回调任务之前（handleSuccessResponse、handleFailedResponse），会调用BeforeCallbackListener中的execute方法。<br/>
 */
public abstract class OkHttpRequestCallBackBase<T> implements Callback {

    /**
     * Written only by handleResponse; on a non-200 response or network failure it keeps its
     * earlier value, which is null unless this instance parsed a response before.
     */
    private TuoResult responseResult;
    private ErrorInfo errorInfo;
    /**
     * Like the two flags below, it is only stored and exposed through a getter here; other code
     * decides what it means.
     */
    private boolean cacheResult = true;
    private boolean disableErrorInfo = false;
    private boolean disableSystemErrorInfo = false;
    /**
     * Listeners run in the order they were added.
     */
    private ArrayList<BeforeCallbackListener> beforeCallbackListenerList = new ArrayList<>();
    private ArrayList<AfterCallbackListener> afterCallbackListenerList = new ArrayList<>();

    /**
     * Used only when no JSONParser is set.
     */
    private TypeReference typeReference;
    private JSONParser jsonParser;
    private Object userTag;
    /**
     * Readable both directly and through getInputParam.
     */
    public Object inputParam;

    public void setTypeReference(TypeReference typeReference) {
        this.typeReference = typeReference;
    }

    public TypeReference getTypeReference() {
        return typeReference;
    }

    public void setJsonParser(JSONParser jsonParser) {
        this.jsonParser = jsonParser;
    }

    public JSONParser getJsonParser() {
        return jsonParser;
    }

    /**
     * 规定了是否显示errorinfo的信息。
     *
     * @param disableErrorInfo true：关闭，false：打开。默认为false：即弹出提示。
     */
    public void setDisableErrorInfoBase(boolean disableErrorInfo) {
        this.disableErrorInfo = disableErrorInfo;
    }

    public boolean isDisableErrorInfo() {
        return disableErrorInfo;
    }

    /**
     * 控制系统级的错误（断网、超时等）提示。
     *
     * @param disableSystemErrorInfo true:关闭，false：打开。默认为false：即弹出提示。
     */
    public void setDisableSystemErrorInfoBase(boolean disableSystemErrorInfo) {
        this.disableSystemErrorInfo = disableSystemErrorInfo;
    }

    public boolean isDisableSystemErrorInfo() {
        return disableSystemErrorInfo;
    }

    /**
     * 设置：本次子线程请求结果，回调时是否缓存下来。默认：缓存（true）。<br/>
     *
     * @param cacheResult 是否缓存本次子线程请求后的返回结果。
     */
    public void setCacheResultBase(boolean cacheResult) {
        this.cacheResult = cacheResult;
    }

    /**
     * 有时回调回来需要识别是那个请求回来的，所以设置userTag
     */
    public Object getUserTag() {
        return userTag;
    }

    /**
     * 有时回调回来需要识别是那个请求回来的，所以设置userTag
     */
    public void setUserTag(Object userTag) {
        this.userTag = userTag;
    }

    /**
     * 存储本次调用的入参
     *
     * @param inputParam
     */
    public void setInputParam(Object inputParam) {
        this.inputParam = inputParam;
    }

    /**
     * 获取本次调用的入参
     */
    public Object getInputParam() {
        return inputParam;
    }

    public void setErrorInfo(ErrorInfo info) {
        this.errorInfo = info;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public boolean isCacheResult() {
        return cacheResult;
    }

    public TuoResult getResponseResult() {
        return responseResult;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        final String requestUrl = call.request().url().toString();
        if (call.isCanceled()) {
            MLog.d("TAG_HTTP", "OkHttpRequestCallBackBase->onResponse call.isCanceled请求已取消");
            // The body is not read on this path, so the response is closed here to release it.
            response.close();
            return;
        }
        final int code = response.code();
        // string() reads the whole body into memory and closes it; the body is read once, before
        // any posting.
        final String result = String.valueOf(response.body().string());
        // Only exactly 200 is success; a 201 or 204 also goes to handleFailedResponse, with the
        // HTTP status as errorCode.
        if (code != 200) {
            //resultCode!=200的统一错误提示
            MLog.d("TAG_HTTP", "OkHttpRequestCallBackBase->onResponse code = " + code);
            postToUiThread(new Runnable() {
                @Override
                public void run() {
                    handleFailedResponse(requestUrl, code, result);
                }
            });
        } else {
            MLog.d("TAG_HTTP", "OkHttpRequestCallBackBase->onResponse \ncode = " + code
                    + "\nProtocol:" + response.protocol().toString()
                    + "\nresult:" + result);
            // Called directly, so parsing runs on OkHttp's callback thread and only the hooks are
            // posted.
            handleResponse(requestUrl, result);
        }
    }

    public void handleResponse(final String requestUrl, final String result) {
        // Stored in the field before posting so the listeners in postToUiThread see the new
        // result.
        responseResult = parseResponseStringToTuoResult(result);
        // Null when neither a parser nor a type reference is set, when the parser returns null, or
        // when parsing throws.
        if (responseResult == null) {//解析异常等也统一按照走失败回调
            postToUiThread(new Runnable() {
                @Override
                public void run() {
                    handleSystemFailure(requestUrl, new Exception("解析数据异常"));
                }
            });
        } else {
            postToUiThread(new Runnable() {
                @Override
                public void run() {
                    handleSuccessResponse(requestUrl, responseResult);
                }
            });
        }
    }

    /**
     * A set JSONParser takes precedence over the TypeReference.
     */
    private TuoResult parseResponseStringToTuoResult(String result) {
        try {
            TuoResult tempResult = null;
            if (getJsonParser() != null) {
                tempResult = getJsonParser().parse(result);
            } else if (getTypeReference() != null) {
                //默认：把返回的数据（JsonString）反序列化成TuoResult--->T。
                tempResult = (TuoResult) JSON.parseObject(result, getTypeReference());
            }

            // Example: with TypeReference<TuoResult<PaginationResult<X>>> and a body lacking res,
            // res becomes an empty PaginationResult with a new Pagination instead of null.
            if (tempResult != null && tempResult.getRes() == null && isPaginationResult()) {
                PaginationResult paginationResult = new PaginationResult();
                paginationResult.setPagination(new Pagination());
                tempResult.setRes(paginationResult);
            }

            return tempResult;
        } catch (Exception e) {
            MLog.d("TAG_HTTP", "OkHttpRequestCallBackBase->parseResponseStringToTuoResult " + e.getMessage());
            return null;
        }
    }

    /**
     * False when no TypeReference is set, so callbacks that only use a JSONParser never get the
     * default pagination result.
     */
    private boolean isPaginationResult() {
        // Matches on the type's string form, so a nested generic counts too. For example,
        // "…TuoResult<com.beltetor.library.net.result.PaginationResult<…>>" contains the class name.
        return getTypeReference() != null
                && getTypeReference().getType().toString().contains(PaginationResult.class.getName());
    }

    /**
     * Called on the UI thread with the non-null parsed result.
     */
    protected abstract void handleSuccessResponse(String url, TuoResult tuoResult);

    /**
     * errorCode is the HTTP status and errorServerMsg the raw response body.
     */
    protected abstract void handleFailedResponse(String url, int errorCode, String errorServerMsg);

    @Override
    public final void onFailure(final Call call, IOException e) {
        // A cancelled call gets no hook and no listener calls.
        if (call.isCanceled()) {
            MLog.d("TAG_HTTP", "OkHttpRequestCallBackBase->onFailure call.isCanceled请求已取消");
            return;
        }
        MLog.d("TAG_HTTP", "OkHttpRequestCallBackBase->onFailure 网络请求失败 url = " + call.request().url() + ",exception=" + e.getMessage());
        // Copied into a final local so the anonymous Runnable can capture it.
        final IOException exception = e;
        postToUiThread(new Runnable() {
            @Override
            public void run() {
                handleSystemFailure(call.request().url().toString(), exception);
            }
        });
    }

    /**
     * Called on the UI thread for network errors and for unparseable 200 responses.
     */
    protected abstract void handleSystemFailure(String url, final Exception exception);

    /**
     * The result passed to the listeners is read when the Runnable runs on the UI thread, not when
     * it is posted.
     */
    private void postToUiThread(final Runnable runnable) {
        UtilThread.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listeners run for failures too, and then receive whatever responseResult
                // holds.
                executeBeforeCallbackListener(getResponseResult());
                runnable.run();
                executeAfterCallbackListener(getResponseResult());
            }
        });
    }

    private void executeBeforeCallbackListener(TuoResult responseResult) {
        if (ListUtils.isNotEmpty(beforeCallbackListenerList)) {
            for (BeforeCallbackListener beforeCallbackListener : beforeCallbackListenerList) {
                beforeCallbackListener.execute(responseResult);
            }
        }
    }

    private void executeAfterCallbackListener(TuoResult responseResult) {
        if (ListUtils.isNotEmpty(afterCallbackListenerList)) {
            for (AfterCallbackListener afterCallbackListener : afterCallbackListenerList) {
                afterCallbackListener.execute(responseResult);
            }
        }
    }

    /**
     * Adding the same listener twice makes it run twice.
     */
    public void addBeforeCallbackListener(BeforeCallbackListener beforeCallbackListener) {
        beforeCallbackListenerList.add(beforeCallbackListener);
    }


    public void addAfterCallbackListenerBase(AfterCallbackListener afterCallbackListener) {
        afterCallbackListenerList.add(afterCallbackListener);
    }


    public interface BeforeCallbackListener {
        void execute(TuoResult responseResult);
    }

    public interface AfterCallbackListener {
        void execute(TuoResult responseResult);
    }

    /**
     * Not used anywhere in this class.
     */
    public interface AfterSuccessListener<T> {
        void execute(T data);
    }


}
