/*
 * Shows one user's own ranking card: avatar, training minutes, current rank text and, when
 * present, last week's rank. Tapping the card's clickable area opens that user's detail screen.
 * The constructor looks up the views once and registers the click listener. bindData then fills
 * the views and keeps the response, which onClick reads for the user id and nickname. The Context
 * passed to the constructor, not the one given to bindData, is the one used to start the activity.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.UserTrainingTimeResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

import java.math.BigDecimal;
import java.text.DecimalFormat;

@TuoViewHolder(layoutId = R.layout.vh_rank_myrank)
public class RankMyRankViewHolder extends WaterfallRecyclerViewHolder implements View.OnClickListener {
    private TextView tv_trainTime;
    private TextView tv_rankNum;
    private TextView tv_tv_lastWeek_rankNum;
    private TextView tv_rankText;
    private TextView tv_lastWeek_rankText;
    private UserIconWidget userIcon_head;
    private RelativeLayout lyt_onclicked;
    private UserTrainingTimeResponse response;
    private Context context;

    public RankMyRankViewHolder(View itemView, Context context) {
        super(itemView);

        this.context = context;

        userIcon_head = (UserIconWidget) itemView.findViewById(R.id.userIcon_head);
        tv_trainTime = (TextView) itemView.findViewById(R.id.tv_trainTime);
        tv_rankNum = (TextView) itemView.findViewById(R.id.tv_rankNum);
        tv_tv_lastWeek_rankNum = (TextView) itemView.findViewById(R.id.tv_tv_lastWeek_rankNum);
        tv_rankText = (TextView) itemView.findViewById(R.id.tv_rankText);
        tv_lastWeek_rankText = (TextView) itemView.findViewById(R.id.tv_lastWeek_rankText);
        lyt_onclicked = (RelativeLayout) itemView.findViewById(R.id.lyt_onclicked);

        // Only this inner layout takes clicks; taps elsewhere on the item do nothing.
        lyt_onclicked.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Null data skips the whole bind, so every view keeps what the previous bind showed.
        if (data != null) {
            response = (UserTrainingTimeResponse) data;

            userIcon_head.showIcon(response.parseToUserIconWidgetVO());
            if (response.getTrainingTime() != null) {
                // longValue drops any fractional part before formatting.
                BigDecimal bigDecimal = new BigDecimal(response.getTrainingTime().longValue());
                String format = "";

                // The pattern groups digits by three: 1234567 becomes "1,234,567" in a locale that
                // uses a comma separator, and 45 stays "45".
                DecimalFormat decimalFormat = new DecimalFormat(",###,###");
                format = decimalFormat.format(bigDecimal);
                tv_trainTime.setText(format + " min");
            }

            // With no training time, only the unit text is shown.
            if (response.getTrainingTime() == null) {
                tv_trainTime.setText(" min");
            }
            tv_rankNum.setText(response.getRankDesc());

            // A null or empty last-week rank hides both the label and the value with GONE, so they
            // take no space.
            if (StringUtils.isNotEmpty(response.getLastRankDesc())) {
                tv_lastWeek_rankText.setText("上周的排名");
                tv_tv_lastWeek_rankNum.setText(response.getLastRankDesc());
                tv_lastWeek_rankText.setVisibility(View.VISIBLE);
                tv_tv_lastWeek_rankNum.setVisibility(View.VISIBLE);
            } else {
                tv_lastWeek_rankText.setVisibility(View.GONE);
                tv_tv_lastWeek_rankNum.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        context.startActivity(IntentUtils.redirectToUserDetail(response.getUserId(), response.getUserNick(), context));
    }
}
