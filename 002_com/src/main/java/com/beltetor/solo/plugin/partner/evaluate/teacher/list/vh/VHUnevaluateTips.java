/*
 * Shows a tips row whose close icon, when tapped, saves false under the tips-show preference key.
 * It then posts an empty UnevaluateTipsItem on the event bus so subscribers can react.
 */
package com.beltetor.solo.plugin.partner.evaluate.teacher.list.vh;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.evaluate.teacher.list.model.UnevaluateTipsItem;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_evaluate_tips)
public class VHUnevaluateTips extends WaterfallRecyclerViewHolder {

    @BindView(R.id.iv_unsent_tips_close)
    ImageView ivTipsClose;

    public VHUnevaluateTips(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {

        // position and data are ignored, so the row acts the same wherever it appears and whatever
        // item backs it.
        ivTipsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.putBoolean("KEY_PREF_UNEVALUATE_TIPS_NEED_SHOW", false);
                EventBusUtils.post(new UnevaluateTipsItem());
            }
        });
    }
}
