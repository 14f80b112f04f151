/*
 * Hosts a prebuilt View as a list item: the item itself is a RelativeLayout, and bindData puts the
 * passed view into it as its only child. An optional layoutParam entry in params sizes both the
 * child and the container, with MATCH_PARENT replaced by concrete pixel sizes.
 */
package com.beltetor.solo.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolderWithView(view = RelativeLayout.class)
public class CustomViewVH extends WaterfallRecyclerViewHolder {
    private RelativeLayout container;

    public CustomViewVH(View itemView, Context ctx) {
        super(itemView);
        container = (RelativeLayout) itemView;
    }

    @Override
    public void bindData(int position, Object data, Context ctx) {
        View view = (View) data;
        // The view is attached when the container is empty or holds a different view.
        // Later binds of the same view leave it in place.
        if (container.getChildCount() == 0 || container.getChildAt(0) != view) {
            container.removeAllViews();
            //TODO: HARDCODE
            if (params.containsKey("layoutParam")) {
                // This object is changed in place and stays in params, so later binds see the
                // computed pixel values rather than MATCH_PARENT.
                ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) params.get("layoutParam");
                if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    layoutParams.width = DisplayUtil.getScreenWidth();
                }
                if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    // Height becomes the activity's content height less the banner_height
                    // dimension; ctx must be an Activity here or the cast throws.
                    layoutParams.height = DisplayUtil.getContentViewHeight((Activity) ctx) - DisplayUtil.getHostDimensionPixelSize(R.dimen.banner_height);
                }
                view.setLayoutParams(layoutParams);
                container.setLayoutParams(layoutParams);
            }
            container.addView(view);
        }
    }
}
