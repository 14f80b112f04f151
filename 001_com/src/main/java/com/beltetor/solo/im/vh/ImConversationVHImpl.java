package com.beltetor.solo.im.vh;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.beltetor.imlibrary.msg.IMConversation;
import com.beltetor.imlibrary.msg.IMMessage;
import com.beltetor.imlibrary.user.UserManager;
import com.beltetor.imlibrary.user.profile.ImUserProfile;
import com.beltetor.imlibrary.user.profile.OnGetProfileListener;
import com.beltetor.imlibrary.util.EmojiUtil;
import com.beltetor.imlibrary.util.TimeUtil;
import com.beltetor.library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts an IMConversation to a row. Every getter reads the SDK conversation when it is called, so
 * values reflect its state at bind time, not at construction.
 */
public class ImConversationVHImpl implements ImConversationVH.IDataProvider {

    private IMConversation mData;

    private String avatarUrl = "";

    public ImConversationVHImpl(IMConversation conversation) {
        mData = conversation;
        // Null is rejected here, so the getters can dereference mData without checks.
        if (mData == null) {
            throw new RuntimeException(" can not be null !");
        }
    }

    public IMConversation getConversation() {
        return mData;
    }

    @Override
    public void setNameAndAvatar(final TextView tvName, final SimpleDraweeView sdvAvatar) {
        // The conversation peer is the only id looked up.
        String userId = mData.getConversation().getPeer();

        List<String> ids = new ArrayList<>();
        ids.add(userId);
        UserManager.getUsersProfile(ids, new OnGetProfileListener() {
            @Override
            public void onSuccess(List<ImUserProfile> infos) {
                // Only the first profile is used. An empty result or onError leaves the name and
                // avatar views unchanged.
                if (infos != null && infos.size() != 0) {
                    ImUserProfile imUserProfile = infos.get(0);
                    tvName.setText(imUserProfile.getNickName() != null ? imUserProfile.getNickName() : "");
                    // Cached here, so getUserAvatar returns "" until this callback has run.
                    avatarUrl = imUserProfile.getAvatarUrl() != null ? imUserProfile.getAvatarUrl() : "";
                    sdvAvatar.setImageURI(avatarUrl);
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    @Override
    public String getTime(Context context) {
        String time = "";

        // Only the latest message is read. With no messages the time is "".
        List<TIMMessage> messages = new TIMConversationExt(mData.getConversation()).getLastMsgs(1);
        if (ListUtils.isEmpty(messages)) return time;
        TIMMessage timMessage = messages.get(0);
        IMMessage imMessage = new IMMessage(timMessage);
        time = TimeUtil.getChatTimeStr(context, imMessage.getMessage().timestamp());

        return time;
    }

    @Override
    public String getMsg() {
        String msg = "";
        List<TIMMessage> messages = new TIMConversationExt(mData.getConversation()).getLastMsgs(1);
        if (ListUtils.isNotEmpty(messages)) {
            TIMMessage timMessage = messages.get(0);
            IMMessage imMessage = new IMMessage(timMessage);
            // The type of the first element decides the preview. Text or face joins all elements,
            // and image gives a fixed placeholder. Any other type, or no elements, gives "".
            if (timMessage.getElementCount() > 0) {
                TIMElem elem = timMessage.getElement(0);
                TIMElemType type = elem.getType();
                if (TIMElemType.Text == type || TIMElemType.Face == type) {
                    msg = handleTextMsg(imMessage.getElemList());
                } else if (TIMElemType.Image == type) {
                    msg = "[图片]";
                }

            }
        }

        return msg;
    }

    @Override
    public String getUserId() {
        return mData.getConversation().getPeer();
    }

    @Override
    public String getUserAvatar() {
        return avatarUrl;
    }

    @Override
    public long getUnreadNum() {
        TIMConversationExt conExt = new TIMConversationExt(mData.getConversation());
        return conExt.getUnreadMessageNum();
    }

    /**
     * Joins text and face elements in order and skips all other types. A face becomes its
     * EmojiUtil name, so "hi" followed by a face gives "hi" plus that name.
     */
    private String handleTextMsg(List<TIMElem> elemList) {
        StringBuffer sb = new StringBuffer();
        for (TIMElem timElem : elemList) {
            TIMElemType type = timElem.getType();
            if (type == TIMElemType.Text) {
                TIMTextElem textElem = (TIMTextElem) timElem;
                sb.append(textElem.getText());
            } else if (type == TIMElemType.Face) {
                TIMFaceElem faceElem = (TIMFaceElem) timElem;
                int index = faceElem.getIndex();
                String emojiStr = EmojiUtil.getEmojiName(index);
                sb.append(emojiStr);
            }
        }
        return sb.toString();
    }

}
