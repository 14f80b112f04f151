package com.beltetor.partner.purchase;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.partner.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.LoginTest;
import com.beltetor.solo.start.StartChainTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A lesson package's order from the server; a chosen coupon lowers the total and goes with the confirmation;
 * Alipay (no Alipay app here: unpaid) leaves the order unpaid and the server's check keeps it open; an order the coupon pays in full
 * skips the payment and, once the server confirms it, shows the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductOrderTest {
    private AppRunner runner;

    @After
    public void tearDown() {
        runner.stop();
    }

    private void chooseCoupon(Activity order, int row) {
        AppRunner.tap(order.findViewById(R.id.rel_ticket));
        runner.settle();
        Activity coupons = runner.current();
        assertTrue(String.valueOf(coupons), coupons instanceof ProCouponChooseActivity);
        ListView list = (ListView) coupons.findViewById(R.id.lv_coupon);
        AppRunner.tap(list.getChildAt(row - list.getFirstVisiblePosition()));
        runner.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aCouponLowersTheTotalAndUnpaidOrdersStayOpen() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        String pay = "/api/v1.0/users/1001/goods/pay/";
        runner.server.put(pay + "prePay", JSON.parse("{\"orderId\":900,\"bizType\":1,\"amount\":{\"value\":199.0,"
                + "\"priceDesc\":\"¥199.00\",\"measure\":{\"rateToMax\":1.0,\"typeName\":\"¥\"}},"
                + "\"orderItemInfoList\":[{\"title\":\"钢琴陪练10课时\",\"des\":\"每节30分钟\"}],"
                + "\"couponInfos\":[{\"id\":12,\"couponInfo\":{\"name\":\"满减券\",\"amount\":20.0,\"type\":0}},"
                + "{\"id\":13,\"couponInfo\":{\"name\":\"全额券\",\"amount\":199.0,\"type\":0}}],"
                + "\"payWayInfoList\":[{\"payName\":\"支付宝\",\"payWay\":1},{\"payName\":\"微信支付\",\"payWay\":2}]}"));
        runner.server.put(pay + "confirmPay", JSON.parse("{\"amount\":179.0,\"payWay\":1,\"alipayRequestParam\":\"order=900\"}"));
        runner.server.put(pay + "paySuccessCallback", JSON.parse("{\"isServerSuccess\":false,\"orderId\":900}"));
        runner.launch();

        Activity order = runner.push("{\"title\":\"订单\",\"content\":\"待支付\",\"params\":{\"target\":\"sl/product/order_detail\",\"goodsId\":\"3\",\"skuId\":\"7\"}}");
        assertTrue(String.valueOf(order), order instanceof ProductDetailActivity);
        assertEquals("钢琴陪练10课时", text(order, R.id.tv_title));
        assertEquals("2张可用", text(order, R.id.tv_ticket_count));
        assertEquals(7L, ((JSONObject) runner.server.posted(pay + "prePay")).getLongValue("skuId"));

        chooseCoupon(order, 1);
        assertEquals("20.0元满减券", text(order, R.id.tv_coupon_desc));
        assertEquals("¥ 179.00", text(order, R.id.tv_price));

        AppRunner.tap(order.findViewById(R.id.btn_pay));
        runner.settle();
        JSONObject confirmed = (JSONObject) runner.server.posted(pay + "confirmPay");
        assertEquals(12L, confirmed.getLongValue("userCouponId"));
        assertEquals(1, confirmed.getIntValue("payWay"));
        assertTrue(LoginTest.lastToast(), LoginTest.lastToast().startsWith("支付失败"));
        assertEquals(900L, JSON.parseObject(String.valueOf(runner.server.received("PUT", pay + "paySuccessCallback"))).getLongValue("orderId"));
        assertFalse(order.isFinishing());

        chooseCoupon(order, 2);
        runner.server.put(pay + "confirmPay", JSON.parse("{\"amount\":0.0}"));
        runner.server.put(pay + "paySuccessCallback", JSON.parse("{\"isServerSuccess\":true,\"orderId\":900}"));
        AppRunner.tap(order.findViewById(R.id.btn_pay));
        runner.settle();
        assertEquals(13L, ((JSONObject) runner.server.posted(pay + "confirmPay")).getLongValue("userCouponId"));
        Activity result = runner.current();
        assertTrue(String.valueOf(result), result instanceof PayResultActivity);
        assertEquals("你已成功购买\u201C钢琴陪练10课时\u201D", text(result, R.id.tv_desc));
        assertTrue(order.isFinishing());
    }
}
