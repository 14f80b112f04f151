/*
 * Shows two recommendation tiles in one row. The first tile shows list item 0 (the active-star
 * user) and the second shows list item 1 (the training user), each with an avatar and an optional
 * role badge. The constructor derives every tile size from the screen width with integer
 * arithmetic. bindData fills the tiles from the list. A tap on either tile opens a general list
 * screen, not the shown user.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.vh_discovery_recommend_user)
public class DiscoveryRecommendUserVH extends WaterfallRecyclerViewHolder implements View.OnClickListener {

    /**
     * Clickable container of the first tile; onClick matches it by identity.
     */
    private RelativeLayout rlActiveStar;

    private RelativeLayout rlDiscoverRecommendStarUser;
    private SimpleDraweeView sdvDiscoverRecommendStarUserIcon;
    private ImageView ivDiscoverRecommendedStarUserBg;
    private SimpleDraweeView sdvRecommendedStarUserRole;

    /**
     * Clickable container of the second tile.
     */
    private RelativeLayout rlTrainUser;

    private RelativeLayout rlDiscoverRecommendTrainUser;
    private SimpleDraweeView sdvDiscoverRecommendTrainUserIcon;
    private ImageView ivDiscoverRecommendedTrainUserBg;
    private SimpleDraweeView sdvRecommendedTrainUserRole;
    private LinearLayout linearLayout;

    public DiscoveryRecommendUserVH(View itemView) {
        super(itemView);
        rlActiveStar = (RelativeLayout) itemView.findViewById(R.id.rl_active_star);

        rlDiscoverRecommendStarUser = (RelativeLayout) itemView.findViewById(R.id.rl_discover_recommend_star_user);
        sdvDiscoverRecommendStarUserIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_discover_recommend_star_user_icon);
        ivDiscoverRecommendedStarUserBg = (ImageView) itemView.findViewById(R.id.iv_discover_recommended_star_user_bg);
        sdvRecommendedStarUserRole = (SimpleDraweeView) itemView.findViewById(R.id.sdv_recommended_star_user_role);

        rlTrainUser = (RelativeLayout) itemView.findViewById(R.id.rl_train_user);

        rlDiscoverRecommendTrainUser = (RelativeLayout) itemView.findViewById(R.id.rl_discover_recommend_train_user);
        sdvDiscoverRecommendTrainUserIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_discover_recommend_train_user_icon);
        ivDiscoverRecommendedTrainUserBg = (ImageView) itemView.findViewById(R.id.iv_discover_recommended_train_user_bg);
        sdvRecommendedTrainUserRole = (SimpleDraweeView) itemView.findViewById(R.id.sdv_recommended_train_user_role);

        int lyWidth = DisplayUtil.getScreenWidth();
        // Row height is width / 2 / 19 * 8 in ints. For example, 1080 / 2 = 540, 540 / 19 = 28,
        // and 28 * 8 = 224.
        int lyHeight = lyWidth / 2 / 19 * 8;

        itemView.getLayoutParams().height = lyHeight;

        // With height 224, the tile is 224 / 8 * 5 = 140 high and 224 / 16 * 9 = 126 wide. The
        // avatar is 224 / 8 * 3 + 7 = 91 square.
        rlDiscoverRecommendStarUser.getLayoutParams().height = lyHeight / 8 * 5;
        rlDiscoverRecommendStarUser.getLayoutParams().width = lyHeight / 16 * 9;
        sdvDiscoverRecommendStarUserIcon.getLayoutParams().width = lyHeight / 8 * 3 + 7;
        sdvDiscoverRecommendStarUserIcon.getLayoutParams().height = lyHeight / 8 * 3 + 7;


        // The second tile uses the same formulas, so both tiles stay identical in size.
        rlDiscoverRecommendTrainUser.getLayoutParams().height = lyHeight / 8 * 5;
        rlDiscoverRecommendTrainUser.getLayoutParams().width = lyHeight / 16 * 9;
        sdvDiscoverRecommendTrainUserIcon.getLayoutParams().width = lyHeight / 8 * 3 + 7;
        sdvDiscoverRecommendTrainUserIcon.getLayoutParams().height = lyHeight / 8 * 3 + 7;
    }

    @Override
    public void bindData(int position, final Object data, final Context context) {
        // The holder itself is the listener; it is re-attached on every bind.
        rlActiveStar.setOnClickListener(this);
        rlTrainUser.setOnClickListener(this);

        // Unchecked cast. A null list or a list shorter than two leaves the missing tiles as they
        // were last bound.
        List<UserOutlineResponse> discoveryResponse = (List<UserOutlineResponse>) data;

        // Index 0 fills the star tile only when it exists and is non-null.
        if (discoveryResponse != null && discoveryResponse.size() >= 1 && discoveryResponse.get(0) != null) {
            UserOutlineResponse activeUser = discoveryResponse.get(0);
            if (!TextUtils.isEmpty(activeUser.getIconPath())) {
                FrescoUtil.displayImage(sdvDiscoverRecommendStarUserIcon, activeUser.getIconPath(), "?imageView2/1/w/100");
            } else {
                // An empty icon path clears the image, so a recycled holder does not keep an
                // earlier avatar.
                sdvDiscoverRecommendStarUserIcon.setImageURI((Uri) null);
            }
            // The role badge shows only when role info exists. INVISIBLE keeps its space reserved.
            if (activeUser.getUserRoleInfo() != null) {
                sdvRecommendedStarUserRole.setVisibility(View.VISIBLE);
                String starUserRole = activeUser.getUserRoleInfo().getRoleIcon();
                FrescoUtil.displayImage(sdvRecommendedStarUserRole, starUserRole, "?imageView2/1/w/100");
            } else {
                sdvRecommendedStarUserRole.setVisibility(View.INVISIBLE);
            }
        }

        // Index 1 fills the training tile under the same checks as index 0.
        if (discoveryResponse != null && discoveryResponse.size() >= 2 && discoveryResponse.get(1) != null) {
            UserOutlineResponse trainUser = discoveryResponse.get(1);
            if (!TextUtils.isEmpty(trainUser.getIconPath())) {
                FrescoUtil.displayImage(sdvDiscoverRecommendTrainUserIcon, trainUser.getIconPath(), "?imageView2/1/w/100");
            } else {
                sdvDiscoverRecommendTrainUserIcon.setImageURI((Uri) null);
            }
            if (trainUser.getUserRoleInfo() != null) {
                sdvRecommendedTrainUserRole.setVisibility(View.VISIBLE);
                String trainUserRole = trainUser.getUserRoleInfo().getRoleIcon();
                FrescoUtil.displayImage(sdvRecommendedTrainUserRole, trainUserRole, "?imageView2/1/w/100");
            } else {
                sdvRecommendedTrainUserRole.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Uses the inherited context field, not the one passed to bindData. Clicks on any other view
     * do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == rlActiveStar) {
            context.startActivity(IntentUtils.redirectToActiveStar(context));
        } else if (v == rlTrainUser) {
            context.startActivity(IntentUtils.redirectToTrainingTalentActivity(context));
        }
    }
}
