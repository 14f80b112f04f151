package com.beltetor.chatview.widgetlibrary.util;

import android.content.Context;

public class ChatViewDisplayUtil {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
