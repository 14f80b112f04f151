/*
 * Binds one schedule row in a course replay-setting list from a CourseItemSkuResponse: sequence,
 * name, price and sold count, plus a status badge and row background that mark whether a replay
 * can be set. The click listener and the selected state come from the holder's params rather than
 * from the data, so the host list supplies them.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemSkuResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.CheckableImageView;

@TuoViewHolder(layoutId = 2131690049)
public class CourseSettingReplayViewHolder extends WaterfallRecyclerViewHolder {
    private TextView seq;
    private TextView status;
    private TextView desc;
    private TextView price;
    private TextView soldCount;
    private CheckableImageView select;

    public CourseSettingReplayViewHolder(View itemView) {
        super(itemView);
        seq = (TextView) itemView.findViewById(R.id.tv_seq);
        status = (TextView) itemView.findViewById(R.id.tv_status);
        desc = (TextView) itemView.findViewById(R.id.tv_desc);
        price = (TextView) itemView.findViewById(R.id.tv_price);
        soldCount = (TextView) itemView.findViewById(R.id.tv_sold_count);
        select = (CheckableImageView) itemView.findViewById(R.id.iv_select);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        CourseItemSkuResponse itemSkuResponse = (CourseItemSkuResponse) data;
        seq.setText(itemSkuResponse.getScheduleSequenceDesc());
        itemView.setOnClickListener((View.OnClickListener) getParam("onClickListener"));
        // The flag is an object that may be null; only a non-null value equal to 1 counts as
        // settable, and the null check keeps unboxing from throwing.
        boolean isCanSetRecordSku = itemSkuResponse.getIsCanSetRecordSku() != null && itemSkuResponse.getIsCanSetRecordSku() == 1;
        if (isCanSetRecordSku) {
            status.setText("回放");
            status.setBackgroundResource(R.color.courseClassColor);
            // Resource 0 clears the gray background that the other branch sets, which a recycled
            // row could still carry.
            itemView.setBackgroundResource(0);
        } else {
            status.setText("失效");
            status.setBackgroundResource(R.color.secondaryTextColor);
            itemView.setBackgroundResource(R.color.splitLineColor);
        }
        select.setChecked(getParam("isSelected", false));
        desc.setText(itemSkuResponse.getScheduleName());
        price.setText(itemSkuResponse.getUmpPrice().getCourseItemPrice(true));
        // Shows sold over limit, e.g. 3 sold of a limit of 10 gives 已售3/10.
        soldCount.setText(String.format("已售%d/%d", itemSkuResponse.getSoldOutQuantity(), itemSkuResponse.getLimitQuantity()));
    }
}
