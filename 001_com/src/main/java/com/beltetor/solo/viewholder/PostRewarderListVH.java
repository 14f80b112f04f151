/*
 * Renders one row of a post's rewarder list: the rewarding user's avatar, nickname, relative time
 * and level icon, plus the reward text and a gift image. Binding records the rewarding user's id
 * first, and a tap on the row opens that user's profile only when an id was recorded. The user
 * widget is refreshed only when a creation time is present. The text and image are reset to empty
 * text or a null controller whenever the reward order lacks them, so a recycled row does not keep
 * the previous reward.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.dto.RewardInfoResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoDetailWidget;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoWidgetVO;

@TuoViewHolder(layoutId = R.layout.vh_post_rewarderlist_time)
public class PostRewarderListVH extends WaterfallRecyclerViewHolder implements View.OnClickListener {
    private UserInfoDetailWidget userInfo_widget;
    private Context context;
    private TextView tv_text;
    private SimpleDraweeView sdv_gift_cover;
    /**
     * Id of the user behind the bound reward; it is null after a bind without a user, and a null
     * id makes clicks do nothing.
     */
    private Long reward_userId;

    public PostRewarderListVH(View itemView, Context context) {
        super(itemView);
        this.context = context;
        userInfo_widget = (UserInfoDetailWidget) itemView.findViewById(R.id.userInfo_widget);
        tv_text = (TextView) itemView.findViewById(R.id.tv_text);
        sdv_gift_cover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_gift_cover);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        RewardInfoResponse response = (RewardInfoResponse) data;
        // Without a response or its user, reward_userId is cleared and bind returns at once,
        // leaving all views as they were.
        reward_userId = null;
        if (response == null || response.getUserOutlineResponse() == null) {
            return;
        }
        reward_userId = response.getUserOutlineResponse().getUserId();
        if (response.getGmtCreate() != null && response.getUserOutlineResponse() != null) {
            String rolePath = null;
            // When role info is missing, rolePath stays null and is passed on as null to the icon
            // model.
            if (response.getUserOutlineResponse().getUserRoleInfo() != null) {
                rolePath = response.getUserOutlineResponse().getUserRoleInfo().getRoleIcon();
            }

            UserOutlineResponse outlineResponse = response.getUserOutlineResponse();
            UserIconWidgetVO userIconVO = new UserIconWidgetVO(outlineResponse.getUserId(), outlineResponse.getIconPath(), rolePath);
            // The level icon path is null when the user has no level response, and the creation
            // time is shown through DateParseUtil.parse2mean.
            UserInfoWidgetVO userWidgetVO = new UserInfoWidgetVO(userIconVO, outlineResponse.getUserNick(), DateParseUtil.parse2mean(response.getGmtCreate()), outlineResponse.getLevelResponse() == null ? null : outlineResponse.getLevelResponse().getIconPath());
            userInfo_widget.receiveData(userWidgetVO);
        }
        if (response.getRewardOrder() != null) {
            tv_text.setText(response.getRewardOrder().getText());
        } else {
            // The text is cleared explicitly so that a recycled row doesn't keep the previous
            // reward's text.
            tv_text.setText("");
        }
        if (response.getRewardOrder() != null && response.getRewardOrder().getIcon() != null) {
            FrescoUtil.displayImage(sdv_gift_cover, response.getRewardOrder().getIcon());
        } else {
            // A null controller drops the gift image from the previous bind.
            sdv_gift_cover.setController(null);
        }
    }

    @Override
    public void onClick(View v) {
        if (reward_userId != null) {
            AnalyzeUtil.addAnalyzePath("");
            context.startActivity(IntentUtils.redirectToUserDetail(reward_userId, context));
        }
    }
}
