package com.beltetor.partner.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.partner.R;
import com.beltetor.partner.Taps;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device and network self-tests, from the partner Mine tab and from the lesson console:
 * microphone, speaker, front and rear camera run on the device stand-ins, each answer is kept, and
 * the outcome shows and is reported; without a network the network test says so.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetectTest {
    private AppRunner runner;

    @After
    public void tearDown() {
        runner.stop();
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The texts of the dialog on top. */
    private static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out;
    }

    /** Taps the words on the dialog on top. */
    private void tapDialogText(String text) {
        Taps.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        runner.settle();
    }

    @Test
    public void deviceTestWithADarkRearCameraFailsAndIsReported() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        runner.launch();
        Activity main = runner.push("{\"title\":\"我的\",\"content\":\"c\",\"params\":{\"target\":\"sl/app/tabbar\"}}");
        AppRunner.tap(main.findViewById(R.id.tab_mine));
        runner.settle();
        assertTrue(AppRunner.visibleTexts(main).contains("未检测"));
        AppRunner.tap(main.findViewById(R.id.btn_device_detect));
        runner.settle();
        tapDialogText("开始检测");
        tapDialogText("开始检测录音");
        Dialog recording = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().toString(), dialogTexts().get(7).startsWith("现在正在录音"));
        AppRunner.tap(recording.findViewById(R.id.tv_bottom_btn));
        runner.settle();
        assertTrue(dialogTexts().toString(), dialogTexts().get(7).startsWith("现在是扬声器测试"));
        tapDialogText("有声音");
        // the phone's cameras: the rear one (id 0) and the front one (id 1)
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo camera = new Camera.CameraInfo();
            camera.facing = id;
            ShadowCamera.addCameraInfo(id, camera);
        }
        tapDialogText("打开摄像头");
        tapDialogText("有画面");
        tapDialogText("无画面");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("后置摄像头检测失败"));
        tapDialogText("查看结果");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("建议:\n请确认是否打开摄像头权限或查看后置摄像头是否正常\n"));
        tapDialogText("我知道了");

        JSONObject report = (JSONObject) runner.server.posted("/api/v1.0/service/detection/device");
        assertEquals(1001L, report.getLongValue("userId"));
        JSONObject params = JSON.parseObject(report.getString("params"));
        assertEquals("true", params.getString("microphoneSpeaker"));
        assertEquals("true", params.getString("frontCamera"));
        assertEquals("false", params.getString("rearCamera"));
        assertTrue(AppRunner.visibleTexts(main).contains("未通过"));
    }

    @Test
    public void networkTestFromTheConsoleWithoutNetworkSaysSo() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        runner.server.put("/api/v1.0/users/1001/student/console", JSON.parseObject(
                "{\"scheduleId\":5,\"goodsType\":6,\"scheduleStatus\":1,\"canEnter\":true}"));
        runner.launch();
        Activity console = runner.push("{\"title\":\"上课提醒\",\"content\":\"c\",\"params\":{\"target\":\"sl/live/console\",\"scheduleId\":\"5\",\"authorityType\":\"1\"}}");
        shadowOf((ConnectivityManager) console.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RecyclerView steps = console.findViewById(R.id.rv_step);
        steps.scrollToPosition(steps.getAdapter().getItemCount() - 1);
        runner.settle();
        assertTrue(AppRunner.visibleTexts(console).contains("未检测"));
        AppRunner.tap(console.findViewById(R.id.btn_net_detect));
        runner.settle();
        List<String> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                texts(dialog.getWindow().getDecorView(), shown);
            }
        }
        assertTrue(shown.toString(), shown.contains("网络异常，请检查网络设置"));
        assertNull(runner.server.posted("/api/v1.0/service/detection/network"));
    }
}
