/*
 * Shows one order item on the order-confirm screen with a quantity counter and an optional
 * per-person purchase limit. The counter is put in intercept mode and given a before-change
 * listener that posts each requested count in a ReCalcPriceEvent on the event bus, leaving price
 * recalculation to its subscribers. bindData then fills the detail widget and sets the counter
 * from the bound ItemSkuResponse.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.dto.ItemSkuResponse;
import com.beltetor.solo.event.ReCalcPriceEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.OrderItemDetailWidget;
import com.beltetor.solo.selfwidget.TuoOrderItemCounter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_order_confirm_item_detail)
public class OrderConfirmItemDetailViewHolder extends WaterfallRecyclerViewHolder {

    private OrderItemDetailWidget itemDetailWidget;
    private TuoOrderItemCounter itemCounter;
    private ItemSkuResponse data;
	private TextView tv_promotion_max_buy;
	private Context ctx;

    public OrderConfirmItemDetailViewHolder(View itemView, Context ctx) {
        super(itemView);
        this.ctx = ctx;
        itemDetailWidget = (OrderItemDetailWidget) itemView.findViewById(R.id.widget_order_item_detail);
        itemCounter = (TuoOrderItemCounter) itemView.findViewById(R.id.widget_order_confirm_item_counter);
		tv_promotion_max_buy = (TextView) itemView.findViewById(R.id.tv_promotion_max_buy);

        itemCounter.setInterceptOnChange(true);
        itemCounter.setBeforeChangeListener(new TuoOrderItemCounter.BeforeChangeListener() {
            @Override
            public void beforeChange(int newCount) {
                ReCalcPriceEvent reCalcPriceEvent = new ReCalcPriceEvent();
                reCalcPriceEvent.quantity = newCount;
                EventBusUtil.post(reCalcPriceEvent);
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        this.data = (ItemSkuResponse) data;
        itemDetailWidget.setData(this.data);
        // The inventory, 1 and the current quantity are passed to initValue; data must be non-null
        // here, because it is dereferenced without a check.
        itemCounter.initValue(this.data.getInventory(), 1, this.data.getQuantity());
		// The limit label is shown only when maxNum is set, so maxNum 2 gives (每人限购2件); otherwise
		// it is hidden, and a recycled row loses it.
		if (this.data.getMaxNum() != null) {
			tv_promotion_max_buy.setText(String.format("(每人限购%d件)", this.data.getMaxNum()));
			tv_promotion_max_buy.setVisibility(View.VISIBLE);
		} else {
			tv_promotion_max_buy.setVisibility(View.GONE);
		}
    }
}
