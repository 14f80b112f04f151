package com.beltetor.partner.browser;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.beltetor.solo.constants.TuoConstants;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.discover.Html5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop, order and H5 pages open on the address the push names, built on the
 * app's server as its callers build it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        runner.launch();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private String loaded(Activity page, int webViewId) {
        return shadowOf((WebView) page.findViewById(webViewId)).getLastLoadedUrl();
    }

    /** The height the H5 layout leaves its web view (under Robolectric a WebView measures no size itself). */
    public static int room(WebView web) {
        ViewGroup column = (ViewGroup) web.getParent();
        int room = column.getHeight();
        for (int i = 0; i < column.getChildCount(); i++) {
            room -= column.getChildAt(i) == web ? 0 : column.getChildAt(i).getHeight();
        }
        return room;
    }

    @Test
    public void orderPageLoadsItsAddress() throws Exception {
        String orders = EnvironmentUtils.getHttpServerUrl() + "/app/order-cls";
        Activity page = runner.push("{\"title\":\"订单\",\"content\":\"你的订单已更新\",\"params\":{\"target\":\"sl/webview/basic\","
                + "\"extUrl\":\"" + orders + "\",\"isNeedToolBar\":\"false\"}}");
        assertTrue(String.valueOf(page), page instanceof PartnerWebActivity);
        assertEquals(orders, loaded(page, com.beltetor.solo.host.R.id.html5));
        assertTrue(room(page.findViewById(com.beltetor.solo.host.R.id.html5)) > 0);
    }

    @Test
    public void backFromALinkedPageReturnsToTheOrderPage() throws Exception {
        String orders = EnvironmentUtils.getHttpServerUrl() + "/app/order-cls";
        Activity page = runner.push("{\"title\":\"订单\",\"content\":\"你的订单已更新\",\"params\":{\"target\":\"sl/webview/basic\","
                + "\"extUrl\":\"" + orders + "\"}}");
        assertTrue(String.valueOf(page), page instanceof PartnerWebActivity);
        // the user follows a link inside the order page
        WebView web = page.findViewById(com.beltetor.solo.host.R.id.html5);
        shadowOf(web).pushEntryToHistory(orders);
        shadowOf(web).pushEntryToHistory(orders + "/detail?id=7");

        page.onBackPressed();
        runner.settle();
        assertEquals(page, runner.current());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(orders, web.getOriginalUrl());
    }

    @Test
    public void shopPageLoadsItsAddress() throws Exception {
        Activity page = runner.push("{\"title\":\"商城\",\"content\":\"新品上架\",\"params\":{\"target\":\"sl/yz/webview\","
                + "\"url\":\"https://shop.example/goods/1\"}}");
        assertTrue(String.valueOf(page), page instanceof YZWebActivity);
        assertEquals("https://shop.example/goods/1", loaded(page, com.beltetor.partner.R.id.view_yb));
    }

    @Test
    public void h5PageLoadsItsAddress() throws Exception {
        String h5 = EnvironmentUtils.getHttpServerUrl() + "/h5/activity.html";
        Activity page = runner.push("{\"title\":\"活动\",\"content\":\"限时活动\",\"params\":{\"target\":\"sl/app/h5\",\"url\":\"" + h5 + "\"}}");
        assertTrue(String.valueOf(page), page instanceof Html5Activity);
        assertEquals(h5, loaded(page, com.beltetor.solo.host.R.id.html5));
        assertTrue(room(page.findViewById(com.beltetor.solo.host.R.id.html5)) > 0);
    }

    @Test
    public void h5LinkWhoseAddressHoldsTelOpensInThePage() throws Exception {
        String h5 = EnvironmentUtils.getHttpServerUrl() + "/h5/activity.html";
        Activity page = runner.push("{\"title\":\"活动\",\"content\":\"限时活动\",\"params\":{\"target\":\"sl/app/h5\",\"url\":\"" + h5 + "\"}}");
        assertTrue(String.valueOf(page), page instanceof Html5Activity);
        WebView web = page.findViewById(com.beltetor.solo.host.R.id.html5);
        // the page links to its hotel list; the web view is left to load it, no dialer opens
        String link = EnvironmentUtils.getHttpServerUrl() + "/h5/hotel:list.html";
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertNull(String.valueOf(shadowOf(page).peekNextStartedActivity()), shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void h5PageLinkingToAnotherSiteLeavesItNoBridge() throws Exception {
        String h5 = EnvironmentUtils.getHttpServerUrl() + "/h5/activity.html";
        Activity page = runner.push("{\"title\":\"活动\",\"content\":\"限时活动\",\"params\":{\"target\":\"sl/app/h5\",\"url\":\"" + h5 + "\"}}");
        WebView web = page.findViewById(com.beltetor.solo.host.R.id.html5);
        assertNotNull(shadowOf(web).getJavascriptInterface(TuoConstants.H5_METHOD_NAME));
        // the page links to another site, which loads in the page without the app's bridge
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/page.html"));
        assertNull(shadowOf(web).getJavascriptInterface(TuoConstants.H5_METHOD_NAME));
    }

    @Test
    public void webPageOfAnotherSiteGetsNoBridge() throws Exception {
        Activity page = runner.push("{\"title\":\"订单\",\"content\":\"你的订单已更新\",\"params\":{\"target\":\"sl/webview/basic\","
                + "\"extUrl\":\"https://other.example/page.html\"}}");
        assertTrue(String.valueOf(page), page instanceof PartnerWebActivity);
        assertNull(shadowOf((WebView) page.findViewById(com.beltetor.solo.host.R.id.html5)).getJavascriptInterface(TuoConstants.H5_METHOD_NAME));
    }

    @Test
    public void sharingTheH5PageAgainAddsOneChannel() throws Exception {
        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(runner.application().getPackageManager()).installPackage(qq);
        String h5 = EnvironmentUtils.getHttpServerUrl() + "/h5/activity.html?forward=1";
        Activity page = runner.push("{\"title\":\"活动\",\"content\":\"限时活动\",\"params\":{\"target\":\"sl/app/h5\",\"url\":\"" + h5 + "\"}}");
        Intent shared = null;
        for (int time = 0; time < 2; time++) {
            AppRunner.tap(page.findViewById(com.beltetor.solo.host.R.id.iv_rigth_image));
            AppRunner.tap(shadowOf(runner.application()).getLatestPopupWindow().getContentView().findViewById(com.beltetor.solo.host.R.id.share_to_qq));
            runner.settle();
            for (Activity screen : runner.screens) {
                shared = screen instanceof com.tencent.connect.common.AssistActivity ? screen.getIntent() : shared;
            }
        }
        assertEquals(h5 + "&channel=qq_session", shared.getStringExtra(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TARGET_URL));
    }

    @Test
    public void sharingTheH5PageWithoutTextToWeiboStartsWithItsTitle() throws Exception {
        android.content.pm.PackageInfo weibo = new android.content.pm.PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(runner.application().getPackageManager()).installPackage(weibo);
        String h5 = EnvironmentUtils.getHttpServerUrl() + "/h5/activity.html";
        Activity page = runner.push("{\"title\":\"活动\",\"content\":\"限时活动\",\"params\":{\"target\":\"sl/app/h5\",\"url\":\"" + h5 + "?forward=1\"}}");
        AppRunner.tap(page.findViewById(com.beltetor.solo.host.R.id.iv_rigth_image));
        AppRunner.tap(shadowOf(runner.application()).getLatestPopupWindow().getContentView().findViewById(com.beltetor.solo.host.R.id.share_to_weibo));
        Intent shared = shadowOf(runner.application()).peekNextStartedActivity();
        assertEquals("com.sina.weibo", shared.getPackage());
        assertEquals("来自Finger的分享" + h5 + "?channel=weibo", shared.getStringExtra("_weibo_message_text"));
    }
}
