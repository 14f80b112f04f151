/*
 * Shows a post in a waterfall list as a single cover image, with a music marker and a content-type
 * icon. The cover width is fixed in the constructor at half the usable screen width. Each bind
 * reads only the first shortcut of the post. When that shortcut has no cover, or the list is
 * empty, the row collapses to zero height. Tapping opens the post detail and reports a
 * search-result click, both using the response from the last bind.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.GeneralSearchManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.waterfall_post_single, addToViewGroup = true)

public class PostOnlyPicViewHolder extends WaterfallRecyclerViewHolder implements View.OnClickListener {

    private SimpleDraweeView sdv_postSingleCover;
    private ImageView ivWaterfallSingleHasTrack;
    private ImageView iv_postSingleIcon;

    private PostWaterfallResponse postWaterfallResponse;
    /**
     * Kept from the constructor, because onClick has no context of its own.
     */
    private Context context;

    public PostOnlyPicViewHolder(View itemView, Context ctx) {
        super(itemView);
        context = ctx;
        sdv_postSingleCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_postSingleCover);
        ivWaterfallSingleHasTrack = (ImageView) itemView.findViewById(R.id.iv_waterfall_single_has_track);
        iv_postSingleIcon = (ImageView) itemView.findViewById(R.id.iv_postSingleIcon);
        // The width is the screen width minus two dp_16 margins, divided by two. For example, with
        // a 1080-pixel screen and a 48-pixel dp_16, the result is (1080 - 96) / 2 = 492 pixels.
        sdv_postSingleCover.getLayoutParams().width = (DisplayUtil.getScreenWidth() - DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_16) * 2) / 2;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        postWaterfallResponse = (PostWaterfallResponse) data;
        // The param is cast to Integer before DisplayUtil.getHostColor resolves it.
        if (this.getParam("backgroundColor") != null) {
            itemView.setBackgroundColor(DisplayUtil.getHostColor((Integer) this.getParam("backgroundColor")));
        }
        // The track marker shows only when hasMusic equals 1; any other value hides it.
        if (postWaterfallResponse.getHasMusic() == 1) {
            ivWaterfallSingleHasTrack.setVisibility(View.VISIBLE);
        } else {
            ivWaterfallSingleHasTrack.setVisibility(View.GONE);
        }

        List<PostsContentResponse> postsShotcut = postWaterfallResponse.getPostsShotcut();
        // A row is shown only when the first shortcut exists and its cover is non-empty. The other
        // shortcuts are never looked at.
        if (ListUtils.isNotEmpty(postsShotcut) && StringUtils.isNotEmpty(postsShotcut.get(0).getContentCover())) {
            // Both branches set the height, which restores a row that an earlier bind collapsed to
            // 0 on this recycled holder.
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            int contentType = postsShotcut.get(0).getContentType();
            // Content type 0 shows the icon in its selected state, 1 shows it unselected, and any
            // other type hides it.
            if (contentType == 0) {
                iv_postSingleIcon.setVisibility(View.VISIBLE);
                iv_postSingleIcon.setSelected(true);
            } else if (contentType == 1) {
                iv_postSingleIcon.setVisibility(View.VISIBLE);
                iv_postSingleIcon.setSelected(false);
            } else {
                iv_postSingleIcon.setVisibility(View.GONE);
            }

            FrescoUtil.displayImage(sdv_postSingleCover, postsShotcut.get(0).getContentCover(), "?imageMogr2/auto-orient/thumbnail/!320x240r/gravity/Center/crop/320x240");
        } else {
            // A height of 0 hides the row without removing it from the list.
            itemView.getLayoutParams().height = 0;
        }
    }

    @Override
    public void onClick(View view) {
        // postWaterfallResponse is set by bindData, so this relies on bind having run before any
        // tap.
        context.startActivity(IntentUtils.redirectToPostDetail(context, postWaterfallResponse));
        GeneralSearchManager.getInstance().sendSearchResultClickEvent(context, postWaterfallResponse);
    }
}
