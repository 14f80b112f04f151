package com.beltetor.partner.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.beltetor.partner.Taps;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.LoginTest;
import com.beltetor.solo.start.StartChainTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A lesson address broadcast to MapJumpReceiver shows, over the screen on top, the chooser of the map apps
 * installed; a chosen map opens the route to the address; with none installed the user is told to install one.
 */
@RunWith(RobolectricTestRunner.class)
public class MapJumpTest {
    private AppRunner runner;

    @After
    public void tearDown() {
        runner.stop();
    }

    private void broadcastAddress() {
        runner.application().sendBroadcast(new Intent(runner.application(), MapJumpReceiver.class)
                .putExtra("address", "琴房A座").putExtra("lat", 31.2).putExtra("lng", 121.5));
        runner.settle();
    }

    @Test
    public void theAddressOpensInAnInstalledMap() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        Activity top = runner.launch();

        broadcastAddress();
        assertEquals("未安装地图软件，请前往应用市场安装", LoginTest.lastToast());
        assertNull(ShadowDialog.getLatestDialog());

        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        shadowOf(runner.application().getPackageManager()).installPackage(map);
        broadcastAddress();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser != null && chooser.isShowing());
        assertTrue(AppRunner.visibleTexts(top).toString(), Taps.find(chooser.getWindow().getDecorView(), "选择导航地图") != null);
        Taps.tapRow(chooser.getWindow().getDecorView(), "高德地图");
        Intent route = shadowOf(top).peekNextStartedActivity();
        assertEquals("amapuri://route/plan/?slat=&slon=&sname=&dlat=31.2&dlon=121.5&dname=琴房A座&dev=0&t=0", String.valueOf(route.getData()));
    }
}
