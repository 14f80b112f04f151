package com.beltetor.solo.shop;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.solo.host.R;
import com.beltetor.solo.plugin.score.mine.MyMusicTrackActivity;
import com.beltetor.solo.plugin.score.square.MusicTrackPageActivity;
import com.beltetor.solo.plugin.score.score.course.RecommendCourseActivity;
import com.beltetor.solo.plugin.score.score.gtp.TGActivity;
import com.beltetor.solo.plugin.score.upload.PicScoreEditActivity;
import com.beltetor.solo.start.LoginTest;
import com.beltetor.solo.view.base.TeacherApplyPickInstrumentActivity;
import com.beltetor.solo.view.search.SearchActivity;
import com.beltetor.solo.start.AppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The score plug-in's screens: the score zone, its search and the recommended courses, my scores,
 * a score made from photos.
 */
@RunWith(RobolectricTestRunner.class)
public class ScorePluginTest {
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
    public void scoreZoneShowsRecentAndHotScores() throws Exception {
        runner.server.put("/api/v1.0/getMusicPageDetail", ShopRun.json("{\"hotMusicResponseList\":["
                + "{\"dataType\":\"16\",\"data\":{\"musicInfoResponse\":{\"musicId\":21,\"title\":\"欢乐颂\",\"singer\":\"贝多芬\",\"instrumentTags\":[\"钢琴\"],\"fileType\":1,\"status\":1,\"source\":0}}},"
                + "{\"dataType\":\"9\",\"data\":{}},"
                + "{\"dataType\":\"16\",\"data\":{\"musicInfoResponse\":{\"musicId\":22,\"title\":\"月光\",\"singer\":\"德彪西\",\"instrumentTags\":[\"吉他\"],\"fileType\":1,\"status\":1,\"source\":0}}}]}"));
        Activity zone = ShopRun.open(runner, "/tools/finger_musicScoreZone", "");
        assertTrue(String.valueOf(zone), zone instanceof MusicTrackPageActivity);
        List<String> texts = AppRunner.visibleTexts(zone);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("曲谱库", "热门曲谱", "欢乐颂", "贝多芬")));
        // a phone shows the first rows; the user scrolls the list down to the last one
        View row = scoreTile(zone, "欢乐颂", R.id.tv_music_track_item_title, R.id.rl_music_track_item);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ((RecyclerView) row.getParent()).scrollToPosition(((RecyclerView) row.getParent()).getAdapter().getItemCount() - 1);
        runner.settle();
        texts = AppRunner.visibleTexts(zone);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("月光", "德彪西")));

        AppRunner.tap(scoreTile(zone, "月光", R.id.tv_music_track_item_title, R.id.rl_music_track_item));
        runner.settle();
        assertTrue(String.valueOf(runner.current()), runner.current() instanceof TGActivity);
        assertEquals(22L, runner.current().getIntent().getLongExtra("musicId", 0));
    }

    @Test
    public void myScoresOpenAValidScoreAndRefuseAWithdrawnOne() throws Exception {
        runner.server.put("/api/v1.0/users/1001/userMusic", ShopRun.page(
                ShopRun.json("{\"musicInfoResponse\":{\"musicId\":11,\"title\":\"小星星\",\"instrumentTags\":[\"钢琴\",\"吉他\"],\"fileType\":1,\"status\":1}}"),
                ShopRun.json("{\"musicInfoResponse\":{\"musicId\":12,\"title\":\"卡农\",\"instrumentTags\":[\"钢琴\"],\"fileType\":1,\"status\":2}}")));
        Activity mine = ShopRun.open(runner, "/tools/music_score_mine", "");
        assertTrue(String.valueOf(mine), mine instanceof MyMusicTrackActivity);
        List<String> texts = AppRunner.visibleTexts(mine);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("小星星", "钢琴/吉他", "卡农")));

        AppRunner.tap(scoreTile(mine, "卡农", R.id.tv_name, R.id.v_music_score));
        runner.settle();
        assertEquals("应版权方要求，该曲谱暂时下架！", ShadowToast.getTextOfLatestToast());
        assertTrue(runner.current() instanceof MyMusicTrackActivity);

        AppRunner.tap(scoreTile(mine, "小星星", R.id.tv_name, R.id.v_music_score));
        runner.settle();
        assertTrue(String.valueOf(runner.current()), runner.current() instanceof TGActivity);
        assertEquals(11L, runner.current().getIntent().getLongExtra("musicId", 0));
    }

    @Test
    public void scoreSearchFromTheZoneListsTheFoundScores() throws Exception {
        runner.server.put("/api/v1.0/search", ShopRun.json("{\"musics\":{\"count\":2,\"details\":["
                + "{\"musicInfoResponse\":{\"musicId\":31,\"title\":\"欢乐颂\",\"singer\":\"贝多芬\",\"instrumentTags\":[\"钢琴\"],\"fileType\":1,\"status\":1,\"source\":0}},"
                + "{\"musicInfoResponse\":{\"musicId\":32,\"title\":\"欢乐颂变奏\",\"singer\":\"佚名\",\"instrumentTags\":[\"吉他\"],\"fileType\":1,\"status\":1,\"source\":0}}]}}"));
        Activity zone = ShopRun.open(runner, "/tools/finger_musicScoreZone", "");
        Activity search = ShopRun.tap(runner, zone, R.id.iv_rigth_image);
        assertTrue(String.valueOf(search), search instanceof SearchActivity);
        android.widget.EditText keyword = search.findViewById(R.id.et_search);
        assertEquals("搜索曲谱", keyword.getHint().toString());
        keyword.setText("欢乐颂");
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        runner.settle();
        List<String> texts = AppRunner.visibleTexts(search);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("欢乐颂", "贝多芬", "欢乐颂变奏", "佚名")));
    }

    @Test
    public void aScoreRecommendsTheCoursesOfItsInstrument() throws Exception {
        runner.server.put("/api/v1.0/queryMusicTrackById", ShopRun.json("{\"musicInfoResponse\":{\"musicId\":21,\"title\":\"欢乐颂\",\"fileType\":4,\"status\":1}}"));
        runner.server.put("/api/v1.0/simple/musicInfoResponse/21", ShopRun.json("{\"musicId\":21,\"title\":\"欢乐颂\",\"bizType\":0,"
                + "\"instrumentTags\":[\"钢琴\"],\"typeTags\":[\"古典\"],\"extMap\":{}}"));
        com.alibaba.fastjson.JSONObject layout = ShopRun.json("{\"dataType\":18}");
        layout.put("dataList", "[{\"courseItemId\":41,\"name\":\"钢琴入门\",\"umpPrice\":{\"price\":\"99\"},\"teacherUserMiniResponse\":{\"userNick\":\"王老师\"}},"
                + "{\"courseItemId\":42,\"name\":\"古典进阶\",\"umpPrice\":{\"price\":\"199\"}}]");
        runner.server.put("/api/v1.0/course/item/queryCourseItemFromMusicDetail", new com.alibaba.fastjson.JSONArray(java.util.Collections.<Object>singletonList(layout)));
        Activity player = ShopRun.open(runner, "/tools/music_source_detail", "\"musicId\":\"21\"");
        Activity courses = ShopRun.tap(runner, player, R.id.recommend_course_view);
        assertTrue(String.valueOf(courses), courses instanceof RecommendCourseActivity);
        com.alibaba.fastjson.JSONObject asked = (com.alibaba.fastjson.JSONObject) runner.server.posted("/api/v1.0/course/item/queryCourseItemFromMusicDetail");
        assertEquals("欢乐颂", asked.getString("title"));
        assertEquals(java.util.Collections.singletonList("钢琴"), asked.getJSONArray("instrumentTags").toJavaList(String.class));
        List<String> texts = AppRunner.visibleTexts(courses);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("推荐课程", "钢琴入门", "王老师", "古典进阶")));
    }

    /**
     * The photo score screen refuses a score without its name, then one without its instrument; the
     * instrument picker lists the server's instruments and hands the chosen one back; without photos it is
     * refused again; the style menu lists the server's styles; with two photos 完成 uploads the cover and the pages
     * and posts the score with their keys and the chosen style.
     */
    @Test
    public void aPhotoScoreIsUploadedWithItsNameInstrumentAndPhotos() throws Exception {
        runner.server.put("/api/v1.0/getMusicConfInfo", ShopRun.json("{\"courseCategoryResponseList\":["
                + "{\"courseCategoryId\":1,\"name\":\"钢琴\"},{\"courseCategoryId\":2,\"name\":\"吉他\"}],\"typeTags\":[\"古典\"]}"));
        runner.server.put("/api/v1.0/users/1001/addPicScore", ShopRun.json("{\"musicInfoResponse\":{\"musicId\":61,\"title\":\"小奏鸣曲\",\"instrumentTags\":[\"钢琴\"],\"fileType\":11,\"status\":1}}"));
        Activity edit = ShopRun.open(runner, "/tools/finger_Create_PhotoMusicScore", "");
        assertTrue(String.valueOf(edit), edit instanceof PicScoreEditActivity);
        ShopRun.tapText(runner, edit, "完成");
        assertEquals("还需填写曲谱名称哦!", LoginTest.lastToast());
        ((android.widget.TextView) edit.findViewById(R.id.tv_picscore_edit_name)).setText("小奏鸣曲");
        ShopRun.tapText(runner, edit, "完成");
        assertEquals("忘了选择乐器啦！", LoginTest.lastToast());

        Activity instruments = ShopRun.tap(runner, edit, R.id.tv_picscore_instrument);
        assertTrue(String.valueOf(instruments), instruments instanceof TeacherApplyPickInstrumentActivity);
        assertTrue(AppRunner.visibleTexts(instruments).containsAll(java.util.Arrays.asList("选择乐器", "钢琴", "吉他")));
        android.widget.ListView choices = find(instruments.getWindow().getDecorView(), android.widget.ListView.class);
        AppRunner.tap(choices.getChildAt(1));
        AppRunner.tap(choices.getChildAt(0));
        ShopRun.tapText(runner, instruments, "完成");
        assertTrue(instruments.isFinishing());
        assertEquals("钢琴", ((android.widget.TextView) edit.findViewById(R.id.tv_picscore_instrument)).getText().toString());
        AppRunner.tap(edit.findViewById(R.id.tv_picscore_style));
        android.app.AlertDialog styles = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("古典", String.valueOf(styles.getListView().getAdapter().getItem(0)));
        org.robolectric.Shadows.shadowOf(styles).clickOnItem(0);
        assertEquals("古典", ((android.widget.TextView) edit.findViewById(R.id.tv_picscore_style)).getText().toString());
        ShopRun.tapText(runner, edit, "完成");
        assertEquals("一张曲谱都没有哦！", LoginTest.lastToast());

        android.widget.GridView grid = edit.findViewById(R.id.gv_picscore_pic);
        AppRunner.tap(grid.getChildAt(0).findViewById(R.id.ibAdd));
        runner.settle();
        Activity picker = runner.current();
        assertEquals(9, picker.getIntent().getIntExtra("max_select_count", 0));
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        for (String name : new String[]{"page1.jpg", "page2.jpg"}) {
            java.io.File picture = new java.io.File(runner.application().getCacheDir(), name);
            java.nio.file.Files.write(picture.toPath(), name.getBytes());
            picked.add(picture.getPath());
        }
        picker.setResult(Activity.RESULT_OK, new android.content.Intent().putStringArrayListExtra("select_result", picked));
        picker.finish();
        runner.settle();
        assertEquals(3, grid.getAdapter().getCount());

        ShopRun.tapText(runner, edit, "完成");
        AppRunner.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        runner.settle();
        runner.runServices(com.beltetor.solo.plugin.score.upload.PicScoreUploadService.class);
        runner.settle();
        // the first page is the cover too: three files went up, and the score names their keys
        assertEquals(3, runner.server.uploads().size());
        String created = String.valueOf(runner.server.posted("/api/v1.0/users/1001/addPicScore"));
        assertTrue(created, created.contains("小奏鸣曲") && created.contains("钢琴") && created.contains("古典"));
        for (String key : runner.server.uploads().keySet()) {
            assertTrue(key + " " + created, created.contains(key));
        }
        // created: the screen closes (its success toast comes after it has closed, so it does not show)
        assertTrue(edit.isFinishing());
    }

    /** The score tile of the row that shows this name. */
    private static View scoreTile(Activity activity, String name, int titleId, int tileId) {
        List<View> rows = new java.util.ArrayList<>();
        rows(activity.getWindow().getDecorView(), rows);
        for (View row : rows) {
            android.widget.TextView title = row.findViewById(titleId);
            if (title != null && name.contentEquals(title.getText())) {
                return row.findViewById(tileId);
            }
        }
        throw new AssertionError("no score row " + name);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void rows(View view, List<View> into) {
        if (view.getParent() instanceof RecyclerView) {
            into.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                rows(((android.view.ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
