/*
 * Renders a recommend message as a row with a title, a close button and a nested horizontal list
 * of recommended users. onCreateViewHolder sets up the nested list once per row, and
 * onBindViewHolder gives it a fresh RecommendUsersAdapter over the message's user list. Taps are
 * reported through CVEventBusUtil: the close button posts a RecommendCloseEvent and a user cell
 * posts a JumpEvent. The inner adapter reuses the parent context captured at view-holder creation
 * to inflate user cells.
 */
package com.beltetor.chatview.view.chatroom.view.itemview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.chatview.selfwidget.recyclerview.ChatViewLinearLayoutManager;
import com.beltetor.chatview.utils.CVEventBusUtil;
import com.beltetor.chatview.utils.MLog;
import com.beltetor.chatview.view.chatroom.bean.ChatUser;
import com.beltetor.chatview.view.chatroom.bean.message.RecommendMessage;
import com.beltetor.chatview.view.chatroom.events.JumpEvent;
import com.beltetor.chatview.view.chatroom.events.RecommendCloseEvent;
import com.beltetor.chatview.view.chatroom.utils.FollowedUtils;
import com.beltetor.chatview.view.chatroom.view.customview.HorizontalSpaceItemDecoration;
import com.beltetor.chatview.widgetlibrary.multitype.ItemViewProvider;
import com.beltetor.chatview.widgetlibrary.usericon.ChatViewUserIconWidget;
import com.beltetor.chatview.widgetlibrary.usericon.ChatViewUserIconWidgetVO;
import com.beltetor.imlibrary.R;

import java.util.List;

public class RecommendMessageItemViewProvider extends ItemViewProvider<RecommendMessage, RecommendMessageItemViewProvider.ViewHolder> {

    public final static String TAG = RecommendMessageItemViewProvider.class.getSimpleName();
    /**
     * Set in onCreateViewHolder and used by RecommendUsersAdapter to inflate. This works because
     * those adapters are only created in onBindViewHolder, after a holder exists.
     */
    Context context;
    /**
     * One instance is shared by every user cell of every row.
     */
    FollowedUtils followedUtils = new FollowedUtils();

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        context = parent.getContext();

        View root = inflater.inflate(R.layout.view_chatroom_item_recommend_message, parent, false);
        final ViewHolder viewHolder = new ViewHolder(root);
        // The layout manager and spacing decoration are set here rather than on bind, because each
        // addItemDecoration call adds another decoration and bind runs again on every recycle.
        LinearLayoutManager linearLayoutManager = new ChatViewLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.mRvRecommendList.setLayoutManager(linearLayoutManager);
        int space = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
        viewHolder.mRvRecommendList.addItemDecoration(new HorizontalSpaceItemDecoration(space));
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final RecommendMessage recommendMessage) {
        // A new adapter on each bind means a recycled row shows only the users of the message now
        // bound to it.
        RecommendUsersAdapter mRvRecommendListAdapter = new RecommendUsersAdapter(recommendMessage);
        holder.mRvRecommendList.setAdapter(mRvRecommendListAdapter);

        holder.ivRecommendClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendCloseEvent event = new RecommendCloseEvent();
                // Read when tapped rather than at bind, so it reflects the row's current place in
                // the outer adapter. It is RecyclerView.NO_POSITION (-1) if the row is no longer
                // in it.
                event.recommendItemPostion = holder.getAdapterPosition();
                event.recommendMessage = recommendMessage;
                CVEventBusUtil.post(event);
            }
        });
    }

    /**
     * Holds the row's three views, looked up once when the row is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvRecommendTitle;
        ImageView ivRecommendClose;
        RecyclerView mRvRecommendList;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRecommendTitle = (TextView) itemView.findViewById(R.id.tv_chatroom_recommend_message_title);
            ivRecommendClose = (ImageView) itemView.findViewById(R.id.iv_chatroom_recommend_close);
            mRvRecommendList = (RecyclerView) itemView.findViewById(R.id.rv_chatroom_recommend_message_list);
        }
    }


    /**
     * Holds one recommended user's icon, nickname, reason and follow views, looked up once per
     * cell.
     */
    private class RecommendUserViewHolder extends RecyclerView.ViewHolder {

        public ChatViewUserIconWidget mIvUserIcon;
        public EmojiconTextView mTvUserNick;
        public TextView mTvUserRecommendReason;
        public TextView mTvUserFollow;

        public RecommendUserViewHolder(View itemView) {
            super(itemView);
            mIvUserIcon = (ChatViewUserIconWidget) itemView.findViewById(R.id.iv_chatroom_recommend_item_user_icon);
            mTvUserNick = (EmojiconTextView) itemView.findViewById(R.id.tv_chatroom_recommend_item_user_nick);
            mTvUserRecommendReason = (TextView) itemView.findViewById(R.id.tv_chatroom_recommend_item_reason);
            mTvUserFollow = (TextView) itemView.findViewById(R.id.tv_chatroom_recommend_item_follow);
        }
    }

    /**
     * The adapter is also the single click listener for all its cells, and it finds the tapped
     * user through the position tag set in onBindViewHolder.
     */
    private class RecommendUsersAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        List<ChatUser> mRecommendUserList;

        public RecommendUsersAdapter(RecommendMessage message) {
            mRecommendUserList = message.getRecommendUserList();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.view_chatroom_item_recommend_item, null);
            itemView.setOnClickListener(this);
            RecommendUserViewHolder recommendUserViewHolder = new RecommendUserViewHolder(itemView);
            return recommendUserViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
            MLog.d("TAG_CHAT", "RecommendUsersAdapter->onBindViewHolder ");
            ChatUser recommendUser = mRecommendUserList.get(position);
            RecommendUserViewHolder holder = ((RecommendUserViewHolder) holder1);
            holder.mTvUserNick.setText(recommendUser.getUserNick());

            // The user's v-type is passed as the medal path, and the user id as the widget's key.
            ChatViewUserIconWidgetVO vo = new ChatViewUserIconWidgetVO();
            vo.setMedalIconPath(recommendUser.getUserVType());
            vo.setUserIconPath(recommendUser.getUserIcon());
            vo.setKey(recommendUser.getUserID());
            holder.mIvUserIcon.showIcon(vo);

            holder.mTvUserRecommendReason.setText(recommendUser.getRecommendReason());
            followedUtils.setFollowHelper(holder.mTvUserFollow, recommendUser, this);

            // Rewritten on every bind so a recycled cell's tag names the user it now shows;
            // onClick depends on this.
            holder.itemView.setTag(R.id.chat_room_item_position,position);
        }


        @Override
        public int getItemCount() {
            return mRecommendUserList.size();
        }

        @Override
        public void onClick(View v) {
            // Example: tapping the third cell reads tag 2 and posts a JumpEvent for the id of
            // mRecommendUserList.get(2).
            int position = (int) v.getTag(R.id.chat_room_item_position);
            CVEventBusUtil.post(new JumpEvent(Long.valueOf(mRecommendUserList.get(position).getUserID())));
        }
    }
}
