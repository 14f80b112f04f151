package com.beltetor.solo.shop;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.plugin.pro.pay.VipItemSignUpActivity;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.order.OrderStateActivity;
import com.beltetor.solo.view.order.SignUpOrderActivty;
import com.beltetor.solo.view.shopping_cart.view.ShoppingCartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Orders (/user/order): each order shows its state; paying an unpaid VIP order opens the
 * VIP order confirmation, which asks the server to pre-order that goods and sku. The cart (/cart/main_cart)
 * lists its teachers' groups with their courses, the expired ones under their header.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = ShopRun.launch();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void ordersShowTheirStatesAndAnUnpaidVipOrderGoesToPay() throws Exception {
        runner.server.put("/api/v1.1/users/1001/orders/queryOrder", ShopRun.page(
                ShopRun.json("{\"orderId\":1,\"orderCode\":\"A1\",\"bizType\":2,\"categoryId\":3,\"status\":0,"
                        + "\"tradeOrderItemResponseList\":[{\"itemId\":31,\"itemSkuId\":32,\"itemName\":\"钢琴VIP年卡\",\"itemDesc\":\"365天\",\"price\":{\"value\":999}}]}"),
                ShopRun.json("{\"orderId\":2,\"orderCode\":\"A2\",\"bizType\":1,\"status\":-99,"
                        + "\"tradeOrderItemResponseList\":[{\"itemId\":41,\"itemSkuId\":42,\"itemName\":\"吉他直播课\",\"itemDesc\":\"10节\",\"price\":{\"value\":199.5}}]}")));
        Activity orders = ShopRun.open(runner, "/user/order", "");
        assertTrue(String.valueOf(orders), orders instanceof SignUpOrderActivty);
        List<String> texts = AppRunner.visibleTexts(orders);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "钢琴VIP年卡", "365天", "¥999", "等待付款", "去付款", "取消订单")));

        Activity confirm = ShopRun.tapText(runner, orders, "去付款");
        assertTrue(String.valueOf(confirm), confirm instanceof VipItemSignUpActivity);
        JSONObject preOrder = (JSONObject) runner.server.posted("/api/v1.0/users/1001/goods/prePay");
        assertEquals(31L, preOrder.getLongValue("goodsId"));
        assertEquals(32L, preOrder.getLongValue("skuId"));
    }

    @Test
    public void attendingAPaidOrderWhoseCourseHasNoLevelKeepsTheList() throws Exception {
        runner.server.put("/api/v1.1/users/1001/orders/queryOrder", ShopRun.page(
                ShopRun.json("{\"orderId\":3,\"orderCode\":\"A3\",\"bizType\":1,\"status\":3,"
                        + "\"tradeOrderItemResponseList\":[{\"itemId\":51,\"itemSkuId\":52,\"itemName\":\"尤克里里小班课\",\"itemDesc\":\"8节\","
                        + "\"price\":{\"value\":299},\"extendInfo\":{\"firstCourseSkuScheduleId\":\"61\"}}]}")));
        Activity orders = ShopRun.open(runner, "/user/order", "");
        assertTrue(String.valueOf(orders), orders instanceof SignUpOrderActivty);

        assertEquals(orders, ShopRun.tapText(runner, orders, "去上课"));
        assertTrue(AppRunner.visibleTexts(orders).toString(), AppRunner.visibleTexts(orders).contains("尤克里里小班课"));
    }

    @Test
    public void aDeleteThatFailsTakesAwayItsProgress() throws Exception {
        runner.server.put("/api/v1.1/users/1001/orders/queryOrder", ShopRun.page(
                ShopRun.json("{\"orderId\":4,\"orderCode\":\"A4\",\"bizType\":1,\"status\":101,"
                        + "\"tradeOrderItemResponseList\":[{\"itemId\":71,\"itemSkuId\":72,\"itemName\":\"钢琴启蒙课\",\"itemDesc\":\"4节\",\"price\":{\"value\":99}}]}")));
        Activity orders = ShopRun.open(runner, "/user/order", "");
        // the server cannot delete it: its answer cannot be read
        runner.server.put("/api/v1.0/users/1001/orders/A4/deleteOrder", "broken");
        ShopRun.tapText(runner, orders, "删除订单");
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        AppRunner.tap(ask.findViewById(com.beltetor.solo.host.R.id.tv_dialog_cancel));
        runner.settle();
        // the progress shown for the request goes away with the failure
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(progress), progress != ask && !progress.isShowing());
    }

    @Test
    public void theOrderTabsShowTheirOrders() throws Exception {
        runner.server.put("/api/v1.0/users/1001/getOrderState", ShopRun.page(
                ShopRun.json("{\"orderCode\":\"B1\",\"status\":2,\"amount\":{\"value\":59}}")));
        runner.current().startActivity(IntentUtils.redirectToOrderStates(runner.current()));
        runner.settle();
        Activity states = runner.current();
        assertTrue(String.valueOf(states), states instanceof OrderStateActivity);
        List<String> texts = AppRunner.visibleTexts(states);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("订单编号：B1", "实付款：¥ 59", "确认收货")));
    }

    @Test
    public void cartListsItsGroupsWithTheirTeachersAndCourses() throws Exception {
        runner.server.put("/api/v1.0/users/1001/getShoppingCart", ShopRun.json("{\"normalList\":[" + group(3011, "宋老师", 61, "尤克里里入门直播课", 0)
                + "],\"expireList\":[" + group(3012, "钱老师", 62, "口琴速成课", -1) + "],\"totalCount\":2}"));
        Activity cart = ShopRun.open(runner, "/cart/main_cart", "");
        assertTrue(String.valueOf(cart), cart instanceof ShoppingCartActivity);
        List<String> texts = AppRunner.visibleTexts(cart);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "购物车(2)", "宋老师", "尤克里里入门直播课", "¥149", "报名", "钱老师", "口琴速成课", "停售")));
        // the expired group comes under its header
        assertTrue(texts.toString(), texts.indexOf("尤克里里入门直播课") < texts.indexOf("以下课程已失效")
                && texts.indexOf("以下课程已失效") < texts.indexOf("钱老师"));
    }

    /** A teacher's group in the cart holding one course with this status (0 on sale, -1 stopped). */
    private static String group(long teacherId, String teacher, long courseId, String course, int status) {
        return "{\"teacherInfoResponse\":{\"userId\":" + teacherId + ",\"userNick\":\"" + teacher + "\",\"userRoleInfo\":{\"roleIcon\":\"\"}},"
                + "\"shoppingCartItemList\":[{\"id\":" + courseId + ",\"courseItemId\":" + courseId + ",\"name\":\"" + course + "\",\"type\":1,"
                + "\"status\":" + status + ",\"price\":{\"value\":149},\"umpPrice\":{\"value\":149}}]}";
    }
}
