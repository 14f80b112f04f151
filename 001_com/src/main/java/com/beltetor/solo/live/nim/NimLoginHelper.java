/*
 * Sets up the NIM messaging SDK and logs users in and out. init hands NIMClient the login info
 * last saved in NimAccountStore, plus options built from the current server environment. login2
 * starts an AuthService login and, on success, saves the returned info to that store before
 * telling the caller, so a later init sees it. The single instance lives in SingletonHolder.
 */
package com.beltetor.solo.live.nim;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.utils.global.EnvironmentUtils;

import java.io.IOException;

/********初始化云信相关**********/
public class NimLoginHelper {

    public static final NimLoginHelper getInstance() {
        return NimLoginHelper.SingletonHolder.instance;
    }

    /**
     * The JVM creates instance when this holder class is first initialized, and class-loading
     * rules make that thread-safe without locking.
     */
    public static class SingletonHolder {
        public static final NimLoginHelper instance = new NimLoginHelper();
    }

    /**********************云信************************/
    public void init(Context context) {
        NIMClient.init(context, getLoginInfo(), createSdkOptions(context));
    }


    private SDKOptions createSdkOptions(Context context) {
        SDKOptions options = new SDKOptions();

        String currServer = EnvironmentUtils.getCurrentServer();
        String sdkAppKey = null;
        // Online and preview share one key, Stable has its own, and any other name leaves appKey
        // null; a null server string makes the switch throw NullPointerException.
        switch (currServer) {
            case "线上环境":
            case "预发环境":
                sdkAppKey = "YOUR_NIM_APP_KEY_ONLINE";
                break;
            case "Stable环境":
                sdkAppKey = "YOUR_NIM_APP_KEY_STABLE";
                break;
            default:
                break;
        }
        options.appKey = sdkAppKey;
        // 配置保存图片、文件、log等数据的目录,若不设置，默认采用sdk内部设置目录
        String nimRootPath = getStorageRootPath(context) + "/nim";
        options.sdkStorageRootPath = nimRootPath;

        // 配置是否需要预下载附件缩略图，默认为true
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小，表示向服务器请求缩略图文件的大小
        // 该值一般应根据屏幕尺寸来确定， 默认值为Screen.width / 2
        options.thumbnailSize = DimenUtils.getScreenWidth() / 2;

        // 用户信息提供者
        options.userInfoProvider = new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return null;
            }

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId,
                                                           SessionTypeEnum sessionType) {
                return null;
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId) {
                return null;
            }
        };

        return options;
    }

    // 如果返回值为 null，则全部使用默认参数。
    private LoginInfo getLoginInfo() {
        LoginInfo loginInfo = NimAccountStore.getLoginInfo();
        return loginInfo;
    }

    /**
     * Uses the canonical path of the external cache dir. If that dir is null, resolving it throws
     * IOException, or the path is empty, it falls back to external storage plus the package name,
     * e.g. <external>/com.example.app.
     */
    static String getStorageRootPath(Context context) {
        // 上层目录
        String rootPath = null;
        try {
            if (context.getExternalCacheDir() != null) {
                rootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(rootPath)) {
            rootPath = Environment.getExternalStorageDirectory() + "/" + context.getPackageName();
        }
        return rootPath;
    }


    /**
     * loginCallback may be null. An exception thrown while starting the login is printed and
     * reported through onException, posted to the main thread like the SDK's own callbacks, so a
     * caller that logs in again from onException does not recurse.
     */
    public void login2(String account, String token, final LoginCallback loginCallback) {
        LoginInfo loginInfo = new LoginInfo(account, token);
        try {
            AbortableFuture<LoginInfo> loginRequest = NIMClient.getService(AuthService.class).login(loginInfo);
            // These callbacks come from the SDK's login future; the catch below covers only
            // failures while starting the request.
            loginRequest.setCallback(new RequestCallback<LoginInfo>() {
                public void onSuccess(LoginInfo param) {
                    handleLoginInfo(param);
                }

                public void handleLoginInfo(LoginInfo param) {
                    // Saved before the caller hears of success, so code run from onSuccess already
                    // finds it in NimAccountStore.
                    NimAccountStore.saveLoginInfo(param);

                    if (loginCallback != null) {
                        loginCallback.onSuccess();

                    }
                }

                @Override
                public void onFailed(int code) {
                    if (loginCallback != null) {
                        loginCallback.onFailed(code);
                    }
                }

                @Override
                public void onException(Throwable exception) {
                    // The Throwable is dropped; the caller learns only that an exception happened.
                    if (loginCallback != null) {
                        loginCallback.onException();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (loginCallback != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        loginCallback.onException();
                    }
                });
            }
        }

    }

    public void logout2() {
        // Only the SDK session ends; nothing here clears NimAccountStore, so the next init still
        // gets the saved login info.
        NIMClient.getService(AuthService.class).logout();

    }

    public interface LoginCallback {
        void onSuccess();

        void onFailed(int code);

        void onException();
    }


}
