/*
 * Renders one lesson row of the student timetable from an ItemStudentProvider passed as data. The
 * row shows the date, the time, a trial marker and a score button. Unlike the header card, the
 * container width (screen width less 24dp per side) is set once in the constructor. Each bind
 * styles the score button from isScoreAdded, then hands the score view and the whole row view to
 * the provider.
 */
package com.beltetor.solo.plugin.partner.timetable.student.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.time_table_item_student_viewholder)
public class TimeTableItemStudentViewHolder extends WaterfallRecyclerViewHolder {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    /**
     * An ImageView that is shown only when the provider reports a trial lesson.
     */
    @BindView(R.id.tv_trial)
    ImageView tvTrial;
    @BindView(R.id.tv_score)
    TextView tvScore;

    public TimeTableItemStudentViewHolder(View itemView) {
        super(itemView);
        // rlContainer must already be assigned by the time super returns, or this line throws
        // NullPointerException.
        ViewGroup.LayoutParams layoutParams = rlContainer.getLayoutParams();
        // For example, on a 1080px screen at density 3, dp2px(24) is 72, so the width becomes 1080
        // - 72*2 = 936px.
        layoutParams.width = DimenUtils.getScreenWidth() - DimenUtils.dp2px(24.0F) * 2;//左右各留24
        rlContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null) {
            // Data that is not an ItemStudentProvider throws ClassCastException. Null data leaves
            // the previous row content untouched.
            ItemStudentProvider itemProvider = (ItemStudentProvider) data;
            tvDate.setText(itemProvider.getDate());
            tvTime.setText(itemProvider.getTime());
            refreshScoreStatus(itemProvider);
            // The provider hooks run after the default styling, so they can replace the score text
            // and colours, and can attach behaviour to the whole row.
            itemProvider.bindScore(tvScore);
            itemProvider.bindItemView(itemView);
            // Visibility is set in both cases, so a reused row never keeps a trial marker from an
            // earlier bind.
            tvTrial.setVisibility(itemProvider.isTrial() ? View.VISIBLE : View.GONE);
        }
    }


    private void refreshScoreStatus(ItemStudentProvider itemProvider) {
        // The added state uses a different white background drawable than the header card does.
        // Both branches set text, background and colour, so the previous state never leaks
        // through.
        if (itemProvider.isScoreAdded()) {
            tvScore.setText("已添加乐谱");
            tvScore.setBackgroundResource(R.drawable.cor_rect_4_white_two_bg);
            tvScore.setTextColor(DimenUtils.getColor(context, R.color.greyish));
        } else {
            tvScore.setText("添加乐谱");
            tvScore.setBackgroundResource(R.drawable.cor_rect_4_very_light_blue_bg);
            tvScore.setTextColor(DimenUtils.getColor(context, R.color.bright_light_blue));
        }
    }

    /**
     * Contract for one timetable row. bindItemView receives the holder's entire row view, not just
     * a child.
     */
    public interface ItemStudentProvider {

        boolean isTrial();

        String getDate();

        String getTime();

        boolean isScoreAdded();

        void bindScore(TextView tvScore);

        void bindItemView(View view);
    }
}
