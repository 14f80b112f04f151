package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.beltetor.solo.utils.AtUser;
import com.beltetor.solo.utils.IntentUtils;

/**
 * “@昵称”的样式：蓝色、无下划线，点击进入该用户的主页
 */
public class UserNickSpan extends ClickableSpan {
    private static final int NICK_COLOR = 0xff5b8fb5;

    private final Context context;
    private final AtUser atUser;

    public UserNickSpan(Context context, AtUser atUser) {
        this.context = context;
        this.atUser = atUser;
    }

    @Override
    public void onClick(View widget) {
        if (atUser != null) {
            context.startActivity(IntentUtils.redirectToUserDetail(atUser.getUserId(), context));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(NICK_COLOR);
        ds.setUnderlineText(false);
    }
}
