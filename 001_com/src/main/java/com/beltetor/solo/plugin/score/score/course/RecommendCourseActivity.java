/*
 * Hosts the recommended-course list inside a SimpleActivity shell that has a title and a search
 * button routing to the general search page. The RecommendCourseRequest carried by the launching
 * intent is copied into the fragment's arguments under the same key, which is how the fragment
 * gets its query.
 */
package com.beltetor.solo.plugin.score.score.course;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.plugin.score.score.course.dto.RecommendCourseRequest;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Description(name = "【曲谱】推荐课程列表")
@Route(path = "/tools/score_recommend_course")
public class RecommendCourseActivity extends SimpleActivity {
    /**
     * Key shared by the launching intent's extra and the fragment's argument bundle, and
     * RecommendCourseFragment reads the request back with this constant.
     */
    public static final String RECOMMEND_COURSE_REQUEST = "recommendCourseRequest";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRightImage(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FRouter.build("/app/general_search").navigation();
            }
        });
    }

    @Override
    protected String getCenterText() {
        return "推荐课程";
    }

    @Override
    protected Fragment getFragment() {
        RecommendCourseFragment recommendCourseFragment = new RecommendCourseFragment();
        // If the intent lacks this extra, null is stored and the fragment later uses null as its
        // request body.
        RecommendCourseRequest courseRequest = (RecommendCourseRequest) getIntent().getSerializableExtra(RECOMMEND_COURSE_REQUEST);
        Bundle bundle = new Bundle();
        bundle.putSerializable(RECOMMEND_COURSE_REQUEST, courseRequest);
        recommendCourseFragment.setArguments(bundle);
        return recommendCourseFragment;
    }
}
