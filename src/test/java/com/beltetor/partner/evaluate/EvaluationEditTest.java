package com.beltetor.partner.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.partner.PartnerValue;
import com.beltetor.partner.R;
import com.beltetor.partner.Taps;
import com.beltetor.partner.upload.SimpleUploadService;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A teacher's unsent lesson opens the evaluation editor; the stars, a performance dimension, the comment,
 * a recorded voice comment (the recorder stand-in) and a key-point picture are uploaded and posted; an empty form is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationEditTest {
    private static final String POSTED = "/api/v1.0/teacher/2001/addLessonEvaluation";
    private AppRunner runner;

    @After
    public void tearDown() {
        runner.stop();
    }

    /** The teacher's evaluation tab → the unsent lesson → its editor. */
    private Activity openEditor() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, true);
        runner.server.put("/api/v1.0/teacher/2001/getUnEvaluationedLessonPlan", JSON.parse("{\"pagination\":{\"pageIndex\":1,"
                + "\"pageSize\":20,\"totalCount\":1,\"totalPage\":1},\"pageData\":[{\"id\":31,\"lessonName\":\"陪练课50分钟\","
                + "\"planningStartDate\":1700000000000,\"planningEndDate\":1700003000000,\"studentInfo\":{\"realName\":\"小明\"}}]}"));
        runner.server.put("/api/v1.0/users/2001/getLessonEvaluationDefaultInfo", JSON.parse("{\"lessonPlanResponse\":{\"id\":31,"
                + "\"type\":1,\"teacherId\":2001,\"studentId\":1001,\"lessonName\":\"陪练课50分钟\",\"planningStartDate\":1700000000000,"
                + "\"planningEndDate\":1700003000000,\"studentInfo\":{\"realName\":\"小明\"}},\"dsrOptions\":[{\"id\":1,\"name\":\"节奏\","
                + "\"contentList\":[\"节奏稳定\",\"节奏偏快\"]},{\"id\":2,\"name\":\"识谱\",\"contentList\":[\"识谱准确\"]}]}"));
        runner.launch();
        Activity main = runner.push("{\"title\":\"陪练单\",\"content\":\"有课待点评\",\"params\":{\"target\":\"sl/app/tabbar\"}}");
        AppRunner.tap(main.findViewById(R.id.tab_course));
        runner.settle();
        Taps.tapRow(main.getWindow().getDecorView(), "小明");
        runner.settle();
        Activity editor = runner.current();
        assertEquals(EvaluationEditActivity.class, editor.getClass());
        assertTrue(AppRunner.visibleTexts(editor).toString(), AppRunner.visibleTexts(editor).contains("小明同学"));
        return editor;
    }

    @Test
    public void ratingsCommentVoiceAndPictureArePosted() throws Exception {
        Activity editor = openEditor();
        View root = editor.getWindow().getDecorView();
        ((RatingBar) editor.findViewById(R.id.rb_evaluate)).setRating(4);
        Taps.tapRow(root, "节奏稳定");
        ((TextView) editor.findViewById(R.id.et_comment)).setText("左手再放松");
        // the recorder keeps a take of 10 s or more
        AppRunner.tap(editor.findViewById(R.id.btn_audio_record));
        runner.settle();
        // the microphone (Robolectric's recorder writes no sound) fills the file being recorded
        File[] takes = new File(PartnerValue.AudioRecordPath.INSTANCE.getAfterClassAudioRecordFolderPath(31L)).listFiles();
        assertEquals(1, takes.length);
        Files.write(takes[0].toPath(), "voice".getBytes());
        Thread.sleep(10_100);
        AppRunner.tap(editor.findViewById(R.id.btn_audio_record));
        runner.settle();
        assertTrue(AppRunner.visibleTexts(editor).toString(), AppRunner.visibleTexts(editor).contains("点击录音，最短10s"));
        assertEquals(2, ((RecyclerView) editor.findViewById(R.id.rv_edit_audio_resource_list)).getAdapter().getItemCount());
        pickPicture(editor);

        Thread.sleep(1_100);
        AppRunner.tap(editor.findViewById(R.id.btn_send));
        runner.runServices(SimpleUploadService.class);
        JSONObject sent = (JSONObject) runner.server.posted(POSTED);
        assertEquals(31L, sent.getLongValue("lessonPlanId"));
        assertEquals(4, sent.getIntValue("score"));
        assertEquals("左手再放松", sent.getString("commentContent"));
        assertEquals(1, sent.getJSONArray("lessonEvaluationDSR").size());
        assertEquals("节奏稳定", sent.getJSONArray("lessonEvaluationDSR").getJSONObject(0).getString("content"));
        String voice = sent.getJSONArray("commentResourceList").getJSONObject(0).getString("resource");
        assertEquals("voice", new String(runner.server.uploads().get(voice)));
        String point = sent.getJSONArray("musicBook").getString(0);
        assertEquals("point1", new String(runner.server.uploads().get(point)));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void emptyFormAndShortTakeAreRefused() throws Exception {
        Activity editor = openEditor();
        AppRunner.tap(editor.findViewById(R.id.btn_audio_record));
        runner.settle();
        Thread.sleep(600);
        AppRunner.tap(editor.findViewById(R.id.btn_audio_record));
        runner.settle();
        assertEquals("录音时长未达到指定时间，保存失败", toast());
        assertEquals(1, ((RecyclerView) editor.findViewById(R.id.rv_edit_audio_resource_list)).getAdapter().getItemCount());
        Thread.sleep(1_100);
        AppRunner.tap(editor.findViewById(R.id.btn_send));
        runner.settle();
        assertEquals("请对综合表现点评", toast());
        assertNull(runner.server.posted(POSTED));
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aSendRefusedForWantOfAPicturePostsEachDimensionOnce() throws Exception {
        Activity editor = openEditor();
        ((RatingBar) editor.findViewById(R.id.rb_evaluate)).setRating(4);
        Taps.tapRow(editor.getWindow().getDecorView(), "节奏稳定");
        ((TextView) editor.findViewById(R.id.et_comment)).setText("左手再放松");
        Thread.sleep(1_100);
        AppRunner.tap(editor.findViewById(R.id.btn_send));
        runner.settle();
        assertEquals("请上传课堂要点截图", toast());
        pickPicture(editor);
        Thread.sleep(1_100);
        AppRunner.tap(editor.findViewById(R.id.btn_send));
        runner.runServices(SimpleUploadService.class);
        JSONObject sent = (JSONObject) runner.server.posted(POSTED);
        assertEquals(1, sent.getJSONArray("lessonEvaluationDSR").size());
    }

    /** The add square → the image picker, which answers one picture. */
    private void pickPicture(Activity editor) throws Exception {
        AppRunner.tap(editor.findViewById(R.id.btn_add));
        runner.settle();
        Activity picker = runner.current();
        File picture = new File(runner.application().getCacheDir(), "point1.jpg");
        Files.write(picture.toPath(), "point1".getBytes());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        picker.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        picker.finish();
        runner.settle();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_message);
        return message instanceof TextView ? ((TextView) message).getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
