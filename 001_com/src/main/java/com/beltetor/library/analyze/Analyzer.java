package com.beltetor.library.analyze;

import android.content.Context;

import org.json.JSONObject;

/**
 * 一个统计平台的接入：AnalyticsManager / AnalyzeUtil 把页面、事件和用户信息分发给每个注册的 Analyzer。
 */
public abstract class Analyzer {

    protected abstract void sendEvent(Context context, Event event, Object... paramKeyAndValue);

    protected abstract void sendPagePath(String pagePath, Context context, boolean isVisibleToUser);

    protected abstract void onActivityOrFragmentResume(Context context);

    protected abstract void onActivityOrFragmentStop(Context context);

    protected abstract void updateUserInfo(Context context, String userId, JSONObject userObject);

    protected abstract void userLogin(Context context, String userId, JSONObject userObject);

    protected abstract void userLogout(Context context);
}
