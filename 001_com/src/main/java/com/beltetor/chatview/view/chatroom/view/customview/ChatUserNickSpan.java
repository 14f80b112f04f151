/*
 * A clickable span for a user nickname that draws in a fixed or given color with no underline. On
 * tap, it notifies an optional UserNickClick listener and then posts a JumpEvent carrying the user
 * id.
 */
package com.beltetor.chatview.view.chatroom.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.beltetor.chatview.utils.CVEventBusUtil;
import com.beltetor.chatview.utils.ChatViewAtUser;
import com.beltetor.chatview.view.chatroom.events.JumpEvent;

public class ChatUserNickSpan extends ClickableSpan {

    private ChatViewAtUser atUser;
    private int mSpanColor;
    private Context context;
    private UserNickClick mUserNickClick = null;

    public ChatUserNickSpan(Context context, ChatViewAtUser atUser, int color) {
        this.context = context;
        this.atUser = atUser;
        this.mSpanColor = color;
    }

    public ChatUserNickSpan(Context context, ChatViewAtUser atUser) {
        this(context, atUser, Color.parseColor("#E5343E"));
    }




    @Override
    public void onClick(View widget) {
        if(mUserNickClick != null){
            // The boolean this returns is ignored, and the JumpEvent below is posted whether or
            // not a listener is set.
            mUserNickClick.onClick(atUser.getUserNick(), atUser.getUserId());
        }

        CVEventBusUtil.post(new JumpEvent(atUser.userId));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mSpanColor);
        // Replaces ClickableSpan's default link style, which would underline the nickname.
        ds.setUnderlineText(false);
    }

    public interface UserNickClick{
        boolean onClick(String nick, long userId);
    }

    public void setUserNickClick(UserNickClick click){
        this.mUserNickClick = click;
    }
}
