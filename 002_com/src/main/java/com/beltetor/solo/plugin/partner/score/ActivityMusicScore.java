/*
 * Hosts two tabs of music scores for one lesson plan, taking the lesson plan id, student id and
 * select mode from its launch Intent and handing them to each tab as fragment arguments. While
 * alive it listens on the event bus, and an upload success event reloads both tabs.
 */
package com.beltetor.solo.plugin.partner.score;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.score.current.FragmentMusicScoreCurrent;
import com.beltetor.solo.plugin.partner.score.history.FragmentMusicScoreHistory;
import com.beltetor.partner.score.upload.event.EventPicScoreUploadSuccess;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.BaseTabActivity;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;

import java.util.ArrayList;

/**
 * Router path /live/music_score; callers pass extras under the constants below.
 */
@Route(path = "/live/music_score")
public class ActivityMusicScore extends BaseTabActivity {

    @Autowired
    protected long lessonPlanId;
    @Autowired
    protected long studentId;
    @Autowired
    protected boolean selectMode = false;


    private FragmentMusicScoreCurrent fragmentMusicScoreCurrent;
    private FragmentMusicScoreHistory fragmentMusicScoreHistory;

    public static final String LESSON_PLAN_ID = "lessonPlanId";
    public static final String STUDENT_ID = "studentId";
    public static final String SELECT_MODE = "selectMode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before anything else so upload events arrive for the activity's whole life;
        // onDestroy undoes it.
        EventBusUtils.register(this);
        selectedIndicatorColors = DimenUtils.getColor(this, R.color.dark_sky_blue);
        selectTextColor = DimenUtils.getColor(this, R.color.black_two);
        // Ids default to 0 and selectMode to false when the Intent lacks the extra.
        lessonPlanId = getIntent().getLongExtra(LESSON_PLAN_ID, 0);
        studentId = getIntent().getLongExtra(STUDENT_ID, 0);
        selectMode = getIntent().getBooleanExtra(SELECT_MODE, false);

        // Title order is tab order: index 0 maps to the current-lesson list, index 1 to history.
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("本课");
        titleList.add("历史");
        setmTabTitles(titleList);

        super.onCreate(savedInstanceState);
        setCenterText("上课曲谱");
        this.setRightTextColor(2134507981);
        setRightText("添加", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the upload screen for the same lesson plan the tabs load.
                Router.build("/musicsheet/upload").withLong(LESSON_PLAN_ID, lessonPlanId).navigation();
            }
        });

    }

    /**
     * Each call makes a new fragment with the same arguments; index 0 gives the current list,
     * other indexes history, and the instance is saved for onEvent.
     */
    @Override
    public Fragment createTabFragment(int i) {

        SimpleFragment fragment;
        Bundle bundle = new Bundle();
        bundle.putLong(LESSON_PLAN_ID, lessonPlanId);
        bundle.putLong(STUDENT_ID, studentId);
        bundle.putBoolean(SELECT_MODE, selectMode);
        if(i == 0){
            fragment = fragmentMusicScoreCurrent = new FragmentMusicScoreCurrent();

        }else{
            fragment = fragmentMusicScoreHistory = new FragmentMusicScoreHistory();

        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reloads both tabs through the fragment references saved by createTabFragment.
     */
    public void onEvent(EventPicScoreUploadSuccess eventPicScoreUploadSuccess){

        fragmentMusicScoreCurrent.initData();
        fragmentMusicScoreHistory.initData();
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
