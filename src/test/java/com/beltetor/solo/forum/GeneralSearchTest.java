package com.beltetor.solo.forum;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;
import com.beltetor.solo.view.search.general.GeneralSearchActivity;
import com.beltetor.solo.view.search.general.GeneralSearchAdviceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The global search, a typed word listed in each tab, the live-course tab included; an empty word searches nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralSearchTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        runner.launch();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    static JSONObject group(long type, Object... details) {
        JSONObject group = new JSONObject();
        group.put("type", type);
        group.put("count", details.length);
        group.put("details", new JSONArray(Arrays.asList(details)));
        return group;
    }

    static JSONObject course(long id, String name) {
        JSONObject teacher = new JSONObject();
        teacher.put("userId", StartChainTest.TEACHER_ID);
        teacher.put("userNick", "王老师");
        JSONObject course = new JSONObject();
        course.put("courseItemId", id);
        course.put("name", name);
        course.put("teacherUserMiniResponse", teacher);
        course.put("soldOutPeriod", 30);
        return course;
    }

    static void search(AppRunner runner, Activity activity, String word) {
        EditText input = (EditText) activity.findViewById(R.id.et_general_search);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        runner.settle();
    }

    @Test
    public void aTypedWordListsResultsInEachTab() throws Exception {
        JSONObject result = new JSONObject();
        result.put("searchResults", new JSONArray(Arrays.<Object>asList(
                group(0, course(61, "指弹入门直播课"), course(62, "吉他弹唱直播课")),
                group(3, StartChainTest.profile(3081, false).getJSONObject("userInfo")))));
        result.put("searchResourcesResponses", new JSONArray(Arrays.<Object>asList(CourseHomeTest.item("title", "吉他专区", "des", "精选吉他课程", "linkDes", "去看看", "link", ""))));
        runner.server.put("/api/v1.0/generalSearch", result);
        runner.server.put("/api/v1.0/getCourseItemPlazaList", PostDetailTest.page(
                course(61, "指弹入门直播课"), course(62, "吉他弹唱直播课")));

        Activity search = runner.push("{\"title\":\"搜索\",\"content\":\"搜索\",\"params\":{\"target\":\"sl/app/general_search\"}}");
        assertTrue(String.valueOf(search), search instanceof GeneralSearchActivity);
        // an empty word searches nothing
        search(runner, search, "  ");
        assertNull(runner.server.posted("/api/v1.0/generalSearch"));

        search(runner, search, "吉他");
        JSONObject asked = (JSONObject) runner.server.posted("/api/v1.0/generalSearch");
        assertEquals("吉他", asked.getString("keywords"));
        java.util.Set<String> texts = PostDetailTest.textsToEnd(runner, search);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("吉他专区", "指弹入门直播课", "吉他弹唱直播课", "小明")));

        // the live-course tab: its filter row, its counter and the courses
        CourseHomeTest.tapText(runner, search, "直播课");
        JSONObject courses = (JSONObject) runner.server.posted("/api/v1.0/getCourseItemPlazaList");
        assertEquals("吉他", courses.getJSONObject("courseItemTerm").getString("keyWords"));
        assertEquals(0, courses.getIntValue("courseItemOrder"));
        List<String> shown = AppRunner.visibleTexts(search);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("口碑", "最新", "筛选", "指弹入门直播课")));
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.endsWith("共2门课程")));
        // a sort in the filter row asks again in that order
        CourseHomeTest.tapText(runner, search, "口碑");
        assertEquals(1, ((JSONObject) runner.server.posted("/api/v1.0/getCourseItemPlazaList")).getIntValue("courseItemOrder"));
        // the grid style shows each course as a card with the lessons it has sold
        CourseHomeTest.tapText(runner, search, "宫格");
        shown = AppRunner.visibleTexts(search);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("指弹入门直播课", "已售出30课时")));
    }

    @Test
    public void clearingTheWordAfterASearchShowsTheSearchPanelAgain() throws Exception {
        JSONObject result = new JSONObject();
        result.put("searchResults", new JSONArray(Arrays.<Object>asList(group(0, course(61, "指弹入门直播课")))));
        runner.server.put("/api/v1.0/generalSearch", result);

        Activity search = runner.push("{\"title\":\"搜索\",\"content\":\"搜索\",\"params\":{\"target\":\"sl/app/general_search\"}}");
        search(runner, search, "吉他");
        ((EditText) search.findViewById(R.id.et_general_search)).setText("");
        runner.settle();
        assertTrue(((FragmentActivity) search).getSupportFragmentManager().findFragmentById(R.id.general_search_container) instanceof GeneralSearchAdviceFragment);
    }

    @Test
    public void aSearchWithAGoodsGroupListsTheGoods() throws Exception {
        JSONObject result = new JSONObject();
        result.put("searchResults", new JSONArray(Arrays.<Object>asList(group(5, JSONObject.parseObject("{\"itemInfo\":{\"itemId\":51,\"itemTitle\":\"尤克里里\","
                + "\"price\":{\"value\":299},\"itemCounter\":{\"favoritesNum\":3}}}")))));
        result.put("searchResourcesResponses", new JSONArray(Arrays.<Object>asList(CourseHomeTest.item("title", "乐器专区", "des", "精选乐器", "linkDes", "去看看", "link", ""))));
        runner.server.put("/api/v1.0/generalSearch", result);

        Activity search = runner.push("{\"title\":\"搜索\",\"content\":\"搜索\",\"params\":{\"target\":\"sl/app/general_search\"}}");
        search(runner, search, "乐器");
        java.util.Set<String> texts = PostDetailTest.textsToEnd(runner, search);
        assertTrue(texts.toString(), texts.contains("尤克里里"));
    }
}
