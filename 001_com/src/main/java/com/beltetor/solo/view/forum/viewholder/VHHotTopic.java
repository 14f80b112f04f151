/*
 * Shows three forum covers, one in the large style and two in the small style, from a list of
 * ForumInfoResponse entries. bindData passes the first three entries to showCover. For one cover,
 * showCover fills the image, title, mask and optional tag, and wires the click to open either a
 * category post list or a web detail page, depending on the forum type. The three containers are
 * injected by the generated binding class.
 */
package com.beltetor.solo.view.forum.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.vh_hot_topic)
public class VHHotTopic extends WaterfallRecyclerViewHolder {

    @BindView(R.id.cover_left)
    ViewGroup vLeft;
    @BindView(R.id.cover_right_top)
    ViewGroup vRightTop;
    @BindView(R.id.cover_right_bottom)
    ViewGroup vRightBottom;

    public VHHotTopic(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // This is an unchecked cast. data must be a List of ForumInfoResponse with at least three
        // entries, or get throws IndexOutOfBoundsException; entries after the third are ignored.
        List<ForumInfoResponse> topicList = (List<ForumInfoResponse>) data;
        showCover(vLeft, topicList.get(0), true);
        showCover(vRightTop, topicList.get(1), false);
        showCover(vRightBottom, topicList.get(2), false);
    }

    private void showCover(ViewGroup viewGroup, final ForumInfoResponse response, boolean big) {
        SimpleDraweeView cover = (SimpleDraweeView) viewGroup.findViewById(R.id.tv_topic_cover);
        TextView title = (TextView) viewGroup.findViewById(R.id.tv_topic_title);
        TextView tag = (TextView) viewGroup.findViewById(R.id.tv_topic_tag);
        ImageView mask = (ImageView) viewGroup.findViewById(R.id.iv_topic_mask);

        FrescoUtil.displayImage(cover, response.getForumCover());
        // big selects the larger style: 22f versus 12f text, a 66 versus 40 dp mask height, and
        // title margins set in raw pixels, bottom 15 and left 10 versus 7 and 5.
        title.setTextSize(big ? 22f : 12f);
        title.setText(response.getForumName());

        RelativeLayout.LayoutParams maskLayoutParams = (RelativeLayout.LayoutParams) mask.getLayoutParams();
        maskLayoutParams.height = DisplayUtil.dp2px(big ? 66f : 40f);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        layoutParams.bottomMargin = big ? 15 : 7;
        layoutParams.leftMargin = big ? 10 : 5;

        String tips = response.getTips();
        // Null or empty tips hide the tag. Otherwise the tag shows the text on the response's
        // background colour.
        if (TextUtils.isEmpty(tips)) {
            tag.setVisibility(View.GONE);
        } else {
            tag.setVisibility(View.VISIBLE);
            tag.setText(tips);
            tag.setBackgroundColor(DisplayUtil.getColor(response.getTipsBackgroundColor()));
        }
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 opens the category post list, passing the forum id and using the name as
                // the title. Type 1 opens the web detail page at getForumDetailAddress(). Any
                // other type makes the tap do nothing.
                if (response.getForumType() == 0) {
                    FRouter.build("/forum/post_categoryPostList")
                            .withLong("forumId", response.getForumId())
                            .withString("actionBarTitle", response.getForumName()).navigation();
                } else if (response.getForumType() == 1) {
                    FRouter.build("/forum/topic_detail_web")
                            .withString("url", response.getForumDetailAddress()).navigation();
                }
            }
        });
    }
}
