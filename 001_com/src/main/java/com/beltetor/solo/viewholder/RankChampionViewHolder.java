/*
 * Renders the champion card: avatar, nickname, training minutes, and a background image loaded
 * from the user's icon, with a fixed default image used when the icon is the default one. bindData
 * keeps the bound item, and a tap on the inner layout opens that user's detail screen.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.UserTrainingTimeResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

import java.math.BigDecimal;
import java.text.DecimalFormat;

@TuoViewHolder(layoutId = R.layout.vh_rank_champion)
public class RankChampionViewHolder extends WaterfallRecyclerViewHolder implements View.OnClickListener {

    private Context context;

    private UserIconWidget userIcon_head;
    private TextView emojicon_name;
    private TextView tv_trainTime;
    private SimpleDraweeView simpleDraweeView_container_bg;
    private RelativeLayout lyt_sublyt;

    private UserTrainingTimeResponse response;

    public RankChampionViewHolder(View view, Context context) {
        super(view);

        this.context = context;

        userIcon_head = (UserIconWidget) view.findViewById(R.id.userIcon_head);
        emojicon_name = (TextView) view.findViewById(R.id.emojicon_name);
        tv_trainTime = (TextView) view.findViewById(R.id.tv_trainTime);
        lyt_sublyt = (RelativeLayout) view.findViewById(R.id.lyt_sublyt);
        simpleDraweeView_container_bg = (SimpleDraweeView) view.findViewById(R.id.simpleDraweeView_container_bg);

        // Only the inner layout responds to taps, not the whole item.
        lyt_sublyt.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object object, Context context) {
        if (object != null) {
            response = (UserTrainingTimeResponse) object;

            userIcon_head.showIcon(response.parseToUserIconWidgetVO());

            emojicon_name.setText(response.getUserNick());


            if (response.getTrainingTime() != null) {

                // longValue drops any fraction before grouping: 12345 becomes "12,345 min".
                BigDecimal bigDecimal = new BigDecimal(response.getTrainingTime().longValue());

                DecimalFormat decimalFormat = new DecimalFormat(",###,###");
                tv_trainTime.setText(decimalFormat.format(bigDecimal) + " min");

            } else {
                // A missing time shows a single space rather than stale text.
                tv_trainTime.setText(" ");
            }

            String url;

            // When the icon is the default one, a fixed default header image is used instead.
            if (FrescoUtil.isFromDefaultIcon(response.getIconPath())) {
                url = "http://images.example/default_header_img.png";
            } else {
                url = response.getIconPath();
            }

            int height = simpleDraweeView_container_bg.getLayoutParams().width;


            // The background is requested at screen width by 165 dp.
            FrescoUtil.displayUserDetailBackground(simpleDraweeView_container_bg, url, DisplayUtil.getScreenWidth(), DisplayUtil.dp2px(165));
        }
    }

    @Override
    public void onClick(View v) {

        // Uses the last bound item's id and nickname.
        context.startActivity(IntentUtils.redirectToUserDetail(response.getUserId(), response.getUserNick(), context));
    }
}
