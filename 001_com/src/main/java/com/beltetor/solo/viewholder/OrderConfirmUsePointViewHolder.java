/*
 * Shows a switch for paying part of the order with points. The switch is visible only when the
 * bound VO offers a positive number of deduction points. Toggling it posts a ReCalcPriceEvent with
 * the new state through EventBus, so the price is recalculated wherever that event is received,
 * not here.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.event.ReCalcPriceEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.order.OrderConfirmInnerFragment;

@TuoViewHolder(layoutId = R.layout.vh_order_confirm_use_point)
public class OrderConfirmUsePointViewHolder extends WaterfallRecyclerViewHolder {
    private SwitchButton sw_order_confirm_use_point;
    private RelativeLayout rl_order_confirm_use_point_container;
    private TextView tv_order_confirm_point_label;

    public OrderConfirmUsePointViewHolder(View view, Context ctx) {
        super(view);
        tv_order_confirm_point_label = (TextView) view.findViewById(R.id.tv_order_confirm_point_label);
        sw_order_confirm_use_point = (SwitchButton) view.findViewById(R.id.sw_order_confirm_use_point);
        rl_order_confirm_use_point_container = (RelativeLayout) view.findViewById(R.id.rl_order_confirm_use_point_container);

        // The listener is attached once in the constructor, so the setChecked calls in bindData
        // also reach it and post an event whenever they change the state.
        sw_order_confirm_use_point.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ReCalcPriceEvent event = new ReCalcPriceEvent();
                event.isUsePointDeduction = isChecked;
                EventBusUtil.post(event);
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        OrderConfirmInnerFragment.VO vo = (OrderConfirmInnerFragment.VO) data;
        sw_order_confirm_use_point.setChecked(vo.isUsePointDeduction);
        // Null or zero points hide the container. For example, 200 deduction points fill the label
        // with 200 and the price text of pointsDeductionAmount, which must be non-null at that
        // point.
        if (vo.deductionPoints != null && vo.deductionPoints > 0) {
            rl_order_confirm_use_point_container.setVisibility(View.VISIBLE);
            sw_order_confirm_use_point.setChecked(vo.isUsePointDeduction);
            tv_order_confirm_point_label.setText(String.format("可用%d积分抵扣%s", vo.deductionPoints, vo.pointsDeductionAmount.getPriceDesc()));
        } else {
            rl_order_confirm_use_point_container.setVisibility(View.GONE);
        }
    }
}
