/*
 * Row shown during the first load. It plays a frame animation from the loading drawable, starting
 * it on each bind, and when attached it sizes itself to fill its parent the same way
 * ErrorPageViewHolder does.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = 2131690085)
public class InitLoadingFooterViewHolder extends WaterfallRecyclerViewHolder {

    private ImageView iv_loading;
    private View cotainer;


    public InitLoadingFooterViewHolder(View itemView) {
        super(itemView);
        cotainer = itemView;
        iv_loading = (ImageView) itemView.findViewById(R.id.iv_loading);
        // Set once here; bindData casts the background to AnimationDrawable, so the loading
        // drawable must be an animation list or binding throws ClassCastException.
        iv_loading.setBackgroundResource(R.drawable.loading);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        AnimationDrawable background = ((AnimationDrawable) iv_loading.getBackground());
        // start() has no effect on an animation that is already running, so binding again does no
        // harm.
        background.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only runs when the view has a parent and its height is not positive, so MATCH_PARENT
        // (-1) and WRAP_CONTENT (-2) both get replaced by a pixel height.
        if(itemView.getLayoutParams().height <= 0 && itemView.getParent() != null) {
            View parent = (View) itemView.getParent();
            if(parent.getMeasuredHeight() > 0) {
                itemView.getLayoutParams().height = parent.getMeasuredHeight();
            }else {
                // Used when the parent has no measured height yet: the screen height without the
                // status bar, minus banner_height.
                itemView.getLayoutParams().height = DisplayUtil.getScreenHeightWithoutStatusBar() - DisplayUtil.getHostDimensionPixelSize(R.dimen.banner_height);
            }
        }
    }


}
