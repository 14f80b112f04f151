package com.beltetor.solo.plugin.partner;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;


import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.solo.plugin.partner.live.settings.ScoreSetting;
import com.beltetor.solo.plugin.partner.score.ActivityMusicScore;
import com.beltetor.solo.plugin.partner.score.upload.ActivityUploadScore;
import com.beltetor.solo.plugin.partner.score.upload.ServiceUploadScore;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.beltetor.solo.plugin.partner.Screens.at;
import static com.beltetor.solo.plugin.partner.Screens.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The scores of a lesson (current and past), uploading a photographed score, a song's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        runner.server.put("/api/v1.0/users/1001/getLessonPlan", Screens.page(
                TimetableTest.lesson(11, at(2030, 3, 8, 19, 0), "19:00", "19:30")));
        runner.server.put("/api/v1.0/users/1001/musicbook/getMusicSongForLessonPlan", new JSONArray(Arrays.asList(
                song(41, "汤普森1", "小星星"), song(42, "汤普森1", "欢乐颂"))));
        runner.server.put("/api/v1.0/users/1001/musicbook/getStudentHistoryMusicSongList", Screens.page(
                song(51, "车尔尼599", "练习曲一"), song(52, "车尔尼599", "练习曲二")));
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    static Object song(long songId, String book, String name) {
        return json("songId", songId, "bookId", 7L, "bookName", book, "songName", name);
    }

    private Activity openScores() {
        Activity main = runner.launch();
        AppRunner.tap(Screens.text(main, "添加乐谱"));
        runner.settle();
        assertTrue(String.valueOf(runner.current()), runner.current() instanceof ActivityMusicScore);
        return runner.current();
    }

    /** The lesson's scores, then the past ones on the second tab. */
    @Test
    public void lessonScoresShowCurrentAndPast() {
        Activity scores = openScores();
        assertEquals(11L, scores.getIntent().getLongExtra("lessonPlanId", 0));
        List<String> texts = AppRunner.visibleTexts(scores);
        assertTrue(texts.toString(), texts.contains("小星星") && texts.contains("欢乐颂"));
        AppRunner.tap(Screens.text(scores, "历史"));
        runner.settle();
        texts = AppRunner.visibleTexts(scores);
        assertTrue(texts.toString(), texts.contains("练习曲二"));
    }

    /** In select mode (as the live lesson opens it) a tapped score is sent back and the picker closes. */
    @Test
    public void selectModeSendsTheChosenScore() throws Exception {
        runner.launch();
        Chosen listener = new Chosen();
        EventBusUtils.register(listener);
        Activity picker = runner.push("{\"title\":\"t\",\"content\":\"c\",\"params\":{\"target\":\"sl/live/music_score\","
                + "\"lessonPlanId\":\"11\",\"studentId\":\"1001\",\"selectMode\":\"true\"}}");
        AppRunner.tap(Screens.row(picker, "欢乐颂"));
        runner.settle();
        EventBusUtils.unregister(listener);
        assertEquals(1, listener.sent.size());
        assertEquals(42L, listener.sent.get(0).getScoreId());
        assertTrue(picker.isFinishing());
    }

    /** Stands where the live lesson listens for the chosen score. */
    public static class Chosen {
        final List<ScoreSetting> sent = new ArrayList<>();

        public void onEvent(ScoreSetting setting) {
            sent.add(setting);
        }
    }

    /** A current score opens its song's pages. */
    @Test
    public void scoreOpensSongDetail() {
        runner.server.put("/api/v1.0/users/1001/musicbook/getMusicSongProfile", json(
                "musicSongInfo", json("songId", 42L, "name", "欢乐颂", "bookName", "汤普森1"),
                "musicResourceList", new JSONArray(Arrays.asList(json("resourceId", 1L, "resourcePath", "http://127.0.0.1/1.png"),
                        json("resourceId", 2L, "resourcePath", "http://127.0.0.1/2.png")))));
        Activity scores = openScores();
        Screens.storePartnerLogin();
        AppRunner.tap(Screens.row(scores, "欢乐颂"));
        runner.settle();
        Activity detail = runner.current();
        assertTrue(String.valueOf(detail), detail instanceof com.beltetor.partner.score.detail.ActivityScoreSongDetail);
        List<String> texts = AppRunner.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("欢乐颂"));
        assertTrue(texts.toString(), texts.contains("1/2"));
    }

    /** The upload screen, from the lesson's scores. */
    private Activity openUpload() {
        Activity scores = openScores();
        AppRunner.tap(Screens.text(scores, "添加"));
        runner.settle();
        assertTrue(String.valueOf(runner.current()), runner.current() instanceof ActivityUploadScore);
        return runner.current();
    }

    /** Two pictures from the picker go to the upload service; the score book is created with their keys and the default name. */
    @Test
    public void pickedPicturesAreUploadedAsAScoreBook() throws Exception {
        Activity upload = openUpload();
        AppRunner.tap(upload.findViewById(R.id.ibAdd));
        runner.settle();
        Activity picker = runner.current();
        ArrayList<String> picked = new ArrayList<>();
        for (String name : new String[]{"page1.jpg", "page2.jpg"}) {
            File picture = new File(runner.application().getCacheDir(), name);
            Files.write(picture.toPath(), name.getBytes());
            picked.add(picture.getPath());
        }
        picker.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        picker.finish();
        runner.settle();
        assertEquals(3, ((android.widget.GridView) upload.findViewById(R.id.gv_picscore_pic)).getAdapter().getCount());

        AppRunner.tap(upload.findViewById(R.id.tv_right_text));
        runner.runServices(ServiceUploadScore.class);
        JSONObject posted = (JSONObject) runner.server.posted("/api/v1.0/users/1001/musicbook/createMusicBook");
        assertEquals(11L, posted.getLongValue("lessonPlanId"));
        assertEquals(((TextView) upload.findViewById(R.id.et_content)).getHint().toString(), posted.getString("name"));
        List<String> keys = posted.getJSONArray("musicResourceList").toJavaList(String.class);
        assertEquals(2, keys.size());
        assertEquals("page2.jpg", new String(runner.server.uploads().get(keys.get(1))));
        assertTrue(upload.isFinishing());
    }

    /** With no picture picked, the upload is refused with the code's message and nothing is sent. */
    @Test
    public void uploadWithoutPicturesIsRefused() throws Exception {
        Activity upload = openUpload();
        ((TextView) upload.findViewById(R.id.et_content)).setText("小奏鸣曲");
        AppRunner.tap(upload.findViewById(R.id.tv_right_text));
        runner.runServices(ServiceUploadScore.class);
        assertEquals("曲谱图片不能为空", Screens.lastToast());
        assertTrue(runner.server.uploads().isEmpty());
        assertTrue(runner.server.posted("/api/v1.0/users/1001/musicbook/createMusicBook") == null);
    }
}
