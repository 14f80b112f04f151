/*
 * Styles a mentioned user's nick as tappable text drawn in a chosen color with no underline. On a
 * tap, an optional UserNickClick hook first receives the nick and user id. If no hook is set, or
 * the hook returns false, the span starts the user detail activity built by IntentUtils from the
 * stored Context.
 */
package com.beltetor.solo.view.chatroom.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.beltetor.solo.utils.AtUser;
import com.beltetor.solo.utils.IntentUtils;

public class ChatUserNickSpan extends ClickableSpan {

    private Context context;

    private int mSpanColor;

    private AtUser atUser;

    private UserNickClick mUserNickClick = null;

    public ChatUserNickSpan(Context context, AtUser atUser, int color) {
        this.context = context;
        this.atUser = atUser;
        mSpanColor = color;
    }

    public ChatUserNickSpan(Context context, AtUser atUser) {
        // Uses a fixed default color when the caller gives none.
        this(context, atUser, Color.parseColor("#E5343E"));
    }

    @Override
    public void onClick(View view) {
        boolean consume = false;
        if (mUserNickClick != null) {
            // The hook's return value decides whether the default navigation below is skipped.
            consume = mUserNickClick.onClick(atUser.getUserNick(), atUser.getUserId());
        }
        if (!consume) {
            context.startActivity(IntentUtils.redirectToUserDetail(atUser.userId, atUser.getUserNick(), context));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mSpanColor);
        // Turning underline off overrides the underline ClickableSpan would otherwise draw for
        // link text.
        ds.setUnderlineText(false);
    }

    public void setUserNickClick(UserNickClick userNickClick) {
        mUserNickClick = userNickClick;
    }


    public interface UserNickClick {
        boolean onClick(String userNick, long userId);
    }
}
