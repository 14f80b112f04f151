package com.beltetor.solo.shop;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.solo.host.R;
import com.beltetor.solo.plugin.score.mine.MyMusicTrackActivity;
import com.beltetor.solo.plugin.score.square.MusicTrackPageActivity;
import com.beltetor.solo.plugin.score.score.gtp.TGActivity;
import com.beltetor.solo.start.AppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The score plug-in's screens: the score zone (J74), my scores (J77).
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
    @Config(qualifiers = "h1000dp")
    public void scoreZoneShowsRecentAndHotScores() throws Exception {
        runner.server.put("/api/v1.0/getMusicPageDetail", ShopRun.json("{\"hotMusicResponseList\":["
                + "{\"dataType\":\"16\",\"data\":{\"musicInfoResponse\":{\"musicId\":21,\"title\":\"欢乐颂\",\"singer\":\"贝多芬\",\"instrumentTags\":[\"钢琴\"],\"fileType\":1,\"status\":1,\"source\":0}}},"
                + "{\"dataType\":\"9\",\"data\":{}},"
                + "{\"dataType\":\"16\",\"data\":{\"musicInfoResponse\":{\"musicId\":22,\"title\":\"月光\",\"singer\":\"德彪西\",\"instrumentTags\":[\"吉他\"],\"fileType\":1,\"status\":1,\"source\":0}}}]}"));
        Activity zone = ShopRun.open(runner, "/tools/finger_musicScoreZone", "");
        assertTrue(String.valueOf(zone), zone instanceof MusicTrackPageActivity);
        List<String> texts = AppRunner.visibleTexts(zone);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("曲谱库", "热门曲谱", "欢乐颂", "贝多芬", "月光", "德彪西")));

        scoreTile(zone, "月光", R.id.tv_music_track_item_title, R.id.rl_music_track_item).performClick();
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

        scoreTile(mine, "卡农", R.id.tv_name, R.id.v_music_score).performClick();
        runner.settle();
        assertEquals("应版权方要求，该曲谱暂时下架！", ShadowToast.getTextOfLatestToast());
        assertTrue(runner.current() instanceof MyMusicTrackActivity);

        scoreTile(mine, "小星星", R.id.tv_name, R.id.v_music_score).performClick();
        runner.settle();
        assertTrue(String.valueOf(runner.current()), runner.current() instanceof TGActivity);
        assertEquals(11L, runner.current().getIntent().getLongExtra("musicId", 0));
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
