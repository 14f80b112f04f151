/*
 * Error footer built in code from a bare TextView: full width, centered text, dp_12 padding above
 * and below, a split-line background, the secondary text color and a fixed "loading failed, please
 * try again later" message. Binding changes nothing.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = TextView.class)
public class ErrorFooterViewHolder extends WaterfallRecyclerViewHolder {

    private TextView textView;
    public ErrorFooterViewHolder(View itemView, Context ctx) {
        super(itemView);
        textView = ((TextView) itemView);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setPadding(0, DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_12), 0, DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_12));
        textView.setBackgroundResource(R.color.splitLineColor);
        textView.setTextColor(DisplayUtil.getHostColor(R.color.secondaryTextColor));
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled again
        // as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getHostDimensionPixelSize(R.dimen.new_font2));
        textView.setText("加载失败,请稍后再试");
    }




    /**
     * All content is set once in the constructor, so there is nothing to bind.
     */
    @Override
    public void bindData(int position, Object data, Context context) {

    }
}
