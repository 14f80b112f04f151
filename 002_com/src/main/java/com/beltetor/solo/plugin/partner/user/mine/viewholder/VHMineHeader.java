/*
 * Shows the profile header of the mine list: avatar, nickname and phone from a
 * UserProfileResponse, plus a ticket block that only teachers see. The holder fixes its own row
 * height and fills its views in bindData each time a profile is bound.
 */
package com.beltetor.solo.plugin.partner.user.mine.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.partner.user.dto.UserProfileResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_mine_header)
public class VHMineHeader extends WaterfallRecyclerViewHolder {
    @BindView(R.id.sdv_user_icon)
    SimpleDraweeView sdvUserIcon;
    @BindView(R.id.rl_user_icon)
    RelativeLayout rlUserIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_ticket_title)
    TextView tvTicketTitle;
    @BindView(R.id.tv_ticket_left)
    TextView tvTicketLeft;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    public VHMineHeader(View view) {
        super(view);

        // Replaces the inflated root's layout params so the row spans the list width and is 127dp
        // tall. DimenUtils converts that height to pixels.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(127.0F));
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, Object entity, final Context context) {
        // A null entity leaves every view as it was, so a recycled holder keeps its earlier
        // content. A non-null entity must be a UserProfileResponse with user info, because it is
        // cast and dereferenced.
        if (entity != null) {
            UserProfileResponse userProfileResponse = (UserProfileResponse) entity;
            FrescoUtil.displayImage(sdvUserIcon, userProfileResponse.getUserInfo().getIconPath());
            tvName.setText(StringUtils.isNotEmpty(userProfileResponse.getUserInfo().getUserNick())
                    ? userProfileResponse.getUserInfo().getUserNick() : "");
            tvPhone.setText(StringUtils.isNotEmpty(userProfileResponse.getUserInfo().getMobilePhone())
                    ? userProfileResponse.getUserInfo().getMobilePhone() : "");
            // The visibility is set in both branches, so a recycled holder never keeps a ticket
            // block from an earlier bind.
            if (UserSession.getInstance().isTeacher()) {
                llContainer.setVisibility(View.VISIBLE);
                // A null amount keeps the old text. Otherwise the number is shown as plain text,
                // so 12 becomes "12".
                if (userProfileResponse.getTicketLeftAmount() != null) {
                    tvTicketLeft.setText("" + userProfileResponse.getTicketLeftAmount());
                }
            } else {
                llContainer.setVisibility(View.GONE);
            }
        }
    }
}
