/*
 * Shows one history word; tapping the row posts a GoodsSearchEvent with that word so a search can
 * run on it.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.event.GoodsSearchEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = 2131690112)
public class SearchWordsHistoryVH extends WaterfallRecyclerViewHolder implements View.OnClickListener {
    private TextView tv_words;

    public SearchWordsHistoryVH(View itemView, Context ctx) {
        super(itemView);
         tv_words = (TextView)itemView.findViewById(R.id.tv_history_words);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object object, Context context) {
        // Any bound object is shown through its toString.
        tv_words.setText(object.toString());
    }

    @Override
    public void onClick(View v) {
        // Taps that come too fast after the last one are ignored, and an empty label posts
        // nothing, so a blank row never starts an empty search.
        if (ClickUtils.isNotFastClick()) {
            if (StringUtils.isNotEmpty(tv_words.getText().toString())) {
                EventBusUtil.post(new GoodsSearchEvent(tv_words.getText().toString()));
            }
        }
    }
}
