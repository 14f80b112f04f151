/*
 * Sends the live-room IM traffic through the NetEase IM SDK and reads or writes chat-room
 * extension fields. Most commands go through sendCustomNotification2, which stamps the room id and
 * a command type into a JSON body and sends it as a peer-to-peer custom notification. Whiteboard
 * commands take their body from WBDataWrapper and share the wb type, while the whiteboard file
 * itself travels as a custom message carrying a CMDSyncAckAttachment. getChatRoomInfo reads back
 * the songId and camera extension keys that syncChatRoomInfo writes, and send results are only
 * logged.
 */
package com.beltetor.solo.plugin.partner.live.manager.im;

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
import com.beltetor.library.utils.Logger;
import com.beltetor.solo.common.ActionFinishListener;
import com.beltetor.solo.plugin.partner.live.bean.LiveSongConfig;
import com.beltetor.solo.plugin.partner.live.whiteboard.WBDataWrapper;

import java.util.HashMap;
import java.util.Map;

public class LiveImManager {
    public static final String TAG = "TAG_LIVE_IM";

    /**
     * These are keys of the notification JSON body, and sendCustomNotification2 adds chatroom_id
     * and action to every body it sends.
     */
    public static final String KEY_VALUE = "value";
    public static final String KEY_CHATROOM_ID = "chatroom_id";
    public static final String KEY_ACTION = "action";

    //白板同步指令
    public static final String TYPE_WB = "wb";

    /**
     * These values go under the action key and name the command the notification carries.
     */
    public static final String TYPE_PING = "ping";
    public static final String TYPE_PONG = "pong";
    public static final String TYPE_ONMIC_REQ = "onmic_req";
    public static final String TYPE_ONMIC_RESP = "onmic_resp";
    public static final String TYPE_CAMERA = "camera";


    /**
     * These are keys of the chat-room extension map shared by getChatRoomInfo and
     * syncChatRoomInfo; tmute is only read and logged, never written.
     */
    public static final String KEY_TMUTE = "tmute";
    public static final String KEY_SONG_ID = "songId";
    public static final String KEY_CAMERA = "camera";

    /**
     * The instance is built when SingletonHolder is first loaded and is then shared by all
     * callers.
     */
    public static LiveImManager getInstance() {
        return LiveImManager.SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        static final LiveImManager INSTANCE = new LiveImManager();
    }

    /**
     * The room id and command are written into the caller's data object itself, so a passed
     * JSONObject comes back carrying chatroom_id and action, and these override any same-named
     * keys already in it. A null data gives a body with only these two keys, e.g. sendPing
     * produces chatroom_id set to the room and action set to ping.
     */
    public void sendCustomNotification2(String chatRoomId, String toAccount, final String customCmdType, JSONObject data) {
        CustomNotification customNotification = new CustomNotification();
        customNotification.setSessionId(toAccount);
        // 根据个人/群/聊天室选择对应type
        customNotification.setSessionType(SessionTypeEnum.P2P);

        if (data == null) {
            data = new JSONObject();
        }
        data.put(KEY_CHATROOM_ID, chatRoomId);
        data.put(KEY_ACTION, customCmdType);

        //自定义通知的具体内容
        final String content = data.toString();
        customNotification.setContent(content);
        // Delivery is asynchronous and the callbacks only log, so callers get no result and
        // nothing is retried.
        NIMClient.getService(MsgService.class).sendCustomNotification(customNotification).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Logger.log(TAG, "Send custom success " + content);
            }

            @Override
            public void onFailed(int code) {
                Logger.log(TAG, "Send custom failed " + content + ", code: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                Logger.log(TAG, "Send custom exception " + content + ", exception: " + exception.getMessage());
            }
        });
    }

    /**
     * Unlike the other sends, this goes out as a custom IM message in a P2P session rather than a
     * custom notification, and its results are only logged under a separate tag.
     */
    public void sendAttachment(String toAccount, final MsgAttachment msgAttachment) {
        IMMessage message = MessageBuilder.createCustomMessage(toAccount, SessionTypeEnum.P2P, msgAttachment);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Logger.debug("TAG_LIVE_WB", "ManagerIm->onSuccess 发送文件消息成功：" + String.valueOf(msgAttachment));
            }

            @Override
            public void onFailed(int code) {
                Logger.debug("TAG_LIVE_WB", "Send custom notify failed, code:" + code + "=====msgAttachment = " + String.valueOf(msgAttachment));
            }

            @Override
            public void onException(Throwable exception) {
                Logger.debug("TAG_LIVE_WB", "Send customNotification exception, throwable:" + exception.getMessage() + "=====msgAttachment = " + String.valueOf(msgAttachment));
            }
        });

    }


    public void sendPing(String chatRoomId, String anchorId) {
        Logger.debug(TAG, "ManagerIm->sendPing ");
        sendCustomNotification2(chatRoomId,anchorId, LiveImManager.TYPE_PING, null);
    }

    public void sendPong(String chatRoomId, String anchorId) {
        Logger.debug(TAG, "ManagerIm->sendPong ");
        sendCustomNotification2(chatRoomId,anchorId,LiveImManager.TYPE_PONG, null);
    }

    public void sendMicLinkReq(String chatRoomId, String anchorId) {
        Logger.debug(TAG, "ManagerIm->sendMicLinkReq ");
        sendCustomNotification2(chatRoomId,anchorId, LiveImManager.TYPE_ONMIC_REQ, null);
    }

    /**
     * The reply always carries value "1"; this method sends no other answer.
     */
    public void sendMicLinkResp(String chatRoomId, String anchorId) {
        Logger.debug(TAG, "ManagerIm->sendMicLinkResp ");
        JSONObject data = new JSONObject();
        data.put(KEY_VALUE, "1");
        sendCustomNotification2(chatRoomId,anchorId,LiveImManager.TYPE_ONMIC_RESP, data);
    }

    /**
     * 切换直播模式
     * @param chatRoomId
     * @param anchorId
     * @param pattern 直播模式
     */
    public void sendChangeLivePattern(String chatRoomId, String anchorId, String pattern) {
        Logger.debug(TAG, "ManagerIm->sendChangeLivePattern ");
        JSONObject data = new JSONObject();
        data.put(KEY_VALUE, pattern);
        // The pattern travels under value with the camera command type.
        sendCustomNotification2(chatRoomId,anchorId, LiveImManager.TYPE_CAMERA, data);
    }


    /** ==============================================     白板相关
     * 向老师请求同步白板数据
     */
    public void sendAskSyncWhiteBoardData(String currentRoomId,String teacherId) {
        Logger.debug(TAG, "ManagerIm->sendAskSyncWhiteBoardData 请求同步白板文件");
        // The request body comes from WBDataWrapper under action wb, while the whiteboard data
        // itself is delivered by sendWhiteBoardDataFile as a file attachment rather than a
        // notification.
        sendCustomNotification2(currentRoomId, teacherId, LiveImManager.TYPE_WB, WBDataWrapper.wrapperSyncLine());
    }

    /**
     * 向学生发送当前白板数据
     * @param currentRoomId 当前房间
     * @param studentId 需要数据的学生id
     * @param currSongId 当前老师课程id
     * @param filePath 白板数据文件路径
     */
    public void sendWhiteBoardDataFile(String currentRoomId, String studentId, long currSongId, String filePath) {
        Logger.debug(TAG, "ManagerIm->sendWhiteBoardDataFile currSongId = " + currSongId + ",filePath = " + filePath);
        CMDSyncAckAttachment cmdSyncAckAttachment = new CMDSyncAckAttachment();
        cmdSyncAckAttachment.setChatroomId(currentRoomId);
        cmdSyncAckAttachment.setPath(filePath);
        // A song id of 0 is dropped from the attachment JSON by CMDSyncAckAttachment.toJson, so
        // the receiver then sees no song key.
        cmdSyncAckAttachment.setSong(currSongId);
        cmdSyncAckAttachment.setAction(LiveImManager.TYPE_WB);
        sendAttachment(studentId, cmdSyncAckAttachment);

    }

    /**
     * 通知删除白板图层
     * @param chatRoomId 房间id
     * @param anchorId 接收方id
     * @param pageId    页面id
     * @param sq        序列号
     */
    public void sendDeleteWhiteBoardData(String chatRoomId, String anchorId, String pageId, int sq) {
        Logger.debug(TAG, "ManagerIm->sendDeleteWhiteBoardData ");
        // Deletion, drawing, page changes and sync requests all use action wb, and only the
        // WBDataWrapper body tells them apart.
        sendCustomNotification2(chatRoomId,anchorId, LiveImManager.TYPE_WB, WBDataWrapper.wrapperDelete(pageId, sq));
    }


    /**
     *
     * @param chatRoomId 房间id
     * @param anchorId 接收方id
     * @param pageId 当前页面id
     */
    public void sendDrawWhiteBoardData(String chatRoomId, String anchorId,String pageId, String drawStrokeString){
        Logger.debug(TAG, "ManagerIm->sendDrawWhiteBoardData ");
        sendCustomNotification2(chatRoomId,anchorId, LiveImManager.TYPE_WB, WBDataWrapper.wrapperDraw(pageId, drawStrokeString));
    }

    /**
     * 切换页面
     * @param roomid    当前房间
     * @param studentId 学生id
     * @param currSongId 当前老师课程id
     * @param pos 需要切换的位置
     */
    public void sendPageChange(String roomid, String studentId, long currSongId, int pos) {
        Logger.debug(TAG, "ManagerIm->sendPageChange currSongId = " + currSongId + ", pos = " + pos);
        sendCustomNotification2(roomid,studentId, LiveImManager.TYPE_WB, WBDataWrapper.wrapperPager(currSongId, pos));
    }


    //============================================拉聊天室信息===============================================
    public void getChatRoomInfo(String chatRoomId, boolean isAnchor, final ActionFinishListener finishListener){
        // finishListener receives a LiveSongConfig on success, even when the room has no extension
        // and no field was set. It receives null on failure or exception, so null is the only
        // failure signal.
        Logger.debug(TAG, "ManagerIm->getChatRoomInfo ");
        NIMClient.getService(ChatRoomService.class).fetchRoomInfo(chatRoomId).setCallback(new RequestCallback<ChatRoomInfo>() {

            @Override
            public void onSuccess(ChatRoomInfo param) {
                Logger.debug(TAG, "ManagerIm->拉取聊天室信息 onSuccess ");
                LiveSongConfig thisInfo = new LiveSongConfig();
                // The extension holds the keys that syncChatRoomInfo writes, and tmute is only
                // logged, not copied into the result.
                Map<String, Object> extension = param.getExtension();

                if (extension != null){
                    if (extension.containsKey(KEY_TMUTE)){
                        Logger.debug(TAG, "ManagerIm->onSuccess mute = " + extension.get(KEY_TMUTE));
                    }

                    if (extension.containsKey(KEY_SONG_ID)){
                        // The values are cast to Integer, so songId and camera must arrive as
                        // integers; songId is then widened to long for LiveSongConfig.
                        int songId =  (Integer) extension.get(KEY_SONG_ID);
                        Logger.debug(TAG, "ManagerIm->onSuccess songId = " + songId);
                        thisInfo.setSongId(Long.valueOf(songId));
                    }
                    if (extension.containsKey(KEY_CAMERA)){
                        int camera = (Integer)extension.get(KEY_CAMERA);
                        Logger.debug(TAG, "ManagerIm->onSuccess camera = " + camera);
                        thisInfo.setLivePattern(Integer.valueOf(camera));
                    }
                }

                if (finishListener != null){
                    finishListener.onFinish(thisInfo);
                }
            }

            @Override
            public void onFailed(int code) {
                Logger.debug(TAG, "ManagerIm->拉取聊天室信息 onFailed " + code);
                if (finishListener != null){
                    finishListener.onFinish(null);
                }
            }

            @Override
            public void onException(Throwable exception) {
                Logger.debug(TAG, "ManagerIm->拉取聊天室信息 onException " + exception.getMessage());
                if (finishListener != null){
                    finishListener.onFinish(null);
                }
            }
        });
    }


    //============================================同步聊天室===============================================
    public void syncChatRoomInfo(String roomId, int songId, int cameraPattern){
        ChatRoomUpdateInfo info = new ChatRoomUpdateInfo();
        Map<String, Object> map = new HashMap<>();
        // A songId of 0 and a cameraPattern of 3 are left out of the map. So
        // syncChatRoomInfo(room, 0, 3) sends an empty extension, while syncChatRoomInfo(room, 12,
        // 1) sends songId 12 and camera 1.
        if (songId != 0){
            map.put(KEY_SONG_ID, songId);
        }
        if (cameraPattern != 3){
            map.put(KEY_CAMERA, cameraPattern);
        }
        info.setExtension(map);

        // The same map is passed both as the room extension and as the last argument of
        // updateRoomInfo. The callbacks only log, so callers are not told whether the update
        // succeeded.
        NIMClient.getService(ChatRoomService.class).updateRoomInfo(roomId,info, false,map).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Logger.debug(TAG, "ManagerIm->同步聊天室信息 onSuccess ");
            }

            @Override
            public void onFailed(int code) {
                Logger.debug(TAG, "ManagerIm->同步聊天室信息 onFailed " + code);
            }

            @Override
            public void onException(Throwable exception) {
                Logger.debug(TAG, "ManagerIm->同步聊天室信息 onException " + exception.getMessage());
            }
        });
    }
}
