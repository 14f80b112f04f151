/*
 * Confirmation screen shown after payment. It displays the paid amount and shipping address from
 * the intent's "actualPay" and "addressInfo" extras, and offers one button that opens the order
 * detail for "orderCode".
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.ShippingAddressWidget;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.CommonActionBar;

public class OrderPaySuccessActivity extends CommonActionBar {

    private ShippingAddressWidget widget_shipping_address;
    private TextView tv_actual_payment_price;
    private Button toOrderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_pay_success_aty);

        setCenterText("支付成功");
        setLeftImage(R.drawable.publish_return, null);

        widget_shipping_address = (ShippingAddressWidget) findViewById(R.id.widget_shipping_address);
        tv_actual_payment_price = (TextView) findViewById(R.id.tv_actual_payment_price);

        // Declared final so the click listener can capture it; it is passed unchanged to
        // IntentUtils.redirectToOrderDetail, even when the extra is missing.
        final String orderCode = getIntent().getStringExtra("orderCode");
        UserShippingAddressInfoResponse addressInfoResponse = (UserShippingAddressInfoResponse) getIntent().getSerializableExtra("addressInfo");
        Money actualPayPrice = (Money) getIntent().getSerializableExtra("actualPay");

        // Both display extras are optional; when one is absent, its view keeps the state set by
        // the layout.
        if (actualPayPrice != null) {
            tv_actual_payment_price.setText(actualPayPrice.getPriceDesc());
        }
        if (addressInfoResponse != null) {
            widget_shipping_address.setData(addressInfoResponse);
        }

        toOrderDetail = (Button) findViewById(R.id.btn_order_pay_success_to_detail);
        toOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentUtils.redirectToOrderDetail(OrderPaySuccessActivity.this, orderCode));
                // Finishing here removes this page from the back stack, so pressing back on the
                // detail screen does not return to this confirmation.
                finish();
            }
        });
    }
}
