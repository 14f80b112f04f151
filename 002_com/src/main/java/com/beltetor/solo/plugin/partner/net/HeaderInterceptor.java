package com.beltetor.solo.plugin.partner.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.beltetor.library.ActivityHolder;
import com.beltetor.solo.plugin.partner.user.UserSession;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上登录令牌与设备信息头部。
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // 已登录时带上 OAuth2 令牌
        String accessToken = UserSession.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            builder.header("Authorization", "Bearer " + accessToken);
        }
        Context context = ActivityHolder.getApplication();
        builder.header("platform", "android");
        builder.header("model", Build.MODEL == null ? "" : Build.MODEL);
        builder.header("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        if (context != null) {
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            builder.header("DID", deviceId == null ? "" : deviceId);
            builder.header("version", getVersionName(context));
        }
        return chain.proceed(builder.build());
    }

    private static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
