package com.beltetor.partner.user;

import android.app.Activity;

import com.beltetor.partner.R;
import com.beltetor.partner.user.login.LoginWelcomeActivity;
import com.beltetor.solo.plugin.qrscan.QrActivity;
import com.beltetor.solo.scanner.CaptureFragment;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.LoginTest;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The login screen's scan button opens the scanner (the camera permission granted); the camera
 * is a device, so the test hands the scanner the text it decoded, as the decode loop does. The
 * assist-camera link opens its route; any other link is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
        AccountManagerPartner.getInstance().removeUserCache();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private Activity scan(String decoded) {
        Activity welcome = runner.launch();
        assertTrue(String.valueOf(welcome), welcome instanceof LoginWelcomeActivity);
        AppRunner.tap(welcome.findViewById(R.id.btn_scan));
        runner.settle();
        Activity scanner = runner.current();
        assertTrue(String.valueOf(scanner), scanner instanceof QrActivity);
        CaptureFragment capture = (CaptureFragment) scanner.getFragmentManager().findFragmentById(com.beltetor.solo.plugin.R.id.scan_container);
        capture.handleDecode(new Result(decoded, null, null, BarcodeFormat.QR_CODE));
        runner.settle();
        assertTrue(scanner.isFinishing());
        return runner.current() == scanner ? welcome : runner.current();
    }

    @Test
    public void assistLinkOpensTheAssistCamera() {
        Activity next = scan("ttpl://pp/live/assist_live?liveId=9&chatRoomId=room9&streamId=s9&streamUserId=1001&channel=0");
        assertEquals("com.beltetor.partner.liveBase.AssistLiveActivity", next.getClass().getName());
        assertEquals(9L, next.getIntent().getLongExtra("liveId", -1));
    }

    @Test
    public void anotherLinkIsRefused() {
        Activity next = scan("https://example.com/live/other?liveId=9");
        assertTrue(String.valueOf(next), next instanceof LoginWelcomeActivity);
        assertEquals("参数非法", LoginTest.lastToast());
    }
}
