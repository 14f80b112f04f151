package com.beltetor.solo.forum;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.plugin.live.LiveHighOptionViewHolder;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.main.MainFragmentActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.post.FingerClassRoomActivity;
import com.beltetor.solo.view.post.PostDetailActivity;
import com.beltetor.solo.viewholder.BannerViewHolder;
import com.beltetor.solo.viewholder.DiscoveryCourseItemNoticeVH;
import com.daimajia.slider.library.SliderLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course home's template waterfall (a banner, live courses, categories), a tapped category opening its column.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseHomeTest {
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

    static JSONObject module(int dataType, String field, Object value) {
        JSONObject module = new JSONObject();
        module.put("dataType", dataType);
        module.put(field, JSONObject.toJSONString(value));
        return module;
    }

    static JSONObject banner(String title, String postId) {
        JSONObject banner = item("title", title, "bannerImageUrl", "", "bannerBizNo", postId);
        banner.put("bannerType", 1);
        return banner;
    }

    static int rowsOf(Activity activity, Class<?> type) {
        WaterfallListFragmentAdapter adapter = (WaterfallListFragmentAdapter) PostDetailTest.findList(activity.getWindow().getDecorView()).getAdapter();
        int rows = 0;
        for (Object row : adapter.getDataList()) {
            rows += ((WaterfallViewDataObject) row).classType == type ? 1 : 0;
        }
        return rows;
    }

    static JSONObject item(String... pairs) {
        JSONObject item = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            item.put(pairs[i], pairs[i + 1]);
        }
        return item;
    }

    /** A column as its top page answers: its description, author, post count and posts. */
    static JSONObject column(String desc, JSONObject... posts) {
        JSONObject counter = new JSONObject();
        counter.put("postsCount", posts.length);
        JSONObject column = new JSONObject();
        column.put("postsExtendTypeResponse", item("des", desc, "newBanner", ""));
        column.put("user", StartChainTest.profile(StartChainTest.TEACHER_ID, true).getJSONObject("userInfo"));
        column.put("columnCounter", counter);
        column.put("postsWaterfallResponseList", new JSONArray(Arrays.asList((Object[]) posts)));
        return column;
    }

    /** Taps the view showing a text, or the nearest of its parents that takes a tap, or what takes it in its row. */
    static void tapText(AppRunner runner, Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        if (!view.hasOnClickListeners()) {
            view = findTappable(view);
        }
        AppRunner.tap(view);
        runner.settle();
    }

    static View findTappable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findTappable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screen on top: AppRunner gives a new screen the window focus, as the system does (some load then). */
    static Activity focused(AppRunner runner) {
        return runner.current();
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void modulesWithoutTheirDataLeaveTheOtherModulesShown() throws Exception {
        JSONObject noCourses = new JSONObject();
        noCourses.put("dataType", 100);
        JSONObject noWeex = new JSONObject();
        noWeex.put("dataType", 111);
        runner.server.put("/api/v1.0/services/templatePage/0", PostDetailTest.page(noCourses, noWeex,
                module(113, "dataList", Arrays.asList(item("title", "乐理", "link", "")))));

        runner.current().startActivity(IntentUtils.redirectToMainFragmentActivity(runner.current()));
        runner.settle();
        Activity home = runner.current();
        assertTrue(String.valueOf(home), home instanceof MainFragmentActivity);
        Set<String> texts = PostDetailTest.textsToEnd(runner, home);
        assertTrue(texts.toString(), texts.contains("乐理"));
    }

    @Test
    public void courseHomeShowsItsModulesAndACategoryOpensItsColumn() throws Exception {
        JSONObject weex = new JSONObject();
        weex.put("extendInfo", item("achieveType", "native", "moduleName", "名师", "data",
                JSONArray.toJSONString(Arrays.asList(item("coverPath", "", "link", ""), item("coverPath", "", "link", "")))));
        runner.server.put("/api/v1.0/services/templatePage/0", PostDetailTest.page(
                module(119, "data", item("title", "精品课程", "subTitle", "每周更新", "linkDesc", "更多")),
                module(113, "dataList", Arrays.asList(item("title", "指弹专栏", "link", "solo://sl/discover/specialColumn?title=指弹专栏&type=3"),
                        item("title", "乐理", "link", ""))),
                module(24, "dataList", Arrays.asList(item("title", "一对一陪练", "subTitle", "真人老师"),
                        item("title", "考级冲刺", "subTitle", "名师带练"), item("title", "乐器商城", "subTitle", "正品保障"))),
                module(111, "data", weex),
                module(2, "dataList", Arrays.asList(banner("春季直播课", "7"), banner("新课预告", "8"))),
                module(110, "dataList", Arrays.asList(new JSONObject(), new JSONObject()))));
        JSONObject post = PostDetailTest.post(7, "春季直播课开讲", "每周三晚八点");
        post.getJSONObject("postsInfoResponse").put("isFeatured", 0);
        runner.server.put("/api/v1.0/postDetailById", post);
        runner.server.put("/api/v1.0/getPostRecommendedByTypeTopPage", column("每周一课，从零学指弹",
                TrainingTest.postCell(41, "第一课 右手拨弦", "指弹"), TrainingTest.postCell(42, "第二课 左手按弦", "指弹")));

        // the course home, as the other branch's home opens it
        runner.current().startActivity(IntentUtils.redirectToMainFragmentActivity(runner.current()));
        runner.settle();
        Activity home = runner.current();
        assertTrue(String.valueOf(home), home instanceof MainFragmentActivity);
        Set<String> texts = PostDetailTest.textsToEnd(runner, home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("更多", "指弹专栏", "乐理")));
        // the three-part template shows each part's title and subtitle
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("一对一陪练", "真人老师", "考级冲刺", "乐器商城", "正品保障")));
        // the live-course module's two courses, one cell each
        assertEquals(texts.toString(), 2, rowsOf(home, LiveHighOptionViewHolder.class));
        assertTrue(texts.toString(), texts.contains("直播好课"));

        // the banner module: two pictures, each opens its own post
        RecyclerView list = PostDetailTest.findList(home.getWindow().getDecorView());
        int at = ((WaterfallListFragmentAdapter) list.getAdapter()).getFirstPositionByClassType(BannerViewHolder.class);
        list.scrollToPosition(at);
        runner.settle();
        SliderLayout banner = (SliderLayout) list.findViewHolderForAdapterPosition(at).itemView;
        for (long postId : new long[]{7, 8}) {
            AppRunner.tap(findTappable(banner));
            runner.settle();
            Activity detail = runner.current();
            assertTrue(String.valueOf(detail), detail instanceof PostDetailActivity);
            assertEquals(postId, detail.getIntent().getLongExtra("postId", 0));
            detail.finish();
            runner.settle();
            banner.moveNextPosition(false);
            runner.settle();
        }
        list.scrollToPosition(0);
        runner.settle();

        // a category without a link stays on the home
        int screens = runner.screens.size();
        tapText(runner, home, "乐理");
        assertEquals(String.valueOf(runner.current()), screens, runner.screens.size());
        tapText(runner, home, "指弹专栏");
        Activity column = focused(runner);
        assertTrue(String.valueOf(column), column instanceof FingerClassRoomActivity);
        texts = PostDetailTest.textsToEnd(runner, column);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("指弹专栏", "每周一课，从零学指弹", "(2篇)",
                "第一课 右手拨弦", "第二课 左手按弦")));
    }

    @Test
    public void columnListOpensAColumn() throws Exception {
        JSONObject counter = new JSONObject();
        counter.put("postsCount", 2);
        JSONObject fingerstyle = item("tabName", "指弹专栏", "desc", "每周一课", "coverPath", "");
        fingerstyle.put("tabType", 3);
        fingerstyle.put("columnCounter", counter);
        JSONObject theory = item("tabName", "乐理专栏", "desc", "和弦与音阶", "coverPath", "");
        theory.put("tabType", 4);
        theory.put("columnCounter", new JSONObject());
        runner.server.put("/api/v1.0/getFingerClassRoomList", PostDetailTest.page(fingerstyle, theory));
        runner.server.put("/api/v1.0/getPostRecommendedByTypeTopPage", column("每周一课，从零学指弹",
                TrainingTest.postCell(41, "第一课 右手拨弦", "指弹")));

        runner.push("{\"title\":\"专栏\",\"content\":\"新专栏上线\",\"params\":{\"target\":\"sl/discover/column_list\"}}");
        Activity columns = focused(runner);
        Set<String> texts = PostDetailTest.textsToEnd(runner, columns);
        // a column without a post count shows 0
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("指弹专栏", "每周一课", "2篇帖子", "乐理专栏", "0篇帖子")));

        tapText(runner, columns, "指弹专栏");
        Activity column = focused(runner);
        assertTrue(String.valueOf(column), column instanceof FingerClassRoomActivity);
        assertTrue(PostDetailTest.textsToEnd(runner, column).containsAll(Arrays.asList("指弹专栏", "第一课 右手拨弦", "(1篇)")));
    }

    @Test
    public void courseWithoutAttributesShowsItsCell() throws Exception {
        JSONObject course = item("name", "吉他入门", "courseCategoryName", "吉他", "cover", "");
        course.put("attributes", new JSONArray());
        course.put("courseItemContentCount", 12);
        runner.server.put("/api/v1.0/services/templatePage/0", PostDetailTest.page(
                module(114, "dataList", Arrays.asList(course))));

        runner.current().startActivity(IntentUtils.redirectToMainFragmentActivity(runner.current()));
        runner.settle();
        Activity home = runner.current();
        assertTrue(String.valueOf(home), home instanceof MainFragmentActivity);
        Set<String> texts = PostDetailTest.textsToEnd(runner, home);
        assertTrue(texts.toString(), texts.contains("吉他入门"));
    }

    @Test
    public void featuredColumnPostWithOnlyAColumnCoverShowsItsCell() throws Exception {
        runner.server.put("/api/v1.0/services/templatePage/0", PostDetailTest.page(
                module(105, "dataList", Arrays.asList(item("title", "指弹精选", "columnContent", "每周一首", "columnCover", "http://127.0.0.1/column.jpg")))));

        runner.current().startActivity(IntentUtils.redirectToMainFragmentActivity(runner.current()));
        runner.settle();
        Activity home = runner.current();
        assertTrue(String.valueOf(home), home instanceof MainFragmentActivity);
        Set<String> texts = PostDetailTest.textsToEnd(runner, home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("指弹精选", "每周一首")));
    }

    @Test
    public void starTeacherWithoutUserIdStaysOnHome() throws Exception {
        JSONObject teacher = item("title", "钢琴名师", "field", "古典钢琴");
        teacher.put("userIconResponse", item("userNick", "王老师", "iconPath", ""));
        JSONObject module = module(117, "dataList", Arrays.asList(teacher));
        module.put("rows", 1);
        runner.server.put("/api/v1.0/services/templatePage/0", PostDetailTest.page(module));

        runner.current().startActivity(IntentUtils.redirectToMainFragmentActivity(runner.current()));
        runner.settle();
        Activity home = runner.current();
        assertTrue(String.valueOf(home), home instanceof MainFragmentActivity);
        Set<String> texts = PostDetailTest.textsToEnd(runner, home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("王老师", "钢琴名师", "古典钢琴")));
        int screens = runner.screens.size();
        tapText(runner, home, "钢琴名师");
        assertEquals(String.valueOf(runner.current()), screens, runner.screens.size());
    }

    /** The notice line goes on switching after its row is scrolled away and back within one frame. */
    @Test
    public void noticeKeepsSwitchingAfterItsRowScrollsAwayAndBack() throws Exception {
        JSONObject[] modules = new JSONObject[20];
        modules[0] = module(103, "dataList", Arrays.asList(item("name", "新课上线"), item("name", "限时优惠"), item("name", "直播预告")));
        for (int i = 1; i < modules.length; i++) {
            modules[i] = module(119, "data", item("title", "栏目" + i));
        }
        runner.server.put("/api/v1.0/services/templatePage/0", PostDetailTest.page(modules));

        runner.current().startActivity(IntentUtils.redirectToMainFragmentActivity(runner.current()));
        runner.settle();
        Activity home = runner.current();
        RecyclerView list = PostDetailTest.findList(home.getWindow().getDecorView());
        int at = ((WaterfallListFragmentAdapter) list.getAdapter()).getFirstPositionByClassType(DiscoveryCourseItemNoticeVH.class);
        View row = list.findViewHolderForAdapterPosition(at).itemView;
        TextSwitcher notice = (TextSwitcher) row.findViewById(R.id.tv_notice_content);
        list.scrollBy(0, row.getBottom() + 1);
        list.scrollBy(0, -(row.getBottom() + 1));
        assertTrue(notice.isAttachedToWindow());
        String shown = lines(notice);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotEquals(shown, lines(notice));
    }

    /** The texts of both of a switcher's lines (the one shown and the one it switches to next). */
    static String lines(TextSwitcher switcher) {
        return ((TextView) switcher.getChildAt(0)).getText() + "|" + ((TextView) switcher.getChildAt(1)).getText();
    }
}
