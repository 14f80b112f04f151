package com.beltetor.solo.forum;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;
import com.beltetor.solo.view.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertTrue;

/**
 * The search screen, opened from a tapped push notification: a keyword's results list the matching forums
 * before the posts, and the keyword is kept as search history the next time the screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private static final String PUSH = "{\"title\":\"搜索\",\"content\":\"搜索\",\"params\":{\"target\":\"sl/search/tool_search_score\"}}";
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

    @Test
    public void resultsListForumsAndTheKeywordBecomesHistory() throws Exception {
        runner.server.put("/api/v1.0/search", JSON.parseObject("{\"forums\":{\"details\":[{\"forumId\":5,\"forumName\":\"吉他\",\"postsCount\":12}],\"count\":1},"
                + "\"posts\":{\"details\":[{\"user\":{\"userId\":3,\"userNick\":\"阿木\"},\"postsInfoResponse\":{\"postsType\":1,\"postsCounter\":{\"commentNum\":2,\"praiseNum\":5},\"postsId\":21,\"postsTitle\":\"吉他入门第一课\"}}],\"count\":1},\"users\":{\"details\":[],\"count\":0},\"items\":{\"details\":[],\"count\":0},"
                + "\"musics\":{\"details\":[],\"count\":0}}"));
        Activity search = runner.push(PUSH);
        assertTrue(String.valueOf(search), search instanceof SearchActivity);
        TextView field = (TextView) search.findViewById(R.id.et_search);
        field.setText("吉他");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        runner.settle();
        Set<String> texts = PostDetailTest.textsToEnd(runner, search);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("查看所有相关标签", "吉他", "共12条内容", "阿木", "吉他入门第一课")));

        search.finish();
        runner.settle();
        Activity again = runner.push(PUSH);
        List<String> history = AppRunner.visibleTexts(again);
        assertTrue(history.toString(), history.containsAll(Arrays.asList("吉他", "清空")));
    }

    @Test
    public void anEmptyNextPageOfUsersEndsTheUserList() throws Exception {
        StringBuilder users = new StringBuilder();
        for (int i = 0; i < 18; i++) {
            users.append(i == 0 ? "" : ",").append("{\"userId\":").append(4000 + i).append(",\"userNick\":\"用户").append(i).append("\"}");
        }
        runner.server.put("/api/v1.0/search", JSON.parseObject("{\"posts\":{\"details\":[],\"count\":0},\"users\":{\"details\":[" + users
                + "],\"count\":18},\"items\":{\"details\":[],\"count\":0},\"musics\":{\"details\":[],\"count\":0}}"));
        runner.server.put("/api/v1.0/searchUsers", JSON.parseObject("{\"details\":[],\"count\":18}"));
        Activity search = runner.push(PUSH);
        TextView field = (TextView) search.findViewById(R.id.et_search);
        field.setText("吉他");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        runner.settle();
        CourseHomeTest.tapText(runner, search, "用户");
        // the full first page is followed by an empty one when the list is scrolled to its end
        RecyclerView list = longestList(search.getWindow().getDecorView(), null);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        runner.settle();
        List<String> texts = AppRunner.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("用户17") && texts.contains("没有更多了"));
    }

    private static RecyclerView longestList(View view, RecyclerView longest) {
        if (view instanceof RecyclerView && (longest == null || ((RecyclerView) view).getAdapter().getItemCount() > longest.getAdapter().getItemCount())) {
            longest = (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            longest = longestList(((ViewGroup) view).getChildAt(i), longest);
        }
        return longest;
    }
}
