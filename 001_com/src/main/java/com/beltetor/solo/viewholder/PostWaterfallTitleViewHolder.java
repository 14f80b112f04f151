/*
 * Shows a post title row in a waterfall list, with a featured badge and an optional top or
 * marketing icon. bindData keeps the response, optionally tints the background from a parameter,
 * and picks which icons to show. The title click listener, set once in the constructor, reads the
 * stored response and an index parameter on each click. It then opens the post detail and reports
 * a search result click.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.GeneralSearchManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_post_waterfall_title, addToViewGroup = true)
public class PostWaterfallTitleViewHolder extends WaterfallRecyclerViewHolder {
    private TextView title;
    private TextView bestIcon;
    private ImageView featureIcon;

    private PostWaterfallResponse postWaterfallResponse;


    public PostWaterfallTitleViewHolder(View itemView, final Context ctx) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        bestIcon = (TextView) itemView.findViewById(R.id.best_icon);
        featureIcon = (ImageView) itemView.findViewById(R.id.feature_icon);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the parameter the index stays -1. The key must match, character for
                // character, the one callers put in the params.
                int serverIndex = -1;
                if (getParam("serverInex") != null) {
                    // The stored value must be an Integer, or this cast throws.
                    serverIndex = (Integer) getParam("serverInex");
                }
                ctx.startActivity(IntentUtils.redirectToPostDetail(ctx, postWaterfallResponse, serverIndex));
                // The click event is sent after the detail activity starts, with the same
                // response.
                GeneralSearchManager.getInstance().sendSearchResultClickEvent(ctx, postWaterfallResponse);
            }
        });

    }

    @Override
    public void bindData(int position, Object data, Context context1) {
        postWaterfallResponse = (PostWaterfallResponse) data;
        if (getParam("backgroundColor") != null) {
            // The value is used as a color resource id, as getHostColor takes elsewhere. Without
            // the parameter the background is left untouched, so a recycled row keeps its earlier
            // color.
            itemView.setBackgroundColor(DisplayUtil.getHostColor((Integer) getParam("backgroundColor")));
        }

        bestIcon.setVisibility(postWaterfallResponse.getPostsInfoResponse().isFeatured()
                ? View.VISIBLE
                : View.GONE);


        title.setText(StringUtils.trim(postWaterfallResponse.getNotEmptyTitle()));

        // A top post shows the top icon even when its type is 2. A type 2 post that is not top
        // gets the marketing icon. All other posts hide the icon.
        if (postWaterfallResponse.getPostsInfoResponse().isTop()) {
            featureIcon.setVisibility(View.VISIBLE);
            featureIcon.setImageResource(R.drawable.top_icon);
        } else if (postWaterfallResponse.getPostsInfoResponse().getPostsType() == 2) {
            featureIcon.setVisibility(View.VISIBLE);
            featureIcon.setImageResource(R.drawable.marketing_icon);
        } else {
            featureIcon.setVisibility(View.GONE);
        }
    }
}
