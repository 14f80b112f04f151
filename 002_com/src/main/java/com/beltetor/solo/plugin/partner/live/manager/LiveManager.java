/*
 * Wraps the live-lesson calls. REST requests cover lesson info, room status, closing, heartbeats
 * and urging a student; create, join and leave calls go to the AVChat SDK. Each REST method builds
 * a URL from the API host and the current session's user id. It then hands the body, the caller's
 * BizCallback and a fastjson TypeReference for a TuoResult of the response type to the shared
 * NetClient. Each room method returns early on a null meeting name and reports SDK outcomes
 * through small callback interfaces.
 */
package com.beltetor.solo.plugin.partner.live.manager;

import com.alibaba.fastjson.TypeReference;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.beltetor.library.net.NetClient;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.Logger;
import com.beltetor.partner.live.bean.request.HeartBeatRequest;
import com.beltetor.partner.live.bean.request.LiveCloseRequest;
import com.beltetor.partner.live.bean.request.UrgeStudentRequest;
import com.beltetor.partner.live.bean.response.HeartBeatResponse;
import com.beltetor.solo.plugin.partner.live.bean.response.LiveRoomResponse;
import com.beltetor.solo.plugin.partner.live.student.ready.dto.LiveRoomStatusResponse;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import java.util.Locale;

public class LiveManager {

    private static final String TAG = "TAG_LIVE_LIVE";

    /**
     * Fetched once in the constructor and used by every REST method.
     */
    private NetClient httpClient;

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that creation happen once even across threads.
     */
    static class InstanceHolder {
        public static final LiveManager instance = new LiveManager();
    }

    private LiveManager() {
        httpClient = NetClient.getInstance();
    }

    public static LiveManager getInstance() {
        return LiveManager.InstanceHolder.instance;
    }

    /**
     * 获取课堂信息（直播间信息）
     */
    public void fetchLiveInfo(long lessonPlanId, BizCallback<LiveRoomResponse>
            callBack) {
        // Locale.US keeps %d digits in ASCII whatever the device locale. The user id is read from
        // the session on every call, so it reflects the current login.
        String url = EnvironmentUtils.getApiHost() + String.format(Locale.US, "/api/v1.0/users/%d/getLiveInfoForLesson?lessonPlanId=%d",
                UserSession.getInstance().getUserId(), lessonPlanId);
        // The anonymous TypeReference subclass keeps the generic TuoResult<LiveRoomResponse> type
        // at runtime so the response can be parsed into it.
        httpClient.request("GET", url, null,
                callBack, null, new TypeReference<TuoResult<LiveRoomResponse>>() {
        }
        );
    }

    /**
     * 获取直播间状态
     */
    public void fetchLiveRoomStatus(long lessonPlanId, BizCallback<LiveRoomStatusResponse>
            callBack) {
        String url = EnvironmentUtils.getApiHost() + String.format(Locale.US, "/api/v1.0/users/%d/getLiveRoomStatus?lessonPlanId=%d",
                UserSession.getInstance().getUserId(), lessonPlanId);
        httpClient.request("GET", url, null,
                callBack, null, new TypeReference<TuoResult<LiveRoomStatusResponse>>() {
        }
        );
    }

    /**
     * 通知服务器课堂结束
     */
    public void closeLive(LiveCloseRequest liveCloseRequest, BizCallback<Void>
            callBack) {
        String url = EnvironmentUtils.getApiHost() + String.format(Locale.US, "/api/v1.0/users/%d/live/close",
                UserSession.getInstance().getUserId());
        // The request object is sent as the POST body; Void means a success carries no data.
        httpClient.request("POST", url, liveCloseRequest, callBack, null, new TypeReference<TuoResult<Void>>() {
                }
        );
    }

    /**
     * 学生离开教室时通知服务器
     */
    public void closeLiveByStudent(LiveCloseRequest liveCloseRequest, BizCallback<Void>
            callBack) {
        String url = EnvironmentUtils.getApiHost() + String.format(Locale.US, "/api/v1.0/users/%d/live/studentClose",
                UserSession.getInstance().getUserId());
        httpClient.request("POST", url, liveCloseRequest, callBack, null, new TypeReference<TuoResult<Void>>() {
                }
        );
    }

    /**
     * 直播间 - 老师和学生的心跳
     */
    public void sendHeartBeat(HeartBeatRequest heartBeatRequest, BizCallback<HeartBeatResponse>
            callBack) {
        // This endpoint is under v1.1, unlike the v1.0 paths used by the other requests.
        String url = EnvironmentUtils.getApiHost() + String.format(Locale.US, "/api/v1.1/users/%d/live/heartBeat",
                UserSession.getInstance().getUserId());
        httpClient.request("POST", url, heartBeatRequest,
                callBack, null, new TypeReference<TuoResult<HeartBeatResponse>>() {
        }
        );
    }

    /**
     * 催促学生进入教室
     */
    public void urgeStudent(UrgeStudentRequest urgeStudentRequest, BizCallback<Void>
            callBack) {
        // The session user id fills the teacher segment of this path.
        String url = EnvironmentUtils.getApiHost() + String.format(Locale.US, "/api/v1.0/teacher/%d/message/urgeStudent",
                UserSession.getInstance().getUserId());
        httpClient.request("POST", url, urgeStudentRequest, callBack,
                null, new TypeReference<TuoResult<Void>>() {
                }
        );
    }


    // 创建课堂
    public void createChannel(String meetingName, final CreateRoomCallback callback) {
        Logger.debug(TAG, "ManagerIm->createChannel meetingName=" + meetingName);
        // A null name returns before any SDK call and without calling callback, so the caller gets
        // no outcome at all.
        if (meetingName == null) {
            Logger.info(TAG, "meeting name is null, return");
            return;
        }

        // 创建房间
        AVChatManager.getInstance().createRoom(meetingName, null, new AVChatCallback<AVChatChannelInfo>() {

            @Override
            public void onSuccess(AVChatChannelInfo channelInfo) {
                Logger.info(TAG, "创建的房间名：" + meetingName);
                if (callback != null) {
                    callback.onCreateSuccess();
                }
            }

            @Override
            public void onFailed(int code) {
                // 417：房间已存在
                if (code == 417) {
                    Logger.info(TAG, "该房间已经存在，可以直接进入， 房间名：" + meetingName);
                    if (callback != null) {
                        callback.onRoomExists();
                    }
                } else {
                    Logger.info(TAG, "Create room failed, code:" + code);
                    if (callback != null) {
                        callback.onCreateFailed(code);
                    }
                }
            }

            @Override
            public void onException(Throwable exception) {
                Logger.info(TAG, "Create room onException, throwable:" + exception.getMessage());
                if (callback != null) {
                    callback.onCreateException();
                }
            }
        });
    }

    /**
     * An existing room is reported through onRoomExists rather than onCreateFailed, so it is not
     * counted as a failure.
     */
    public interface CreateRoomCallback {
        void onCreateSuccess();

        void onCreateFailed(int code);

        void onRoomExists();

        void onCreateException();
    }

    // 加入课堂
    public void joinChannel(String meetingName, final JoinCallback callback) {
        // Unlike createChannel, callback must be non-null because success and failure call it
        // unguarded. An exception is logged and reported as a join failure.
        if (meetingName == null) {
            // As in createChannel, a null name returns without calling callback, so no join result
            // is reported.
            Logger.info(TAG, "meeting name is null, return");
            return;
        }

        // 加入房间
        AVChatManager.getInstance().joinRoom2(meetingName, AVChatType.VIDEO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                Logger.info(TAG, "join channel success");
                callback.onJoinSuccess();
            }

            @Override
            public void onFailed(int code) {
                Logger.info(TAG, "join channel failed, code:" + code);
                callback.onJoinFailed();
            }

            @Override
            public void onException(Throwable throwable) {
                Logger.info(TAG, "join channel exception, throwable:" + throwable.getMessage());
                callback.onJoinFailed();
            }
        });
    }

    /**
     * Failure codes and exceptions both collapse into onJoinFailed, so the code appears only in
     * the log.
     */
    public interface JoinCallback {
        void onJoinSuccess();

        void onJoinFailed();
    }

    // 退出课堂
    public void leaveChannel(boolean isDisableVideo, boolean isLeaveRoom, String meetingName) {
        if (meetingName == null) {
            Logger.info(TAG, "meeting name is null, return");
            return;
        }

        // Local rendering and preview are stopped before any other teardown, whether or not the
        // room is left.
        AVChatManager.getInstance().setupLocalVideoRender(null, false, 2);
        AVChatManager.getInstance().stopVideoPreview();

        if (isDisableVideo) {
            AVChatManager.getInstance().disableVideo();
        }

        if (isLeaveRoom) {
            // leaveRoom2 is asynchronous and its result is only logged; no outcome reaches the
            // caller.
            AVChatManager.getInstance().leaveRoom2(meetingName, new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Logger.info(TAG, "leave channel success");
                }

                @Override
                public void onFailed(int code) {
                    Logger.info(TAG, "leave channel failed, code: " + code);
                }

                @Override
                public void onException(Throwable throwable) {
                    Logger.info(TAG, "leave channel exception, throwable:" + throwable.getMessage());
                }
            });
        }
        // disableRtc runs right after the leave request is issued, without waiting for its
        // callback, and also runs when isLeaveRoom is false.
        AVChatManager.getInstance().disableRtc();
    }
}
