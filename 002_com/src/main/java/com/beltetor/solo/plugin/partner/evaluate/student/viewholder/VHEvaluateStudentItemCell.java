/*
 * Renders one lesson evaluation as a list row: the score in a circle coloured by its range, the
 * lesson date, and its start-end time. The constructor fixes the row height, and the binding class
 * fills in the annotated views. bindData delegates to renderTvGrade, which also makes the row open
 * the review detail screen for that evaluation's id.
 */
package com.beltetor.solo.plugin.partner.evaluate.student.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.util.DateUtil;
import com.beltetor.solo.plugin.partner.evaluate.dto.LessonEvaluationResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_evaluate_student_item_cell)
public class VHEvaluateStudentItemCell extends WaterfallRecyclerViewHolder {
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    public VHEvaluateStudentItemCell(View itemView) {
        super(itemView);
        // The row height is fixed at 86dp no matter what the layout file says.
        RecyclerView.LayoutParams layoutParams=new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(86.0F));
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Null data leaves the views untouched, so on a reused row they keep the values from an
        // earlier bind.
        if (data != null) {
            final LessonEvaluationResponse lessonEvaluationResponse = (LessonEvaluationResponse) data;
            renderTvGrade(lessonEvaluationResponse);
        }
    }


    private void renderTvGrade(final LessonEvaluationResponse lessonEvaluationResponse) {
        Integer score = lessonEvaluationResponse.getScore();
        // Each branch sets both the text and the background, so a reused row never keeps an old
        // score. Resource 0 removes the background.
        if (score != null) {
            tvGrade.setText(score + "");
            tvGrade.setBackgroundResource(getGradeBG(score));
        } else {
            tvGrade.setText("");
            tvGrade.setBackgroundResource(0);
        }
        // The time range needs both dates. With only a start date, the date is shown and the time
        // is cleared.
        if (lessonEvaluationResponse.getPlanningStartDate() != null) {
            tvDate.setText(DateUtil.formatDateChinese(lessonEvaluationResponse.getPlanningStartDate()));
            if (lessonEvaluationResponse.getPlanningEndDate() != null) {
                tvTime.setText(String.format("%s-%s", DateUtils.formatTime(lessonEvaluationResponse.getPlanningStartDate()), DateUtils.formatTime(lessonEvaluationResponse.getPlanningEndDate())));
            } else {
                tvTime.setText("");
            }
        } else {
            tvDate.setText("");
            tvTime.setText("");
        }
        // The listener is replaced on every bind, so a reused row navigates with the id of the
        // evaluation it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("/lesson/review_detail")
                        .withLong("detailId", lessonEvaluationResponse.getId())
                        .navigation();
            }
        });
    }

    /**
     * Each upper bound is exclusive: below 60 is green, 60 to 79 yellow, 80 to 99 orange, and 100
     * or more red, so a score of 85 gives the orange circle. score is unboxed here, so it must be
     * non-null.
     */
    private int getGradeBG(Integer score) {
        return score < 60 ? R.drawable.circle_green_shade :
               score < 80 ? R.drawable.circle_yellow_shade :
               score < 100 ? R.drawable.circle_orange_shade : R.drawable.cricle_red_shade;
    }
}
