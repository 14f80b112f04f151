/*
 * Fills a recommended-post card from a PostWaterfallResponse: title, cover image, author icon and
 * nickname, and category name. Tapping the card opens the post detail screen. The cover falls back
 * through several sources so the card always shows some image.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.GeneralSearchManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = R.layout.vh_post_recommended)
public class DiscoveryPostRecommendedVH extends WaterfallRecyclerViewHolder {

    private SimpleDraweeView sdvDisPostRecommendedIcon;

    private TextView tvDisPostRecommendedTitle;

    private RelativeLayout rlPostRecommendedItem;

    private UserIconWidget userIcon;

    private EmojiconTextView tvUserNick;

    private TextView tvCategoryName;

    public DiscoveryPostRecommendedVH(View itemView) {
        super(itemView);

        rlPostRecommendedItem = (RelativeLayout) itemView.findViewById(R.id.rl_post_recommended_item);
        sdvDisPostRecommendedIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_dis_post_recommended_icon);
        tvDisPostRecommendedTitle = (TextView) itemView.findViewById(R.id.tv_dis_post_recommended_title);
        userIcon = (UserIconWidget) itemView.findViewById(R.id.user_icon);
        tvUserNick = (EmojiconTextView) itemView.findViewById(R.id.tv_user_nick);
        tvCategoryName = (TextView)itemView.findViewById(R.id.tv_category_name);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        final PostWaterfallResponse postWaterfallResponse = (PostWaterfallResponse) data;
        tvDisPostRecommendedTitle.setText(postWaterfallResponse.getNotEmptyTitle());
        // A new listener is set on each bind, so the captured response always matches the row now
        // shown. A click records the analyze path, opens the post detail by posts id and reports a
        // search-result click.
        rlPostRecommendedItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyzeUtil.addAnalyzePath("课外讲堂-发现页");
                context.startActivity(IntentUtils.redirectToPostDetail(context, postWaterfallResponse.getPostsInfoResponse().getPostsId()));
                GeneralSearchManager.getInstance().sendSearchResultClickEvent(context, postWaterfallResponse);
            }
        });
        // The cover comes from the recommend cover, or else the first shortcut's content cover
        // (both with the same resize query), or else a default 4:3 drawable.
        if (StringUtils.isNotEmpty(postWaterfallResponse.getPostsInfoResponse().getRecommendCover())){
            FrescoUtil.displayImage(sdvDisPostRecommendedIcon, postWaterfallResponse.getPostsInfoResponse().getRecommendCover(), "?imageView2/2/w/320/q/100");
        }else if (ListUtils.isNotEmpty(postWaterfallResponse.getPostsShotcut())){
            FrescoUtil.displayImage(sdvDisPostRecommendedIcon, postWaterfallResponse.getPostsShotcut().get(0).getContentCover(), "?imageView2/2/w/320/q/100");
        }else{
            // Setting the default explicitly keeps a recycled holder from showing an earlier
            // post's cover.
            FrescoUtil.setDefaultDrawable(sdvDisPostRecommendedIcon, context, R.drawable.icon_default_cover_4_3);
        }
        // Without a user, the icon and nickname views are hidden in this bind.
        if (postWaterfallResponse.getUser()!=null){
            // Visibility is restored here because a recycled holder may have hidden these views
            // for a previous item.
            userIcon.setVisibility(View.VISIBLE);
            tvUserNick.setVisibility(View.VISIBLE);
            userIcon.showIcon(postWaterfallResponse.getUser().parseToUserIconWidgetVO());
            tvUserNick.setText(postWaterfallResponse.getUser().getUserNick());
        }else{
            // INVISIBLE rather than GONE keeps the space taken, so the category name and layout do
            // not shift.
            userIcon.setVisibility(View.INVISIBLE);
            tvUserNick.setVisibility(View.INVISIBLE);
        }
        tvCategoryName.setText(postWaterfallResponse.getPostsCategoryName());
    }
}
