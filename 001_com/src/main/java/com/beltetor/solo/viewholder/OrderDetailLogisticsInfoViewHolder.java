/*
 * Lists the logistics entries of an order detail as label and value rows inflated into a
 * container. Each bind clears the container and adds two rows per logistics order, one for the
 * tracking number and one for the carrier name. When the list is empty or null, it adds a single
 * placeholder row instead. Rows for a real entry carry that entry as their tag and share this
 * holder as click listener, which opens the logistics info screen.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.LogisticsOrderResponse;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.vh_order_detail_logistics_info)
public class OrderDetailLogisticsInfoViewHolder extends WaterfallRecyclerViewHolder implements View.OnClickListener {
    /**
     * Keeps the constructor context for onClick, which receives only the clicked view.
     */
    private Context context;
    private LinearLayout ll_logistics_info_container;
    private LayoutInflater layoutInflater;

    public OrderDetailLogisticsInfoViewHolder(View itemView, Context ctx) {
        super(itemView);
        context = ctx;
        ll_logistics_info_container = (LinearLayout) itemView.findViewById(R.id.ll_logistics_info_container);
        layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        TradeOrderDetailResponse orderDetailResponse = (TradeOrderDetailResponse) data;
        List<LogisticsOrderResponse> logisticsList = orderDetailResponse.getLogisticsOrderResponseList();

        // Clearing first stops rows from an earlier bind from piling up when the holder is reused.
        ll_logistics_info_container.removeAllViews();

        if (ListUtils.isNotEmpty(logisticsList)) {
            for (int i = 0; i < logisticsList.size(); i++) {
                LogisticsOrderResponse logisticsOrderResponse = logisticsList.get(i);
                addItem(logisticsOrderResponse, "快递单号:", logisticsOrderResponse.getLogisticsNo());
                addItem(logisticsOrderResponse, "物流公司:", logisticsOrderResponse.getLogisticsCompanyName());
            }
        } else {
            // The placeholder gets a null entry, so addItem leaves it without a tag or a click
            // listener.
            addItem(null, "暂无物流信息", "");
        }
    }


    private void addItem(LogisticsOrderResponse logisticsOrderResponse, String label, String value) {
        // The row is inflated with no parent and not attached. addView then adds it to the
        // container with that container's default layout parameters.
        View view = layoutInflater.inflate(R.layout.vh_order_detail_text_item, null, false);
        TextView tv_item_label = (TextView) view.findViewById(R.id.tv_item_label);
        TextView tv_item_value = (TextView) view.findViewById(R.id.tv_item_value);

        tv_item_label.setText(label);
        tv_item_value.setText(value);

        ll_logistics_info_container.addView(view);

        if (logisticsOrderResponse != null) {
            view.setTag(logisticsOrderResponse);
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        LogisticsOrderResponse logisticsOrderResponse = (LogisticsOrderResponse) v.getTag();
        if (logisticsOrderResponse != null) {
            context.startActivity(IntentUtils.redirectToLogisticsInfo(context, logisticsOrderResponse));
        }
    }
}
