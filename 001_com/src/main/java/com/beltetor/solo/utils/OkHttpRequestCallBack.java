/*
 * Turns network outcomes into business callbacks and user feedback. On a successful response it
 * records the JSON and calls onSuccess, which splits business failures from successes and then
 * runs after-success listeners. In every case it finally posts unlock and point events from
 * extendInfo. HTTP errors go to the host's 401 handler or become system failures, and system
 * failures are reported to HostConfig and shown as a toast unless suppressed. Subclasses implement
 * onBizSuccess and may override onBizFailure, onSystemFailure and need401RedirectToLogin.
 */
package com.beltetor.solo.utils;

import android.content.Context;

import com.beltetor.library.AppHolder;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.solo.event.IncPointEvent;
import com.beltetor.solo.event.LockLessonMessageEvent;
import com.beltetor.solo.host.config.HostConfig;
import com.beltetor.solo.selfwidget.ToastWidget;
import com.beltetor.solo.view.debug.ResponseJsonMap;
import com.umeng.analytics.MobclickAgent;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * HTTP请求回调类
 *
 * @param <T> 业务数据类型
 */
public abstract class OkHttpRequestCallBack<T> extends OkHttpRequestCallBackBase {
    private static final String TAG = OkHttpRequestCallBack.class.getName();
    public static final String INVALID_TOKEN_ERROR = "invalid_token";
    /**
     * Always the application from AppHolder: the Context constructor discards its argument and
     * delegates to the no-argument one.
     */
    private Context context;
    /**
     * Rebuilt from extendInfo on every handled response that carries one, replacing the previous
     * event.
     */
    private LockLessonMessageEvent lockLessonMessageEvent;


    public OkHttpRequestCallBack() {
        this.context = AppHolder.getApplication();
    }

    public OkHttpRequestCallBack(Context context) {
        this();
    }

    /**
     * 是否缓存请求结果
     *
     * @param isCacheResult
     * @return
     */
    public OkHttpRequestCallBack setCacheResult(boolean isCacheResult) {
        // Returns this so the setting calls can be chained.
        setCacheResultBase(isCacheResult);
        return this;
    }

    /**
     * 是否屏蔽业务错误的提示信息 true屏蔽,false不屏蔽
     *
     * @param disableErrorInfo
     * @return
     */
    public OkHttpRequestCallBack setDisableErrorInfo(boolean disableErrorInfo) {
        setDisableErrorInfoBase(disableErrorInfo);
        return this;
    }

    /**
     * 是否屏蔽所有错误提示信息 true屏蔽,false不屏蔽
     *
     * @param disableSystemErrorInfo
     * @return
     */
    public OkHttpRequestCallBack setDisableSystemErrorInfo(boolean disableSystemErrorInfo) {
        setDisableSystemErrorInfoBase(disableSystemErrorInfo);
        return this;
    }

    public OkHttpRequestCallBack addAfterCallbackListener(AfterCallbackListener afterCallbackListener) {
        addAfterCallbackListenerBase(afterCallbackListener);
        return this;
    }

    /**
     * Listeners run in insertion order, only after a business success, and are never removed, so a
     * reused callback runs them again.
     */
    private ArrayList<AfterSuccessListener> afterSuccessListenerList = new ArrayList<>();


    public void addAfterSuccessListener(AfterSuccessListener afterSuccessListener) {
        afterSuccessListenerList.add(afterSuccessListener);
    }

    private void executeAfterSuccessCallbackListener(T data) {
        if (ListUtils.isNotEmpty(afterSuccessListenerList)) {
            // The size is captured first, so listeners added while the loop runs are not called in
            // this pass.
            int size = afterSuccessListenerList.size();
            for (int i = 0; i < size; i++) {
                afterSuccessListenerList.get(i).execute(data);
            }
        }
    }

    @Override
    public void handleSuccessResponse(String requestUrl, TuoResult responseResult) {
        MLog.d("TAG_HTTP", "OkHttpRequestCallBack->handleSuccessResponse ");
        // The raw response text is recorded under its URL before any dispatch.
        ResponseJsonMap.getInstance().inputJsonMap(requestUrl, responseResult.toString());
        try {

            // Any exception from onSuccess, including subclass code and listeners, is reported to
            // analytics and logged. It is then turned into a system failure prefixed "页面渲染异常",
            // which shows an error toast unless system errors are disabled.
            onSuccess(responseResult);

        } catch (Exception e) {
            e.printStackTrace();
            MobclickAgent.reportError(context, e.getMessage());
            StackTraceElement[] stackTraces = e.getStackTrace();
            MLog.d("TAG_HTTP", "OkHttpRequestCallBack->dealWithResponse " + e.getMessage());

            for (StackTraceElement traceElement : stackTraces) {//屏幕打印得到的错误
                MLog.d("TAG_HTTP", "\tat " + traceElement);
            }
            handleSystemFailure(requestUrl, new Exception("页面渲染异常" + e));
        } finally {
            // Runs in finally so point and unlock handling happens even when success handling
            // throws.
            handleIntegral(responseResult);
        }

    }

    /**
     * 处理积分相关
     */
    private void handleIntegral(TuoResult responseResult) {
        // The unlock event is posted only when both the chapter ids and the set id are present.
        // Points are handled only when the amount is positive: a toast appears unless extendInfo
        // has a "pointNotAlter" key, then an IncPointEvent is posted.
        if (responseResult != null && responseResult.getExtendInfo() != null) {
            lockLessonMessageEvent = new LockLessonMessageEvent(responseResult.getExtendInfo());
            if (lockLessonMessageEvent.getUnlockChapterIdStr() != null
                && lockLessonMessageEvent.getUnlockSetId() != null) {
                EventBusUtil.post(lockLessonMessageEvent);
            }
            if (lockLessonMessageEvent.getPointAmountLong() > 0) {
                if (responseResult.getExtendInfo().get("pointNotAlter") == null) {//存在pointNotAlter则不显示toast
                    ToastWidget.showIncPointToast(context, String.valueOf(lockLessonMessageEvent.getPointReason()));
                }
                Long pointAmount = lockLessonMessageEvent.getPointAmountLong();
                if (pointAmount != null && pointAmount != 0) {
                    IncPointEvent pointEvent = new IncPointEvent();
                    // intValue keeps only the low 32 bits, so amounts beyond int range wrap.
                    pointEvent.setPointAmount(pointAmount.intValue());
                    EventBusUtil.post(pointEvent);
                }
            }
        }
    }


    @Override
    protected void handleSystemFailure(String requestUrl, Exception ioException) {
        MLog.d("TAG_HTTP", "OkHttpRequestCallBack->handleSystemFailure ");
        // HostConfig sees every system failure first. An UnknownHostException then gets the fixed
        // network message, and any other exception shows its own message.
        HostConfig.getInstance().handleHttpException(requestUrl, ioException);
        if (ioException instanceof UnknownHostException) {
            onSystemFailure(requestUrl, "网络连接异常,请检查网络后重试");
        } else {
            onSystemFailure(requestUrl, "系统异常:" + "\n" + ioException.getMessage());
        }
    }

    @Override
    protected void handleFailedResponse(String requestUrl, int statusCode, String errMsg) {
        MLog.d("TAG_HTTP", "OkHttpRequestCallBack->handleFailedResponse ");
        // A 401 is passed to HostConfig only while need401RedirectToLogin returns true. If it
        // returns false, a 401 produces no toast and no callback here.
        if (statusCode == 401) {
            if (need401RedirectToLogin())
            {
                HostConfig.getInstance().handle401(this, requestUrl, errMsg);
            }
        } else if (statusCode == 504) {
            // request timed out
            handleSystemFailure(requestUrl, new Exception("请求超时:" + statusCode));
        } else {
            // any other HTTP error
            handleSystemFailure(requestUrl, new Exception("接口异常:" + statusCode));
        }
    }


    /**
     * 处理错误返回
     *
     * @param tuoResult
     */
    public void onBizFailure(TuoResult tuoResult) {
        // Prefers the message from getErrorInfo when one is present, otherwise the result's msg.
        // Nothing is shown after setDisableErrorInfo(true).
        if (!isDisableErrorInfo()) {
            if (getErrorInfo() != null) {
                ToastUtil.showErrorToast(getErrorInfo().getErrorMessage());
            } else {
                ToastUtil.showErrorToast(tuoResult.getMsg());
            }
        }
    }


    /**
     * 系统异常
     *
     * @param requestUrl
     * @param errorMsg
     */
    public void onSystemFailure(String requestUrl, String errorMsg) {
        // Nothing is shown after setDisableSystemErrorInfo(true).
        if (!isDisableSystemErrorInfo()) {
            ToastUtil.showErrorToast(errorMsg);
        }
    }

    public Long getTimeDiff() {
        return getResponseResult().getTime();
    }

    /**
     * 获取返回结果的extendInfo中的pointAmount信息
     *
     * @return
     */
    public Long getPointAmount() {
        HashMap<String, String> extendInfo = getResponseResult().getExtendInfo();
        // A null extendInfo, a missing key or an empty value all give 0. A non-numeric value
        // throws NumberFormatException.
        return extendInfo != null ? NumberParseUtil.parseLong(extendInfo.get("pointAmount")) : Long.valueOf(0);
    }

    /**
     * 获取返回结果的extendInfo中的trainingRank信息
     *
     * @return
     */
    protected String getRankNum() {
        HashMap<String, String> extendInfo = getResponseResult().getExtendInfo();
        // A null extendInfo gives an empty string, but a missing key gives null.
        return extendInfo != null ? extendInfo.get("trainingRank") : "";
    }

    /**
     * 获取返回结果的extendInfo中的trainingRankDesc信息
     *
     * @return
     */
    protected String getRankDesc() {
        HashMap<String, String> extendInfo = getResponseResult().getExtendInfo();
        return extendInfo != null ? extendInfo.get("trainingRankDesc") : "";
    }

    /**
     * 获取返回结果的extendInfo中的trainingRankIncr信息
     *
     * @return
     */
    protected Integer getRankIncr() {
        HashMap<String, String> extendInfo = getResponseResult().getExtendInfo();
        // A null extendInfo, a missing key or an empty value give 0. A non-numeric value throws
        // NumberFormatException.
        return extendInfo != null ? NumberParseUtil.parseInteger(extendInfo.get("trainingRankIncr")) : 0;
    }

    /**
     * 收到401时是否交由统一入口处理(跳转登录界面)
     *
     * @return
     */
    public boolean need401RedirectToLogin() {
        // Overriding this to return false makes 401 responses do nothing in handleFailedResponse.
        return true;
    }

    /**
     * Listeners receive the same result object as onBizSuccess and are skipped if onBizSuccess
     * throws. A business failure runs neither of them.
     */
    public void onSuccess(TuoResult<T> tuoResult) {
        if (tuoResult.isFailure()) {
            onBizFailure(tuoResult);
        } else {
            onBizSuccess(tuoResult.getRes());
            executeAfterSuccessCallbackListener(tuoResult.getRes());
        }

    }

    public abstract void onBizSuccess(T t);

}
