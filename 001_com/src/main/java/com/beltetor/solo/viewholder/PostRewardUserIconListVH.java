/*
 * Shows avatars of the users who rewarded a post, with a caption giving the total reward count,
 * and opens the full rewarder list when the row is tapped. Binding converts each top user to an
 * icon model through ListUtils.transform. A non-empty result shows the icon widget and hides the
 * split line, and an empty result does the reverse. The item view is its own click target,
 * registered once in the constructor, and the click reads the post id from the data kept by the
 * last bind.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.PostsRewardInfo;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;
import com.beltetor.solo.widgetlibrary.usericonlist.UserIconListWidget;
import com.beltetor.solo.widgetlibrary.usericonlist.UserIconListWidgetVO;

import java.util.ArrayList;

@TuoViewHolder(layoutId = R.layout.vh_post_reward_user_iconlist_list)
public class PostRewardUserIconListVH extends WaterfallRecyclerViewHolder implements View.OnClickListener {
    private Context ctx;

    private UserIconListWidget userIconListWidget;
    private View split_line;
    /**
     * Reward info from the latest bind; onClick reads its post id.
     */
    private PostsRewardInfo data;

    public PostRewardUserIconListVH(View itemView, Context context) {
        super(itemView);
        this.ctx = context;
        userIconListWidget = (UserIconListWidget) itemView.findViewById(R.id.view_icon_list);
        split_line = itemView.findViewById(R.id.split_line);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        this.data = (PostsRewardInfo) data;

        ArrayList<UserIconWidgetVO> userIconVOList = ListUtils.transform(this.data.getTopUserList(), new ListUtils.Function<UserOutlineResponse, UserIconWidgetVO>() {
            @Override
            public UserIconWidgetVO apply(UserOutlineResponse userOutlineResponse) {
                return userOutlineResponse.parseToUserIconWidgetVO();
            }
        });

        // The icon list and the split line are never visible together, whichever branch runs.
        if (ListUtils.isNotEmpty(userIconVOList)) {
            userIconListWidget.setVisibility(View.VISIBLE);
            split_line.setVisibility(View.GONE);
            // The caption fills %d with the total reward user count, so a count of 12 gives
            // 共12次打赏.
            UserIconListWidgetVO iconListWidgetVO = new UserIconListWidgetVO(userIconVOList, String.format("共%d次打赏", this.data.getTotalRewardUserCount()));
            userIconListWidget.receiveData(iconListWidgetVO);
        } else {
            userIconListWidget.setVisibility(View.GONE);
            split_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // ClickUtils filters out rapid repeat taps before any navigation starts.
        if (ClickUtils.isNotFastClick()) {
            if (v == itemView) {
                context.startActivity(IntentUtils.redirectToRewarderListActivity(context, data.getPostId(), 0));
            }
        }
    }
}
