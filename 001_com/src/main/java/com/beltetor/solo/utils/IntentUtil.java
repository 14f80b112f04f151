package com.beltetor.solo.utils;

import android.content.Context;
import android.content.Intent;

import com.beltetor.solo.dto.analyze.PrivateChatAnalyze;

/**
 * 用户主页与私聊的跳转, 由 {@link IntentUtils} 构建
 */
public class IntentUtil {

    public static Intent getUserHomeIntent(long userId, Context context) {
        return IntentUtils.redirectToUserDetail(userId, context);
    }

    public static void startPrivateChat(Context context, long userId, PrivateChatAnalyze analyze) {
        IntentUtils.redirectToImPrivateMessage(context, userId, analyze);
    }
}
