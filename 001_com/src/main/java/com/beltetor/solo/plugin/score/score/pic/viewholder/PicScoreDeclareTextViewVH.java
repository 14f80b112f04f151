/*
 * Shows a plain string as one full-width row of a waterfall list. The item view is itself the
 * TextView, so the constructor styles it once and bindData only swaps the text.
 */
package com.beltetor.solo.plugin.score.score.pic.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = TextView.class)
public class PicScoreDeclareTextViewVH extends WaterfallRecyclerViewHolder {

    private TextView tv_title;

    public PicScoreDeclareTextViewVH(View itemView) {
        super(itemView);
        // The cast holds only because the annotation makes the item view a TextView.
        tv_title=(TextView)itemView;
        tv_title.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding10=DisplayUtil.dp2px(10);
        int padding30 = DisplayUtil.dp2px(30);

        // The text gets 10dp on the left and 30dp above and below, with no padding on the right.
        tv_title.setPadding(padding10,padding30,0,padding30);
        // The size is given without a unit, so TextView reads it as 9sp.
        tv_title.setTextSize(9);
        tv_title.setBackgroundColor(Color.WHITE);
        tv_title.setTextColor(DisplayUtil.getHostColor(R.color.cool_grey));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Data must be a String, or the cast throws ClassCastException.
        tv_title.setText((String)data);
    }
}
