/*
 * Full-page error row inflated from vh_error_page. It binds no data and, when attached, stretches
 * itself to fill its parent.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.partner.R;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_error_page)
public class ErrorPageViewHolder extends WaterfallRecyclerViewHolder {

    public ErrorPageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs only when the view has a parent and its height is unset, zero or negative, which
        // includes MATCH_PARENT (-1) and WRAP_CONTENT (-2); a positive height is kept.
        if(itemView.getLayoutParams().height <= 0 && itemView.getParent() != null) {
            View parent = (View) itemView.getParent();
            if(parent.getMeasuredHeight() > 0) {
                itemView.getLayoutParams().height = parent.getMeasuredHeight();
            }else {
                // Before the parent has been measured, falls back to the screen height without the
                // status bar minus banner_height.
                itemView.getLayoutParams().height = DisplayUtil.getScreenHeightWithoutStatusBar() - DisplayUtil.getHostDimensionPixelSize(com.beltetor.solo.host.R.dimen.banner_height);
            }
        }
    }
}
