package com.beltetor.solo.lib;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.UpgradeInfoDialog;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;
import com.beltetor.solo.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main tabs check for an upgrade on the app's server; a newer version shows the upgrade
 * dialog, whose confirm button downloads the apk.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeTest {
    private static final String UPDATE_PATH = "/api/v1.0/getClientUpdate";
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private JSONObject update(int isForceUpdate) {
        JSONObject update = new JSONObject();
        update.put("version", "200");
        update.put("versionName", "2.0.0");
        update.put("fileSize", "12");
        update.put("fileAddress", runner.server.baseUrl() + "/apk/partner-2.0.0.apk");
        update.put("updateDetailLogList", JSONArray.parseArray("[\"新增练琴报告\",\"修复已知问题\"]"));
        update.put("isForceUpdate", isForceUpdate);
        update.put("forceUpdateTip", "旧版本已停用，请升级");
        update.put("md5", "0123456789abcdef");
        return update;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void newerVersionShowsDialogAndConfirmDownloadsApk() {
        runner.server.put(UPDATE_PATH, update(0));
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        runner.launch();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof UpgradeInfoDialog && dialog.isShowing());
        assertEquals("版本号：2.0.0\n大小：12M", text(dialog, R.id.tv_dgApkInfo));
        assertEquals("新增练琴报告\n修复已知问题\n", text(dialog, R.id.tv_dgContent));
        AppRunner.tap(dialog.findViewById(R.id.v_dgConfirm));
        runner.settle();

        assertFalse(dialog.isShowing());
        DownloadManager downloads = (DownloadManager) runner.application().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(runner.server.baseUrl() + "/apk/partner-2.0.0.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void noUpdateOrIgnoredVersionShowsNoDialog() {
        runner.launch();
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpgradeInfoDialog);

        PreferenceUtils.putString("ignoreVersionCode", "200");
        runner.server.put(UPDATE_PATH, update(0));
        runner.launch();
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpgradeInfoDialog);
    }

    @Test
    public void forcedUpgradeShowsItsTipWithoutCancel() {
        runner.server.put(UPDATE_PATH, update(1));
        runner.launch();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof UpgradeInfoDialog);
        assertEquals("旧版本已停用，请升级", text(dialog, R.id.tv_dgContent));
        assertEquals(View.GONE, dialog.findViewById(R.id.v_dgCancel).getVisibility());
    }
}
