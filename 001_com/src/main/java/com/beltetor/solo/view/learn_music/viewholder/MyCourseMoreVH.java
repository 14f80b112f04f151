/*
 * Displays a fixed-size tile whose click routes to /live/user_center, with its width and height
 * taken from the dp_140 and dp_80 resources. Everything is set in the constructor, so bindData
 * ignores its data.
 */
package com.beltetor.solo.view.learn_music.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_my_course_more)
public class MyCourseMoreVH extends WaterfallRecyclerViewHolder {
    public MyCourseMoreVH(View itemView) {
        super(itemView);
        // Expects the item view to already carry layout params; only the width and height are
        // overwritten.
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.width = DimenUtils.getDimensionPixelSize(R.dimen.dp_140);
        lp.height = DimenUtils.getDimensionPixelSize(R.dimen.dp_80);
        itemView.setLayoutParams(lp);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("/live/user_center").navigation();
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {

    }
}
