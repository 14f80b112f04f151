package com.beltetor.solo.lib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.partner.user.mine.SettingActivity;
import com.beltetor.partner.user.mine.upload.ServiceUploadLog;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;
import com.oldqiniu.io.IO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * "report logs" in the settings packs the app's log files, gets an upload token from the app's
 * server and sends the archive to the upload service; the logs are deleted once it is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {
    private AppRunner runner;
    private File log;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        runner.launch();
        // a log file that the app wrote during a lesson, in its log folder
        log = new File(new File(runner.application().getExternalCacheDir(), "log"), "partner-lesson.log");
        log.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(log)) {
            writer.write("连麦失败 code=1\n");
        }
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private void reportLogsFromSettings() {
        Activity main = runner.current();
        AppRunner.tap(main.findViewById(R.id.tab_mine));
        runner.settle();
        AppRunner.tap(main.findViewById(R.id.miv_setting));
        runner.settle();
        assertTrue(String.valueOf(runner.current()), runner.current() instanceof SettingActivity);
        AppRunner.tap(runner.current().findViewById(R.id.ic_log_publish));
        runner.runServices(ServiceUploadLog.class);
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast.getView();
        while (view instanceof ViewGroup && !(view instanceof TextView)) {
            ViewGroup group = (ViewGroup) view;
            view = group.getChildAt(group.getChildCount() - 1);
        }
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void reportedLogsReachTheUploadServer() throws IOException {
        reportLogsFromSettings();

        Map<String, byte[]> uploads = runner.server.uploads();
        assertEquals(uploads.keySet().toString(), 1, uploads.size());
        String key = uploads.keySet().iterator().next();
        assertTrue(key, key.startsWith("7/1001/1001-android-"));
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(uploads.get(key)));
        String logText = null;
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            if (entry.getName().endsWith("partner-lesson.log")) {
                logText = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        assertEquals("连麦失败 code=1\n", logText);
        assertFalse(log.exists());
        assertEquals("上报成功", toastText());
    }

    @Test
    public void failedUploadKeepsTheLogs() {
        IO.UP_HOST = "http://127.0.0.1:9";
        reportLogsFromSettings();

        assertTrue(runner.server.uploads().isEmpty());
        assertTrue(log.exists());
        assertEquals("上报失败，请重试", toastText());
    }
}
