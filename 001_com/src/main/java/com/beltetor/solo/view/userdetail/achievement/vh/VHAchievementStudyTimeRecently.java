/*
 * Renders the recent study-time list as a bar chart, with one bar per LearningTime entry labelled
 * by its day. The constructor sets the bar colour once, and bindData rebuilds the values and
 * labels on every bind.
 */
package com.beltetor.solo.view.userdetail.achievement.vh;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.lixs.charts.BarChartView;
import com.beltetor.partner.R;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.userdetail.achievement.dto.LearningTime;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近学习时长条形图
 */
@TuoViewHolder(layoutId = 2131690032)
public class VHAchievementStudyTimeRecently extends WaterfallRecyclerViewHolder {
    @BindView(R.id.bv_achievement_view)
    BarChartView barChartView;

    public VHAchievementStudyTimeRecently(View itemView) {
        super(itemView);
        barChartView.setBarColor(context.getResources().getColor(com.beltetor.solo.host.R.color.primaryColor));
    }

    @Override
    public void bindData(int position, Object item, Context context) {
        // The payload must be the ArrayList of LearningTime that MyAchievementFragment adds for
        // this row type; any other object fails the cast.
        ArrayList<LearningTime> learningTimeArrayList = (ArrayList<LearningTime>) item;
        List<Double> learnTimes = new ArrayList<>();
        List<String> dateDesc = new ArrayList<>();
        // Labels and values are filled in the same pass, so label i always belongs to bar i.
        for (LearningTime learningTime : learningTimeArrayList) {
            dateDesc.add(DateParseUtil.dateFormatStringMd(learningTime.getTime(),"."));
            // intValue narrows the total to an int before it becomes a Double for the chart.
            learnTimes.add(Double.valueOf(learningTime.getTotalTime().intValue()));
        }
        // The show count is set to the number of entries, and all display options are set before
        // setDatas hands over the data.
        barChartView.setShowNum(learningTimeArrayList.size());
        barChartView.setCanClickAnimation(true);
        barChartView.setNeedVerticalLine(false);
        barChartView.setDataAppendDesc("min");
        barChartView.setAverageLine(0.5F);
        barChartView.setDatas(learnTimes, dateDesc);
    }
}
