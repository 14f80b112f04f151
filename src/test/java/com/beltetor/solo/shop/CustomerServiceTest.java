package com.beltetor.solo.shop;

import android.Manifest;
import android.app.Activity;

import com.beltetor.partner.launcher.PPFlutterActivity;
import com.beltetor.solo.plugin.customer.CustomerMiddlePageActivity;
import com.beltetor.solo.start.AppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Online customer service: the partner home sets up the customer-service helper with the user; the
 * customer route then hands over to the 7moor chat (a stand-in that says the chat is unavailable).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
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
    public void theCustomerPageHandsOverToTheChatWithStorageGranted() throws Exception {
        Activity home = ShopRun.open(runner, "/app/tabbar_flutter", "");
        assertTrue(String.valueOf(home), home instanceof PPFlutterActivity);
        shadowOf(runner.application()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShopRun.open(runner, "/finger/third_customer", "");
        Activity middle = runner.screens.get(runner.screens.size() - 1);
        assertTrue(String.valueOf(middle), middle instanceof CustomerMiddlePageActivity);
        assertTrue(middle.isFinishing());
        assertEquals("客服暂不可用", ShadowToast.getTextOfLatestToast());
    }
}
