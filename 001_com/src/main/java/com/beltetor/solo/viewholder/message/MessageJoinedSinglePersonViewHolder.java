/*
 * Shows a participation message that names a single user. bindData shows the first user in the
 * message's user list, the message text, a relative creation time, and a cover area. The cover
 * area holds an image, a post title for opus types 3 and 5, or nothing. The holder listens for
 * taps on its whole row. On a tap it wraps the bound message's params and type in a UserMessage,
 * so the shared lookup in IntentUtils can choose the screen to open.
 */
package com.beltetor.solo.viewholder.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.ParticipateMessageResponse;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

/**
 * 单个参与者的消息
 */
@TuoViewHolder(layoutId = R.layout.item_message_joined_single)
public class MessageJoinedSinglePersonViewHolder extends WaterfallRecyclerViewHolder implements View.OnClickListener {
    private Context context;
    private TextView tv_time;
    private TextView tv_title;
    private TextView tv_sub_title;
    private SimpleDraweeView iv_cover;
    private EmojiconTextView tv_text_cover;//没有封面的时候显示帖子标题
    private UserIconWidget iv_icon;

    /**
     * Set by each bindData call and read in onClick to build the navigation target.
     */
    private ParticipateMessageResponse participateMessageResponse;

    public MessageJoinedSinglePersonViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_sub_title = (TextView) itemView.findViewById(R.id.tv_sub_title);
        iv_cover = (SimpleDraweeView) itemView.findViewById(R.id.iv_cover);
        tv_text_cover = (EmojiconTextView) itemView.findViewById(R.id.tv_text_cover);
        iv_icon = (UserIconWidget) itemView.findViewById(R.id.iv_icon);

        // Caps the title at the screen width minus 160dp. For example, a 1080px screen at 3x
        // density gives 1080 - 480 = 600px.
        tv_title.setMaxWidth(DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(160));
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        participateMessageResponse = (ParticipateMessageResponse) data;
        tv_sub_title.setText(participateMessageResponse.getContent());

        // Only the first user in the list is shown. An empty list or a null first entry clears the
        // title and hides the icon.
        if (ListUtils.isNotEmpty(participateMessageResponse.getFromUserList()) && participateMessageResponse.getFromUserList().get(0) != null) {
            UserOutlineResponse from = participateMessageResponse.getFromUserList().get(0);
            tv_title.setText(from.getUserNick());
            iv_icon.setVisibility(View.VISIBLE);
            iv_icon.showIcon(from.parseToUserIconWidgetVO());
        } else {
            tv_title.setText("");
            iv_icon.setVisibility(View.INVISIBLE);
        }
        tv_time.setText(DateParseUtil.parse2mean(participateMessageResponse.getGmtCreate()));

        // Both values default to empty, so a message without params takes the no-cover branch and
        // shows no cover at all.
        String coverPath = "";
        String opusTypeStr = "";
        if (ListUtils.isNotEmpty(participateMessageResponse.getParams())) {
            coverPath = participateMessageResponse.getParams().get("coverPath");
            opusTypeStr = participateMessageResponse.getParams().get("opusType");
        }

        if (StringUtils.isNotEmpty(coverPath)) {
            iv_cover.setVisibility(View.VISIBLE);
            tv_text_cover.setVisibility(View.GONE);
            FrescoUtil.displayImageForItem(iv_cover, coverPath, 160);
        } else {
            tv_text_cover.setVisibility(View.GONE);
            if (StringUtils.isNotBlank(opusTypeStr)) {
                // A non-blank opusType must be numeric, since Integer.parseInt throws on other
                // text.
                int opusType = Integer.parseInt(opusTypeStr);
                switch (opusType) {
                    case 3:
                    case 5:
                        // 显示帖子的标题
                        String postTitle = StringUtils.nullToEmpty(participateMessageResponse.getParams().get("postsTitle"));
                        tv_text_cover.setText(postTitle);
                        tv_text_cover.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tv_text_cover.setVisibility(View.GONE);
                        break;
                }
            }
            // INVISIBLE keeps the image area's space in the row even when the text cover, or
            // nothing, is shown instead.
            iv_cover.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only params and type are copied, since those are what this holder hands to
        // IntentUtils.getIntentByUserMessageType. When that lookup returns null, the tap does
        // nothing.
        UserMessage userMessage = new UserMessage();
        userMessage.setParams(participateMessageResponse.getParams());
        userMessage.setUserMessageType(participateMessageResponse.getType());
        Intent intent = IntentUtils.getIntentByUserMessageType(context, userMessage);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
