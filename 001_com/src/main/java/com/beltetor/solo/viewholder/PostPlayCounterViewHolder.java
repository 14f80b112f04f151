/*
 * Shows a post's sub-forums as a wrapping row of tappable labels in a waterfall list. The
 * constructor finds the AutoWrapView and sets its 10dp horizontal and vertical spacing once. Each
 * bind clears the row and adds one TextView, built by getCell, for every sub-forum that has a
 * non-empty name. Tapping a label opens either a topic web page through the router or the forum
 * detail screen, using the forum id kept in the view's tag and the label's text.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.AutoWrapView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberParseUtil;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import java.util.List;

/**
 * 道场 条形 list ViewHolder
 */
@TuoViewHolder(addToViewGroup = true, layoutId = R.layout.vh_post_play_counter_list)
public class PostPlayCounterViewHolder extends WaterfallRecyclerViewHolder {
    private AutoWrapView relateLabel;
    private Context ctx;
    /**
     * Holds the post from the latest bind and is replaced on every bind.
     */
    private PostsInfoResponse postInfoResponse;

    public PostPlayCounterViewHolder(View itemView, Context ctx) {
        super(itemView);
        this.ctx = ctx;
        relateLabel = (AutoWrapView) itemView.findViewById(R.id.tv_relate_label);
        relateLabel.setHorizontalSpace(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10));
        relateLabel.setVerticalSpace(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        postInfoResponse = (PostsInfoResponse) data;
        // Clearing first stops labels from an earlier item from piling up when the holder is
        // recycled and bound again.
        relateLabel.removeAllViews();
        List<ForumInfoResponse> subForums = postInfoResponse.getSubForumResponses();
        if (ListUtils.isNotEmpty(subForums)) {
            for (int i = 0, length = subForums.size(); i < length; i++) {
                // Sub-forums with empty names are skipped, so a list of three where one name is
                // empty yields two labels.
                if (!StringUtils.isEmpty(subForums.get(i).getForumName())) {
                    relateLabel.addView(getCell(subForums.get(i)));
                }
            }
        }
    }

    private TextView getCell(final ForumInfoResponse label) {
        TextView textview = new TextView(context);
        textview.setTextColor(DisplayUtil.getHostColor(R.color.color_12));
        textview.setTextSize((float) 11);
        textview.setPadding(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10), DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_2),
                DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10), DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_2));
        textview.setBackgroundResource(R.drawable.label_rounder);
        textview.setText(label.getForumName());
        // The forum id is stored on the view tag so that the click handler can read it back from
        // the clicked view.
        textview.setTag(label.getForumId());
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 forums open their detail address in the web topic page; every other type
                // goes to the forum detail screen.
                if (label.getForumType() == 1) {
                    FRouter.build("/forum/topic_detail_web").withString("url", label.getForumDetailAddress()).navigation();
                } else {
                    // The tag is turned into a string and parsed as a long for the forum id, and
                    // the label's text becomes the title, with null text passed as empty.
                    ctx.startActivity(IntentUtils.redirectToForumDetail(ctx, NumberParseUtil.parseLong(String.valueOf(v.getTag())),
                            StringUtils.nullToEmpty(((TextView) v).getText())));
                }
            }
        });

        return textview;
    }
}
