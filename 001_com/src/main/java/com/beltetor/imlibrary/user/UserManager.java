/*
 * Wraps the Tencent IM SDK for session and profile work: configuring the SDK, logging in and out,
 * managing the blacklist, and reading or changing profile fields. init builds one user
 * configuration whose listeners only write to IMLog and hands it to the TIMManager singleton.
 * setStatusListener later replaces the status part of that configuration with one that forwards
 * events to the app's OnStatusListener. Each remote call is asynchronous: it passes an anonymous
 * SDK callback that null-checks the caller's listener and turns SDK results into the library's own
 * listener calls, so a null listener makes the call fire-and-forget. login also records the
 * numeric user id in IMStorage once the SDK reports success.
 */
package com.beltetor.imlibrary.user;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMSNSChangeInfo;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupAssistantListener;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMUserConfigGroupExt;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;
import com.tencent.imsdk.ext.sns.TIMFriendshipProxyListener;
import com.tencent.imsdk.ext.sns.TIMUserConfigSnsExt;
import com.beltetor.imlibrary.log.IMLog;
import com.beltetor.imlibrary.user.friend.OnBlackListListener;
import com.beltetor.imlibrary.user.friend.OnGetBlackListListener;
import com.beltetor.imlibrary.user.login.OnLoginListener;
import com.beltetor.imlibrary.user.logout.OnLogoutListener;
import com.beltetor.imlibrary.user.profile.ImUserProfile;
import com.beltetor.imlibrary.user.profile.OnGetProfileListener;
import com.beltetor.imlibrary.user.profile.OnSetProfileListener;
import com.beltetor.storage.IMStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * Mixes instance methods (setStatusListener, isLogin, login) with static ones, so callers need an
 * instance only for those three.
 */
public class UserManager {

    /**
     * Builds the SDK user configuration in layers and installs it. Its listeners only log, so an
     * app that wants force-offline or expired-signature events must call setStatusListener after
     * this.
     */
    public static void init() {
        TIMUserConfig userConfig = new TIMUserConfig()
                .setUserStatusListener(new TIMUserStatusListener() {
                    /**
                     * 被踢下线
                     */
                    @Override
                    public void onForceOffline() {
                        // Only logged here; app-level handling comes from the listener that
                        // setStatusListener puts in its place.
                        IMLog.e("onForceOffline 被其他终端踢下线");
                    }
                    /**
                     * 用户票据过期
                     */
                    @Override
                    public void onUserSigExpired() {
                        IMLog.i("onUserSigExpired 用户签名过期了，需要刷新 userSig 重新登录 SDK");
                    }
                })
                .setConnectionListener(new TIMConnListener() {
                    @Override
                    public void onConnected() {
                        IMLog.i("onConnected");
                    }

                    @Override
                    public void onDisconnected(int code, String desc) {
                        IMLog.i("onDisconnected");
                    }

                    @Override
                    public void onWifiNeedAuth(String name) {
                        IMLog.i("onWifiNeedAuth");
                    }
                })
                .setGroupEventListener(new TIMGroupEventListener() {
                    @Override
                    public void onGroupTipsEvent(TIMGroupTipsElem tipsElem) {
                        // Only the tips type is logged; the element itself is not processed
                        // further.
                        IMLog.i("onGroupTipsEvent, type: " + tipsElem.getTipsType());
                    }
                })
                .setRefreshListener(new TIMRefreshListener() {
                    @Override
                    public void onRefresh() {
                        IMLog.i("onRefresh");
                    }

                    @Override
                    public void onRefreshConversation(List<TIMConversation> conversations) {
                        IMLog.i("onRefreshConversation, conversation size: " + conversations.size());
                    }
                });

        //设置消息扩展属性
        userConfig = new TIMUserConfigMsgExt(userConfig)
                .enableAutoReport(false)
                .enableReadReceipt(true)
                .enableStorage(true);
        //资料关系链扩展
        //设置关系链本地存储，并设置监听
        userConfig = new TIMUserConfigSnsExt(userConfig)
                .enableFriendshipStorage(true)
                .setFriendshipProxyListener(new TIMFriendshipProxyListener() {
                    @Override
                    public void OnAddFriends(List<TIMUserProfile> users) {
                        IMLog.i("OnAddFriends");
                    }

                    @Override
                    public void OnDelFriends(List<String> identifiers) {
                        IMLog.i("OnDelFriends");
                    }

                    @Override
                    public void OnFriendProfileUpdate(List<TIMUserProfile> profiles) {
                        IMLog.i("OnFriendProfileUpdate");
                    }

                    @Override
                    public void OnAddFriendReqs(List<TIMSNSChangeInfo> reqs) {
                        IMLog.i("OnAddFriendReqs");
                    }
                });

        //群关系链扩展
        //设置群关系链本地存储，并设置监听
        userConfig = new TIMUserConfigGroupExt(userConfig)
                .enableGroupStorage(true)
                .setGroupAssistantListener(new TIMGroupAssistantListener() {
                    @Override
                    public void onMemberJoin(String groupId, List<TIMGroupMemberInfo> memberInfos) {
                        IMLog.i("onMemberJoin");
                    }

                    @Override
                    public void onMemberQuit(String groupId, List<String> members) {
                        IMLog.i("onMemberQuit");
                    }

                    @Override
                    public void onMemberUpdate(String groupId, List<TIMGroupMemberInfo> memberInfos) {
                        IMLog.i("onMemberUpdate");
                    }

                    @Override
                    public void onGroupAdd(TIMGroupCacheInfo groupCacheInfo) {
                        IMLog.i("onGroupAdd");
                    }

                    @Override
                    public void onGroupDelete(String groupId) {
                        IMLog.i("onGroupDelete");
                    }

                    @Override
                    public void onGroupUpdate(TIMGroupCacheInfo groupCacheInfo) {
                        IMLog.i("onGroupUpdate");
                    }
                });

        // Installs the fully wrapped config; the settings made on the earlier objects take effect
        // only through this final one.
        TIMManager.getInstance().setUserConfig(userConfig);
    }

    /**
     * Sets the status listener on the config the SDK currently holds, replacing the logging one
     * from init. Calling init again afterwards installs a fresh config and drops this forwarding.
     */
    public void setStatusListener(OnStatusListener listener) {
        TIMManager.getInstance().getUserConfig().setUserStatusListener(new TIMUserStatusListener() {
            /**
             * 被踢下线
             */
            @Override
            public void onForceOffline() {
                // The null check runs at event time because the anonymous listener captures the
                // argument as given; with a null listener, both events are ignored.
                if (listener != null) {
                    listener.onForceOffline();
                }
            }
            /**
             * 用户票据过期
             */
            @Override
            public void onUserSigExpired() {
                if (listener != null) {
                    listener.onUserSigExpired();
                }
            }
        });
    }


    /**
     * 判断是否是已登录的状态下
     */
    public boolean isLogin() {
        // A null and an empty login user both count as logged out, since TextUtils.isEmpty covers
        // both.
        String loginUser = TIMManager.getInstance().getLoginUser();
        return !TextUtils.isEmpty(loginUser);
    }

    /**
     * 登录用户
     *
     * @param id  用户id
     * @param userSig 腾讯im验证票据
     * @param listener 登录状态回调（可以为null，但是不推荐
     */
    public void login(String id, @NonNull String userSig, final OnLoginListener listener){
        // Parsed before the SDK call so the numeric form is ready for storage. An id such as
        // "10086" becomes 10086L, while null or non-numeric text throws NumberFormatException and
        // no login is attempted.
        final long userId = Long.valueOf(id);

        TIMManager.getInstance().login(id, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (listener != null) {
                    listener.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                // Stored before the listener is told, so code in onSuccess can already read the id
                // from IMStorage; on error nothing is stored.
                IMStorage.getInstance().setId(userId);
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }


    /**
     * 用户登出
     *
     * @param listener 登陆状态回调（可以为null，但是不推荐
     */
    public static void logout(final OnLogoutListener listener) {
        // Only forwards the SDK outcome; no local state such as the IMStorage id is touched here.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (listener != null) {
                    listener.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * 添加黑名单
     *
     * @param identfiy identfiy 要拉黑的用户 identify 列表
     * @param listener 操作结果回调（可以为null，但是不推荐
     */
    public static void addBlackList(List<String> identfiy, final OnBlackListListener listener){

        // The per-user TIMFriendResult list is discarded, so the listener learns only that the
        // whole request succeeded, not each user's outcome.
        TIMFriendshipManagerExt.getInstance().addBlackList(identfiy, new TIMValueCallBack<List<TIMFriendResult>>(){
            @Override
            public void onError(int code, String desc) {
                if(listener != null) {
                    listener.onError(code, desc);
                }
            }

            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });

    }


    /**
     * 删除黑名单
     *
     * @param identfiy 要恢复的用户 identify 列表
     * @param listener 公共回调
     */
    public static void removeBlackList(List<String> identfiy, final OnBlackListListener listener) {
        // Mirrors addBlackList using the SDK's delete call; the per-user results are likewise
        // dropped.
        TIMFriendshipManagerExt.getInstance().delBlackList(identfiy, new TIMValueCallBack<List<TIMFriendResult>>(){
            @Override
            public void onError(int code, String desc) {
                if(listener != null) {
                    listener.onError(code, desc);
                }
            }

            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * 获取黑名单用户的 Identifier 列表
     *
     * @param listener 公共回调
     */
    public static void getBlackList(final OnGetBlackListListener listener) {
        TIMFriendshipManagerExt.getInstance().getBlackList(new TIMValueCallBack<List<String>>() {
            @Override
            public void onError(int code, String desc) {
                if(listener != null) {
                    listener.onError(code, desc);
                }
            }

            @Override
            public void onSuccess(List<String> tiuserProfiles) {
                if(listener != null) {
                    // The SDK's identifier list is handed over as it is, without conversion.
                    listener.onSuccess(tiuserProfiles);
                }
            }
        });
    }


    /**
     * 设置用户昵称
     *
     * @param name     用户名
     * @param listener 设置状态回调（可以为null，但是不推荐
     */
    public static void setNickName(String name, final OnSetProfileListener listener){
        // Only the nickname is set on the parameter object before it is sent.
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        param.setNickname(name);
        TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                IMLog.e("设置昵称失败: " + code + " desc" + desc);
                if (listener != null) {
                    listener.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }
                // Logged after the listener runs, so an exception thrown from the listener skips
                // this line.
                IMLog.e("设置昵称成功");
            }
        });
    }


    /**
     * 设置用户头像的url（需要提前将图片上传到服务器）
     *
     * @param url      要设置的头像url
     * @param listener 设置状态回调（可以为null，但是不推荐
     */
    public static void setAvatar(String url, final OnSetProfileListener listener){
        // Only the face URL is set, and the URL is passed on as given.
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        param.setFaceUrl(url);
        TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                IMLog.e("设置头像失败: " + code + " desc" + desc);
                if (listener != null) {
                    listener.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }
                IMLog.d("设置头像成功");
            }
        });
    }

    /**
     * 获取用户的基本资料
     */
    public static void getUsersProfile(List<String> users, final OnGetProfileListener listener){
        // A null list returns at once without contacting the SDK, and the listener is never
        // called.
        if (users != null) {
            TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String desc) {
                    IMLog.e("获取用户信息失败: " + code + " desc" + desc);
                    if (listener != null) {
                        listener.onError(code, desc);
                    }
                }
                @Override
                public void onSuccess(List<TIMUserProfile> result) {
                    // Each SDK profile is wrapped in an ImUserProfile, keeping its order; an empty
                    // result yields an empty list rather than null.
                    List<ImUserProfile> imUserProfileList = new ArrayList<>();
                    for(TIMUserProfile res : result){

                        imUserProfileList.add(new ImUserProfile(res));
                    }

                    if(listener != null){
                        listener.onSuccess(imUserProfileList);
                    }
                }
            });
        }
    }

}
