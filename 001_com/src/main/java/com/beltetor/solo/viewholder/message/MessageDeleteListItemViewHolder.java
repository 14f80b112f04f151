/*
 * Shows a message list entry for a post that has been deleted, displaying only the sender's icon
 * and nickname plus a fixed deleted notice. The constructor hides the cover, text cover and time
 * views and moves the content below the icon once, so bindData only has to set the sender and the
 * text. Tapping the icon opens that sender's profile.
 */
package com.beltetor.solo.viewholder.message;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = R.layout.item_message_delete_list_item)
public class MessageDeleteListItemViewHolder extends WaterfallRecyclerViewHolder {

    private UserIconWidget iv_user_icon;
    private SimpleDraweeView iv_cover;
    private TextView tv_time;
    private TextView tv_user_nick;
    private TextView tv_content;
    private TextView tv_text_cover;
    private UserMessage userMessage;

    public MessageDeleteListItemViewHolder(View itemView, final Context context) {
        super(itemView);
        // Stores the context in a field inherited from the superclass, since this class declares
        // none.
        this.context=context;
        iv_user_icon = (UserIconWidget) itemView.findViewById(R.id.iv_user_icon);
        iv_cover = (SimpleDraweeView) itemView.findViewById(R.id.iv_cover);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_user_nick = (TextView) itemView.findViewById(R.id.tv_user_nick);
        // The nickname width is capped at the screen width minus 172dp. For example, a 1080px
        // screen at 3x density gives 1080 - 516 = 564px.
        tv_user_nick.setMaxWidth(DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(172));
        tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        tv_text_cover = (TextView) itemView.findViewById(R.id.tv_text_cover);

        tv_text_cover.setVisibility(View.GONE);
        iv_cover.setVisibility(View.GONE);
        tv_time.setVisibility(View.GONE);
        tv_content.setPadding(0,0,0,0);
        // Changes the existing layout params in place so the content sits below the icon view.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_content.getLayoutParams();
        lp.addRule(RelativeLayout.BELOW, R.id.iv_user_icon);
        tv_content.setTextColor(DisplayUtil.getHostColor(R.color.secondaryTextColor));
        iv_user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound message is read at tap time, so the profile opened belongs to the most
                // recently bound sender. Nothing happens before the first bind or when the sender
                // id is null.
                if (userMessage != null && userMessage.getFromUserId() != null) {
                    context.startActivity(IntentUtils.redirectToUserDetail(userMessage.getFromUserId(), context));
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        userMessage = (UserMessage) data;

        // The icon is updated only when the message has a sender object, while the nickname is set
        // either way.
        if (userMessage.getFromUser() != null) {
            iv_user_icon.showIcon(userMessage.getFromUser().parseToUserIconWidgetVO());
        }
        tv_user_nick.setText(userMessage.getFromUserNick());
        tv_content.setText("帖子已删除");//显示删除的时候
    }

}
