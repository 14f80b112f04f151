package com.beltetor.solo.viewholder.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.analyze.PrivateChatAnalyze;
import com.beltetor.solo.event.RecentContactDeleteEvent;
import com.beltetor.solo.manager.UserMessageManager;
import com.beltetor.solo.selfwidget.NotificationNumView;
import com.beltetor.solo.utils.TimeUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

/**
 * 最近联系人的viewHolder
 */
@TuoViewHolder(layoutId = R.layout.vh_recent_contactor)
public class RecentContactorViewHolder extends WaterfallRecyclerViewHolder implements View.OnClickListener {
    private Context context;

    private UserIconWidget iv_user_icon;
    private TextView tv_time;
    private TextView tv_user_nick;
    private TextView tv_content;
    private NotificationNumView notification_unread_count;
    private TextView tv_set_readed;
    private TextView tv_delete;
    private UserMessage userMessage;
    private SwipeLayout swipeLayout;

    public RecentContactorViewHolder(View itemView, Context context) {
        super(itemView);
        // The layout root must be a SwipeLayout, or this cast throws ClassCastException.
        this.swipeLayout = (SwipeLayout) itemView;
        this.context = context;

        iv_user_icon = (UserIconWidget) itemView.findViewById(R.id.iv_user_icon);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_user_nick = (TextView) itemView.findViewById(R.id.tv_user_nick);
        tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        notification_unread_count = (NotificationNumView) itemView.findViewById(R.id.notification_unread_count);

        tv_set_readed = (TextView) itemView.findViewById(R.id.tv_set_readed);
        tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
        tv_set_readed.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        iv_user_icon.setOnClickListener(this);
        // A tap on the row surface matches none of the button ids, so it reaches the else branch
        // in onClick and opens the chat.
        swipeLayout.getSurfaceView().setOnClickListener(this);
    }

    @Override
    public void bindData(final int position, Object holderVO, Context ctx) {
        userMessage = (UserMessage) holderVO;
        updateView();
    }

    private void updateView(){
        // If the current user sent the latest message, the other party is the recipient, so their
        // nick is shown. getFromUserId() must not be null.
        boolean self = userMessage.getFromUserId().equals(AccountManager.getInstance().getUserId());
        String userNick;
        if (self) {
            userNick = userMessage.getToUserNick();
        } else {
            userNick = userMessage.getFromUserNick();
        }

        tv_time.setText(TimeUtil.formatMessageTime(userMessage.getGmtCreate()));
        tv_user_nick.setText(userNick);
        tv_content.setText(userMessage.getContent());
        iv_user_icon.showIcon(new UserIconWidgetVO(userMessage.getId(), userMessage.getFromUserIcon(), null));
        // A null unread count is shown as 0.
        notification_unread_count.setNumber(userMessage.getUnReadCount() == null ? 0 : userMessage.getUnReadCount());
        // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
        // between read and unread.
        notification_unread_count.setVisibility(userMessage.isUnRead() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {

        UserOutlineResponse userOutlineResponse = new UserOutlineResponse();

        // Picks the other party. The current user is the sender, so the target is the "to" side;
        // otherwise it is the "from" side.
        final boolean isSelf = userMessage.getFromUserId().equals(AccountManager.getInstance().getUserId());

        if (v.getId() == R.id.tv_delete){
            UserMessageManager.getInstance().deleteMessage(userMessage);
            EventBusUtil.post(new RecentContactDeleteEvent(userMessage.getFromUserId()));
        } else if (v.getId() == R.id.tv_set_readed) {
            UserMessageManager.getInstance().setReaded(userMessage);
            markMessageReaded();
        } else if (v.getId() == R.id.iv_user_icon){
            // Opens the other party's home page, not the current user's.
            context.startActivity(com.beltetor.solo.utils.IntentUtil.getUserHomeIntent((isSelf ? userMessage.getToUserId() : userMessage.getFromUserId()), context));
        } else {
            if (isSelf) {
                userOutlineResponse.setUserId(userMessage.getToUserId());
                userOutlineResponse.setIconPath(userMessage.getToUserIcon());
                userOutlineResponse.setUserNick(userMessage.getToUserNick());
            } else {
                userOutlineResponse.setUserId(userMessage.getFromUserId());
                userOutlineResponse.setIconPath(userMessage.getFromUserIcon());
                userOutlineResponse.setUserNick(userMessage.getFromUserNick());
            }
            com.beltetor.solo.utils.IntentUtil.startPrivateChat(context, userOutlineResponse.getUserId(), new PrivateChatAnalyze(userOutlineResponse.getPriorityIdentity(), userOutlineResponse.getUserNick()));
            // The chat is started first, then the row is marked read both through the manager and
            // locally.
            UserMessageManager.getInstance().setReaded(userMessage);
            markMessageReaded();
        }
    }

    /**
     * Updates the bound message in place and redraws this row at once, without waiting for the
     * list to rebind.
     */
    private void markMessageReaded(){
        userMessage.setUnRead(false);
        userMessage.setUnReadCount(0);
        updateView();
    }


}
