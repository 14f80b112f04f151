/*
 * Renders a forum set as wrapping selectable chips, with a "more" control below them. Each bind
 * rebuilds the chips from the ContentTypeForumSetResponse and caps the visible rows at the set's
 * content row count. Chip taps and the "more" tap report outward only by posting events through
 * EventBusUtil. AutoWrapView reports through a listener how many lines the chips need, and that
 * count decides whether "more" is visible. A null or empty forum list leaves the previous chips
 * and listeners in place.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.ContentTypeForumResponse;
import com.beltetor.solo.dto.ContentTypeForumSetResponse;
import com.beltetor.solo.event.OnForumClickEvent;
import com.beltetor.solo.event.SelectTagRowChangeEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.AutoWrapView;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import java.util.ArrayList;

@TuoViewHolder(layoutId = R.layout.vh_flow_public_select_forum)
public class FlowPublicSelectForumViewHolder extends WaterfallRecyclerViewHolder {

    private AutoWrapView awvVhForumSelectContainer;
    private RelativeLayout llVhForumSelectMore;


    /**
     * Pixel sizes are read once per holder and reused as chip padding and container spacing.
     */
    private int dp15 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);
    private int dp6 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_6);
    private int dp10 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10);

    public FlowPublicSelectForumViewHolder(View itemView) {
        super(itemView);
        awvVhForumSelectContainer = (AutoWrapView) itemView.findViewById(R.id.awv_vh_forum_select_container);
        llVhForumSelectMore = (RelativeLayout) itemView.findViewById(R.id.ll_vh_forum_select_more);
        // Chips are separated by a 10dp gap both horizontally and vertically.
        awvVhForumSelectContainer.setHorizontalSpace(dp10);
        awvVhForumSelectContainer.setVerticalSpace(dp10);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        final ContentTypeForumSetResponse forumSetResponse = (ContentTypeForumSetResponse) data;
        final ArrayList<ContentTypeForumResponse> forumResponseList = forumSetResponse.getContentTypeForumResponseList();
        if (ListUtils.isNotEmpty(forumResponseList)) {
            // Clearing is needed because the holder is recycled; without it, chips from the
            // previous bind would stay in the container.
            awvVhForumSelectContainer.removeAllViews();
            awvVhForumSelectContainer.setLimitRow(forumSetResponse.getContentRows());
            for (int i = 0; i < forumResponseList.size(); i++) {
                TextView tvForum = new TextView(context);
                tvForum.setText(forumResponseList.get(i).getForum().getName());
                tvForum.setPadding(dp15, dp6, dp15, dp6);
                tvForum.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getHostDimensionPixelSize(R.dimen.sp_13));
                // A single selected flag drives the background, the text colour and the view's
                // selected state, so these three always agree.
                tvForum.setBackgroundResource(forumResponseList.get(i).isSelected() ? R.drawable.publish_select_forum_selected_bg : R.drawable.publish_select_forum_bg);
                tvForum.setTextColor(forumResponseList.get(i).isSelected() ? DisplayUtil.getHostColor(R.color.color_5) : DisplayUtil.getHostColor(R.color.color_1));
                tvForum.setSelected(forumResponseList.get(i).isSelected());
                // The index is copied into a final variable for the listener, which posts the
                // entry from the list captured at this bind.
                final int finalI = i;
                tvForum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBusUtil.post(new OnForumClickEvent(forumResponseList.get(finalI)));
                    }
                });
                awvVhForumSelectContainer.addView(tvForum);
            }
            llVhForumSelectMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "more" control hides itself, then posts the set's content name in a
                    // SelectTagRowChangeEvent.
                    v.setVisibility(View.GONE);
                    EventBusUtil.post(new SelectTagRowChangeEvent(forumSetResponse.getContentName()));
                }
            });
            awvVhForumSelectContainer.setOnLinesNumListener(new AutoWrapView.OnLinesNumListener() {
                @Override
                public void onLinesLimit(int linesNum) {
                    // For example, with 2 content rows, chips that need 3 lines show "more" and
                    // chips that need 2 lines hide it.
                    if (linesNum > forumSetResponse.getContentRows()) {
                        llVhForumSelectMore.setVisibility(View.VISIBLE);
                    } else {
                        llVhForumSelectMore.setVisibility(View.GONE);
                    }
                }
            });

        }

    }
}
