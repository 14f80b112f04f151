/*
 * Renders a text message as one TextView line: the sender's nick, or "我" for the current user's
 * own messages, is passed with the user id through UserNickParseUtil and then followed by the
 * message text. It uses the same self test as TextMessageItemViewProvider, and sets up no click or
 * long-press handling.
 */
package com.beltetor.chatview.view.chatroom.view.itemview;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.chatview.view.chatroom.bean.message.TextMessage;
import com.beltetor.chatview.view.chatroom.utils.ChatStatusInstance;
import com.beltetor.chatview.view.chatroom.utils.UserNickParseUtil;
import com.beltetor.chatview.widgetlibrary.multitype.ItemViewProvider;
import com.beltetor.imlibrary.R;

/**
 * Description:
 * 文字消息展示的ViewProvider。控件只显示一个TextView
 */

public class TextMessageItemViewProviderSimple extends ItemViewProvider<TextMessage, TextMessageItemViewProviderSimple.ViewHolder> {

    @NonNull
    @Override
    protected TextMessageItemViewProviderSimple.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_chatroom_item_text_message_simple, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Same comparison as the full provider: the message's user id against the current user's id
     * from ChatStatusInstance.
     */
    protected boolean isSelfMessage(final  TextMessage chatMessage) {
        return ((chatMessage.getUserId() == ChatStatusInstance.getInstance().getChatViewInfoProvider().getMyUserId()));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TextMessage chatMessage) {
        String userNick = isSelfMessage(chatMessage) ? "我" : chatMessage.getUserName();
        String parseUserNickBody = UserNickParseUtil.parseUserNickBody(chatMessage.getUserId(),userNick);
        // The parsed nick body and the content are joined into one string before styling, together
        // with the color parsed from "#ECD5A1" and the strings "" and ": ".
        UserNickParseUtil.parseUserNickWithouClickAction(holder.textMessage,parseUserNickBody+chatMessage.getContent(), Color.parseColor("#ECD5A1"),"",": ");


    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textMessage;

        public ViewHolder(View itemView) {
            super(itemView);
            textMessage = (TextView) itemView.findViewById(R.id.tv_chatroom_text_message);
        }
    }
}
