/*
 * Two jobs share this singleton. The send methods turn each live-lesson command into a JSON text
 * message holding the caller's optional fields plus the room id and an action name. These messages
 * go to the room through the LiveIMPresent given to setIMEntity, so setIMEntity must run before
 * any send. The chat-room info methods store and fetch lesson state (song id, camera pattern, SDK
 * type and screen adjust parameters) through LiveLoaderService by live id, and map the fetched
 * JSON to LiveChatRoomSyncInfo. Send results are only logged.
 */
package com.beltetor.partner.live.manager.im;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.imlibrary.im.listener.IMCallBack;
import com.beltetor.imlibrary.im.liveIM.LiveIMPresent;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.MLog;
import com.beltetor.partner.live.bean.LiveChatRoomSyncInfo;
import com.beltetor.partner.live.bean.ViewAdjustParam;
import com.beltetor.partner.live.whiteboard.WBDataWrapper;
import com.beltetor.partner.liveBase.LiveLoaderService;
import com.beltetor.solo.common.ActionFinishListener;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 三方或自有im的管理中心
 */

public class ManagerIm {
    /**
     * These key names are shared with the receiving side: every message carries KEY_ROOMID and
     * KEY_ACTION, and the simple commands put their argument under KEY_VALUE.
     */
    public static final String KEY_ROOMID = "chatroom_id";
    public static final String KEY_ACTION = "action";
    public static final String KEY_VALUE = "value";
    /**
     * Keys for the four screen-adjust numbers, used both in the message body and inside the stored
     * chat-room info, so sender, receiver and server must agree on them.
     */
    public static final String KEY_VIDEO_SCALE = "scale";
    public static final String KEY_VIDEO_ROTATION = "rotation";
    public static final String KEY_VIDEO_XP = "px";
    public static final String KEY_VIDEO_YP = "py";

    //发送方必须发此action通知，音视频MIC连麦回调使用
    public static final String ACTION_PING = "ping";
    //接收方必须回ACTION_PONG通知，音视频MIC连麦回调使用
    public static final String ACTION_PONG = "pong";

    /**
     * 学生主动通知老师执行视频交互
     */
    public static final String ACTION_MIC_REQ = "onmic_req";

    /**
     * 老师通知学生视频连麦的结果
     * 注意：业务上统一，返回1 即是成功
     */
    public static final String ACTION_MIC_RESP = "onmic_resp";

    /**
     * 发送学生上课时镜头朝向的action通知
     */
    public static final String ACTION_CAMERA = "camera";
    /**
     * 发送学生上课过程中屏幕跟随滚动的action通知
     */
    public static final String ACTION_SCROLL = "offset_y";
    /**
     * 发送学生上课过程中屏幕调节的action通知
     */
    public static final String ACTION_VIDEO_ADJUST = "video_adjust";
    /**
     * 发送学生上课过程中屏幕调节的params
     */
    public static final String INFO_VIDEO_ADJUST_PARAM = "video_adjust_param";
    /**
     * 通知切换直播SDK
     */
    public static final String ACTION_SDK = "change_vendor";
    /**
     * 通知学生上课摄像头朝向
     * key=KEY_VALUE
     */
    public static final String INFO_CAMERA_ORIENTATION = "camera_direction";
    /**
     * 通知老师询问学生支持SDK的情况
     */
    public static final String ACTION_SDK_SUPPORT_REQ = "vendor_req";
    /**
     * 通知学生返回支持的SDK
     */
    public static final String ACTION_SDK_SUPPORT_RESP = "vendor_resp";
    /**
     * 通知学生切换到指定SDK
     */
    public static final String ACTION_SDK_SWITCH_FROM_SERVER = "switch_line";
    /**
     * 老师操作白板动作
     */
    public static final String ACTION_WB = "wb";
    /**
     * 该版本上报日志的命令
     */
    public static final String ACTION_LOG_UPLOAD = "log_upload";


    /**
     * These are keys of the stored chat-room info, read in getChatRoomInfo and written in
     * setChatRoomInfo; INFO_MUTE is only read and logged. INFO_CAMERA has the same string as
     * ACTION_CAMERA, but it is used in a different map.
     */
    public static final String INFO_CAMERA = "camera";
    public static final String INFO_SONGID = "songId";
    public static final String INFO_SDK = "vendor";
    public static final String INFO_MUTE = "tmute";
    public static final String TAG = "TAG_LIVE_IM";

    /**
     * Holder idiom: the instance is created by class initialization on the first getInstance call,
     * and only once.
     */
    public static class InstanceHolder {
        static final ManagerIm instance = new ManagerIm();
    }

    /**
     * Set from outside through setIMEntity; every send goes through it, and it stays null until it
     * is set.
     */
    private LiveIMPresent mImEntity;

    public static ManagerIm getInstance() {
        return InstanceHolder.instance;
    }

    public void setIMEntity(LiveIMPresent entity) {
        mImEntity = entity;
    }

    /**
     * 发送通知
     */
    public void sendCustomNotification(String currentRoomId, String teacherId,
                                       String action, JSONObject jsonObject) {
        // A null object is replaced, so callers with no payload can pass null. A non-null object
        // is changed in place, so the caller's own object gains the two keys.
        if (jsonObject == null)
            jsonObject = new JSONObject();
        // Room id and action are put last, so they overwrite any keys with the same names that the
        // caller set.
        jsonObject.put(KEY_ROOMID, currentRoomId);
        jsonObject.put(KEY_ACTION, action);
        // content is kept final for the callback logs; e.g. sendPing("r1", t) sends the
        // chatroom_id "r1" and the action "ping", with fields in no fixed order.
        final String content = jsonObject.toString();

        // Sent as a text message to the room; success and failure are only logged, with no retry
        // and nothing returned to the caller.
        mImEntity.sendTxtMsg(currentRoomId, content, new IMCallBack() {
            @Override
            public void onSuccess() {
                MLog.d("TAG_LIVE", "ManagerIm->sendCustomNotification 发送消息成功：" + content);
            }

            @Override
            public void onError(int code, String desc) {
                MLog.e("TAG_LIVE", "ManagerIm->sendCustomNotification 发送消息失败：" + content + ", code: " + code);
            }
        });
    }

    /**
     * The ping and pong messages carry only the room id and the action.
     */
    public void sendPing(String currentRoomId, String teacherId) {
        sendCustomNotification(currentRoomId, teacherId,
                ACTION_PING, null);

    }

    public void sendPong(String currentRoomId, String teacherId) {
        sendCustomNotification(currentRoomId, teacherId,
                ACTION_PONG, null);
    }

    /**
     * 请求视频交互
     */
    public void sendMicLinkReq(String currentRoomId, String teacherId) {
        sendCustomNotification(currentRoomId, teacherId,
                ACTION_MIC_REQ, null);
    }


    /**
     * 响应视频交互
     */
    public void sendMicLinkResp(String currentRoomId, String teacherId) {
        JSONObject jsonObject = new JSONObject();
        // The value is the string "1", not the number 1, so receivers compare it as text.
        jsonObject.put(KEY_VALUE, "1");
        sendCustomNotification(currentRoomId, teacherId,
                ACTION_MIC_RESP, jsonObject);
    }

    /**
     * 发送镜头朝向变化
     */
    public void sendCameraOrientation(String currentRoomId, String teacherId, String flag) {
        JSONObject jsonObject = new JSONObject();
        // The action sent is INFO_CAMERA_ORIENTATION, so receivers match on camera_direction and
        // find the flag under KEY_VALUE.
        jsonObject.put(KEY_VALUE, flag);
        sendCustomNotification(currentRoomId, teacherId,
                INFO_CAMERA_ORIENTATION, jsonObject);
    }


    /**
     * 通知学生屏幕滚动
     */
    public void sendScrollY(String currentRoomId, String teacherId, float y) {
        JSONObject jsonObject = new JSONObject();
        // y stays a number in the JSON, unlike the adjust option and adjust parameters, which are
        // sent as strings.
        jsonObject.put(KEY_VALUE, y);
        sendCustomNotification(currentRoomId, teacherId,
                ACTION_SCROLL, jsonObject);
    }

    /**
     * 通知学生屏幕动态调节是否开启
     */
    public void sendVideoAdjustOption(String currentRoomId, String teacherId, boolean start) {
        JSONObject jsonObject = new JSONObject();
        // true becomes "1" and false becomes "0", both as strings.
        jsonObject.put(KEY_VALUE, String.valueOf(start ? 1 : 0));
        sendCustomNotification(currentRoomId, teacherId, ACTION_VIDEO_ADJUST, jsonObject);
    }

    /**
     * 通知学生屏幕动态调节参数
     */
    public void sendVideoAdjustParam(String currentRoomId, String teacherId, ViewAdjustParam param) {
        JSONObject jsonObject = new JSONObject();
        // Each number is sent as its String.valueOf text, e.g. a scale of 1.5f becomes "1.5";
        // setChatRoomInfo stores the same values as numbers instead.
        jsonObject.put(KEY_VIDEO_SCALE, String.valueOf(param.getScaleSize()));
        jsonObject.put(KEY_VIDEO_ROTATION, String.valueOf(param.getRotation()));
        jsonObject.put(KEY_VIDEO_XP, String.valueOf(param.getCenterPointOffsetXPercentage()));
        jsonObject.put(KEY_VIDEO_YP, String.valueOf(param.getCenterPointOffsetYPercentage()));
        // Sent under INFO_VIDEO_ADJUST_PARAM, the same key the stored chat-room info uses for
        // these four values.
        sendCustomNotification(currentRoomId, teacherId, INFO_VIDEO_ADJUST_PARAM, jsonObject);
    }

    public void sendChangeLivePattern(String currentRoomId, String teacherId, String pixType) {
        MLog.d("TAG_LIVE", "ManagerIm->sendChangeLivePattern ");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(KEY_VALUE, pixType);
        // The camera pattern goes out under ACTION_CAMERA, with pixType as the value.
        sendCustomNotification(currentRoomId, teacherId, ACTION_CAMERA, jsonObject);
    }


    public void askStudentSupportedLiveSdk(String currentRoomId, String teacherId) {
        MLog.d("TAG_LIVE", "ManagerIm->askStudentSupportedLiveSdk ");
        sendCustomNotification(currentRoomId, teacherId, ACTION_SDK_SUPPORT_REQ, null);
    }

    public void sendSupportedLiveSdk(String currentRoomId, String teacherId, List supportedSdkList) {
        MLog.d("TAG_LIVE", "ManagerIm->sendSupportedLiveSdk ");
        JSONObject jsonObject = new JSONObject();
        // The raw list is put in as the value, and fastjson writes it as a JSON array.
        jsonObject.put(KEY_VALUE, supportedSdkList);
        sendCustomNotification(currentRoomId, teacherId,
                ACTION_SDK_SUPPORT_RESP, jsonObject);
    }

    public void sendChangeLiveSdk(String currentRoomId, String teacherId, int sdkId) {
        JSONObject jsonObject = new JSONObject();
        // The id goes under the literal key vendor, which equals INFO_SDK, rather than under
        // KEY_VALUE.
        jsonObject.put("vendor", sdkId);
        sendCustomNotification(currentRoomId, teacherId,
                ACTION_SDK, jsonObject);
    }


    public void sendAskSyncWhiteBoardData(String currentRoomId, String teacherId) {
        MLog.d("TAG_LIVE", "ManagerIm->sendAskSyncWhiteBoardData 请求同步白板文件");
        // All whiteboard commands share ACTION_WB and differ only in the payload that
        // WBDataWrapper builds.
        sendCustomNotification(currentRoomId, teacherId,
                ACTION_WB, WBDataWrapper.wrapperSyncLine());
    }

    public void sendWhiteBoardDataFile(String currentRoomId, String teacherId, long songId, String url) {
    }

    public void sendDeleteWhiteBoardData(String currentRoomId, String teacherId, String documentId, int page) {
        MLog.d("TAG_LIVE", "ManagerIm->sendDeleteWhiteBoardData ");
        sendCustomNotification(currentRoomId, teacherId,
                ACTION_WB, WBDataWrapper.wrapperDelete(documentId, page));
    }

    public void sendDrawWhiteBoardData(String currentRoomId, String teacherId, String documentId, String strokeData) {
        MLog.d("TAG_LIVE", "ManagerIm->sendDrawWhiteBoardData roomId = " + currentRoomId + ",toAccount = " + teacherId + ",docId = " + documentId + ",drawString = " + strokeData);
        sendCustomNotification(currentRoomId, teacherId,
                ACTION_WB, WBDataWrapper.wrapperDraw(documentId, strokeData));

    }

    public void sendPageChange(String currentRoomId, String teacherId, long songId, int page) {
        MLog.d("TAG_LIVE", "ManagerIm->sendPageChange currSongId = " + songId + ", pos = " + page);
        sendCustomNotification(currentRoomId, teacherId,
                ACTION_WB, WBDataWrapper.wrapperPager(songId, page));
    }

    public void sendClearWhiteBoardData(String roomId, String teacherId, String documentId) {
        MLog.d("TAG_LIVE", "ManagerIm->sendClearWhiteBoardData roomId = " + roomId + ",toAccount = " + teacherId + ",docId = " + documentId);
        sendCustomNotification(roomId, teacherId,
                ACTION_WB, WBDataWrapper.wrapperClear(documentId));

    }


    public void getChatRoomInfo(String currentRoomId, boolean isStudent, final ActionFinishListener finishListener) {
    }

    /**
     * Both kinds of failure report null to finishListener; success reports a LiveChatRoomSyncInfo
     * in which only the fields present in the response are set.
     */
    public void getChatRoomInfo(Context context, long liveId, final ActionFinishListener finishListener) {
        MLog.d("TAG_LIVE", "ManagerIm->getChatRoomInfo ");
        LiveLoaderService.INSTANCE.getPartnerChatRoomInfo(liveId, new OkHttpRequestCallBack<JSONObject>() {
            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                MLog.d("TAG_LIVE", "ManagerIm->拉取聊天室信息 onFailed " + tuoResult.getMsg());
                if (finishListener != null) {
                    finishListener.onFinish(null);
                }
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                super.onSystemFailure(requestUrl, errorMsg);
                MLog.d("TAG_LIVE", "ManagerIm->拉取聊天室信息 onFailed " + errorMsg);
                if (finishListener != null) {
                    finishListener.onFinish(null);
                }
            }

            @Override
            public void onBizSuccess(JSONObject chatRoomInfo) {
                MLog.d("TAG_LIVE", "ManagerIm->拉取聊天室信息 onSuccess ");
                LiveChatRoomSyncInfo info = new LiveChatRoomSyncInfo();
                // Converted to a plain Map so each key can be tested and read as an Object.
                Map<String, Object> map = JSONObject.toJavaObject(chatRoomInfo, Map.class);
                if (map != null) {
                    if (map.containsKey(INFO_MUTE)) {
                        MLog.d("TAG_LIVE", "ManagerIm->onSuccess mute = " + map.get(INFO_MUTE));
                    }
                    if (map.containsKey(INFO_SONGID)) {
                        // The value is unboxed as int and widened to long for the info, e.g.
                        // songId 12 becomes 12L.
                        int currSongId = (int) map.get(INFO_SONGID);
                        MLog.d("TAG_LIVE", "ManagerIm->onSuccess songId = " + currSongId);
                        info.setSongId((long) currSongId);
                    }
                    if (map.containsKey(INFO_CAMERA)) {
                        // camera is stored as livePattern and vendor as sdkProvider, both unboxed
                        // as int.
                        int livePattern = (int) map.get(INFO_CAMERA);
                        MLog.d("TAG_LIVE", "ManagerIm->onSuccess camera = " + livePattern);
                        info.setLivePattern(livePattern);
                    }
                    if (map.containsKey(INFO_SDK)) {
                        int sdkType = (int) map.get(INFO_SDK);
                        MLog.d("TAG_LIVE", "ManagerIm->onSuccess sdkType = " + sdkType);
                        info.setSdkProvider(sdkType);
                    }

                    // Each value is read as a Number. If one is missing or not a number, the
                    // exception is caught here, the adjust param is left unset, and the listener
                    // is still called with the rest of the info.
                    try {
                        if (map.containsKey(INFO_VIDEO_ADJUST_PARAM)) {
                            // The nested object is read back as a map of the four adjust keys;
                            // rotation is read as a double and the other three as floats.
                            Map<String, Object> param = (Map<String, Object>) map.get(INFO_VIDEO_ADJUST_PARAM);
                            ViewAdjustParam adjustParam = new ViewAdjustParam();
                            adjustParam.setScaleSize(((Number) param.get(KEY_VIDEO_SCALE)).floatValue());
                            adjustParam.setRotation(((Number) param.get(KEY_VIDEO_ROTATION)).doubleValue());
                            adjustParam.setCenterPointOffsetXPercentage(((Number) param.get(KEY_VIDEO_XP)).floatValue());
                            adjustParam.setCenterPointOffsetYPercentage(((Number) param.get(KEY_VIDEO_YP)).floatValue());
                            info.setViewAdjustParam(adjustParam);
                        }
                    } catch (Exception e) {
                        MLog.d("TAG_LIVE", "ManagerIm->获取屏幕调节参数异常");
                    }

                }
                // Called even when the map is null, in which case info holds only its defaults.
                if (finishListener != null) {
                    finishListener.onFinish(info);
                }
            }
        }, context);
    }

    public void setChatRoomInfo(String currentRoomId, int songId, int pixType, int sdkType, ViewAdjustParam param) {
    }

    /**
     * 服务器同步上课信息
     */
    public void setChatRoomInfo(Context context, long liveId, int songId, int pixType, int sdkType, ViewAdjustParam param) {
        // Builds the map that getChatRoomInfo reads back. songId 0 and pixType 3 are left out, so
        // a later fetch leaves those fields unset, while sdkType is always stored. E.g. songId 0,
        // pixType 3, sdkType 2 and no param store only vendor 2.
        Map<String, Object> infoMap = new HashMap<>();
        if (songId != 0)
            infoMap.put(INFO_SONGID, songId);
        if (pixType != 3)
            infoMap.put(INFO_CAMERA, pixType);
        infoMap.put(INFO_SDK, sdkType);
        // A null param leaves the adjust key out; otherwise the four values go in as numbers,
        // which the Number casts in getChatRoomInfo can read.
        if (param != null) {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put(KEY_VIDEO_SCALE, param.getScaleSize());
            paramMap.put(KEY_VIDEO_ROTATION, param.getRotation());
            paramMap.put(KEY_VIDEO_XP, param.getCenterPointOffsetXPercentage());
            paramMap.put(KEY_VIDEO_YP, param.getCenterPointOffsetYPercentage());
            infoMap.put(INFO_VIDEO_ADJUST_PARAM, paramMap);
        }
        // The outcome is only logged; the caller gets no callback.
        LiveLoaderService.INSTANCE.setPartnerChatRoomInfo(liveId, new JSONObject(infoMap),
                new OkHttpRequestCallBack<Void>() {
                    @Override
                    public void onBizSuccess(Void aVoid) {
                        MLog.d("TAG_LIVE", "ManagerIm->同步聊天室信息 onSuccess ");
                    }

                    @Override
                    public void onBizFailure(TuoResult tuoResult) {
                        super.onBizFailure(tuoResult);
                        MLog.e("TAG_LIVE", "ManagerIm->同步聊天室信息 onBizFailure " + tuoResult.getMsg());
                    }

                    @Override
                    public void onSystemFailure(String requestUrl, String errorMsg) {
                        super.onSystemFailure(requestUrl, errorMsg);
                        MLog.e("TAG_LIVE", "ManagerIm->同步聊天室信息 onSystemFailure " + errorMsg);
                    }
                }, context);
    }

}
