package com.beltetor.solo.view.welcome.sdk;

import android.app.Application;
import android.util.Log;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.beltetor.imlibrary.user.UserManager;
import com.beltetor.solo.host.R;

/**
 * 初始化即时通讯(IM) SDK; 登录前必须调用, 登录报"SDK未初始化"时再次调用
 */
public class InitIM {

    public static void initIMSdk(Application app) {
        int sdkAppId = 0;
        try {
            sdkAppId = Integer.parseInt(app.getString(R.string.im_sdk_app_id).trim());
        } catch (NumberFormatException e) {
            Log.e("InitIM", "im_sdk_app_id is not a number");
        }
        TIMSdkConfig config = new TIMSdkConfig(sdkAppId)
                .enableCrashReport(false)
                .enableLogPrint(true);
        TIMManager.getInstance().init(app, config);
        // 用户配置(被踢下线、连接状态等监听)在SDK初始化之后安装
        UserManager.init();
    }
}
