/*
 * Grid cell that opens the photo score creation screen through the router when tapped; it shows no
 * data of its own, so bindData ignores its position and data arguments.
 */
package com.beltetor.solo.plugin.score.learn.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.layout_add_track)
public class AddMusicTrackVH extends WaterfallRecyclerViewHolder {

    public AddMusicTrackVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The listener is set again on each bind and replaces the earlier one, because a recycled
        // holder can be rebound many times.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FRouter.build("/tools/finger_Create_PhotoMusicScore").navigation();
            }
        });
    }
}
