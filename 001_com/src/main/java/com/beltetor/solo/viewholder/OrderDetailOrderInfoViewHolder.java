/*
 * Builds the order-info block of an order detail page: on each bind it empties a container and
 * appends one label/value row per available field. The order code row is always added. The four
 * timestamp rows are added only when their values are non-null, and two more rows come from the
 * response's extend-info map. Each row is a separately inflated item layout filled by addItem.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import java.util.Map;

/**
 * 订单详情页面的订单信息
 */
@TuoViewHolder(layoutId = R.layout.vh_order_detail_order_info)
public class OrderDetailOrderInfoViewHolder extends WaterfallRecyclerViewHolder {
    /**
     * 需要显示的TextView Container
     */
    private LinearLayout ll_order_info_detail_container;
    /**
     * 布局Inflater
     */
    private LayoutInflater layoutInflater;
    /**
     * 需要解析的后台数据
     */
    private TradeOrderDetailResponse orderDetailResponse;

    /**
     * Output pattern shared by every timestamp row; minutes are the finest unit shown.
     */
    private final String dateFormat = "yyyy/MM/dd HH:mm";
    /**
     * Pattern of the string timestamps held in extend info. Converting them to dateFormat drops
     * the seconds, so an input shaped yyyy-MM-dd HH:mm:ss comes out as yyyy/MM/dd HH:mm.
     */
    private final String inputDateFormt = "yyyy-MM-dd HH:mm:ss";

    public OrderDetailOrderInfoViewHolder(View itemView, Context context) {
        super(itemView);

        ll_order_info_detail_container = (LinearLayout) itemView.findViewById(R.id.ll_order_info_detail_container);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        orderDetailResponse = (TradeOrderDetailResponse) data;
        // Holders are rebound as the list scrolls, so clearing first keeps rows from a previous
        // order from piling up under the new ones.
        ll_order_info_detail_container.removeAllViews();

        // 依次添加订单号，下单时间，发货时间
        addItem("订单号:", orderDetailResponse.getOrderCode());

        if (orderDetailResponse.getBuyTime() != null) {
            addItem("下单时间:", DateParseUtil.dateFormate(orderDetailResponse.getBuyTime(), dateFormat));
        }

        if (orderDetailResponse.getPayTime() != null) {
            addItem("付款时间:", DateParseUtil.dateFormate(orderDetailResponse.getPayTime(), dateFormat));
        }

        if (orderDetailResponse.getConsignTime() != null) {
            addItem("发货时间:", DateParseUtil.dateFormate(orderDetailResponse.getConsignTime(), dateFormat));
        }

        if (orderDetailResponse.getConfirmTime() != null) {
            addItem("完成时间:", DateParseUtil.dateFormate(orderDetailResponse.getConfirmTime(), dateFormat));
        }

        Map<String, String> extendInfo = orderDetailResponse.getExtendInfo();
        // Extend-info rows are added only when the map exists and holds the key. They always come
        // after the timestamp rows, so their order on screen is fixed.
        if (extendInfo != null) {
            if (extendInfo.containsKey("refundAcceptTime")) {
                addItem("提交取消申请时间:", DateParseUtil.dateFormatTransform(extendInfo.get("refundAcceptTime"), inputDateFormt, dateFormat));
            }

            if (extendInfo.containsKey("closeTime")) {
                addItem("关闭时间:", DateParseUtil.dateFormatTransform(extendInfo.get("closeTime"), inputDateFormt, dateFormat));
            }
        }
    }

    /**
     * 填充数据
     *
     * @param title 内容的标题
     * @param value 内容
     */
    private void addItem(String title, String value) {
        // Inflating with a null root and no attach means the item root's own layout attributes are
        // not applied; addView below then gives it the container's default parameters.
        View view = layoutInflater.inflate(R.layout.vh_order_detail_text_item, null, false);
        ((TextView) view.findViewById(R.id.tv_item_label)).setText(title);
        ((TextView) view.findViewById(R.id.tv_item_value)).setText(value);
        ll_order_info_detail_container.addView(view);
    }
}
