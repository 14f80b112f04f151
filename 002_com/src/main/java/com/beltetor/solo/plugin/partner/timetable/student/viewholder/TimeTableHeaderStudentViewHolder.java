/*
 * Renders the lesson card at the top of the student timetable from a HeaderStudentProvider passed
 * as data. The constructor fixes the row at full width and 284dp high. Each bind first widens the
 * inner container to the screen width less 32dp per side. It then fills the trial or regular
 * badge, date and time, and styles the score button by whether a score was added. Last, it lets
 * the provider attach the enter-room listener and its own score handling.
 */
package com.beltetor.solo.plugin.partner.timetable.student.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.time_table_header_student_viewholder)
public class TimeTableHeaderStudentViewHolder extends WaterfallRecyclerViewHolder {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_enter_room)
    TextView tvEnterRoom;
    @BindView(R.id.tv_exprience)
    TextView tvExprience;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.tv_score)
    TextView tvScore;

    public TimeTableHeaderStudentViewHolder(View itemView) {
        super(itemView);
        // Overrides any height from the layout file with a fixed 284dp.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
            DimenUtils.dp2px(284.0F));
        itemView.setLayoutParams(layoutParams);

    }

    @Override
    public void bindData(int position, Object data,Context context) {
        if (data != null) {
            // Data that is not a provider throws ClassCastException. Null data skips the whole
            // bind and leaves the earlier content on screen.
            HeaderStudentProvider headerProvider = (HeaderStudentProvider) data;
            // The container is resized on every bind, whereas the item holder resizes it once in
            // its constructor.
            reSizeRlContainer();
            // True shows the trial badge character; false shows the regular one.
            tvExprience.setText(headerProvider.isExperience()?"体":"正");
            tvDate.setText(headerProvider.getDate());
            tvTime.setText(headerProvider.getTime());
            // Default score styling is applied before the provider's bindScore, so anything the
            // provider does to tvScore can override the text and colours set here.
            refreshScoreStatus(headerProvider);
            tvEnterRoom.setOnClickListener(headerProvider.getEnterRoomListener());
            headerProvider.bindScore(tvScore);

        }
    }


    /**
     * 刷新乐谱状态
     * @param headerStudentProvider
     */
    private void refreshScoreStatus(HeaderStudentProvider headerStudentProvider) {
        // Added state gets grey text on a white bordered background; otherwise the button gets
        // blue call-to-action styling. Both branches set text, colour and background, so a reused
        // holder never keeps the other state's look.
        if (headerStudentProvider.isScoreAdded()) {
            tvScore.setText("已添加乐谱");
            tvScore.setTextColor(DimenUtils.getColor(context, R.color.greyish));
            tvScore.setBackgroundResource(R.drawable.cor_rect_12_white_bg_1_gray_border);
        }else {
            tvScore.setText("添加乐谱");
            tvScore.setTextColor(DimenUtils.getColor(context, R.color.bright_light_blue));
            tvScore.setBackgroundResource(R.drawable.cor_rect_4_very_light_blue_bg);
        }
    }



    private void reSizeRlContainer() {
        ViewGroup.LayoutParams layoutParams=rlContainer.getLayoutParams();
        // For example, on a 1080px screen at density 3, dp2px(32) is 96, so the width becomes 1080
        // - 96*2 = 888px.
        layoutParams.width=DimenUtils.getScreenWidth()-DimenUtils.dp2px(32.0F)*2;//左右各留32
        rlContainer.setLayoutParams(layoutParams);
    }

    /**
     * Contract the header card reads from. The holder only displays these values and leaves click
     * and score wiring to the implementation.
     */
    public interface HeaderStudentProvider {

        boolean isExperience();

        String getDate();

        String getTime();

        View.OnClickListener getEnterRoomListener();

        boolean isScoreAdded();

        void bindScore(TextView tvScore);
    }
}
