/*
 * Shows a post card in a waterfall list: cover, title, an optional category name and a small
 * author widget. bindData stores the response. The two listeners set in the constructor read that
 * stored response when clicked. The author widget opens the user's detail and the whole card opens
 * the post detail, each only when the post has a user. The cover comes from the first source that
 * is present: the recommend cover, then the first shortcut content's cover, then a default
 * drawable.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.userinfo.UserInfoMiniWidget;

@TuoViewHolder(layoutId = R.layout.vh_posts_extend_detail)
public class PostsExtendDetailViewHolder extends WaterfallRecyclerViewHolder {

    private PostWaterfallResponse postWaterfallResponse;
    private SimpleDraweeView sdv_cover;
    private TextView tv_title;
    private TextView tv_category_name;
    private UserInfoMiniWidget widget_user_info;

    public PostsExtendDetailViewHolder(View itemView) {
        super(itemView);
        sdv_cover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_category_name = (TextView) itemView.findViewById(R.id.tv_category_name);
        widget_user_info = (UserInfoMiniWidget) itemView.findViewById(R.id.widget_user_info);
        // The author widget hides the level icon, drops its bottom padding and uses a muted nick
        // color.
        widget_user_info.setIsShowLevelIcon(false);
        widget_user_info.setPadding(widget_user_info.getPaddingLeft(), widget_user_info.getPaddingTop(), widget_user_info.getPaddingRight(), 0);
        widget_user_info.setNickColor(R.color.deepSplitColor);
        widget_user_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postWaterfallResponse.getUser() != null) {
                    context.startActivity(IntentUtils.redirectToUserDetail(postWaterfallResponse.getUser().getUserId(), context));
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A post without a user does not open its detail from a card click.
                if (postWaterfallResponse.getUser() != null) {
                    context.startActivity(IntentUtils.redirectToPostDetail(context, postWaterfallResponse));
                }
            }
        });

    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Read from the holder params on each bind. A false value hides the category name.
        Boolean showCollect = StringUtils.parseBooleanNullToTrue(params.get("showCollect"));

        postWaterfallResponse = (PostWaterfallResponse) data;
        PostsInfoResponse postsInfoResponse = postWaterfallResponse.getPostsInfoResponse();
        // Example: with a recommend cover set, that URL is shown. Without one, the first
        // shortcut's content cover is shown. With neither, the 4:3 default drawable is shown. Both
        // remote paths get the same 320-wide resize suffix.
        if (StringUtils.isNotEmpty(postsInfoResponse.getRecommendCover())) {
            FrescoUtil.displayImage(sdv_cover, postsInfoResponse.getRecommendCover(), "?imageView2/1/w/320/q/100");
        } else if (ListUtils.isNotEmpty(postWaterfallResponse.getPostsShotcut())) {
            PostsContentResponse postContentResponse = postWaterfallResponse.getPostsShotcut().get(0);
            FrescoUtil.displayImage(sdv_cover, postContentResponse.getContentCover(), "?imageView2/1/w/320/q/100");
        } else {
            FrescoUtil.displayImage(sdv_cover, R.drawable.icon_default_cover_4_3);
        }
        tv_title.setText(postWaterfallResponse.getNotEmptyTitle());

        // The text is cleared, not left alone, so a recycled card does not show an old category.
        if (!showCollect || StringUtils.isEmpty(postWaterfallResponse.getPostsCategoryName())) {
            tv_category_name.setText(null);
        } else {
            tv_category_name.setText(postWaterfallResponse.getPostsCategoryName());
        }

        // With no user the widget is not updated and keeps whatever it showed before.
        if (postWaterfallResponse.getUser() != null) {
            widget_user_info.receiveData(postWaterfallResponse.getUser().parseToUserInfoWidgetTagVO());
        }

    }
}
