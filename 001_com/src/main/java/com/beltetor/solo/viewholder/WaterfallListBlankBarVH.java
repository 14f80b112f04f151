/*
 * Renders a plain spacer row in the waterfall list: full width, 10dp high, with the gray_white
 * background colour.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.AppHolder;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

@TuoViewHolderWithView(view = View.class)
public class WaterfallListBlankBarVH extends WaterfallRecyclerViewHolder {

    public WaterfallListBlankBarVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The layout params are replaced on every bind, whatever the data, so the spacer's size
        // never depends on how the view was created. The dp conversion uses the application
        // context from AppHolder.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtilDoNotUseEverAgin.dp2px(AppHolder.getApplication(), 10));
        itemView.setLayoutParams(layoutParams);
        itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.gray_white));
    }
}
