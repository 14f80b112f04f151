/*
 * Binds a list of IM conversations to RecyclerView rows, each showing the peer's name and avatar,
 * a preview of the newest message and its time. In onBindViewHolder the last message is read
 * directly from the SDK, while the profile is fetched asynchronously through UserManager and
 * written back only if the holder still shows the same conversation. handleTextMsg builds the
 * preview for text and face messages. Tapping a row opens ChatRoomActivity with the peer id and
 * the own user id.
 */
package com.beltetor.imlibrary.conversation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.beltetor.imlibrary.R;
import com.beltetor.imlibrary.chat_room.ChatRoomActivity;
import com.beltetor.imlibrary.log.IMLog;
import com.beltetor.imlibrary.msg.IMConversation;
import com.beltetor.imlibrary.msg.IMMessage;
import com.beltetor.imlibrary.msg.MsgManager;
import com.beltetor.imlibrary.user.UserManager;
import com.beltetor.imlibrary.user.profile.ImUserProfile;
import com.beltetor.imlibrary.user.profile.OnGetProfileListener;
import com.beltetor.imlibrary.util.EmojiUtil;
import com.beltetor.imlibrary.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<ConversationViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied, so getItemCount and binding see the caller's list as it is
     * now; after changing it the caller must notify the adapter.
     */
    private List<IMConversation> mDataList;
    /**
     * Passed to the chat room as the own user id when a row is tapped.
     */
    private String mSelfUserId;

    public ConversationAdapter(Context context, List<IMConversation> dataList, String selfUserId) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mSelfUserId = selfUserId;
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConversationViewHolder(LayoutInflater.from(mContext).inflate(R.layout.tuoim_vh_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(final ConversationViewHolder holder, int position) {
        final IMConversation conversation = mDataList.get(position);

        // Debug log of the unread count, written only when the first row is bound.
        if(position==0) {
            IMLog.d("count : " + new MsgManager().getUnreadNum(conversation));
        }

        TIMConversation timConversation = conversation.getConversation();
        TIMConversationExt conExt = new TIMConversationExt(timConversation);
        // Only the single newest message is read. The message and time views are cleared when none
        // exists.
        List<TIMMessage> msgList = conExt.getLastMsgs(1);
        if (msgList.size() != 0) {

            TIMMessage timMsg = msgList.get(0);

            IMMessage msg = new IMMessage(timMsg);

            // A message with no elements shows an empty string; the row is still fully bound.
            TIMElemType timElemType = null;
            if(timMsg.getElementCount() > 0) {
                timElemType = timMsg.getElement(0).getType();
            }

            // Only the first element's type picks the preview. Text or face builds text from all
            // elements, image shows a fixed label, and any other type leaves the preview empty.
            String showContent = "";
            if (TIMElemType.Text == timElemType || TIMElemType.Face == timElemType) {
                showContent = handleTextMsg(msg.getElemList());
            } else if(TIMElemType.Image == timElemType) {
                showContent = "[图片]";
            }
            holder.tvMsg.setText(showContent);
            holder.tvTime.setText(TimeUtil.getChatTimeStr(mContext, msg.getMessage().timestamp()));
        } else {
            holder.tvMsg.setText("");
            holder.tvTime.setText("");
        }

        // The peer id serves both for the profile lookup and as the chat partner opened on click.
        String userId = conversation.getConversation().getPeer();
        List<String> userIdList = new ArrayList<>();
        userIdList.add(userId);
        UserManager.getUsersProfile(userIdList, new OnGetProfileListener() {
            @Override
            public void onSuccess(List<ImUserProfile> list) {
                if(list==null || list.size()==0) {
                    return;
                }
                // The callback may arrive after the holder was recycled for another row. The
                // identity check against the captured conversation keeps a stale profile from
                // overwriting that row's name and avatar.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || pos >= mDataList.size() || mDataList.get(pos) != conversation) {
                    return;
                }

                ImUserProfile csProfile = list.get(0);
                // A null nickname or avatar url becomes an empty string, so setText and
                // setImageURI always get a non-null value.
                String nickName = "";
                if (csProfile.getNickName() != null) {
                    nickName = csProfile.getNickName();
                }
                holder.tvName.setText(nickName);
                String url = "";
                if (csProfile.getAvatarUrl() != null) {
                    url = csProfile.getAvatarUrl();
                }
                holder.sdvAvatar.setImageURI(url);
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });

        // The listener captures this row's conversation and is replaced on every bind, so a
        // recycled holder opens the chat it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ChatRoomActivity.class);
                intent.putExtra("OTHER_USER_ID", conversation.getConversation().getPeer());
                intent.putExtra("SELF_USER_NAME", mSelfUserId);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Concatenates the text of every text element and, for each face element, the emoji name
     * looked up by its face index; other element types add nothing. For example, [Text "hi", Face
     * 3] gives "hi" followed by EmojiUtil.getEmojiName(3).
     */
    private String handleTextMsg(List<TIMElem> elemList) {
        StringBuffer sb = new StringBuffer();
        for (TIMElem timElem : elemList) {
            TIMElemType timElemType = timElem.getType();
            if (timElemType == TIMElemType.Text) {
                sb.append(((TIMTextElem) timElem).getText());
            } else if (timElemType == TIMElemType.Face) {
                TIMFaceElem faceElemFace = (TIMFaceElem) timElem;
                int index = faceElemFace.getIndex();
                String faceStr = String.valueOf(index);
                SpannableString ss = new SpannableString(faceStr);
                String emoji = EmojiUtil.getEmojiName(index);
                sb.append(emoji);
            }
        }

        return sb.toString();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
