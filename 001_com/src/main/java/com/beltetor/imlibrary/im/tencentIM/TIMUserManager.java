package com.beltetor.imlibrary.im.tencentIM;

import com.beltetor.imlibrary.im.base.IIMUserManager;
import com.beltetor.imlibrary.im.dto.IIMLoginParam;
import com.beltetor.imlibrary.im.listener.IMCallBack;
import com.beltetor.imlibrary.im.listener.IMValueCallBack;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import java.util.List;

/**
 * Account, profile, blacklist and live chat room operations over the Tencent IM SDK.
 */
public class TIMUserManager implements IIMUserManager {
    /** Tencent IM group type of a live (audio/video) chat room. */
    private static final String GROUP_TYPE_AV_CHAT_ROOM = "AVChatRoom";

    @Override
    public void login(IIMLoginParam param, IMCallBack callBack) {
        if (!(param instanceof TIMLoginParam)) {
            callBack.onError(-1, "登录参数错误");
            return;
        }
        TIMLoginParam loginParam = (TIMLoginParam) param;
        TIMManager.getInstance().login(loginParam.identifier, loginParam.userSig, toTIMCallBack(callBack));
    }

    @Override
    public void logout(IMCallBack callBack) {
        TIMManager.getInstance().logout(toTIMCallBack(callBack));
    }

    @Override
    public void setAvatar(String avatarPath, IMCallBack callBack) {
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        param.setFaceUrl(avatarPath);
        TIMFriendshipManager.getInstance().modifyProfile(param, toTIMCallBack(callBack));
    }

    @Override
    public void setNickName(String nickName, IMCallBack callBack) {
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        param.setNickname(nickName);
        TIMFriendshipManager.getInstance().modifyProfile(param, toTIMCallBack(callBack));
    }

    @Override
    public void getFriendsInfo(List<String> userIdList, final IMValueCallBack callBack) {
        TIMFriendshipManager.getInstance().getUsersProfile(userIdList, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                callBack.onSuccess(profiles);
            }
        });
    }

    @Override
    public void addBlackList(List<String> userIdList, final IMCallBack callBack) {
        TIMFriendshipManagerExt.getInstance().addBlackList(userIdList, toResultCallBack(callBack));
    }

    @Override
    public void getBlackList(final IMValueCallBack callBack) {
        TIMFriendshipManagerExt.getInstance().getBlackList(new TIMValueCallBack<List<String>>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(List<String> ids) {
                callBack.onSuccess(ids);
            }
        });
    }

    @Override
    public void removeBlackList(List<String> userIdList, IMCallBack callBack) {
        TIMFriendshipManagerExt.getInstance().delBlackList(userIdList, toResultCallBack(callBack));
    }

    @Override
    public void createAVChatRoom(String serverId, String chatRoomName, final IMCallBack callBack) {
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam(GROUP_TYPE_AV_CHAT_ROOM, chatRoomName);
        param.setGroupId(serverId);
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(String groupId) {
                callBack.onSuccess();
            }
        });
    }

    @Override
    public void joinAVChatRoom(String serverId, IMCallBack callBack) {
        TIMGroupManager.getInstance().applyJoinGroup(serverId, "", toTIMCallBack(callBack));
    }

    @Override
    public void disbandAVChatRoom(String serverId, IMCallBack callBack) {
        TIMGroupManager.getInstance().deleteGroup(serverId, toTIMCallBack(callBack));
    }

    private static TIMCallBack toTIMCallBack(final IMCallBack callBack) {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        };
    }

    private static TIMValueCallBack<List<TIMFriendResult>> toResultCallBack(final IMCallBack callBack) {
        return new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(code, desc);
                }
            }

            @Override
            public void onSuccess(List<TIMFriendResult> results) {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        };
    }
}
