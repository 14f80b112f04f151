/*
 * Logs the current account into the IM service and out again. login fetches a signature over HTTP,
 * then loginIm signs in through UserManager and retries itself on one error code. Once signed in,
 * it installs a status listener that handles a forced offline: it closes the private chat screen,
 * clears local account state and routes to the login page. logout goes straight to TIMManager and
 * only logs the outcome.
 */
package com.beltetor.solo.chat;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.beltetor.imlibrary.log.IMLog;
import com.beltetor.imlibrary.user.OnStatusListener;
import com.beltetor.imlibrary.user.UserManager;
import com.beltetor.imlibrary.user.login.OnLoginListener;
import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.TencentTlsUser;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.message.ImPrivateMessageActivity;
import com.beltetor.solo.view.welcome.sdk.InitIM;

public class ChatManager {

    public static int getAppId() {
        return ResStringUtil.getChatRoomAppId();
    }

    /**
     * Does nothing unless AccountManager reports an authenticated login; a reply whose signature
     * is null is dropped, so no IM login starts.
     */
    public static void login() {
        if (AccountManager.getInstance().isUserAuthLogined()) {
            // One UserManager per login call, handed through every retry of loginIm so the
            // listener set on success lands on the same instance.
            final UserManager userManager = new UserManager();
            String url = ResStringUtil.getSig();
            OkHttpUtils.getInstance().sendAsync("GET", url, null, new OkHttpRequestCallBack<TencentTlsUser>() {
                @Override
                public void onBizSuccess(TencentTlsUser data) {
                    if (data.getSig() != null) {
                        loginIm(0, data, userManager);
                    }
                }
            }, null, TypeReferenceList.tencentTlsRes);
        }
    }

    /**
     * retryCount starts at 0 from login and grows by one per recursive retry; here it is only
     * written to the log.
     */
    private static void loginIm(final int retryCount, final TencentTlsUser data, final UserManager userManager) {
        userManager.login(String.valueOf(AccountManager.getInstance().getUserId()), data.getSig(), new OnLoginListener() {
            @Override
            public void onSuccess() {
                IMLog.d("登录成功");

                //登录成功之后，初始化配置
                userManager.init();
                //给UserManager设置socket掉线或者被踢回调
                userManager.setStatusListener(new OnStatusListener() {
                    @Override
                    public void onForceOffline() {
                        //关闭当前聊天页面
                        if (AppHolder.getTopActivityClass().getName().equals(ImPrivateMessageActivity.class.getName())) {
                            EventBusUtil.post(new IMCloseEvent());
                        }

                        AnalyzeUtil.userLogout(AppHolder.getApplication());
                        //将用户信息置空
                        UserInfoManager.getInstance().logout(AppHolder.getApplication(), null, null);
                        //清除异常信息的登陆信息
                        NewCommonServerManager.logoutClearData();
                        // The login route is opened with isFromNeedLogin set to true, after all
                        // the local cleanup above has run.
                        FRouter.build("/user/main_login").withBoolean("isFromNeedLogin", true).navigation();
                    }

                    @Override
                    public void onUserSigExpired() {

                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                IMLog.d("登录失败: code = " + errorCode + "msg = " + errorMsg);
                IMLog.d("retryCount: " + retryCount);
                // On code 6013 the SDK is initialised again before the retry, so the next login
                // runs against a fresh SDK setup; any other code ends the attempt after logging.
                if (errorCode == 6013) {
                    InitIM.initIMSdk(AppHolder.getApplication());
                    loginIm(retryCount + 1, data, userManager);
                }
            }
        });
    }

    public static void logout() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                IMLog.d("code = " + code + " , desc = " + desc);
            }

            @Override
            public void onSuccess() {
                IMLog.d("注销成功");
            }
        });
    }

}
