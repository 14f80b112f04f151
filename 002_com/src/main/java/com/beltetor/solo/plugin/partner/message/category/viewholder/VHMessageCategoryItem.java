/*
 * Fills one row of a message category list from a UserMessageResponse. It shows the time, icon,
 * title, content and an optional sub-content, each in either a colour sent by the server or the
 * layout's original colour. When the params map has a "target" entry, it shows an arrow and makes
 * the row open a live lesson screen through Router. Because rows are recycled, every bind either
 * resets each view or overwrites it.
 */
package com.beltetor.solo.plugin.partner.message.category.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.message.category.dto.UserMessageResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.Map;

/**
 * The annotation associates this holder with the vh_message_category_item layout.
 */
@TuoViewHolder(layoutId = R.layout.vh_message_category_item)
public class VHMessageCategoryItem extends WaterfallRecyclerViewHolder {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.sdv_icon)
    SimpleDraweeView sdvIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_sub_content)
    TextView tvSubContent;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    /**
     * These hold the colours from the layout as they were before any message changed them. A
     * recycled row restores them when a message has no colour of its own.
     */
    private ColorStateList defaultTitleColors;
    private ColorStateList defaultContentColors;
    private ColorStateList defaultSubContentColors;

    public VHMessageCategoryItem(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, final Object data, final Context context) {
        if (data != null) {
            // The cast assumes the list only gives this holder UserMessageResponse items; any
            // other type throws ClassCastException. A null item leaves the row showing whatever
            // the previous bind left.
            final UserMessageResponse userMessageResponse = (UserMessageResponse) data;
            // The default colours are captured on the first bind, before any setTextColor call in
            // this method. If they were captured later, a colour from an earlier message would be
            // saved as the default.
            if (defaultTitleColors == null) {
                defaultTitleColors = tvTitle.getTextColors();
                defaultContentColors = tvContent.getTextColors();
                defaultSubContentColors = tvSubContent.getTextColors();
            }
            tvTime.setText(DateUtils.formatTime(userMessageResponse.getGmtCreate()));

            // The row shows the receiver's icon, not the sender's.
            FrescoUtil.displayImage(sdvIcon, userMessageResponse.getToUserIcon());
            tvTitle.setText(StringUtils.isNotEmpty(userMessageResponse.getTitle()) ? userMessageResponse.getTitle() + ":" : "");
            if (StringUtils.isNotEmpty(userMessageResponse.getTitleColor())) {
                tvTitle.setTextColor(Color.parseColor("#" + userMessageResponse.getTitleColor()));
            } else {
                // This resets the title to the layout colour. Without it, a recycled row would
                // keep the previous message's custom colour.
                tvTitle.setTextColor(defaultTitleColors);
            }
            tvContent.setText(StringUtils.isNotEmpty(userMessageResponse.getContent()) ? userMessageResponse.getContent() : "");
            if (StringUtils.isNotEmpty(userMessageResponse.getContentColor())) {
                tvContent.setTextColor(Color.parseColor("#" + userMessageResponse.getContentColor()));
            } else {
                tvContent.setTextColor(defaultContentColors);
            }
            if (StringUtils.isEmpty(userMessageResponse.getSubContent())) {
                // Only visibility changes here. The old text and colour stay in the hidden view
                // and are overwritten the next time it is shown.
                tvSubContent.setVisibility(View.GONE);
            } else {
                tvSubContent.setVisibility(View.VISIBLE);
                tvSubContent.setText(userMessageResponse.getSubContent());
                if (StringUtils.isNotEmpty(userMessageResponse.getSubContentColor())) {
                    tvSubContent.setTextColor(Color.parseColor("#" + userMessageResponse.getSubContentColor()));
                } else {
                    tvSubContent.setTextColor(defaultSubContentColors);
                }
            }
            final Map<String, String> params = userMessageResponse.getParams();
            if (params.containsKey("target")) {
                ivArrow.setVisibility(View.VISIBLE);
                final String target = params.get("target");
                // A new listener is set on each bind. It captures this message's params and
                // target, so it never acts on an older message.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row routes only when it has a lessonPlanId and its target contains a
                        // known path; the audience path is checked first. For example, the target
                        // "app/live/audience" with lessonPlanId "42" opens /live/audience with the
                        // long value 42. Any other target does nothing on click even though the
                        // arrow is shown. A non-numeric lessonPlanId makes Long.valueOf throw
                        // NumberFormatException.
                        if (params.containsKey("lessonPlanId") && target.contains("/live/audience")) {
                            String lessonPlanId = params.get("lessonPlanId");
                            Router.build("/live/audience")
                                    .withLong("lessonPlanId", Long.valueOf(lessonPlanId))
                                    .navigation();
                        } else if (params.containsKey("lessonPlanId") && target.contains("/live/anchor")) {
                            String lessonPlanId = params.get("lessonPlanId");
                            Router.build("/live/anchor")
                                    .withLong("lessonPlanId", Long.valueOf(lessonPlanId))
                                    .navigation();
                        }
                    }
                });
            } else {
                ivArrow.setVisibility(View.GONE);
                // Clearing the listener stops a recycled row from keeping the click action of an
                // earlier message.
                itemView.setOnClickListener(null);
            }
        }
    }
}
