package com.beltetor.solo.view.userdetail.achievement.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 累计学习时长的一行：左边学习类别，右边分钟数
 */
@TuoViewHolder(layoutId = R.layout.vh_achievement_study_time_all)
public class VHAchievementStudyTimeAll extends WaterfallRecyclerViewHolder {
    @BindView(R.id.tv_achievement_study_time_all)
    TextView tvStudyTimeAll;
    @BindView(R.id.tv_achievement_study_time_all_value)
    TextView tvStudyTimeAllValue;

    public VHAchievementStudyTimeAll(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object item, Context context) {
        AllTimeDto dto = (AllTimeDto) item;
        tvStudyTimeAll.setText(dto.getName());
        tvStudyTimeAllValue.setText(dto.getTime() + "min");
    }

    /**
     * 一个学习类别和它的累计时长（分钟）
     */
    public static class AllTimeDto {
        private String name;
        private long time;

        public AllTimeDto(String name, long time) {
            this.name = name;
            this.time = time;
        }

        public String getName() {
            return name;
        }

        public long getTime() {
            return time;
        }
    }
}
