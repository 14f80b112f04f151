/*
 * Styles the IM chat page: bubble and page backgrounds, text and link colours, button and voice
 * backgrounds, and a custom title bar. The title bar shows the other side's name, a back button
 * that finishes the host activity, and a shield button whose selected state shows whether the
 * contact is shielded. Conversation bodies are cast to YWP2PConversationBody throughout, so every
 * conversation is treated as one-to-one. Name lookup falls from the contact's display name to the
 * contact profile and then to the raw user id.
 */
package com.beltetor.solo.view.chat;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.PrivateMessageManager;
import com.beltetor.solo.utils.ToastUtils;

public class TuoIMConversationUI extends IMChattingPageUI {

    public TuoIMConversationUI(Pointcut pointcut) {
        super(pointcut);
    }


    @Override
    public int getMsgBackgroundResId(YWConversation ywConversation, YWMessage ywMessage, boolean self) {
        // Messages sent by the user get the right-hand bubble; received messages get the left-hand
        // one.
        return self ? R.drawable.im_chat_conv_right : R.drawable.im_chat_conv_left;//圆角气泡背景
    }


    @Override
    public View getCustomTitleView(final Fragment fragment, final Context context, LayoutInflater inflater, final YWConversation conversation) {
        // A throwaway RelativeLayout is passed as the parent with attachToRoot false, so the
        // inflated view gets RelativeLayout params. The next line relies on this when it sets the
        // height.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.action_bar, new RelativeLayout(context), false);
        // The title bar height is fixed at 50 dp, converted to pixels by DimenUtils.
        view.getLayoutParams().height=DimenUtils.dip2px(50);
        ImageView iv_left_image = (ImageView) view.findViewById(R.id.iv_left_image);
        ImageView iv_rigth_image = (ImageView) view.findViewById(R.id.iv_rigth_image);
        TextView tv_center_text = (TextView) view.findViewById(R.id.tv_center_text);
        // The title is resolved before the null check on the conversation below.
        tv_center_text.setText(getChattingTitle(conversation));
        iv_left_image.setImageResource(R.drawable.publish_return);
        iv_rigth_image.setImageResource(R.drawable.user_more_shiled);
        if(conversation != null){
            // The shield icon shows as selected when PrivateMessageManager reports the contact's
            // user id as shielded.
            iv_rigth_image.setSelected(PrivateMessageManager.getInstance().isShielded(((YWP2PConversationBody) conversation.getConversationBody()).getContact().getUserId()));
        }
        iv_left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null && fragment.getActivity() != null) {
                    // The back button finishes the host activity only if the fragment is still
                    // attached to one.
                    fragment.getActivity().finish();
                }
            }
        });
        iv_rigth_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no conversation there is no target to shield, so only a failure toast is
                // shown.
                if (conversation == null) {
                    ToastUtils.showToast( "屏蔽失败");
                } else {
                    String targetId = ((YWP2PConversationBody) conversation.getConversationBody()).getContact().getUserId();
                    // The clicked view is passed as both the first and the last argument, together
                    // with the contact's user id.
                    PrivateMessageManager.getInstance().shieldUser(v, context, targetId, v);
                }
            }
        });
        return view;
    }
    /**
     * 获取聊天标题：优先显示联系人的显示名，其次显示资料中的显示名，
     * 否则显示id
     */
    private String getChattingTitle(YWConversation conversation)
    {

        String titleName = null;
        // For example, a contact with an empty display name whose profile has the name "A" gets
        // the title "A"; if both names are empty, the title is the contact's user id.
        YWP2PConversationBody conversationBody = (YWP2PConversationBody) conversation.getConversationBody();
        if(!TextUtils.isEmpty(conversationBody.getContact().getShowName())){
            titleName = conversationBody.getContact().getShowName();
        } else {
            YWIMKit imKit = PrivateMessageManager.getInstance().getImKit();
            IYWContact contact = imKit.getContactService()
                    .getContactProfileInfo(conversationBody.getContact().getUserId(),conversationBody.getContact().getAppKey());
            if (contact != null && !TextUtils.isEmpty(contact.getShowName())) {
                titleName = contact.getShowName();
            }
        }
        // Covers both a profile lookup that returned null and one that returned an empty name.
        if (TextUtils.isEmpty(titleName)) {
            titleName = conversationBody.getContact().getUserId();
        }
        return titleName;
    }

    @Override
    public int getChattingBackgroundResId() {
        return R.color.white;
    }

    @Override
    public boolean needHideChattingReplyBar() {
        return false;
    }

    @Override
    public int getSendButtonBgId() {//发送按钮的背景
        return R.drawable.im_chat_send_btn;
    }

    @Override
    public int getVoiceViewBgResId() {//语音背景
        return R.drawable.im_chat_voice ;
    }

    @Override
    public int getCustomRightLinkTextColorId() {
        return R.color.superLinkColor;
    }

    @Override
    public int getCustomLeftLinkTextColorId() {
        return R.color.superLinkColor;//超级链接
    }

    @Override
    public int getExpandViewCheckedBgResId() {
        return R.drawable.im_chat_add;
    }

    @Override
    public int getExpandViewUnCheckedBgResId() {
        return R.drawable.im_chat_add;
    }

    @Override
    public int getCustomRightTextColorId() {
        return R.color.primaryTextColor;
    }

    @Override
    public int getCustomLeftTextColorId() {
        return R.color.primaryTextColor;
    }

    @Override
    public int getDefaultHeadImageResId() {
        return R.drawable.default_cover;
    }

}
