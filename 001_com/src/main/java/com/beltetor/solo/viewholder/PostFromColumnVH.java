/*
 * Shows a column tab that a post comes from, with a cover, a tab name and a description. Tapping
 * the row opens the column's activity through IntentUtils. The listener captures the bound
 * response, so each bind replaces it with one for the current tab. The head text view is looked up
 * but not set in bind.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.dto.PostsNavTabsResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

@TuoViewHolder(layoutId = R.layout.vh_post_from_column)
public class PostFromColumnVH extends WaterfallRecyclerViewHolder {

    private TextView tvPostColumnHead;
    private SimpleDraweeView sdvPostColumnCover;
    private TextView tvPostColumnTitle;
    private TextView tvPostColumnCoverDesc;

    public PostFromColumnVH(View itemView) {
        super(itemView);
        tvPostColumnHead = (TextView) itemView.findViewById(R.id.tv_post_column_head);
        sdvPostColumnCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_post_column_cover);
        tvPostColumnTitle = (TextView) itemView.findViewById(R.id.tv_post_column_title);
        tvPostColumnCoverDesc = (TextView) itemView.findViewById(R.id.tv_post_column_cover_desc);
    }

    @Override
    public void bindData(final int position, Object data, final Context context) {
        final PostsNavTabsResponse postsNavTabsResponse = (PostsNavTabsResponse) data;

        // The cover loads with a query suffix appended, asking for a 160-pixel-wide variant.
        FrescoUtil.displayImage(sdvPostColumnCover,postsNavTabsResponse.getCoverPath(),"?imageView2/1/w/160");

        tvPostColumnTitle.setText(postsNavTabsResponse.getTabName());
        tvPostColumnCoverDesc.setText(postsNavTabsResponse.getDesc());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab type, order type and tab name are passed in that order, with the tab
                // name used as the title.
                context.startActivity(IntentUtils.redirectToFingerClassRoomActivityWithTitle(context, postsNavTabsResponse.getTabType(), postsNavTabsResponse.getOrderType(), postsNavTabsResponse.getTabName()));
            }
        });
    }
}
