/*
 * Shows one purse log row with its remark, creation time, amount text colored by sign, and a tap
 * that opens the log's detail screen. bindData stores the log id as the root's tag, and onClick
 * reads that tag back. A null item leaves the row's old text and tag in place, so a tap can still
 * open the previously bound log.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.PurseLogResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_purchase_log)
public class PurchaseLogListViewHolder extends WaterfallRecyclerViewHolder implements View.OnClickListener {
    protected TextView tv_money;
    protected TextView tv_remark;
    protected TextView tv_dateTime;
    protected RelativeLayout rl_rootContainer;

    public PurchaseLogListViewHolder(View itemView) {
        super(itemView);

        tv_money = (TextView) itemView.findViewById(R.id.tv_money);
        tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
        tv_dateTime = (TextView) itemView.findViewById(R.id.tv_visit_times);

        rl_rootContainer = (RelativeLayout) itemView.findViewById(R.id.root_container);
        rl_rootContainer.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object object, Context context) {

        // A null item changes nothing, so views keep whatever the last bind set.
        if (object != null) {

            PurseLogResponse log = (PurseLogResponse) object;

            tv_remark.setText(log.getUnifiedTypeTitle());
            // Minute precision in 24-hour form.
            tv_dateTime.setText(DateParseUtil.dateFormate(log.getGmtCreate(), "yyyy-MM-dd HH:mm"));
            tv_money.setText(log.getAmountModified().getExchangeDesc(true));

            // Zero counts as a gain and gets the green color.
            if (log.getAmountModified().getValue() >= 0.00) {
                tv_money.setTextColor(DisplayUtil.getHostColor(R.color.growGreenColor));
            } else {
                tv_money.setTextColor(DisplayUtil.getHostColor(R.color.primaryTextColor));
            }

            // A Long id is expected; onClick casts the tag back to Long.
            rl_rootContainer.setTag(log.getId());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            Long logId = (Long) v.getTag();
            // Uses the context held by the base class.
            context.startActivity(IntentUtils.redirectToPurchaseLogDetail(context, logId));
        }
    }
}
