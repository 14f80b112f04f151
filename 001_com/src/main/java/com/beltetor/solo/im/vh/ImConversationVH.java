/*
 * Renders one conversation row in a recycler list. bindData fills the row only when the data
 * implements the nested IDataProvider: it sets the time and last message, has the provider fill
 * the name and avatar, wires a row click that opens private messaging for the provider's user id,
 * and shows or hides the unread badge. Any other data leaves the row's views untouched.
 */
package com.beltetor.solo.im.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.partner.R;
import com.beltetor.partner.R2;
import com.beltetor.solo.selfwidget.NotificationNumView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NullCheckUtil;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.tuoim_vh_conversation)
public class ImConversationVH extends WaterfallRecyclerViewHolder {

    @BindView(R2.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_msg)
    TextView tvMsg;

    @BindView(R2.id.vMessageNum) NotificationNumView vMessageNum;

    public ImConversationVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // Null or non-provider data skips binding, so a recycled row keeps the previous item's
        // text, click listener and badge.
        if (data != null && data instanceof IDataProvider) {
            final IDataProvider provider = (IDataProvider) data;

            tvTime.setText(NullCheckUtil.checkNotNull(provider.getTime(context)));
            tvMsg.setText(NullCheckUtil.checkNotNull(provider.getMsg()));
            // The provider renders the name and avatar itself, so each data type can choose how to
            // show them.
            provider.setNameAndAvatar(tvName, sdvAvatar);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty user id makes the click do nothing; otherwise Long.valueOf
                    // parses it, so it must be a decimal number in long range, e.g. "1024" opens
                    // the chat for user 1024.
                    if(!TextUtils.isEmpty(provider.getUserId())) {
                        IntentUtils.redirectToImPrivateMessage(context,Long.valueOf(provider.getUserId()),null);
                    }
                }
            });

            // A count of zero hides the badge with GONE so it takes no space; any other value,
            // negative included, shows the badge with that number.
            if(0!=provider.getUnreadNum()){
                vMessageNum.setVisibility(View.VISIBLE);
                vMessageNum.setNumber(provider.getUnreadNum());
            }else{
                vMessageNum.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Contract for list items shown by this holder: it supplies the time, message, user id and
     * unread count, and fills the name and avatar views it is handed.
     */
    public interface IDataProvider {
        String getTime(Context context);

        String getMsg();

        void setNameAndAvatar(TextView tvName, SimpleDraweeView sdvAvatar);

        String getUserId();

        String getUserAvatar();

        long getUnreadNum();
    }
}
