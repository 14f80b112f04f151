/*
 * Renders one lesson evaluation as a fixed-height row: its score in a coloured circle, its date,
 * its time range, and a tap that opens the review detail. bindData casts the row data and passes
 * it to renderTvGrade, which sets every view. When a value is missing, renderTvGrade clears the
 * matching view, so a recycled row never keeps another evaluation's text or background.
 */
package com.beltetor.partner.evaluate.student.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.finger.util.DateUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.partner.R;
import com.beltetor.partner.evaluate.dto.LessonEvaluationResponse;
import com.beltetor.partner.evaluate.report.ActivityReviewDetail;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_evaluate_student_item_cell)
public class VHEvaluateStudentItemCell extends WaterfallRecyclerViewHolder {
    /**
     * Filled by VHEvaluateStudentItemCell_ViewBinding. The ids come from three R classes: this
     * module's, the plugin module's and the host module's.
     */
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(com.beltetor.solo.plugin.R.id.tv_date)
    TextView tvDate;
    @BindView(com.beltetor.solo.plugin.R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(com.beltetor.solo.host.R.id.iv_arrow)
    ImageView ivArrow;

    public VHEvaluateStudentItemCell(View itemView) {
        super(itemView);

        // Replaces the inflated layout params with full width and a fixed 86dp height.
        ViewGroup.LayoutParams rlParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(86f));
        itemView.setLayoutParams(rlParams);
    }

    @Override
    public void bindData(int position, Object data, Context mContext) {
        // Null data leaves the views and click listener exactly as the previous bind left them.
        if (data != null) {
            final LessonEvaluationResponse lessonEvaluationResponse = (LessonEvaluationResponse) data;
            renderTvGrade(lessonEvaluationResponse);
        }
    }

    private void renderTvGrade(final LessonEvaluationResponse lessonEvaluationResponse) {
        Integer score = lessonEvaluationResponse.getScore();
        if (score != null) {
            tvGrade.setText("" + score);
            tvGrade.setBackgroundResource(getGradeBG(score));
        } else {
            tvGrade.setText("");
            tvGrade.setBackgroundResource(0);
        }

        // Missing dates clear the date and time views, so a recycled row shows no earlier row's values.
        if (lessonEvaluationResponse.getPlanningStartDate() != null) {
            tvDate.setText(DateUtil.getDateAndWeek(lessonEvaluationResponse.getPlanningStartDate()));
            if (lessonEvaluationResponse.getPlanningEndDate() != null) {
                tvTime.setText(String.format("%s-%s", DateParseUtil.dateFormatHm(lessonEvaluationResponse.getPlanningStartDate()), DateParseUtil.dateFormatHm(lessonEvaluationResponse.getPlanningEndDate())));
            } else {
                tvTime.setText("");
            }
        } else {
            tvDate.setText("");
            tvTime.setText("");
        }

        // Each bind sets a new listener that captures this row's evaluation id, replacing the
        // recycled row's old one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityReviewDetail.toReviewDetail(lessonEvaluationResponse.getId());
            }
        });
    }

    /**
     * Callers pass a non-null score, since it is unboxed here. Bands: 59 is green, 60–79 yellow,
     * 80–99 orange, and 100 or more red.
     */
    private int getGradeBG(Integer score) {
        return score < 60 ? R.drawable.circle_green_shade : score < 80 ? R.drawable.circle_yellow_shade : score < 100 ? R.drawable.circle_orange_shade : R.drawable.cricle_red_shade;
    }
}
