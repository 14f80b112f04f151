/*
 * Shows two training totals, total time and finished lessons. Each is a formatted string resource
 * in which the number is restyled with the userTrainingCountNumber text appearance.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = 2131690256)
public class UserTrainingCountViewHolder extends WaterfallRecyclerViewHolder {
    private TextView tv_totalTime;
    private TextView tv_finishLessonNum;

    public UserTrainingCountViewHolder(View itemView) {
        super(itemView);
        tv_totalTime = (TextView) itemView.findViewById(R.id.tv_total_time);
        tv_finishLessonNum = (TextView) itemView.findViewById(R.id.tv_finish_num);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        UserCounter userCounter = (UserCounter) data;

        SpannableString ss = new SpannableString(context.getResources().getString(R.string.trainingTotalTime, userCounter.getTrainingTotalTime()));
        // The span assumes the formatted resource puts the number at character 6 and covers as
        // many characters as the number's decimal form. For a total of 125 it styles characters 6
        // to 8 (end index 9). The text before the number in the resource must therefore be exactly
        // six characters long.
        ss.setSpan(new TextAppearanceSpan(context, R.style.userTrainingCountNumber), 6, 6 + String.valueOf(userCounter.getTrainingTotalTime()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_totalTime.setText(ss);

        // The same six-character offset rule applies to the finished-lesson resource.
        ss = new SpannableString(context.getResources().getString(R.string.trainingFinishLessonNum, userCounter.getTrainingFinishCount()));
        ss.setSpan(new TextAppearanceSpan(context, R.style.userTrainingCountNumber), 6, 6 + String.valueOf(userCounter.getTrainingFinishCount()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_finishLessonNum.setText(ss);
    }
}
