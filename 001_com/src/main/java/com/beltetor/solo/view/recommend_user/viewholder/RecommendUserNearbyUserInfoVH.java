/*
 * Binds a nearby-user row: it shows the user's distance as the row description and picks the sex
 * icon before handing the item to the shared user-with-relation binding.
 */
package com.beltetor.solo.view.recommend_user.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserOutlineWithLocationResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.NumberParseUtil;
import com.beltetor.solo.viewholder.common.UserInfoWithRelationViewHolder;

public class RecommendUserNearbyUserInfoVH extends UserInfoWithRelationViewHolder {
    public RecommendUserNearbyUserInfoVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context mContext) {
        UserOutlineWithLocationResponse recommendUserOutlineResponse = (UserOutlineWithLocationResponse) data;
        // The distance text replaces the description on the same object, so super.bindData below
        // receives it in that place.
        String reason = NumberParseUtil.getNearbyDistance(recommendUserOutlineResponse.getDistance());
        ((UserOutlineResponse) data).setUserDesc(reason);

        // Sex null hides the icon, 1 shows the male icon and 0 the female one; any other value
        // leaves the widget as it was.
        if (recommendUserOutlineResponse.getSex() == null) {
            userInfoDetailWidget.setSexVisible(false);
        } else if (recommendUserOutlineResponse.getSex() == 1) {
            userInfoDetailWidget.setSex(true, R.drawable.sex_man);
        } else if (recommendUserOutlineResponse.getSex() == 0) {
            userInfoDetailWidget.setSex(true, R.drawable.sex_women);
        }

        super.bindData(position, data, mContext);

        // Runs after super.bindData, so this hiding is the last word on the teacher tag.
        userInfoDetailWidget.setTeacherTagVisible(false);
    }
}
