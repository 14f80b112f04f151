/*
 * Declares the user-side operations an IM backend must supply. They cover the login session, the
 * own avatar and nickname, profile lookup for a list of user ids, a blacklist, and live chat rooms
 * keyed by a server id. Operations that only succeed or fail report through IMCallBack, while the
 * profile and blacklist queries, which return data, use IMValueCallBack.
 */
package com.beltetor.imlibrary.im.base;

import com.beltetor.imlibrary.im.dto.IIMLoginParam;
import com.beltetor.imlibrary.im.listener.IMCallBack;
import com.beltetor.imlibrary.im.listener.IMValueCallBack;

import java.util.List;

public interface IIMUserManager {

    /**
     * 登录
     */
    void login(IIMLoginParam param, IMCallBack callBack);

    /**
     * 登出
     */
    void logout(IMCallBack callBack);

    /**
     * 设置头像
     */
    void setAvatar(String avatarPath, IMCallBack callBack);

    /**
     * 设置昵称
     */
    void setNickName(String nickName, IMCallBack callBack);

    /**
     * 获取用户详情
     */
    void getFriendsInfo(List<String> userIdList, IMValueCallBack callBack);

    /**
     * 添加黑名单
     */
    void addBlackList(List<String> userIdList, IMCallBack callBack);

    /**
     * 获取黑名单列表
     */
    void getBlackList(IMValueCallBack callBack);

    /**
     * 将若干用户移出黑名单
     */
    void removeBlackList(List<String> userIdList, IMCallBack callBack);

    /**
     * 创建直播聊天室
     */
    void createAVChatRoom(String serverId, String chatRoomName, IMCallBack callBack);

    /**
     * 加入直播聊天室
     */
    void joinAVChatRoom(String serverId, IMCallBack callBack);

    /**
     * 解散直播聊天室
     */
    void disbandAVChatRoom(String serverId, IMCallBack callBack);
}
