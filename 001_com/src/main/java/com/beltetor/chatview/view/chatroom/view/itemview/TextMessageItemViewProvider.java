/*
 * Binds a TextMessage into a chat row whose layout holds two sets of views, one for the current
 * user's messages and one for other users' messages, and shows only one set per bind.
 * onBindViewHolder fills the holder's shared icon VO, shows or hides the timestamp, then uses
 * isSelfMessage to pick a side and the matching show helper to flip visibilities. Long presses and
 * clicks are not handled here: they become MessageLongPressEvent, AtUserEvent or JumpEvent objects
 * posted through CVEventBusUtil. Because holders are reused, every bind re-applies visibility and
 * re-attaches listeners so they capture the current message.
 */
package com.beltetor.chatview.view.chatroom.view.itemview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.chatview.utils.CVEventBusUtil;
import com.beltetor.chatview.view.chatroom.bean.message.BaseMessage;
import com.beltetor.chatview.view.chatroom.bean.message.TextMessage;
import com.beltetor.chatview.view.chatroom.events.AtUserEvent;
import com.beltetor.chatview.view.chatroom.events.JumpEvent;
import com.beltetor.chatview.view.chatroom.events.MessageLongPressEvent;
import com.beltetor.chatview.view.chatroom.utils.ChatStatusInstance;
import com.beltetor.chatview.view.chatroom.utils.ChatTimeUtil;
import com.beltetor.chatview.widgetlibrary.multitype.ItemViewProvider;
import com.beltetor.chatview.widgetlibrary.usericon.ChatViewUserIconWidget;
import com.beltetor.chatview.widgetlibrary.usericon.ChatViewUserIconWidgetVO;
import com.beltetor.imlibrary.R;

/**
 * Description:
 * 文字消息的ViewProvider，继承ItemViewProvider
 */

public class TextMessageItemViewProvider extends ItemViewProvider<TextMessage, TextMessageItemViewProvider.ViewHolder> {
    public static final String TAG = TextMessageItemViewProvider.class.getSimpleName();

    /**
     * 该方法用来实例化我们的itemView对应的ViewHolder，其返回值是我们的ViewHolder类的子类的实现
     */

    @NonNull
    @Override
    protected TextMessageItemViewProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing attachToRoot false lets the parent supply layout params while leaving it to
        // RecyclerView to add the row; RecyclerView fails if the view already has a parent.
        View root = inflater.inflate(R.layout.view_chatroom_item_text_message, parent, false);
        return new ViewHolder(root);
    }

    /**
     * True when the message's user id equals the current user's id from the ChatStatusInstance
     * singleton's info provider; this choice decides which half of the layout a row uses.
     */
    protected boolean isSelfMessage(final TextMessage chatMessage) {
        return ((chatMessage.getUserId() == ChatStatusInstance.getInstance().getChatViewInfoProvider().getMyUserId()));
    }

    /**
     * Order matters: the icon VO is filled before branching because both icon widgets read it, and
     * each branch calls its show helper before touching single views so the per-message visibility
     * changes after it win.
     */
    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final TextMessage chatMessage) {
        /*设置用户头像图片以及用户勋章头像*/
        holder.mUserIconWidgetVO.setKey(chatMessage.getUserId());
        holder.mUserIconWidgetVO.setUserIconPath(chatMessage.getUserIcon());
        holder.mUserIconWidgetVO.setMedalIconPath(chatMessage.getUserV());

        //设置时间戳
        if (chatMessage.isShowTime()) {
            // Visibility is set in both branches because a recycled holder may still carry the
            // previous message's state.
            holder.mTvTimeStamp.setVisibility(View.VISIBLE);
            // Seconds become milliseconds. Multiplying the long timestamp keeps the product
            // out of int range: 1,500,000,000 s gives 1,500,000,000,000 ms.
            long currTimeStamp = chatMessage.getTimeStamp() * 1000;
            holder.mTvTimeStamp.setText(ChatTimeUtil.getChatTime(currTimeStamp));
        } else {
            holder.mTvTimeStamp.setVisibility(View.GONE);
        }

        /*选择性的将自己消息和他人消息的View显示出来*/
        if (isSelfMessage(chatMessage)) {
            showSelfMessageView(holder);
            // Must run after showSelfMessageView, which always shows the failed icon; it stays
            // visible only for status Failed, so any other status ends with it GONE.
            holder.mIvMessageFailed.setVisibility(chatMessage.getStatus() == BaseMessage.MessageStatus.Failed ? View.VISIBLE : View.GONE);
            holder.mIvUserIconSelf.showIcon(holder.mUserIconWidgetVO);
            holder.mTvUserNickSelf.setText(chatMessage.getUserName());
            holder.mTvMessageSelf.setText(chatMessage.getContent());

            //长按举报
            holder.mTvMessageSelf.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    MessageLongPressEvent longPressEvent = new MessageLongPressEvent();
                    // The position is read when the press happens, not captured at bind time, so a
                    // row shifted by later inserts reports its current index; RecyclerView gives
                    // NO_POSITION (-1) when the holder no longer has an adapter position.
                    longPressEvent.position = holder.getAdapterPosition();
                    longPressEvent.reportContent = chatMessage.getContent();
                    longPressEvent.reportUserId = chatMessage.getUserId();
                    longPressEvent.reportUserNick = chatMessage.getUserName();
                    CVEventBusUtil.post(longPressEvent);
                    // Returning true consumes the long press so the view does not also fire a
                    // click.
                    return true;
                }
            });
        } else {
            showOtherMessageView(holder);
            holder.mIvUserIcon.showIcon(holder.mUserIconWidgetVO);
            holder.mTvUserNick.setText(chatMessage.getUserName());
            holder.mTvMessage.setText(chatMessage.getContent());

            //长按举报
            holder.mTvMessage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Same report payload as the self branch, built from the same message fields.
                    MessageLongPressEvent longPressEvent = new MessageLongPressEvent();
                    longPressEvent.position = holder.getAdapterPosition();
                    longPressEvent.reportContent = chatMessage.getContent();
                    longPressEvent.reportUserId = chatMessage.getUserId();
                    longPressEvent.reportUserNick = chatMessage.getUserName();
                    CVEventBusUtil.post(longPressEvent);
                    return true;
                }
            });

            String chapter = chatMessage.getChapterName();
            // Relies on showOtherMessageView having made the chapter visible: a non-empty name
            // only sets the text, while null or "" hides the view.
            if (TextUtils.isEmpty(chapter)) {
                holder.mTvChapter.setVisibility(View.GONE);
            } else {
                holder.mTvChapter.setText(chatMessage.getChapterName());
            }

            // showOtherMessageView makes the follow view visible and this line hides it again, so
            // on other users' rows it always ends GONE.
            holder.mTvFollow.setVisibility(View.GONE);

            //单击进入用户个人中心，长按@用户
            holder.mIvUserIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar click and the nick click both end in showUserPage with the
                    // sender's id.
                    showUserPage(holder.itemView.getContext(), chatMessage.getUserId());
                }
            });
            holder.mIvUserIcon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press on the avatar posts the sender's id and nick instead of opening
                    // the page; returning true keeps the click from also firing.
                    AtUserEvent atUserEvent = new AtUserEvent();
                    atUserEvent.userId = chatMessage.getUserId();
                    atUserEvent.userNick = chatMessage.getUserName();
                    CVEventBusUtil.post(atUserEvent);
                    return true;
                }
            });

            //单击进入用户个人中心
            holder.mTvUserNick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUserPage(holder.itemView.getContext(), chatMessage.getUserId());
                }
            });
        }

    }

    /**
     * Both show helpers set the same nine views to opposite states and leave the timestamp alone,
     * so a holder can switch sides cleanly when it is reused.
     */
    private void showOtherMessageView(ViewHolder holder) {
        holder.mIvUserIcon.setVisibility(View.VISIBLE);
        holder.mTvUserNick.setVisibility(View.VISIBLE);
        holder.mTvChapter.setVisibility(View.VISIBLE);
        holder.mTvMessage.setVisibility(View.VISIBLE);
        holder.mTvFollow.setVisibility(View.VISIBLE);
        holder.mIvMessageFailed.setVisibility(View.GONE);
        holder.mIvUserIconSelf.setVisibility(View.GONE);
        holder.mTvUserNickSelf.setVisibility(View.GONE);
        holder.mTvMessageSelf.setVisibility(View.GONE);
    }

    /**
     * Shows the failed icon for every self message; onBindViewHolder then sets it from the message
     * status.
     */
    private void showSelfMessageView(ViewHolder holder) {
        holder.mIvUserIcon.setVisibility(View.GONE);
        holder.mTvUserNick.setVisibility(View.GONE);
        holder.mTvChapter.setVisibility(View.GONE);
        holder.mTvMessage.setVisibility(View.GONE);
        holder.mTvFollow.setVisibility(View.GONE);
        holder.mIvMessageFailed.setVisibility(View.VISIBLE);
        holder.mIvUserIconSelf.setVisibility(View.VISIBLE);
        holder.mTvUserNickSelf.setVisibility(View.VISIBLE);
        holder.mTvMessageSelf.setVisibility(View.VISIBLE);
    }


    /**
     * Opens the user page only indirectly, by posting a JumpEvent that carries the user id through
     * CVEventBusUtil.
     */
    private void showUserPage(Context context, long userId) {
        JumpEvent jumpEvent = new JumpEvent(userId);
        CVEventBusUtil.post(jumpEvent);
    }

    /**
     * Wraps one layout that holds both sides' views: fields without the Self suffix serve other
     * users' messages, the timestamp serves both.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ChatViewUserIconWidget mIvUserIcon;
        EmojiconTextView mTvUserNick;
        TextView mTvChapter;
        TextView mTvMessage;
        TextView mTvFollow;
        TextView mTvTimeStamp;

        ImageView mIvMessageFailed;
        ChatViewUserIconWidget mIvUserIconSelf;
        EmojiconTextView mTvUserNickSelf;
        EmojiconTextView mTvMessageSelf;

        /**
         * Created once per holder and overwritten on each bind, so it always holds the last bound
         * message's key and icon paths.
         */
        ChatViewUserIconWidgetVO mUserIconWidgetVO = new ChatViewUserIconWidgetVO();

        public ViewHolder(View itemView) {
            super(itemView);
            // Each cast must match the view type declared for that id in the layout inflated by
            // onCreateViewHolder, or creating the holder throws ClassCastException.
            mIvUserIcon = (ChatViewUserIconWidget) itemView.findViewById(R.id.iv_chatroom_recommend_item_user_icon);
            mTvUserNick = (EmojiconTextView) itemView.findViewById(R.id.tv_chatroom_text_message_user_nick);
            mTvMessage = (TextView) itemView.findViewById(R.id.tv_chatroom_text_message);
            mTvChapter = (TextView) itemView.findViewById(R.id.tv_chatroom_text_message_chapter);
            mTvFollow = (TextView) itemView.findViewById(R.id.btn_chatroom_text_message_follow);
            mTvTimeStamp = (TextView) itemView.findViewById(R.id.tv_chatroom_text_message_timestap);

            mIvMessageFailed = (ImageView) itemView.findViewById(R.id.iv_chatroom_text_message_failed);
            mTvUserNickSelf = (EmojiconTextView) itemView.findViewById(R.id.tv_chatroom_text_message_user_nick_self);
            mTvMessageSelf = (EmojiconTextView) itemView.findViewById(R.id.tv_chatroom_text_message_self);
            mIvUserIconSelf = (ChatViewUserIconWidget) itemView.findViewById(R.id.iv_chatroom_recommend_item_user_icon_self);
        }
    }

}
