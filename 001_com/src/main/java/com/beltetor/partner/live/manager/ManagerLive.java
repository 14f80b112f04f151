/*
 * Sends the live-lesson HTTP requests to the server through one shared OkHttpUtils instance. Each
 * method builds a path that holds the current user id from AccountManagerPartner. The path is
 * formatted with Locale.US so the digits stay ASCII, and the server base URL from EnvironmentUtils
 * is put in front. The body, the callback and a TuoResult type reference then go to sendAsync, and
 * results reach callers only through the callbacks. The channel-id report is the only call that
 * supplies its own callback, sending the report again when it fails.
 */
package com.beltetor.partner.live.manager;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.MLog;
import com.beltetor.partner.live.bean.request.HeartBeatRequest;
import com.beltetor.partner.live.bean.request.LiveChannelRequest;
import com.beltetor.partner.live.bean.request.LiveCloseRequest;
import com.beltetor.partner.live.bean.request.SwitchSdkRequest;
import com.beltetor.partner.live.bean.request.UrgeStudentRequest;
import com.beltetor.partner.live.bean.response.HeartBeatResponse;
import com.beltetor.partner.liveBase.dto.LiveRoomResponse;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import java.util.Locale;

public class ManagerLive {

    private static final String TAG = "TAG_LIVE_LIVE";

    private OkHttpUtils okHttpUtils;

    /**
     * Private, so the only instance is the one LazyHolder creates; it keeps the OkHttpUtils
     * singleton for every request.
     */
    private ManagerLive() {
        okHttpUtils = OkHttpUtils.getInstance();
    }

    public static ManagerLive getInstance() {
        return LazyHolder.mInstance;
    }

    /**
     * Holder idiom: the JVM initializes this class on first access from getInstance, so the
     * instance is built lazily and only once, without locking.
     */
    static class LazyHolder {
        public static final ManagerLive mInstance = new ManagerLive();
    }

    /**
     * 获取课程相关直播信息
     */
    public void getLiveInfo(long lessonPlanId, OkHttpRequestCallBack<LiveRoomResponse> callBack) {
        // %d with Locale.US gives plain digits, e.g. user 42 and plan 7 give
        // /api/v1.0/users/42/getLiveInfoForLesson?lessonPlanId=7.
        String requestUrl = String.format(Locale.US, "/api/v1.0/users/%d/getLiveInfoForLesson?lessonPlanId=%d",
                AccountManagerPartner.getInstance().getUserId(), lessonPlanId);
        requestUrl = EnvironmentUtils.getHttpServerUrl() + requestUrl;
        // GET with a null body; the anonymous TypeReference subclass keeps the full generic type
        // TuoResult<LiveRoomResponse> so the response can be parsed into it.
        okHttpUtils.sendAsync("GET", requestUrl, null, callBack, null, new TypeReference<TuoResult<LiveRoomResponse>>() {
        });
    }

    /**
     * 主播发送关闭直播请求
     */
    public void hostCloseLive(LiveCloseRequest liveCloseRequest, OkHttpRequestCallBack<Void> callBack) {
        String requestUrl = String.format(Locale.US, "/api/v1.0/users/%d/live/close", AccountManagerPartner.getInstance().getUserId());
        requestUrl = EnvironmentUtils.getHttpServerUrl() + requestUrl;
        okHttpUtils.sendAsync("POST", requestUrl, liveCloseRequest, callBack, null, new TypeReference<TuoResult<Void>>() {
        });
    }

    /**
     * 用户发送关闭直播请求
     */
    public void studentCloseLive(LiveCloseRequest liveCloseRequest, OkHttpRequestCallBack<Void> callBack) {
        String requestUrl = String.format(Locale.US, "/api/v1.0/users/%d/live/studentClose", AccountManagerPartner.getInstance().getUserId());
        requestUrl = EnvironmentUtils.getHttpServerUrl() + requestUrl;
        okHttpUtils.sendAsync("POST", requestUrl, liveCloseRequest, callBack, null, new TypeReference<TuoResult<Void>>() {
        });
    }

    /**
     * 心跳请求
     */
    public void heartBeat(HeartBeatRequest heartBeatRequest, OkHttpRequestCallBack<HeartBeatResponse> callBack) {
        // Unlike the other calls this path is under /api/v1.1, and the response is parsed as
        // HeartBeatResponse rather than Void.
        String requestUrl = String.format(Locale.US, "/api/v1.1/users/%d/live/heartBeat", AccountManagerPartner.getInstance().getUserId());
        requestUrl = EnvironmentUtils.getHttpServerUrl() + requestUrl;
        okHttpUtils.sendAsync("POST", requestUrl, heartBeatRequest, callBack, null, new TypeReference<TuoResult<HeartBeatResponse>>() {
        });
    }

    /**
     * 切换sdk的请求
     *
     * @param switchSdkRequest
     * @param callBack
     */
    public void switchSdk(SwitchSdkRequest switchSdkRequest, OkHttpRequestCallBack<Void> callBack) {
        String requestUrl = String.format(Locale.US, "/api/v1.0/users/%d/live/switch", AccountManagerPartner.getInstance().getUserId());
        requestUrl = EnvironmentUtils.getHttpServerUrl() + requestUrl;
        okHttpUtils.sendAsync("POST", requestUrl, switchSdkRequest, callBack, null, new TypeReference<TuoResult<Void>>() {
        });
    }

    /**
     * 催促学生上课
     *
     * @param urgeStudentRequest
     * @param callBack
     */
    public void urgeStudent(UrgeStudentRequest urgeStudentRequest, OkHttpRequestCallBack<Void> callBack) {
        // This path uses the teacher segment rather than users, but it is still filled with the
        // current user id.
        String requestUrl = String.format(Locale.US, "/api/v1.0/teacher/%d/message/urgeStudent", AccountManagerPartner.getInstance().getUserId());
        requestUrl = EnvironmentUtils.getHttpServerUrl() + requestUrl;
        okHttpUtils.sendAsync("POST", requestUrl, urgeStudentRequest, callBack, null, new TypeReference<TuoResult<Void>>() {
        });
    }

    /**
     * 上报channelId
     *
     * @param channelId
     */
    public void reportChannelId(final String liveId, final String channelId) {
        // The public entry starts the count at 1, the first of at most MAX_REPORT_ATTEMPTS sends.
        reportChannelId(liveId, channelId, 1);
    }

    /**
     * The limit counts the first request too, so a report that keeps failing is sent 3 times in
     * all.
     */
    private static final int MAX_REPORT_ATTEMPTS = 3;

    private void reportChannelId(final String liveId, final String channelId, final int attempt) {
        // Either kind of failure sends the same report again at once, with no delay. It repeats
        // until a request reaches onBizSuccess or MAX_REPORT_ATTEMPTS requests have been sent.
        OkHttpRequestCallBack<Void> callBack = new OkHttpRequestCallBack<Void>() {

            @Override
            public void onBizSuccess(Void data) {
                MLog.d("TAG_LIVE", "ManagerLive->onBizSuccess 上报channelId成功");
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // The super call keeps the base callback's failure handling, which runs before any
                // new attempt is made.
                super.onBizFailure(tuoResult);
                // Worked trace: attempt 1 fails and sends attempt 2, and attempt 2 fails and sends
                // attempt 3. When attempt 3 fails, 3 < 3 is false, so nothing more is sent and
                // only the superclass handler ran.
                if (attempt < MAX_REPORT_ATTEMPTS) {
                    reportChannelId(liveId, channelId, attempt + 1);
                }
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                super.onSystemFailure(requestUrl, errorMsg);
                if (attempt < MAX_REPORT_ATTEMPTS) {
                    reportChannelId(liveId, channelId, attempt + 1);
                }
            }
        };

        // The URL and body are rebuilt on every attempt, so each new attempt reads the current
        // user id again when it is sent.
        String requestUrl = String.format(Locale.US, "/api/v1.0/users/%d/live/channelId", AccountManagerPartner.getInstance().getUserId());
        requestUrl = EnvironmentUtils.getHttpServerUrl() + requestUrl;
        // The constructor takes channelId before liveId, the reverse of this method's parameter
        // order.
        LiveChannelRequest liveChannelRequest = new LiveChannelRequest(channelId, liveId);
        okHttpUtils.sendAsync("POST", requestUrl, liveChannelRequest, callBack, null, new TypeReference<TuoResult<Void>>() {
        });
    }

}
