/*
 * Fills the achievement page header from a UserOutlineResponse: avatar, nickname, level number,
 * level name and influence score. A tap anywhere on the header opens the level system screen.
 */
package com.beltetor.solo.view.userdetail.achievement.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.partner.R;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

/**
 * 个人成绩——用户头部
 */
@TuoViewHolder(layoutId = 2131690033)
public class VHAchievementUserHeader extends WaterfallRecyclerViewHolder {
    @BindView(R.id.uiw_achievement_user)
    UserIconWidget userIconWidget;
    @BindView(R.id.tv_achievement_user)
    TextView tvUserName;
    @BindView(R.id.tv_achievement_level_value)
    TextView tvUserLevelValue;
    @BindView(R.id.tv_achievement_level)
    TextView tvUserAchieve;
    @BindView(R.id.tv_achievement_influence_score)
    TextView tvUserInfluenceScore;

    public VHAchievementUserHeader(View itemView) {
        super(itemView);
        // The listener is set once in the constructor because where it leads does not depend on
        // the bound data.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.redirectToLevelSystemActivity(context));
            }
        });
    }

    @Override
    public void bindData(int position, Object o, Context context) {
        // The payload must be the user info that MyAchievementFragment adds for this row type; any
        // other object fails the cast.
        UserOutlineResponse userOutlineResponse = (UserOutlineResponse) o;

            userIconWidget.showIcon(userOutlineResponse.parseToUserIconWidgetVO());
            tvUserName.setText(userOutlineResponse.getUserNick());
            // The level id is wrapped in String.valueOf so that setText does not read it as a
            // string resource id.
            tvUserLevelValue.setText(String.valueOf(userOutlineResponse.getLevelResponse().getId()));
            tvUserAchieve.setText(userOutlineResponse.getLevelResponse().getName());
        // The amount is appended to a fixed caption, and string concatenation turns it into text
        // whatever its numeric type.
        tvUserInfluenceScore.setText("影响力："+userOutlineResponse.getLevelResponse().getAmount());
    }
}
