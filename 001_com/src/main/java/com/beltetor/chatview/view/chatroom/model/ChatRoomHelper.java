/*
 * Puts the current user into an IM chat room by creating an AVChatRoom group whose id is the room
 * id. If the group already exists it joins it, and it treats "already in group" codes as success.
 * Each enter attempt ends by posting a ChatRoomEvent of type 32 with result 33 (success) or 34
 * (failure), which ChatModel.onEvent consumes. Quitting and deleting groups only log their outcome
 * and post no event.
 */
package com.beltetor.chatview.view.chatroom.model;

import android.text.TextUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.beltetor.chatview.utils.CVEventBusUtil;
import com.beltetor.chatview.utils.MLog;
import com.beltetor.chatview.view.chatroom.events.ChatRoomEvent;
import com.beltetor.imlibrary.log.IMLog;

import java.util.ArrayList;
import java.util.List;

/**
 * des:聊天室业务
 */
public class ChatRoomHelper {

    public static final String TAG = ChatRoomHelper.class.getSimpleName();
    /**
     * IM error codes that the enter callbacks branch on.
     */
    private static final int GROUP_EXSIST = 10021;//群组已经存在
    private static final int ALREADY_IN_GROUP = 10025;
    private static final int IS_ALREADY_MEMBER = 10013; //已经是群成员

    /**
     * 进入一个聊天室
     *
     * @param roomId 需要进入的id
     */
    @Deprecated
    public void enterRoom(final String roomId) {
        // The group is created with a fixed display name and an empty member list. The requested
        // id makes the room id the group id, so creation fails with GROUP_EXSIST when another
        // client made it first.
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("AVChatRoom", "Finger聊天室");
        param.setGroupId(roomId);
        List<TIMGroupMemberInfo> infos = new ArrayList<>();
        param.setMembers(infos);
        /**创建聊天室*/
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                IMLog.d("创建聊天室失败 errormsg = " + desc + " result = " + code);
                // Error mapping: ALREADY_IN_GROUP counts as entered, GROUP_EXSIST falls back to
                // joining, and any other code posts failure. For example, code 10021 leads to
                // joinIMChatRoom, and code 10025 posts result 33 at once.
                if (code == ALREADY_IN_GROUP) {//已经在创建的聊天室
                    CVEventBusUtil.post(new ChatRoomEvent(roomId, 32, 33));
                } else {
                    if (code == GROUP_EXSIST) {//群已经存在
                        joinIMChatRoom(roomId);
                    } else {
                        CVEventBusUtil.post(new ChatRoomEvent(roomId, 32, 34));
                    }
                }
            }

            @Override
            public void onSuccess(String s) {
                CVEventBusUtil.post(new ChatRoomEvent(roomId, 32, 33));
            }
        });
    }

    /**
     * 进入一个音视频聊天室
     *
     * @param chatRoomId 聊天室创建传递的参数
     */
    private void joinIMChatRoom(final String chatRoomId) {
        MLog.d("TAG_CHAT", TAG + "->进入聊天室：" + chatRoomId);
        TIMGroupManager.getInstance().applyJoinGroup(chatRoomId, "申请加入" + chatRoomId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // Being already a member counts as success, so re-entering a joined room still
                // reaches initChatModel.
                if (code == IS_ALREADY_MEMBER) { //已经在群组里了
                    CVEventBusUtil.post(new ChatRoomEvent(chatRoomId, 32, 33));
                } else {
                    CVEventBusUtil.post(new ChatRoomEvent(chatRoomId, 32, 34));
                }
            }

            @Override
            public void onSuccess() {
                CVEventBusUtil.post(new ChatRoomEvent(chatRoomId, 32, 33));
            }
        });
    }

    /**
     * 退出liveId房间号相对应的音视频聊天室
     *
     * @param roomid 音视频房间号
     */
    public void exitIMChatRoom(String roomid) {
        MLog.d("TAG_CHAT", "ChatRoomHelper->退出聊天室" + roomid);
        // An empty or null id makes no SDK call, and the result is only logged either way.
        if (TextUtils.isEmpty(roomid) == false) {
            TIMGroupManager.getInstance().quitGroup(roomid, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    MLog.d("TAG_CHAT", "ChatRoomHelper->退出失败i = " + code + ",s = " + desc);
                }

                @Override
                public void onSuccess() {
                    MLog.d("TAG_CHAT", "ChatRoomHelper->退出成功");
                }
            });
        }
    }

    /**
     * 解散音视频聊天室
     *
     * @param roomid 音视频房间号
     */
    public void dismissIMChatRoom(String roomid) {
        MLog.d("TAG_CHAT", "ChatRoomHelper->解散聊天室" + roomid);
        if (TextUtils.isEmpty(roomid) == false) {
            // Deletion success or failure is only logged; callers get no event or callback.
            TIMGroupManager.getInstance().deleteGroup(roomid, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    MLog.d("TAG_CHAT", "ChatRoomHelper->解散失败i = " + code + ",s = " + desc);
                }

                @Override
                public void onSuccess() {
                    MLog.d("TAG_CHAT", "ChatRoomHelper->解散成功");
                }
            });
        }
    }
}
