/*
 * Binds one PostsNavTabsResponse as a cover card in the classroom waterfall: description, post
 * count, tab name, cover image and an official badge. A click opens the finger classroom page for
 * that tab, passing its tab type, order type and tab name.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.dto.PostsNavTabsResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.widget.CornerRounded;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

/**
 * 指法教室瀑布流item
 */
@TuoViewHolder(layoutId = R.layout.vh_classroom_cover)
public class FingerClassRoomListItemVH extends WaterfallRecyclerViewHolder {

    private SimpleDraweeView sdvItemClassroomCover;
    private TextView tvItemClassroomCoverTitle;
    private TextView tvItemClassroomCoverDesc;
    private TextView tvItemClassroomCoverNum;
    private CornerRounded crItemClassroomOffical;

    public FingerClassRoomListItemVH(View itemView) {
        super(itemView);

        sdvItemClassroomCover= (SimpleDraweeView) itemView.findViewById(R.id.sdv_item_classroom_cover);
        tvItemClassroomCoverTitle= (TextView) itemView.findViewById(R.id.tv_item_classroom_cover_title);
        tvItemClassroomCoverDesc= (TextView) itemView.findViewById(R.id.tv_item_classroom_cover_desc);
        tvItemClassroomCoverNum= (TextView) itemView.findViewById(R.id.tv_item_classroom_cover_num);
        crItemClassroomOffical= (CornerRounded) itemView.findViewById(R.id.cr_item_classroom_offical);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // Declared final so the click listener can capture it. Each bind replaces the listener, so
        // a reused card opens the item bound most recently.
        final PostsNavTabsResponse postsNavTabsResponse = (PostsNavTabsResponse) data;
        tvItemClassroomCoverDesc.setText(postsNavTabsResponse.getDesc());
        // Assumes getColumnCounter() is not null. The count is shown as the number followed by a
        // suffix; for example, 8 becomes "8" plus the suffix.
        tvItemClassroomCoverNum.setText(postsNavTabsResponse.getColumnCounter().getPostsCount()+"篇帖子");
        tvItemClassroomCoverTitle.setText(postsNavTabsResponse.getTabName());
        // Uses the widget library's FrescoUtil, which here takes an extra string argument along
        // with the path, unlike the FrescoUtil used by the other holders.
        FrescoUtil.displayImage(sdvItemClassroomCover, postsNavTabsResponse.getCoverPath(), "?imageView2/1/w/160");
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(IntentUtils.redirectToFingerClassRoomActivityWithTitle(context, postsNavTabsResponse.getTabType(),postsNavTabsResponse.getOrderType(),postsNavTabsResponse.getTabName()));
            }
        });
        // getOfficialType returns a boxed value, so it is checked for null before the comparison
        // unboxes it. Only the value 1 shows the badge; null or any other value hides it.
        if (postsNavTabsResponse.getOfficialType() != null && postsNavTabsResponse.getOfficialType() == 1) {
            crItemClassroomOffical.setVisibility(View.VISIBLE);
        } else {
            crItemClassroomOffical.setVisibility(View.GONE);
        }
    }
}
