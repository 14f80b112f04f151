/*
 * Renders one row of a training-time ranking: avatar, nickname, minutes with thousands grouping,
 * and a rank number colored by rank. bindData keeps the bound item in a field, and a tap anywhere
 * on the row opens that user's detail screen using the kept id and nickname.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.UserTrainingTimeResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

import java.math.BigDecimal;
import java.text.DecimalFormat;

@TuoViewHolder(layoutId = R.layout.vh_rank_100list)
public class Rank100listViewHolder extends WaterfallRecyclerViewHolder implements View.OnClickListener {

    /**
     * The constructor's context, used to start the user detail activity.
     */
    private Context context;

    private UserIconWidget userIcon_head;
    private TextView emojicon_name;
    private TextView tv_trainTime;
    private TextView tv_rankNum;

    /**
     * The last bound item; onClick reads it, so a tap before any bind has no user to open.
     */
    private UserTrainingTimeResponse response;

    public Rank100listViewHolder(View view, Context context) {
        super(view);

        this.context = context;

        userIcon_head = (UserIconWidget) view.findViewById(R.id.userIcon_head);
        emojicon_name = (TextView) view.findViewById(R.id.emojicon_name);
        tv_trainTime = (TextView) view.findViewById(R.id.tv_trainTime);
        tv_rankNum = (TextView) view.findViewById(R.id.tv_rankNum);

        view.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object object, Context context) {
        if (object != null) {

            response = (UserTrainingTimeResponse) object;

            userIcon_head.showIcon(response.parseToUserIconWidgetVO());

            emojicon_name.setText(response.getUserNick());

            if (response.getTrainingTime() != null) {

                // longValue drops any fraction before formatting.
                BigDecimal bigDecimal = new BigDecimal(response.getTrainingTime().longValue());

                // Groups digits in threes: 12345 becomes "12,345 min".
                DecimalFormat decimalFormat = new DecimalFormat(",###,###");
                tv_trainTime.setText(decimalFormat.format(bigDecimal) + " min");
            } else {
                // A missing time clears the text so a recycled row shows no stale value.
                tv_trainTime.setText("");
            }

            tv_rankNum.setText(response.getRank() + " ");

            // Ranks 2 and 3 share one color; every other rank, including 1, gets the second color.
            if (response.getRank().longValue() == 2 || response.getRank().longValue() == 3) {
                tv_rankNum.setTextColor(Color.parseColor("#F37845"));
            } else {
                tv_rankNum.setTextColor(Color.parseColor("#AED95F"));
            }

        }
    }

    @Override
    public void onClick(View v) {

        context.startActivity(IntentUtils.redirectToUserDetail(response.getUserId(), response.getUserNick(), context));
    }
}
