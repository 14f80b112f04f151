/*
 * Runs a countdown for a limited-time promotion. bindData computes the time left until the
 * promotion starts, or else until it ends, subtracts an offset passed in as the "timeDiff"
 * parameter, and starts the Anticlockwise widget with it. Once both moments are past, it shows the
 * sale-over text and stops the widget instead.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.ItemPromotionResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.Anticlockwise;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_item_detail_limit_time)
public class ItemDetailLimitTimeViewHolder extends WaterfallRecyclerViewHolder {

    private Anticlockwise anticlockwise;

    /**
     * Offset subtracted from both remaining times; it keeps its last value when no "timeDiff"
     * parameter is present.
     */
    private Long timeDiff = 0L;

    public ItemDetailLimitTimeViewHolder(View itemView) {
        super(itemView);
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(45)));
        anticlockwise = (Anticlockwise) itemView.findViewById(R.id.itemChron);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        Object timeDiffParam = getParam("timeDiff");
        if (timeDiffParam != null) {
            // The parameter may be any object, so it is parsed from its string form; a non-numeric
            // value throws NumberFormatException.
            timeDiff = Long.parseLong(String.valueOf(timeDiffParam));
        }

        ItemPromotionResponse itemPromotionResponse = (ItemPromotionResponse) data;

        // Remaining time is target minus now minus offset; a start 10,000 ahead of now with an
        // offset of 2,000 gives 8,000.
        Long startTime = itemPromotionResponse.getStartTime().getTime() - System.currentTimeMillis() - timeDiff;
        Long endTime = itemPromotionResponse.getEndTime().getTime() - System.currentTimeMillis() - timeDiff;

        // Before the start the countdown runs to the start time; between start and end it runs to
        // the end time.
        if (startTime > 0) {
            anticlockwise.initTime(startTime);
        } else if (endTime > 0) {
            anticlockwise.initTime(endTime);
        } else {
            anticlockwise.setText(R.string.itemSaleOver);
            anticlockwise.stop();
            return;
        }
        anticlockwise.start();
    }
}
