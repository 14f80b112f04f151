/*
 * Row for a teacher's plan that is not soon starting. It shows the status description and time
 * range. It picks text colours, background and arrow from whether the plan is over and from its
 * status value. It makes the row tappable only when the arrow is visible.
 */
package com.beltetor.solo.plugin.partner.timetable.teacher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.timetable.dto.LessonPlanResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_timetable_course_teacher)
public class VHCourseTeacher extends WaterfallRecyclerViewHolder {

    @BindView(R.id.tv_course_time_teacher)
    TextView tvCourseTime;
    @BindView(R.id.bg_course_teacher)
    View bgCourseTeacher;
    @BindView(R.id.tv_course_status_teacher)
    TextView tvCourseStatus;
    @BindView(R.id.iv_course_arrow_teacher)
    ImageView ivCourseArrow;

    public VHCourseTeacher(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        final LessonPlanResponse planResponse = (LessonPlanResponse) data;
        tvCourseStatus.setText(planResponse.getStatusDesc());
        tvCourseTime.setText(planResponse.getStartTime() + "-" + planResponse.getEndTime());
        // Runs before the red override below. The grey or black it sets would otherwise overwrite
        // the red.
        switchCourseBackground(planResponse);
        //迟到、旷课、早退时状态标红
        if ("已迟到".equals(planResponse.getStatusDesc())
                || "已旷课".equals(planResponse.getStatusDesc())
                || "已早退".equals(planResponse.getStatusDesc())) {
            // Only those three exact descriptions turn red. Any other text keeps the colour chosen
            // by switchCourseBackground.
            tvCourseStatus.setTextColor(DimenUtils.getColor(context, R.color.pinkish_red));
        }
    }

    private void switchCourseBackground(final LessonPlanResponse planResponse) {
        // Over or closed plans get grey text, a visible arrow and their own background whatever
        // their status.
        if (CourseStatusUtils.isOverOrClosed(planResponse)) {
            //下课
            tvCourseTime.setTextColor(context.getResources().getColor(R.color.warm_grey_two));
            tvCourseStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_two));
            ivCourseArrow.setVisibility(View.VISIBLE);
            bgCourseTeacher.setBackgroundResource(R.drawable.cor_rect_10_white_five);
        } else {
            tvCourseTime.setTextColor(context.getResources().getColor(R.color.black_two));
            tvCourseStatus.setTextColor(context.getResources().getColor(R.color.black_two));
            // Each of the cases -2, 0 and 1 sets both the background and the arrow. The switch has
            // no default branch.
            switch (planResponse.getStatus()) {
                case -2:
                    ivCourseArrow.setVisibility(View.GONE);
                    bgCourseTeacher.setBackgroundResource(R.drawable.cor_rect_10_very_light_pink);
                    break;
                case 0:
                    bgCourseTeacher.setBackgroundResource(R.drawable.cor_rect_10_off_white);
                    ivCourseArrow.setVisibility(View.GONE);
                    break;
                case 1:
                    bgCourseTeacher.setBackgroundResource(R.drawable.cor_rect_10_ice_blue);
                    ivCourseArrow.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Arrow visibility also decides whether the row is tappable. Clearing the listener in the
        // other branch stops a recycled row from keeping a previous plan's click.
        if (ivCourseArrow.getVisibility() == View.VISIBLE) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到课程预览
                    Router.build("/lesson/teacher_preview")
                            .withLong("lessonPlanId", planResponse.getId())
                            .navigation();
                }
            });
        } else {
            itemView.setOnClickListener(null);
        }
    }

}
