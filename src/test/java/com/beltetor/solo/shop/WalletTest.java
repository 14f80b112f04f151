package com.beltetor.solo.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.view.purse.MyPurseActivity;
import com.beltetor.solo.view.purse.PurchaseLogListActivity;
import com.beltetor.solo.view.purse.RechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet (/user/my_wallet) shows the balance and the withdrawable income, lists the
 * transactions, and recharges through WeChat Pay, whose stand-in leaves the order unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = ShopRun.launch();
        runner.server.put("/api/v1.0/accountBalance", ShopRun.json("{\"balance\":{\"value\":12.5},\"canWithdrawIncome\":{\"value\":3}}"));
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void walletShowsBalanceAndTransactions() throws Exception {
        runner.server.put("/api/v1.0/users/1001/getPurchaseLogList", ShopRun.page(
                ShopRun.json("{\"id\":7,\"unifiedTypeTitle\":\"充值\",\"amountModified\":{\"value\":20},\"gmtCreate\":1500000000000}"),
                ShopRun.json("{\"id\":8,\"unifiedTypeTitle\":\"购买课程\",\"amountModified\":{\"value\":-7.5},\"gmtCreate\":1500000000000}")));
        Activity wallet = ShopRun.open(runner, "/user/my_wallet", "");
        assertTrue(String.valueOf(wallet), wallet instanceof MyPurseActivity);
        List<String> texts = AppRunner.visibleTexts(wallet);
        assertTrue(texts.toString(), texts.contains("¥ 3.00可提现"));
        assertEquals(12.5f, Float.parseFloat(((TextView) wallet.findViewById(R.id.tv_my_purse_amount)).getText().toString()), 0.001f);

        Activity logs = ShopRun.tapText(runner, wallet, "零钱记录");
        assertTrue(String.valueOf(logs), logs instanceof PurchaseLogListActivity);
        texts = AppRunner.visibleTexts(logs);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("零钱明细", "充值", "+20.00", "购买课程", "-7.50")));
    }

    @Test
    public void rechargeSendsTheAmountInCentsAndStaysUnpaid() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(runner.application().getPackageManager()).installPackage(wechat);
        runner.server.put("/api/v1.0/uniqueToken", ShopRun.json("{\"token\":\"token-1\"}"));
        runner.server.put("/api/v1.0/whchatPayRecharge", ShopRun.json("{\"orderNo\":\"R100\",\"prepayId\":\"p-1\",\"appId\":\"wx\"}"));
        Activity wallet = ShopRun.open(runner, "/user/my_wallet", "");
        Activity recharge = ShopRun.tap(runner, wallet, R.id.tv_my_purse_recharge);
        assertTrue(String.valueOf(recharge), recharge instanceof RechargeActivity);

        ((TextView) recharge.findViewById(R.id.et_recharge_input_amount)).setText("");
        assertTrue(AppRunner.visibleTexts(recharge).contains("充值金额不能为空"));
        ShopRun.tap(runner, recharge, R.id.iv_recharge_commit);
        assertNull(runner.server.posted("/api/v1.0/whchatPayRecharge"));

        ((TextView) recharge.findViewById(R.id.et_recharge_input_amount)).setText("12.5");
        ShopRun.tap(runner, recharge, R.id.iv_recharge_commit);
        JSONObject prepay = (JSONObject) runner.server.posted("/api/v1.0/whchatPayRecharge");
        assertEquals(1250, prepay.getIntValue("amount"));
        assertEquals(2, prepay.getIntValue("payWay"));
        assertEquals("token-1", prepay.getString("token"));
        // WeChat Pay's stand-in pays nothing: no result is asked for and the screen stays open
        assertNull(runner.server.received("PUT", "/api/v1.0/wechatPayRechargeResult"));
        assertTrue(runner.current() instanceof RechargeActivity);
        assertTrue(!recharge.isFinishing());

        // an amount with cents is sent as its exact cents
        ((TextView) recharge.findViewById(R.id.et_recharge_input_amount)).setText("19.99");
        ShopRun.tap(runner, recharge, R.id.iv_recharge_commit);
        assertEquals(1999, ((JSONObject) runner.server.posted("/api/v1.0/whchatPayRecharge")).getIntValue("amount"));
    }

    @Test
    public void rechargeWithoutWechatIsRefused() throws Exception {
        Activity wallet = ShopRun.open(runner, "/user/my_wallet", "");
        Activity after = ShopRun.tap(runner, wallet, R.id.tv_my_purse_recharge);
        assertTrue(after instanceof MyPurseActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.toString().contains("没有安装微信"));
    }

    private static void collect(android.view.View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
