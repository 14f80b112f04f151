/*
 * Renders the stage-live header at the top of posts: a text, a background image, a living badge
 * and up to five user icons for the top live users. bindData stores the EntertainmentTopResponse
 * and then calls setUserIconVisibility, which reads that stored field, so the field must be set
 * first. The whole item opens EnterLiveActivity when clicked.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.EntertainmentTopResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.forum.EnterLiveActivity;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子最上面的登台直播
 */
@TuoViewHolder(layoutId = R.layout.vh_entertainment_live_header)
public class EntertainmentLiveVH extends WaterfallRecyclerViewHolder {

    private LinearLayout llUserIconContainer;
    private TextView tvEnterLiveText;
    private SimpleDraweeView sdvEnterLiveLiving;
    private SimpleDraweeView sdvEnterLiveHeader;

    /**
     * The five icon widgets are fixed in the layout, so users after the fifth are never shown.
     */
    private UserIconWidget uiwEnterLiveUser1, uiwEnterLiveUser2, uiwEnterLiveUser3, uiwEnterLiveUser4, uiwEnterLiveUser5;

    private EntertainmentTopResponse topResponse;

    List<SimpleDraweeView> iconList = new ArrayList<>();

    public EntertainmentLiveVH(View itemView) {
        super(itemView);
        llUserIconContainer = (LinearLayout) itemView.findViewById(R.id.ll_user_icon_container);
        tvEnterLiveText = (TextView) itemView.findViewById(R.id.tv_enter_live_text);
        sdvEnterLiveLiving = (SimpleDraweeView) itemView.findViewById(R.id.sdv_enter_live_living);
        sdvEnterLiveHeader = (SimpleDraweeView) itemView.findViewById(R.id.sdv_enter_live_header);
        uiwEnterLiveUser1 = (UserIconWidget) itemView.findViewById(R.id.uiw_enter_live_user_1);
        uiwEnterLiveUser2 = (UserIconWidget) itemView.findViewById(R.id.uiw_enter_live_user_2);
        uiwEnterLiveUser3 = (UserIconWidget) itemView.findViewById(R.id.uiw_enter_live_user_3);
        uiwEnterLiveUser4 = (UserIconWidget) itemView.findViewById(R.id.uiw_enter_live_user_4);
        uiwEnterLiveUser5 = (UserIconWidget) itemView.findViewById(R.id.uiw_enter_live_user_5);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        topResponse = (EntertainmentTopResponse) data;

        // Icons are updated only when the user list is not empty. With no users, the widgets keep
        // the visibility and images from the previous bind.
        if (ListUtils.isNotEmpty(topResponse.getTopLiveUsers())) {
            setUserIconVisibility(uiwEnterLiveUser1, uiwEnterLiveUser2, uiwEnterLiveUser3, uiwEnterLiveUser4, uiwEnterLiveUser5);
        }
        tvEnterLiveText.setText(topResponse.getText());
        // The badge shows only when hasLiving is exactly 1; any other value hides it.
        sdvEnterLiveLiving.setVisibility(topResponse.getHasLiving() == 1 ? View.VISIBLE : View.GONE);
        FrescoUtil.displayImage(sdvEnterLiveHeader, topResponse.getBackgroundPic());
        FrescoUtil.displayImage(sdvEnterLiveLiving, "res:///" + R.drawable.icon_enter_live_living);
        // Each bind sets a new listener in place of the old one, and that listener captures the
        // context passed to this bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, EnterLiveActivity.class));
            }
        });
    }

    /**
     * Pairs widgets with users by position. With 3 users, widgets 1 to 3 show users 0 to 2 and
     * widgets 4 and 5 are hidden. With 7 users, only users 0 to 4 are shown. userSize stays 0 for
     * an empty list, which hides every widget.
     */
    private void setUserIconVisibility(UserIconWidget... userIconWidgets) {
        int userSize = 0, index = 0;
        if (ListUtils.isNotEmpty(topResponse.getTopLiveUsers())) {
            userSize = topResponse.getTopLiveUsers().size();
        }
        for (UserIconWidget view : userIconWidgets) {
            if (index < userSize) {
                view.setVisibility(View.VISIBLE);
                view.showIcon(topResponse.getTopLiveUsers().get(index).parseToUserIconWidgetVO());
            } else {
                view.setVisibility(View.GONE);
            }
            index++;
        }
    }
}
