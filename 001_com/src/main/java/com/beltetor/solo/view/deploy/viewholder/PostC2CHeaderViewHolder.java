/*
 * Header row for a waterfall list whose item view is a plain TextView, as the annotation declares
 * and the constructor casts. The constructor fixes the row at full width and dp_36 height.
 * bindData ignores position and data and only applies a fixed background, centred prompt text,
 * size and colour, so every header looks the same.
 */
package com.beltetor.solo.view.deploy.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = TextView.class)
public class PostC2CHeaderViewHolder extends WaterfallRecyclerViewHolder{
    private TextView tv;

    public PostC2CHeaderViewHolder(View itemView) {
        super(itemView);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_36));
        itemView.setLayoutParams(layoutParams);
        tv = (TextView) itemView;
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        tv.setBackgroundColor(DisplayUtil.getHostColor(R.color.color_6));
        tv.setText("Finger现在支持在帖子中曝光你的直播课程啦！请选择一节直播课");
        // The size is given in raw pixels because the dimension is already resolved to pixels.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getHostDimensionPixelSize(R.dimen.sp_11));
        tv.setTextColor(DisplayUtil.getHostColor(R.color.color_3));
        tv.setGravity(Gravity.CENTER);
    }
}
