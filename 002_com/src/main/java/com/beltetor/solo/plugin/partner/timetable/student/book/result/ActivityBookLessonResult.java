/*
 * Shows the booking result at route "/lesson/book_result" and hosts FragmentBookLessonResult in
 * the container view. It reads the shared result from ActivityBookLesson.getBookResultInfo() once
 * in onCreate. Its right-hand "完成" text uses that copy to pick the next screen: the finish screen
 * when any lesson was booked, otherwise "/app/tabbar". Either way this activity then finishes.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.result;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.timetable.student.book.ActivityBookLesson;
import com.beltetor.solo.plugin.partner.timetable.student.book.dto.CreateLessonPlanResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.CommonActionBar;

@Route(path = "/lesson/book_result")
public class ActivityBookLessonResult extends CommonActionBar {
    /**
     * Keeps the result as read in onCreate. If the shared value is reassigned later, this field
     * does not follow it, while the fragment reads the shared value again on each start.
     */
    private CreateLessonPlanResponse result_list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        result_list = ActivityBookLesson.getBookResultInfo();
        setContentView(R.layout.activity_book_finish);
        setCenterText("预约信息");

        Fragment fragment = getFragment();
        if (fragment != null && findViewById(R.id.container) != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
        leftImage.setVisibility(View.GONE);
        setRightText("完成");
        rightText.setTextColor(DimenUtils.getColor(this, R.color.black));
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: two successes and one failure open "/lesson/book_finish". Zero
                // successes, or a null result, open "/app/tabbar" instead.
                if (result_list != null && ListUtils.isNotEmpty(result_list.getSuccessList())) {
                    Router.build("/lesson/book_finish").navigation();
                    ActivityBookLessonResult.this.finish();
                } else {
                    Router.build("/app/tabbar").navigation();
                    ActivityBookLessonResult.this.finish();
                }
            }
        });

    }

    private Fragment getFragment() {
        Fragment fragment;
        fragment = new FragmentBookLessonResult();
        return fragment;
    }

}
