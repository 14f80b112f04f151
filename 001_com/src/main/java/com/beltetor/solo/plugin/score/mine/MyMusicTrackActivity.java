/*
 * Routed screen at /tools/music_score_mine that hosts MyMusicTrackFragment under the title from
 * getCenterText. A search icon on the right opens the app-wide search page with fromPage set to 0.
 */
package com.beltetor.solo.plugin.score.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Description(name = "【曲谱】我的曲谱")
@Route(path = "/tools/music_score_mine")
public class MyMusicTrackActivity extends SimpleActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRightImage(R.drawable.search_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转全局搜索
                FRouter.build("/app/general_search").withInt("fromPage", 0).navigation();
            }
        });
    }

    @Override
    protected String getCenterText() {
        return "我的曲谱";
    }

    @Override
    protected Fragment getFragment() {
        // A new fragment instance is created on each call.
        return new MyMusicTrackFragment();
    }
}
