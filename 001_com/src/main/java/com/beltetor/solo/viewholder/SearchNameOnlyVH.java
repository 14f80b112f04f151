/*
 * Shows one search suggestion as a button; tapping it posts a GoodsSearchEvent carrying the
 * button's text on the default EventBus.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.beltetor.solo.dto.WaterfallResponse;
import com.beltetor.solo.event.GoodsSearchEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import de.greenrobot.event.EventBus;

@TuoViewHolder(layoutId = 2131690089)
public class SearchNameOnlyVH extends WaterfallRecyclerViewHolder implements View.OnClickListener{
    private Button btn;

    public SearchNameOnlyVH(View itemView, Context ctx) {
        super(itemView);
        btn = (Button) itemView.findViewById(R.id.btn_search_name_only);
        btn.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object object, Context context) {
        WaterfallResponse response = (WaterfallResponse) object;
        // The description from the WaterfallResponse becomes the button label, and that label is
        // also the query sent on tap.
        btn.setText(response.getDesc().toString());
    }

    @Override
    public void onClick(View v) {
        // Reading the label at tap time means the event carries exactly the text the user sees.
        EventBus.getDefault().post(new GoodsSearchEvent(btn.getText().toString()));
    }
}
