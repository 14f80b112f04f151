package com.beltetor.partner.live;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.partner.R;
import com.beltetor.partner.Taps;
import com.beltetor.partner.live.activity.LiveBaseActivity;
import com.beltetor.partner.live.activity.StudentLiveActivity;
import com.beltetor.partner.live.activity.StudentLiveEndActivity;
import com.beltetor.partner.live.activity.TeacherLiveActivity;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;

import com.beltetor.partner.live.notify.ActivityAdminNotify;
import com.netease.nimlib.standin.NimHub;
import com.zego.zegoliveroom.ZegoLiveRoom;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A 1-to-1 live lesson entered from the lesson console: the room loads, logs in to IM,
 * sends heartbeats, follows the peer in the video room and ends when the heartbeat says time is up.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveLessonTest {
    private static final String LIVE = "{\"liveInfo\":{\"id\":77,\"lessonPlanId\":5,\"chatRoomId\":900,\"status\":%d,\"countdown\":%d,"
            + "\"studentInfo\":{\"userId\":1001,\"userNick\":\"小明\"},\"teacherInfo\":{\"userId\":2001,\"userNick\":\"王老师\"}},"
            + "\"zegoInitInfo\":{\"liveChannelId\":\"live-77\",\"hostStreamId\":\"s-2001\",\"studentStreamId\":\"s-1001\"},"
            + "\"neteaseInitInfo\":{\"liveChannelId\":\"live-77\",\"pushUrl\":\"rtmp://127.0.0.1/77\"},\"type\":1,\"musicSongIds\":[]}";
    private AppRunner runner;

    @After
    public void tearDown() {
        runner.stop();
    }

    private Activity enterRoom(boolean teacher, String console) throws Exception {
        return enterRoom(teacher, console, 0);
    }

    private Activity enterRoom(boolean teacher, String console, int routeType) throws Exception {
        return enterRoom(teacher, console, routeType, 1);
    }

    private Activity enterRoom(boolean teacher, String console, int routeType, int status) throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, teacher);
        runner.server.put(console, JSON.parseObject(
                "{\"scheduleId\":5,\"goodsType\":6,\"scheduleStatus\":1,\"routeType\":" + routeType + ",\"canEnter\":true,\"schoolName\":\"南山校区\"}"));
        runner.server.put("/api/v1.0/users/" + (teacher ? 2001 : 1001) + "/getLiveInfoForLesson", JSON.parseObject(String.format(LIVE, status, 60000)));
        // the Tencent IM signature the second rooms log in with
        runner.server.put("/api/v1.1/users/" + (teacher ? 2001 : 1001) + "/live/heartBeat", JSON.parseObject("{\"isTimeUp\":0}"));
        runner.server.put("/api/v1.0/users/" + (teacher ? 2001 : 1001) + "/tls", JSON.parseObject("{\"sig\":\"s\"}"));
        runner.launch();
        Activity shown = runner.push("{\"title\":\"上课提醒\",\"content\":\"陪练课即将开始\",\"params\":{\"target\":\"sl/live/"
                + (teacher ? "teacher_console" : "console") + "\",\"scheduleId\":\"5\",\"authorityType\":\"1\"}}");
        if (teacher) {
            AppRunner.tap(shown.findViewById(R.id.btn_enter_live));
        } else {
            Taps.tapText(shown.getWindow().getDecorView(), "进入教室");
        }
        runner.settle();
        Taps.tapDialog(R.id.btn_sure);
        runner.settle();
        return runner.current();
    }

    @Test
    public void studentJoinsSeesTeacherAndLeaves() throws Exception {
        Activity room = enterRoom(false, "/api/v1.0/users/1001/student/console");
        assertTrue(String.valueOf(room), room instanceof StudentLiveActivity);
        Taps.tapDialog(R.id.btn_skip);
        // the teacher's phone answers the student's ping
        NimHub.get().receiveNotification("2001", "{\"chatroom_id\":\"900\",\"action\":\"pong\"}");
        runner.settle();
        assertTrue(AppRunner.visibleTexts(room).containsAll(Arrays.asList("王老师", "上课中", "在线")));
        assertEquals(77L, ((JSONObject) runner.server.posted("/api/v1.1/users/1001/live/heartBeat")).getLongValue("liveId"));

        // the teacher's phone enters the video room and leaves it again
        ZegoLiveRoom.setUser("2001", "王老师");
        ZegoLiveRoom teacherPhone = new ZegoLiveRoom();
        teacherPhone.initSDK(0, new byte[32], room);
        teacherPhone.loginRoom("live-77", 1, null);
        runner.settle();
        teacherPhone.logoutRoom();
        runner.settle();
        assertTrue(AppRunner.visibleTexts(room).contains("离线"));

        // leaving before the lesson's time is up does nothing
        AppRunner.tap(room.findViewById(R.id.btnExit));
        runner.settle();
        assertNull(runner.server.posted("/api/v1.0/users/1001/live/studentClose"));

        runner.server.put("/api/v1.1/users/1001/live/heartBeat", JSON.parseObject("{\"isTimeUp\":1,\"timeUpReason\":1}"));
        runner.settle();
        assertTrue(AppRunner.visibleTexts(room).contains("等下课"));
        AppRunner.tap(room.findViewById(R.id.btnExit));
        runner.settle();
        JSONObject closed = (JSONObject) runner.server.posted("/api/v1.0/users/1001/live/studentClose");
        assertEquals(77L, closed.getLongValue("liveId"));
        assertEquals(5L, closed.getLongValue("lessonPlanId"));
        assertTrue(String.valueOf(runner.current()), runner.current() instanceof StudentLiveEndActivity);
    }

    /** A student asking the teacher for the mic before the lesson starts stops asking when the server closes it. */
    @Test
    public void closedLessonStopsMicRequests() throws Exception {
        Activity room = enterRoom(false, "/api/v1.0/users/1001/student/console", 0, 0);
        Taps.tapDialog(R.id.btn_skip);
        NimHub.get().receiveNotification("2001", "{\"chatroom_id\":\"900\",\"action\":\"pong\"}");
        runner.settle();
        java.lang.reflect.Method getHandler = LiveBaseActivity.class.getDeclaredMethod("getHandler");
        getHandler.setAccessible(true);
        android.os.Handler handler = (android.os.Handler) getHandler.invoke(room);
        assertTrue(handler.hasMessages(LiveBaseActivity.MIC_REQ));
        runner.server.put("/api/v1.1/users/1001/live/heartBeat", JSON.parseObject("{\"isClose\":1,\"liveCloseReason\":2}"));
        runner.settle();
        assertTrue(AppRunner.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("对不起，由于老师不能到场，课程已关闭"));
        assertFalse(handler.hasMessages(LiveBaseActivity.MIC_REQ));
    }

    @Test
    public void teacherStartsUrgesAndEnds() throws Exception {
        Activity room = enterRoom(true, "/api/v1.0/users/2001/getLessonScheduleByIdAndGoodsAuthorityType");
        assertTrue(String.valueOf(room), room instanceof TeacherLiveActivity);
        assertTrue(AppRunner.visibleTexts(room).containsAll(Arrays.asList("小明", "上课中", "求助")));
        JSONObject beat = (JSONObject) runner.server.posted("/api/v1.1/users/2001/live/heartBeat");
        assertEquals(77L, beat.getLongValue("liveId"));
        assertTrue(beat.getBooleanValue("living"));

        AppRunner.tap(room.findViewById(R.id.userIcon));
        runner.settle();
        Taps.tapDialog(R.id.tv_prompt_student);
        runner.settle();
        assertEquals(5L, ((JSONObject) runner.server.posted("/api/v1.0/teacher/2001/message/urgeStudent")).getLongValue("lessonPlanId"));
        assertEquals("催促学生成功", ShadowToast.getTextOfLatestToast());
        Taps.tapDialog(R.id.tv_prompt_student).dismiss();
        assertEquals("操作太频繁,请稍后再试...", ShadowToast.getTextOfLatestToast());

        runner.server.put("/api/v1.1/users/2001/live/heartBeat", JSON.parseObject("{\"isTimeUp\":1,\"timeUpReason\":1}"));
        runner.settle();
        assertTrue(AppRunner.visibleTexts(room).contains("等下课"));
        AppRunner.tap(room.findViewById(R.id.btnExit));
        runner.settle();
        Taps.tapDialog(R.id.tv_return_live);
        runner.settle();
        JSONObject closed = (JSONObject) runner.server.posted("/api/v1.0/users/2001/live/close");
        assertEquals(77L, closed.getLongValue("liveId"));
        assertEquals(5L, closed.getLongValue("lessonPlanId"));
        assertTrue(room.isFinishing());
    }

    /**
     * Route type 2: the console opens the second rooms (`/live/anchor_v2`, `/live/audience_v2`); each
     * shows the peer, logs in to Tencent IM, posts heartbeats and ends when the heartbeat says time is up.
     */
    @Test
    public void roomsOfRouteType2BeatAndEnd() throws Exception {
        Activity room = enterRoom(true, "/api/v1.0/users/2001/getLessonScheduleByIdAndGoodsAuthorityType", 2);
        assertTrue(String.valueOf(room), room instanceof com.beltetor.partner.live.activity.TeacherLiveActivity2);
        assertTrue(AppRunner.visibleTexts(room).toString(), AppRunner.visibleTexts(room).containsAll(Arrays.asList("小明", "上课中", "求助")));
        JSONObject beat = (JSONObject) runner.server.posted("/api/v1.1/users/2001/live/heartBeat");
        assertEquals(77L, beat.getLongValue("liveId"));
        // the room logged in to Tencent IM with the signature from /tls
        assertEquals("2001", com.tencent.imsdk.TIMManager.getInstance().getLoginUser());
        runner.server.put("/api/v1.1/users/2001/live/heartBeat", JSON.parseObject("{\"isTimeUp\":1,\"timeUpReason\":1}"));
        runner.settle();
        assertTrue(AppRunner.visibleTexts(room).contains("等下课"));
        // this room's exit is the back key
        room.onBackPressed();
        runner.settle();
        Taps.tapDialog(R.id.tv_return_live);
        runner.settle();
        JSONObject closed = (JSONObject) runner.server.posted("/api/v1.0/users/2001/live/close");
        assertEquals(77L, closed.getLongValue("liveId"));
        assertTrue(room.isFinishing());
        runner.stop();

        room = enterRoom(false, "/api/v1.0/users/1001/student/console", 2);
        assertTrue(String.valueOf(room), room instanceof com.beltetor.partner.live.activity.StudentLiveActivity2);
        assertTrue(AppRunner.visibleTexts(room).toString(), AppRunner.visibleTexts(room).containsAll(Arrays.asList("上课中", "切换方向", "乐谱")));
        assertEquals(77L, ((JSONObject) runner.server.posted("/api/v1.1/users/1001/live/heartBeat")).getLongValue("liveId"));
        // leaving before the lesson's time is up does nothing
        room.onBackPressed();
        runner.settle();
        assertNull(runner.server.posted("/api/v1.0/users/1001/live/studentClose"));
        runner.server.put("/api/v1.1/users/1001/live/heartBeat", JSON.parseObject("{\"isTimeUp\":1,\"timeUpReason\":1}"));
        runner.settle();
        room.onBackPressed();
        runner.settle();
        assertEquals(77L, ((JSONObject) runner.server.posted("/api/v1.0/users/1001/live/studentClose")).getLongValue("liveId"));
        assertTrue(String.valueOf(runner.current()), runner.current() instanceof StudentLiveEndActivity);
    }

    /**
     * Route type 1: the console opens `/live/single`; the room logs in to Tencent IM, posts heartbeats,
     * and a chat text sent from its chat panel shows once.
     */
    @Test
    public void singleRoomOfRouteType1BeatsAndChats() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, true);
        runner.server.put("/api/v1.0/users/2001/getLessonScheduleByIdAndGoodsAuthorityType", JSON.parseObject(
                "{\"scheduleId\":5,\"goodsType\":6,\"scheduleStatus\":1,\"routeType\":1,\"canEnter\":true}"));
        runner.server.put("/api/v1.1/users/2001/getLiveRoomStatus", JSON.parseObject("{\"canEnter\":true}"));
        runner.server.put("/api/v1.1/users/2001/getLiveInfoForLesson", JSON.parseObject(String.format(LIVE, 1, 60000)));
        runner.server.put("/api/v1.0/users/2001/live/77/resource", JSON.parseArray("[]"));
        runner.server.put("/api/v1.0/users/2001/tls", JSON.parseObject("{\"sig\":\"s\"}"));
        runner.launch();
        Activity console = runner.push("{\"title\":\"t\",\"content\":\"c\",\"params\":{\"target\":\"sl/live/teacher_console\",\"scheduleId\":\"5\"}}");
        AppRunner.tap(console.findViewById(R.id.btn_enter_live));
        runner.settle();
        Taps.tapDialog(R.id.btn_sure);
        runner.settle();
        Activity room = runner.current();
        assertTrue(String.valueOf(room), room instanceof com.beltetor.partner.liveBase.SingleLiveActivity);
        assertEquals("2001", com.tencent.imsdk.TIMManager.getInstance().getLoginUser());
        assertEquals(77L, ((JSONObject) runner.server.posted("/api/v1.2/users/2001/live/heartBeat")).getLongValue("liveId"));

        // a chat message carries the sender's avatar
        com.beltetor.partner.user.AccountManagerPartner.getInstance().getUserProfile().getUserInfo().setIconPath("http://127.0.0.1:9/avatar.png");
        AppRunner.tap(room.findViewById(R.id.btn_student_quiz));
        runner.settle();
        ((TextView) room.findViewById(R.id.et_chat_content)).setText("先弹第一段");
        AppRunner.tap(room.findViewById(R.id.btn_send_chat));
        runner.settle();
        assertEquals(AppRunner.visibleTexts(room).toString(), 1, java.util.Collections.frequency(AppRunner.visibleTexts(room), "先弹第一段"));
    }

    /** Route type 1: a student entering after the teacher has started publishing plays the teacher's stream. */
    @Test
    public void lateStudentPlaysTeacherStream() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        runner.server.put("/api/v1.0/users/1001/student/console", JSON.parseObject(
                "{\"scheduleId\":5,\"goodsType\":6,\"scheduleStatus\":1,\"routeType\":1,\"canEnter\":true}"));
        runner.server.put("/api/v1.1/users/1001/getLiveRoomStatus", JSON.parseObject("{\"canEnter\":true}"));
        runner.server.put("/api/v1.1/users/1001/getLiveInfoForLesson", JSON.parseObject(String.format(LIVE, 1, 60000)
                .replace("\"zegoInitInfo\":{", "\"zegoInitInfo\":{\"chatRoomId\":\"900\",")));
        runner.server.put("/api/v1.0/users/1001/live/77/resource", JSON.parseArray("[]"));
        runner.server.put("/api/v1.0/users/1001/tls", JSON.parseObject("{\"sig\":\"s\"}"));
        // the teacher's phone is in the video room and publishing before the student comes
        ZegoLiveRoom.setUser("2001", "王老师");
        ZegoLiveRoom teacherPhone = new ZegoLiveRoom();
        teacherPhone.initSDK(0, new byte[32], runner.application());
        teacherPhone.loginRoom("900", 1, null);
        teacherPhone.startPublishing("s-2001", null, 0);
        runner.launch();
        Activity console = runner.push("{\"title\":\"t\",\"content\":\"c\",\"params\":{\"target\":\"sl/live/console\",\"scheduleId\":\"5\"}}");
        Taps.tapText(console.getWindow().getDecorView(), "进入教室");
        runner.settle();
        Taps.tapDialog(R.id.btn_sure);
        runner.settle();
        Activity room = runner.current();
        assertTrue(String.valueOf(room), room instanceof com.beltetor.partner.liveBase.SingleLiveActivity);
        com.beltetor.partner.view.CustomTextureParentView teacher = stream(room.getWindow().getDecorView(), "s-2001");
        assertTrue(String.valueOf(teacher), teacher != null && teacher.isShown() && teacher.getIsViewing());
    }

    /** Route type 1: the room turns the phone's music up for the lesson; a student who leaves it gets the volume back. */
    @Test
    public void studentLeavingSingleRoomGetsVolumeBack() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        runner.server.put("/api/v1.0/users/1001/student/console", JSON.parseObject(
                "{\"scheduleId\":5,\"goodsType\":6,\"scheduleStatus\":1,\"routeType\":1,\"canEnter\":true}"));
        runner.server.put("/api/v1.1/users/1001/getLiveRoomStatus", JSON.parseObject("{\"canEnter\":true}"));
        runner.server.put("/api/v1.1/users/1001/getLiveInfoForLesson", JSON.parseObject(String.format(LIVE, 1, 60000)));
        runner.server.put("/api/v1.0/users/1001/live/77/resource", JSON.parseArray("[]"));
        runner.server.put("/api/v1.0/users/1001/tls", JSON.parseObject("{\"sig\":\"s\"}"));
        android.media.AudioManager audio = (android.media.AudioManager) runner.application().getSystemService(android.content.Context.AUDIO_SERVICE);
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 4, 0);
        runner.launch();
        Activity console = runner.push("{\"title\":\"t\",\"content\":\"c\",\"params\":{\"target\":\"sl/live/console\",\"scheduleId\":\"5\"}}");
        Taps.tapText(console.getWindow().getDecorView(), "进入教室");
        runner.settle();
        Taps.tapDialog(R.id.btn_sure);
        runner.settle();
        Activity room = runner.current();
        assertTrue(String.valueOf(room), room instanceof com.beltetor.partner.liveBase.SingleLiveActivity);
        assertEquals(audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC), audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));

        room.onBackPressed();
        runner.settle();
        Taps.tapDialog(R.id.btn_left);
        runner.settle();
        assertTrue(room.isDestroyed());
        assertEquals(4, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
    }

    private static com.beltetor.partner.view.CustomTextureParentView stream(android.view.View view, String streamId) {
        if (view instanceof com.beltetor.partner.view.CustomTextureParentView
                && streamId.equals(((com.beltetor.partner.view.CustomTextureParentView) view).getStreamId())) {
            return (com.beltetor.partner.view.CustomTextureParentView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            com.beltetor.partner.view.CustomTextureParentView found = stream(((android.view.ViewGroup) view).getChildAt(i), streamId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** An admin's notice reaches the room's notice bar, and the ring opens the room's notices. */
    @Test
    public void adminNoticeShowsInRoomAndList() throws Exception {
        Activity room = enterRoom(false, "/api/v1.0/users/1001/student/console");
        Taps.tapDialog(R.id.btn_skip);
        runner.settle();
        NimHub.get().receiveText("10000", "{\"msg\":\"老师网络不稳定，请稍候\",\"chatRoomId\":\"900\"}");
        NimHub.get().receiveText("10000", "{\"msg\":\"别的教室的通知\",\"chatRoomId\":\"901\"}");
        runner.settle();
        assertTrue(AppRunner.visibleTexts(room).contains("老师网络不稳定，请稍候"));
        assertFalse(AppRunner.visibleTexts(room).contains("别的教室的通知"));

        AppRunner.tap(room.findViewById(R.id.iv_live_ring));
        runner.settle();
        Activity notices = runner.current();
        assertTrue(String.valueOf(notices), notices instanceof ActivityAdminNotify);
        assertTrue(AppRunner.visibleTexts(notices).contains("老师网络不稳定，请稍候"));
        assertFalse(AppRunner.visibleTexts(notices).contains("别的教室的通知"));
    }

    /** The teacher's help button opens the problem report with the server's tags; nothing typed or picked is refused. */
    @Test
    public void teacherReportsProblem() throws Exception {
        Activity room = enterRoom(true, "/api/v1.0/users/2001/getLessonScheduleByIdAndGoodsAuthorityType");
        runner.server.put("/api/v1.0/teacher/2001/live/feedback/tag", JSON.parseArray("[\"学生掉线\",\"没有声音\"]"));
        Taps.tapText(room.getWindow().getDecorView(), "求助");
        runner.settle();
        Dialog report = ShadowDialog.getLatestDialog();
        AppRunner.tap(report.findViewById(R.id.btn_confirm));
        assertEquals("请输入内容或者选择标签再提交", ShadowToast.getTextOfLatestToast());
        runner.settle();
        Taps.tapText(report.getWindow().getDecorView(), "没有声音");
        ((TextView) report.findViewById(R.id.et_content)).setText("学生听不到");
        AppRunner.tap(report.findViewById(R.id.btn_confirm));
        runner.settle();
        assertEquals("学生听不到没有声音\t", ((JSONObject) runner.server.posted("/api/v1.0/teacher/2001/live/77/feedback")).getString("message"));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isShowing());
    }
}
