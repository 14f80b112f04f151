/*
 * Row for a teacher's plan that isSoonStart accepted. It shows the time range and shows an image
 * for plans of type 2. Taps on the info area open the lesson preview, and taps on the enter button
 * open the live anchor page, each with the plan id. The fields are filled by the ButterKnife
 * binding class before bindData runs.
 */
package com.beltetor.solo.plugin.partner.timetable.teacher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.timetable.dto.LessonPlanResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_timetable_course_soon_start_teacher)
public class VHCourseSoonStartTearcher extends WaterfallRecyclerViewHolder {

    @BindView(R.id.tv_course_time_teacher)
    TextView tvCourseTime;
    @BindView(R.id.rl_course_info)
    View tvCourseInfo;
    @BindView(R.id.tv_enter_live_room)
    TextView tvEnterLiveRoom;
    @BindView(R.id.iv_trial)
    ImageView ivTrial;

    public VHCourseSoonStartTearcher(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The cast relies on assembly pairing this holder only with LessonPlanResponse inputs.
        final LessonPlanResponse planResponse = (LessonPlanResponse) data;
        tvCourseTime.setText(planResponse.getStartTime() + "-" + planResponse.getEndTime());

        // Listeners are set again on each bind, so a recycled row always targets the current plan.
        tvCourseInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到课程预览
                Router.build("/lesson/teacher_preview")
                        .withLong("lessonPlanId", planResponse.getId())
                        .navigation();
            }
        });
        tvEnterLiveRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("/live/anchor")
                        .withLong("lessonPlanId", planResponse.getId())
                        .navigation();
            }
        });

        // Visibility is set in both branches, so a recycled row never keeps the image from a
        // previous plan.
        if (planResponse.getType() == 2) {
            ivTrial.setVisibility(View.VISIBLE);
        } else {
            ivTrial.setVisibility(View.GONE);
        }

    }

}
