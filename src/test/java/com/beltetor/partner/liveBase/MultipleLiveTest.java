package com.beltetor.partner.liveBase;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.partner.R;
import com.beltetor.partner.Taps;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.solo.scanner.CaptureFragment;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.beltetor.whiteboardlib.SketchBoardWrapper;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The small-group room /live/multiple entered from the lesson console
 * (routeType -1). The room logs in to IM and to the video room; pupils entering the video room fill the
 * teacher's list; the server's group notices (mic requests, drawing permission) change what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MultipleLiveTest {
    private static final String LIVE = "{\"liveInfo\":{\"id\":77,\"status\":1,\"countdown\":60000,"
            + "\"teacherInfo\":{\"userId\":2001,\"realName\":\"王老师\"}},"
            + "\"zegoInitInfo\":{\"chatRoomId\":\"%s\"},\"watchCount\":0,\"authorizeScribbleUserIds\":[]}";
    private static int rooms = 900;
    /** Each test's own room: the stand-ins' rooms live as long as the process. */
    private final String chatRoom = String.valueOf(++rooms);
    private AppRunner runner;
    private final List<ZegoLiveRoom> phones = new ArrayList<>();

    @After
    public void tearDown() {
        for (ZegoLiveRoom phone : phones) {
            phone.logoutRoom();
        }
        runner.stop();
    }

    private Activity enterRoom(boolean teacher) throws Exception {
        return enterRoom(teacher, new JSONArray());
    }

    private Activity enterRoom(boolean teacher, JSONArray resources) throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, teacher);
        long id = teacher ? 2001 : 1001;
        runner.server.put(teacher ? "/api/v1.0/users/2001/getLessonScheduleByIdAndGoodsAuthorityType" : "/api/v1.0/users/1001/student/console",
                JSON.parseObject("{\"scheduleId\":5,\"goodsType\":6,\"scheduleStatus\":1,\"routeType\":-1,\"canEnter\":true}"));
        runner.server.put("/api/v1.1/users/" + id + "/getLiveRoomStatus", JSON.parseObject("{\"canEnter\":true}"));
        runner.server.put("/api/v1.1/users/" + id + "/getLiveInfoForLesson", JSON.parseObject(String.format(LIVE, chatRoom)));
        runner.server.put("/api/v1.0/users/" + id + "/live/77/resource", resources);
        runner.server.put("/api/v1.0/users/" + id + "/tls", JSON.parseObject("{\"sig\":\"sig\"}"));
        runner.launch();
        Activity shown = runner.push("{\"title\":\"上课提醒\",\"content\":\"小组课即将开始\",\"params\":{\"target\":\"sl/live/"
                + (teacher ? "teacher_console" : "console") + "\",\"scheduleId\":\"5\",\"authorityType\":\"1\"}}");
        if (teacher) {
            AppRunner.tap(shown.findViewById(R.id.btn_enter_live));
        } else {
            Taps.tapText(shown.getWindow().getDecorView(), "进入教室");
        }
        runner.settle();
        Taps.tapDialog(R.id.btn_sure);
        runner.settle();
        Activity room = runner.current();
        assertTrue(String.valueOf(room), room instanceof MultipleLiveActivity);
        return room;
    }

    /** Another phone entering the video room. */
    private ZegoLiveRoom phoneEnters(Context context, String userId, String name, int role) {
        ZegoLiveRoom.setUser(userId, name);
        ZegoLiveRoom phone = new ZegoLiveRoom();
        phone.initSDK(0, new byte[32], context);
        phone.loginRoom(chatRoom, role, null);
        phones.add(phone);
        return phone;
    }

    /** Teacher: pupils in the room, a mic request queued and accepted, drawing permission given to a pupil (no change is refused). */
    @Test
    public void teacherSeesMicQueueAndGivesDrawing() throws Exception {
        Activity room = enterRoom(true);
        assertEquals(77L, ((JSONObject) runner.server.posted("/api/v1.2/users/2001/live/heartBeat")).getLongValue("liveId"));
        phoneEnters(room, "1001", "小明", 2);
        phoneEnters(room, "1002", "小红", 2);
        runner.settle();
        assertTrue(AppRunner.visibleTexts(room).toString(), AppRunner.visibleTexts(room).containsAll(Arrays.asList("2学员在线", "小明", "小红")));

        runner.server.put("/api/v1.0/users/2001/live/77/callings", JSON.parseObject("{\"userList\":[{\"userId\":1002}]}"));
        TIMGroupManager.serverNotice(chatRoom, "{\"userAction\":1,\"actionParam\":{\"userId\":\"1002\"}}");
        runner.settle();
        assertEquals("1人申请连麦中...", ((TextView) room.findViewById(R.id.tv_mic_audience_hint)).getText().toString());
        Taps.tapRow(room.findViewById(R.id.rv_audience_list), "小红");
        runner.settle();
        assertEquals("该同学正在申请连麦...", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc)).getText().toString());
        Taps.tapDialog(R.id.btn_option);
        runner.settle();
        assertNotNull(runner.server.posted("/api/v1.0/users/2001/live/77/calling/1002"));

        runner.server.put("/api/v1.0/users/2001/live/77/scribble/authorization", new JSONArray());
        AppRunner.tap(room.findViewById(R.id.btn_scribble_auth));
        runner.settle();
        View panel = room.findViewById(R.id.fl_option_container);
        AppRunner.tap(panel.findViewById(R.id.btn_sure));
        assertEquals("请选择需要授权或者取消授权的学生", ShadowToast.getTextOfLatestToast());
        runner.settle();
        View row = Taps.find(panel, "小明");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppRunner.tap(row.findViewById(R.id.btn_choose));
        runner.server.put("/api/v1.0/users/2001/live/77/scribble/authorization", true);
        AppRunner.tap(panel.findViewById(R.id.btn_sure));
        runner.settle();
        assertEquals(Arrays.asList(1001), runner.server.posted("/api/v1.0/users/2001/live/77/scribble/authorization"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, room.findViewById(R.id.rl_option_container).getVisibility());
    }

    /** Pupil: asks for the mic, is given the pen by the teacher; a chat message sent shows in the list. */
    @Test
    public void pupilAsksMicGetsPenAndChats() throws Exception {
        Activity room = enterRoom(false);
        assertTrue(AppRunner.visibleTexts(room).toString(), AppRunner.visibleTexts(room).contains("讲师:\t王老师"));
        View pen = room.findViewById(R.id.btn_scribble);
        assertFalse(pen.isEnabled());

        AppRunner.tap(room.findViewById(R.id.cof_left_two).findViewById(R.id.view_mic_hint_small));
        runner.settle();
        assertTrue(AppRunner.visibleTexts(room).contains("等待确认..."));

        TIMGroupManager.serverNotice(chatRoom, "{\"userAction\":8,\"actionParam\":{\"authorizeStatus\":\"1\"}}");
        runner.settle();
        assertTrue(pen.isEnabled() && pen.isSelected());
        assertEquals("老师已授权画笔功能", ShadowToast.getTextOfLatestToast());

        AccountManagerPartner.getInstance().getUserProfile().getUserInfo().setIconPath("http://127.0.0.1:9/avatar.png");
        AppRunner.tap(room.findViewById(R.id.btn_student_quiz));
        runner.settle();
        ((TextView) room.findViewById(R.id.et_chat_content)).setText("老师我听不清");
        AppRunner.tap(room.findViewById(R.id.btn_send_chat));
        runner.settle();
        assertEquals(AppRunner.visibleTexts(room).toString(), 1, Collections.frequency(AppRunner.visibleTexts(room), "老师我听不清"));
    }

    /** In the group room: the teacher's tech-help panel posts the text and the picked tags; no text is refused. */
    @Test
    public void teacherAsksTechHelp() throws Exception {
        Activity room = enterRoom(true);
        runner.server.put("/api/v1.0/teacher/2001/live/feedback/tag", JSON.parseArray("[\"画面卡顿\",\"没有声音\"]"));
        AppRunner.tap(room.findViewById(R.id.btn_tech_help));
        runner.settle();
        View panel = room.findViewById(R.id.fl_option_container);
        Taps.tapText(panel, "没有声音");
        AppRunner.tap(panel.findViewById(R.id.btn_send_problem));
        assertEquals("请详细描述你选择的问题", ShadowToast.getTextOfLatestToast());
        runner.settle();
        ((TextView) panel.findViewById(R.id.et_problem_content)).setText("学生听不到");
        AppRunner.tap(panel.findViewById(R.id.btn_send_problem));
        runner.settle();
        assertEquals("学生听不到没有声音\t", ((JSONObject) runner.server.posted("/api/v1.0/teacher/2001/live/77/feedback")).getString("message"));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    /** A pupil given the pen draws on the lesson's page: the stroke goes to the room's chat group; the teacher's stroke is drawn. */
    @Test
    public void pupilDrawsAndSeesTeacherStrokes() throws Exception {
        Activity room = enterRoom(false, JSON.parseArray("[{\"id\":\"d1\",\"name\":\"第一课\",\"resourceList\":"
                + "[{\"id\":\"r1\",\"name\":\"第1页\",\"resource\":\"http://127.0.0.1:9/p1.png\",\"type\":0}]}]"));
        TIMGroupManager.serverNotice(chatRoom, "{\"userAction\":8,\"actionParam\":{\"authorizeStatus\":\"1\"}}");
        runner.settle();
        SketchBoardWrapper page = (SketchBoardWrapper) ((ViewGroup) room.findViewById(R.id.vp_container)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        float[][] points = {{20, 20}, {60, 80}, {100, 120}, {140, 160}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < points.length; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], points[i][0], points[i][1], 0));
        }
        runner.settle();
        List<TIMMessage> sent = TIMManager.getInstance().getConversation(TIMConversationType.Group, chatRoom).getLastMsgs(1);
        JSONObject stroke = JSON.parseObject(((TIMTextElem) sent.get(0).getElement(0)).getText());
        assertEquals(11, stroke.getIntValue("userAction"));
        assertEquals(1, stroke.getJSONObject("actionParam").getIntValue("cmd"));

        int drawn = page.getRecordCount();
        stroke.getJSONObject("actionParam").put("userId", 2001);
        TIMManager im = TIMManager.getInstance();
        im.login("2001", "sig", null);
        TIMMessage teacherStroke = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText(stroke.toJSONString());
        teacherStroke.addElement(text);
        im.getConversation(TIMConversationType.Group, chatRoom).sendMessage(teacherStroke, null);
        im.login("1001", "sig", null);
        runner.settle();
        assertEquals(drawn + 1, page.getRecordCount());
    }

    /** Without the pen, a one-finger swipe that reaches the page's border is left to the pager. */
    @Test
    public void swipeAtPageBorderIsLeftToPager() throws Exception {
        Activity room = enterRoom(false, JSON.parseArray("[{\"id\":\"d1\",\"name\":\"第一课\",\"resourceList\":"
                + "[{\"id\":\"r1\",\"name\":\"第1页\",\"resource\":\"http://127.0.0.1:9/p1.png\",\"type\":0}]}]"));
        SketchBoardWrapper page = (SketchBoardWrapper) ((ViewGroup) room.findViewById(R.id.vp_container)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 80, 20, 0));
        assertFalse(shadowOf((ViewGroup) page.getParent()).getDisallowInterceptTouchEvent());
    }

    /**
     * The login screen's scan reads the lesson's QR link (the camera is a device: the scanner is handed
     * the decoded text); the second-phone camera publishes into the room until the lesson ends.
     */
    @Test
    public void secondPhoneCameraPublishesUntilLessonEnds() throws Exception {
        runner = new AppRunner();
        AccountManagerPartner.getInstance().removeUserCache();
        runner.server.put("/api/v1.0/live/77/status", JSON.parseObject("{\"liveId\":77,\"status\":1}"));
        Activity welcome = runner.launch();
        final List<String> streams = new ArrayList<>();
        ZegoLiveRoom teacherPhone = phoneEnters(welcome, "2001", "王老师", 1);
        teacherPhone.setZegoRoomCallback(new IZegoRoomCallback() {
            public void onKickOut(int reason, String roomID) { }
            public void onDisconnect(int errorCode, String roomID) { }
            public void onReconnect(int errorCode, String roomID) { }
            public void onTempBroken(int errorCode, String roomID) { }
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] listStream, String roomID) { }
            public void onRecvCustomCommand(String userID, String userName, String content, String roomID) { }

            public void onStreamUpdated(int type, ZegoStreamInfo[] listStream, String roomID) {
                for (ZegoStreamInfo info : listStream) {
                    streams.add(type + ":" + info.userID + ":" + info.streamID);
                }
            }
        });
        AppRunner.tap(welcome.findViewById(R.id.btn_scan));
        runner.settle();
        Activity scanner = runner.current();
        ((CaptureFragment) scanner.getFragmentManager().findFragmentById(com.beltetor.solo.plugin.R.id.scan_container)).handleDecode(
                new Result("ttpl://pp/live/assist_live?liveId=77&chatRoomId=" + chatRoom + "&streamId=771001&streamUserId=1001&channel=0", null, null, BarcodeFormat.QR_CODE));
        runner.settle();
        Activity camera = runner.current();
        assertTrue(String.valueOf(camera), camera instanceof AssistLiveActivity);
        assertEquals(Arrays.asList("2001:0001001:SEC-771001"), streams);

        runner.server.put("/api/v1.0/live/77/status", JSON.parseObject("{\"liveId\":77,\"status\":2}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        runner.settle();
        assertEquals("2002:0001001:SEC-771001", streams.get(streams.size() - 1));
        assertTrue(Taps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "课程已结束") != null);
    }
}
