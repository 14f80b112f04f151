package com.beltetor.partner.score;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.beltetor.partner.R;
import com.beltetor.partner.Taps;
import com.beltetor.partner.score.activity.CoursewarePreviewActivity;
import com.beltetor.partner.score.activity.MaterialLibCenterActivity;
import com.beltetor.partner.score.activity.ScoreDetailActivity;
import com.beltetor.partner.score.activity.ScoreSquareActivity;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The student's score library and the teacher's teaching-material centre, from the partner
 * Mine tab: the books the server lists, a book's songs.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreLibraryTest {
    private static final String PAGE = "{\"pagination\":{\"pageIndex\":1,\"pageSize\":20,\"totalCount\":%d,\"totalPage\":1},\"pageData\":%s}";
    private AppRunner runner;

    @After
    public void tearDown() {
        runner.stop();
    }

    /** The partner tabs, on Mine, for a stored login. */
    static Activity mineTab(AppRunner runner) throws Exception {
        runner.launch();
        Activity main = runner.push("{\"title\":\"我的\",\"content\":\"c\",\"params\":{\"target\":\"sl/app/tabbar\"}}");
        assertEquals("com.beltetor.partner.main.MainActivity", main.getClass().getName());
        AppRunner.tap(main.findViewById(R.id.tab_mine));
        runner.settle();
        return main;
    }

    /** The shown list on a screen. */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the cover of the book card that shows this name. */
    private Activity tapBook(Activity page, String name) {
        // the row's content, the cover and the name, takes the tap
        AppRunner.tap((View) Taps.find(page.getWindow().getDecorView(), name).getParent());
        runner.settle();
        return runner.current();
    }

    @Test
    public void studentOpensABookOfTheScoreLibrary() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        runner.server.put("/api/v1.1/users/1001/musicbook/getMusicBookList", JSON.parseObject("{\"searchResult\":"
                + String.format(PAGE, 2, "[{\"musicBookId\":31,\"name\":\"拜厄钢琴基本教程\",\"coverPath\":\"\"},{\"musicBookId\":32,\"name\":\"车尔尼599\",\"coverPath\":\"\"}]") + "}"));
        runner.server.put("/api/v1.0/users/1001/musicbook/getMusicSongList", JSON.parseObject(
                String.format(PAGE, 1, "[{\"songId\":301,\"name\":\"小星星\",\"musicBookId\":31,\"bookName\":\"拜厄钢琴基本教程\"}]")));
        Activity main = mineTab(runner);
        AppRunner.tap(main.findViewById(R.id.btn_score_square));
        runner.settle();
        Activity square = runner.current();
        assertTrue(String.valueOf(square), square instanceof ScoreSquareActivity);
        List<String> texts = AppRunner.visibleTexts(square);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("全部教材", "拜厄钢琴基本教程", "车尔尼599")));

        // a search lists the matching books and songs under their own titles
        runner.server.put("/api/v1.1/users/1001/musicbook/getMusicBookList", JSON.parseObject("{\"searchResult\":"
                + String.format(PAGE, 1, "[{\"musicBookId\":32,\"name\":\"车尔尼599\",\"coverPath\":\"\"}]") + ",\"searchSongResult\":"
                + String.format(PAGE, 1, "[{\"songId\":302,\"name\":\"车尔尼练习曲1\",\"musicBookId\":32,\"bookName\":\"车尔尼599\"}]") + "}"));
        EditText search = square.findViewById(R.id.et_search);
        search.setText("车尔尼");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        runner.settle();
        texts = AppRunner.visibleTexts(square);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("相关教材", "相关乐谱", "车尔尼练习曲1")));
        assertTrue(texts.toString(), !texts.contains("拜厄钢琴基本教程"));
        runner.server.put("/api/v1.1/users/1001/musicbook/getMusicBookList", JSON.parseObject("{\"searchResult\":"
                + String.format(PAGE, 1, "[{\"musicBookId\":31,\"name\":\"拜厄钢琴基本教程\",\"coverPath\":\"\"}]") + "}"));
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        runner.settle();

        Activity book = tapBook(square, "拜厄钢琴基本教程");
        assertTrue(String.valueOf(book), book instanceof ScoreDetailActivity);
        assertTrue(AppRunner.visibleTexts(book).toString(), AppRunner.visibleTexts(book).contains("小星星"));
    }

    @Test
    public void teacherOpensAMaterialLibraryAndASongsCourseware() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, true);
        runner.server.put("/api/v1.0/users/2001/teachingsystem/material/list", JSON.parseObject(
                String.format(PAGE, 1, "[{\"groupId\":12,\"groupName\":\"启蒙教材\",\"groupImage\":\"\",\"groupType\":1}]")));
        runner.server.put("/api/v1.0/users/2001/teachingsystem/12/books", JSON.parseObject("{\"searchResult\":"
                + String.format(PAGE, 1, "[{\"musicBookId\":41,\"name\":\"快乐启蒙第一册\",\"coverPath\":\"\"}]") + "}"));
        runner.server.put("/api/v1.0/users/2001/teachingsystem/book/41/songs", JSON.parseObject(
                String.format(PAGE, 1, "[{\"songId\":401,\"name\":\"找朋友\",\"musicBookId\":41}]")));
        Activity main = mineTab(runner);
        assertTrue(AppRunner.visibleTexts(main).contains("教材中心"));
        AppRunner.tap(main.findViewById(R.id.btn_score_square));
        runner.settle();
        Activity centre = runner.current();
        assertTrue(String.valueOf(centre), centre instanceof MaterialLibCenterActivity);
        RecyclerView libraries = list(centre.getWindow().getDecorView());
        AppRunner.tap(libraries.getChildAt(0));
        runner.settle();
        Activity library = runner.current();
        assertTrue(String.valueOf(library), library instanceof ScoreSquareActivity);
        assertTrue(AppRunner.visibleTexts(library).containsAll(java.util.Arrays.asList("启蒙教材", "快乐启蒙第一册")));
        Activity book = tapBook(library, "快乐启蒙第一册");
        assertTrue(String.valueOf(book), book instanceof ScoreDetailActivity);
        assertTrue(AppRunner.visibleTexts(book).contains("找朋友"));
        Taps.tapText(book.getWindow().getDecorView(), "找朋友");
        runner.settle();
        assertTrue(String.valueOf(runner.current()), runner.current() instanceof CoursewarePreviewActivity);
    }
}
