/*
 * Wraps the NetEase IM SDK to send live-class control messages to one peer account and to store
 * and read shared state on a chat room. Most senders build a small JSONObject and pass it to
 * sendCustomNotification, which adds the room id and an action name and sends it as a peer-to-peer
 * custom notification. Whiteboard file data goes instead as a custom message carrying an
 * attachment. setChatRoomInfo writes song, camera mode, SDK type and video adjustment into the
 * room's extension map, and getChatRoomInfo reads those keys back into a LiveChatRoomSyncInfo for
 * a listener. Send results are only logged; no sender reports success or failure to its caller.
 */
package com.beltetor.partner.live.manager.im;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.beltetor.library.utils.MLog;
import com.beltetor.partner.live.bean.LiveChatRoomSyncInfo;
import com.beltetor.partner.live.bean.ViewAdjustParam;
import com.beltetor.partner.live.whiteboard.WBDataWrapper;
import com.beltetor.solo.common.ActionFinishListener;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NimManagerIm {

    public static final String TAG = "TAG_LIVE_IM";

    /**
     * Key added to every notification payload by sendCustomNotification, so the receiver can tell
     * which room the message belongs to.
     */
    public static final String KEY_ROOMID = "chatroom_id";

    /**
     * Key added to every notification payload; its value is one of the ACTION_ strings, or
     * INFO_CAMERA_ORIENTATION, INFO_VIDEO_ADJUST_PARAM or "camera", which is how the receiver
     * tells message kinds apart.
     */
    public static final String KEY_ACTION = "action";

    /**
     * Generic payload key for single-value messages such as the mic response, camera direction,
     * scroll offset and supported SDK list.
     */
    public static final String KEY_VALUE = "value";

    /**
     * Room extension key that getChatRoomInfo only logs; it never sets it on the result.
     */
    public static final String INFO_MUTE = "tmute";

    // 歌曲Id
    public static final String INFO_SONGID = "songId";

    public static final String INFO_CAMERA = "camera";

    // 前后置摄像头数据
    public static final String INFO_CAMERA_ORIENTATION = "camera_direction";

    /**
     * Room extension key for the SDK type; it is the same string as KEY_SDK, so the notification
     * field and the room extension field share one name.
     */
    public static final String INFO_SDK = "vendor";

    // 控件缩放Scale大小
    public static final String KEY_VIDEO_SCALE = "scale";

    // 控件旋转旋转的角度
    public static final String KEY_VIDEO_ROTATION = "rotation";

    // 控件横移x
    public static final String KEY_VIDEO_XP = "px";

    // 控件纵移y
    public static final String KEY_VIDEO_YP = "py";

    // 输入SDK类型ID
    public static final String KEY_SDK = "vendor";

    /**
     * Used both as a notification action by sendVideoAdjustParam and as a room extension key whose
     * value is a JSON string of scale, rotation, px and py.
     */
    public static final String INFO_VIDEO_ADJUST_PARAM = "video_adjust_param";

    // 请求打开音视频连麦
    public static final String ACTION_MIC_REQ = "onmic_req";

    // 回应打开音视频连麦
    public static final String ACTION_MIC_RESP = "onmic_resp";

    // 老师向学生端询问该学生手机支持的SDK
    public static final String ACTION_SDK_SUPPORT_REQ = "vendor_req";

    // 学生端回应支持的SDK列表
    public static final String ACTION_SDK_SUPPORT_RESP = "vendor_resp";

    public static final String ACTION_SDK_SWITCH_FROM_SERVER = "switch_line";

    public static final String ACTION_CAMERA = "camera";

    public static final String ACTION_VIDEO_ADJUST = "video_adjust";

    public static final String ACTION_SDK = "change_vendor";

    // 同步白板数据
    public static final String ACTION_WB = "wb";

    // 请求连接
    public static final String ACTION_PING = "ping";

    // 回应连接
    public static final String ACTION_PONG = "pong";

    //日志上传
    public static final String ACTION_LOG_UPLOAD = "log_upload";

    // 向老师传递滚动数据
    public static final String ACTION_SCROLL = "offset_y";

    /**
     * The class holds no fields, so an instance made here behaves the same as the shared one from
     * getInstance.
     */
    public NimManagerIm() {
    }

    /**
     * Holder idiom: the JVM initializes this class only when getInstance first reads the field, so
     * the shared instance is created lazily and once.
     */
    public static class InstanceHolder {
        final static NimManagerIm instance = new NimManagerIm();

    }

    public static NimManagerIm getInstance() {
        return NimManagerIm.InstanceHolder.instance;
    }

    /**
     * Common path for every notification sender. The payload ends up with the caller's fields plus
     * chatroom_id and action, and is sent to toAccount as a P2P session.
     */
    public void sendCustomNotification(String roomId, String toAccount, String action, JSONObject jsonMsg) {


        CustomNotification notification = new CustomNotification();
        notification.setSessionId(toAccount);
        notification.setSessionType(SessionTypeEnum.P2P);
        // Senders with no extra fields pass null, so the payload starts empty and holds only the
        // room id and action.
        if (jsonMsg == null) {
            jsonMsg = new JSONObject();
        }
        // These puts replace any chatroom_id or action key the caller already set, and they change
        // the caller's own object rather than a copy.
        jsonMsg.put(KEY_ROOMID, roomId);
        jsonMsg.put(KEY_ACTION, action);
        // The content is captured once so the callbacks log exactly the string that was sent.
        final String content = jsonMsg.toString();
        notification.setContent(content);
        NIMClient.getService(MsgService.class).sendCustomNotification(notification).setCallback(new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void aVoid) {
                MLog.d("TAG_LIVE", "ManagerIm->sendCustomNotification 发送消息成功：" + content);
            }

            @Override
            public void onFailed(int code) {
                MLog.e("TAG_LIVE", "ManagerIm->sendCustomNotification 发送消息失败：" + content + ", code: " + code);
            }

            @Override
            public void onException(Throwable throwable) {
                MLog.e("TAG_LIVE", "ManagerIm->sendCustomNotification 发送消息异常：" + content + ", exception: " + throwable.getMessage());
            }
        });
    }

    /**
     * Sends an attachment as a P2P custom message rather than a notification; the attachment
     * itself carries any room id or action, since nothing is added here.
     */
    public void sendCustomMessage(String toAccount, final MsgAttachment msgAttachment) {
        IMMessage msg = MessageBuilder.createCustomMessage(toAccount, SessionTypeEnum.P2P, msgAttachment);
        NIMClient.getService(MsgService.class).sendMessage(msg, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                MLog.d("TAG_LIVE_WB", "ManagerIm->onSuccess 发送文件消息成功：" + msgAttachment);
            }

            @Override
            public void onFailed(int code) {
                MLog.e("TAG_LIVE_WB", "ManagerIm->Send custom notify failed, code:" + code
                        + "=====msgAttachment = " + msgAttachment);
            }

            @Override
            public void onException(Throwable exception) {
                MLog.e("TAG_LIVE_WB", "ManagerIm->Send customNotification exception, throwable:" + exception.getMessage()
                        + "=====msgAttachment = " + msgAttachment);
            }
        });
    }

    public void sendPing(String roomId, String toAccount) {
        sendCustomNotification(roomId, toAccount, ACTION_PING, null);
    }

    public void sendPong(String roomId, String toAccount) {
        sendCustomNotification(roomId, toAccount, ACTION_PONG, null);
    }

    public void sendMicLinkReq(String roomId, String toAccount) {
        sendCustomNotification(roomId, toAccount, ACTION_MIC_REQ, null);
    }

    public void sendMicLinkResp(String roomId, String toAccount) {
        JSONObject jsonObject = new JSONObject();
        // The payload holds value "1" with action onmic_resp; there is no path that sends any
        // other value.
        jsonObject.put(KEY_VALUE, "1");
        sendCustomNotification(roomId, toAccount, ACTION_MIC_RESP, jsonObject);
    }

    public void sendCameraOrientation(String roomId, String toAccount, String camera_direction) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(KEY_VALUE, camera_direction);
        // The camera direction string goes under value, and INFO_CAMERA_ORIENTATION is used as the
        // action name.
        sendCustomNotification(roomId, toAccount, INFO_CAMERA_ORIENTATION, jsonObject);
    }

    /**
     * 发送滚动偏移量
     */
    public void sendScrollY(String roomId, String toAccount, float value) {
        JSONObject jsonObject = new JSONObject();
        // The offset is stored as a JSON number, unlike most other senders here, which send their
        // values as strings.
        jsonObject.put(KEY_VALUE, value);
        sendCustomNotification(roomId, toAccount, ACTION_SCROLL, jsonObject);
    }

    public void sendVideoAdjustOption(String roomId, String toAccount, boolean enter_leave) {
        JSONObject jsonObject = new JSONObject();
        // true maps to "1" and false to "0", e.g. entering adjust mode sends value "1" with action
        // video_adjust.
        jsonObject.put(KEY_VALUE, enter_leave ? "1" : "0");
        sendCustomNotification(roomId, toAccount, ACTION_VIDEO_ADJUST, jsonObject);
    }

    public void sendVideoAdjustParam(String roomId, String toAccount, ViewAdjustParam viewAdjustParam) {
        JSONObject jsonObject = new JSONObject();
        // String.valueOf on a float does not depend on the device locale, so 1.5f becomes "1.5";
        // all four values travel as strings under the scale, rotation, px and py keys.
        jsonObject.put(KEY_VIDEO_SCALE, String.valueOf(viewAdjustParam.getScaleSize()));
        jsonObject.put(KEY_VIDEO_ROTATION, String.valueOf(viewAdjustParam.getRotation()));
        jsonObject.put(KEY_VIDEO_XP, String.valueOf(viewAdjustParam.getCenterPointOffsetXPercentage()));
        jsonObject.put(KEY_VIDEO_YP, String.valueOf(viewAdjustParam.getCenterPointOffsetYPercentage()));
        sendCustomNotification(roomId, toAccount, INFO_VIDEO_ADJUST_PARAM, jsonObject);
    }

    /**
     * 更改直播模式
     */
    public void sendChangeLivePattern(String currentRoomId, String teacherId, String liveChangeToMode) {
        MLog.d("TAG_LIVE", "ManagerIm->sendChangeLivePattern ");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(KEY_VALUE, liveChangeToMode);
        // The literal "camera" equals ACTION_CAMERA and INFO_CAMERA, so the receiver sees action
        // camera with the new mode under value.
        sendCustomNotification(currentRoomId, teacherId, "camera", jsonObject);
    }

    /**
     * 向学生发送询问其支持的直播SDK的请求
     */
    public void askStudentSupportedLiveSdk(String liveRoomId, String studentId) {
        MLog.d("TAG_LIVE", "ManagerIm->askStudentSupportedLiveSdk ");
        // The request has no payload of its own; only chatroom_id and action vendor_req are sent.
        sendCustomNotification(liveRoomId, studentId, ACTION_SDK_SUPPORT_REQ, null);
    }

    /**
     * 学生回应老师当前支持的直播SDK
     */
    public void sendSupportedLiveSdk(String liveRoomId, String studentId, List supportedSDkList) {
        MLog.d("TAG_LIVE", "ManagerIm->sendSupportedLiveSdk ");
        JSONObject jsonObject = new JSONObject();
        // fastjson writes the list as a JSON array under value when the payload is turned into a
        // string.
        jsonObject.put(KEY_VALUE, supportedSDkList);
        sendCustomNotification(liveRoomId, studentId, ACTION_SDK_SUPPORT_RESP, jsonObject);
    }

    /**
     * 告知对方更改SDK
     */
    public void sendChangeLiveSdk(String currentRoomId, String teacherId, int toChangeSdk) {
        JSONObject jsonObject = new JSONObject();
        // The SDK id is sent as a JSON number under the vendor key, not under value.
        jsonObject.put(KEY_SDK, toChangeSdk);
        sendCustomNotification(currentRoomId, teacherId, ACTION_SDK, jsonObject);
    }

    /**
     * 请求老师同步白板数据
     */
    public void sendAskSyncWhiteBoardData(String currentRoomId, String teacherId) {
        MLog.d("TAG_LIVE", "ManagerIm->sendAskSyncWhiteBoardData 请求同步白板文件");
        // WBDataWrapper builds the whiteboard body; sendCustomNotification then adds chatroom_id
        // and action wb to that same object.
        sendCustomNotification(currentRoomId, teacherId, ACTION_WB, WBDataWrapper.wrapperSyncLine());
    }

    /**
     * 传递白板文件数据
     */
    public void sendWhiteBoardDataFile(String currentRoomId, String toAccount, long currSongId, String filePath) {
        MLog.d("TAG_LIVE", "ManagerIm->sendWhiteBoardDataFile currSongId = " + currSongId + ",filePath = " + filePath);
        // Unlike the other whiteboard senders, this one uses a custom message, so the room id,
        // file path, song id and action wb are set on the attachment itself.
        CMDSyncAckAttachment msgAttachment = new CMDSyncAckAttachment();
        msgAttachment.setChatroomId(currentRoomId);
        msgAttachment.setPath(filePath);
        msgAttachment.setSong(currSongId);
        msgAttachment.setAction(ACTION_WB);
        sendCustomMessage(toAccount, msgAttachment);
    }

    /**
     * 传递删除白板操作消息
     */
    public void sendDeleteWhiteBoardData(String currentRoomId, String toAccount, String docId, int sq) {
        MLog.d("TAG_LIVE", "ManagerIm->sendDeleteWhiteBoardData ");
        // The deletion body, built from the document id and sq, is sent under action wb like every
        // other whiteboard notification.
        sendCustomNotification(currentRoomId, toAccount, ACTION_WB, WBDataWrapper.wrapperDelete(docId, sq));
    }

    /**
     * 传递绘制画板操作消息
     */
    public void sendDrawWhiteBoardData(String currentRoomId, String toAccount, String docId, String drawString) {
        MLog.d("TAG_LIVE", "ManagerIm->sendDrawWhiteBoardData roomId = " + currentRoomId +
                ",toAccount = " + toAccount + ",docId = " + docId + ",drawString = " + drawString);
        // The draw string goes into the wrapper body as is; the whole payload is also written to
        // the debug log.
        sendCustomNotification(currentRoomId, toAccount, ACTION_WB, WBDataWrapper.wrapperDraw(docId, drawString));
    }

    /**
     * 向学生端传递改变白板左右翻页数据
     */
    public void sendPageChange(String currentRoomId, String toAccount, long currSongId, int scrollPos) {
        MLog.d("TAG_LIVE", "ManagerIm->sendPageChange currSongId = " + currSongId + ", pos = " + scrollPos);
        // The page change carries the song id and scroll position, wrapped the same way as the
        // other whiteboard notifications.
        sendCustomNotification(currentRoomId, toAccount, ACTION_WB, WBDataWrapper.wrapperPager(currSongId, scrollPos));
    }

    /**
     * 传递清除白板操作消息
     */
    public void sendClearWhiteBoardData(String currentRoomId, String toAccount, String docId) {
        MLog.d("TAG_LIVE", "ManagerIm->sendClearWhiteBoardData roomId = " + currentRoomId +
                ",toAccount = " + toAccount + ",docId = " + docId);
        // Only the document id is needed to build the clear body.
        sendCustomNotification(currentRoomId, toAccount, ACTION_WB, WBDataWrapper.wrapperClear(docId));
    }

    /**
     * 获取当前聊天室的信息
     */
    public void getChatRoomInfo(String roomId, boolean isTeacher, ActionFinishListener actionFinishListener) {
        MLog.d("TAG_LIVE", "ManagerIm->getChatRoomInfo ");
        // Fetches the room's current info. The listener receives a LiveChatRoomSyncInfo on
        // success, even one with nothing set, and null on failure or exception.
        NIMClient.getService(ChatRoomService.class).fetchRoomInfo(roomId).setCallback(new RequestCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo chatRoomInfo) {
                MLog.d("TAG_LIVE", "ManagerIm->拉取聊天室信息 onSuccess ");
                // Fields stay at their defaults unless the matching extension key is present, so
                // the listener cannot tell an absent key from a default value.
                LiveChatRoomSyncInfo liveChatRoomSyncInfo = new LiveChatRoomSyncInfo();
                Map<String, Object> map = chatRoomInfo.getExtension();
                if (map != null) {
                    if (map.containsKey(INFO_MUTE)) {
                        Object chatMuteStatus = map.get(INFO_MUTE);
                        MLog.d("TAG_LIVE", "ManagerIm->onSuccess mute = " + chatMuteStatus);
                    }
                    if (map.containsKey(INFO_SONGID)) {
                        // The cast expects the value to be an Integer, as setChatRoomInfo stores
                        // it, and it is then widened to long for the song id.
                        int songId = (int) map.get(INFO_SONGID);
                        MLog.d("TAG_LIVE", "ManagerIm->onSuccess songId = " + songId);
                        liveChatRoomSyncInfo.setSongId((long) songId);
                    }
                    if (map.containsKey(INFO_CAMERA)) {
                        int liveMode = (int) map.get(INFO_CAMERA);
                        MLog.d("TAG_LIVE", "ManagerIm->onSuccess camera = " + liveMode);
                        liveChatRoomSyncInfo.setLivePattern(liveMode);
                    }
                    if (map.containsKey(INFO_SDK)) {
                        int sdkType = (int) map.get(INFO_SDK);
                        MLog.d("TAG_LIVE", "ManagerIm->onSuccess sdkType = " + sdkType);
                        liveChatRoomSyncInfo.setSdkProvider(sdkType);
                    }
                    if (map.containsKey(INFO_VIDEO_ADJUST_PARAM)) {
                        String videoAdjustParam = (String) map.get(INFO_VIDEO_ADJUST_PARAM);
                        MLog.d("TAG_LIVE", "ManagerIm->onSuccess videoAdjustParam = " + videoAdjustParam);
                        // The stored string is parsed back with fastjson; a value written as
                        // "{\"scale\":1.500000,...}" by setChatRoomInfo gives scale 1.5.
                        JSONObject jsonObject = JSON.parseObject(videoAdjustParam);
                        ViewAdjustParam viewAdjustParam = new ViewAdjustParam();
                        viewAdjustParam.setScaleSize(jsonObject.getFloat("scale"));
                        viewAdjustParam.setRotation(jsonObject.getFloat("rotation"));
                        viewAdjustParam.setCenterPointOffsetXPercentage(jsonObject.getFloat("px"));
                        viewAdjustParam.setCenterPointOffsetYPercentage(jsonObject.getFloat("py"));
                        liveChatRoomSyncInfo.setViewAdjustParam(viewAdjustParam);
                    }
                }
                // The listener is optional; with null the fetch still runs and only logs.
                if (actionFinishListener != null) {
                    actionFinishListener.onFinish(liveChatRoomSyncInfo);
                }
            }

            @Override
            public void onFailed(int code) {
                MLog.e("TAG_LIVE", "ManagerIm->拉取聊天室信息 onFailed " + code);
                if (actionFinishListener != null) {
                    // Failure is reported as null so callers can tell it apart from a successful
                    // fetch.
                    actionFinishListener.onFinish(null);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                MLog.e("TAG_LIVE", "ManagerIm->拉取聊天室信息 onException " + throwable.getMessage());
                if (actionFinishListener != null) {
                    actionFinishListener.onFinish(null);
                }
            }
        });
    }

    /**
     * 设置聊天室信息
     */
    public void setChatRoomInfo(String currentRoomId, int songId, int liveMode, int sdkType, ViewAdjustParam viewAdjustParam) {
        ChatRoomUpdateInfo roomUpdateInfo = new ChatRoomUpdateInfo();
        // Only the values passed in are put into this map; setChatRoomInfo does not read the
        // room's current extension first.
        Map<String, Object> map = new HashMap<>();
        // A songId of 0 leaves the song key out of this update.
        if (songId != 0) {
            map.put(NimManagerIm.INFO_SONGID, songId);
        }
        // A liveMode of 3 leaves the camera key out of this update; any other value is written.
        if (liveMode != 3) {
            map.put(NimManagerIm.INFO_CAMERA, liveMode);
        }
        // The SDK type is always written, with no sentinel check.
        map.put(NimManagerIm.INFO_SDK, sdkType);
        if (viewAdjustParam != null) {
            // JSON requires '.' as decimal separator regardless of device locale
            String videoAdjustParamString = String.format(Locale.US, "{\"scale\":%f,\"rotation\":%f,\"px\":%f,\"py\":%f}",
                    viewAdjustParam.getScaleSize(),
                    viewAdjustParam.getRotation(),
                    viewAdjustParam.getCenterPointOffsetXPercentage(),
                    viewAdjustParam.getCenterPointOffsetYPercentage());
            // %f prints six decimals, so scale 1.5 is stored as 1.500000, which getChatRoomInfo
            // still reads back as 1.5.
            map.put(INFO_VIDEO_ADJUST_PARAM, videoAdjustParamString);
        }
        roomUpdateInfo.setExtension(map);
        // The same map goes in both as the room extension and as the last argument, with the
        // boolean set to false; the outcome is only logged.
        NIMClient.getService(ChatRoomService.class).updateRoomInfo(currentRoomId, roomUpdateInfo, false, map).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                MLog.d("TAG_LIVE", "ManagerIm->同步聊天室信息 onSuccess ");
            }

            @Override
            public void onFailed(int code) {
                MLog.e("TAG_LIVE", "ManagerIm->同步聊天室信息 onFailed " + code);
            }

            @Override
            public void onException(Throwable throwable) {
                MLog.e("TAG_LIVE", "ManagerIm->同步聊天室信息 onException " + throwable.getMessage());
            }
        });
    }

}
