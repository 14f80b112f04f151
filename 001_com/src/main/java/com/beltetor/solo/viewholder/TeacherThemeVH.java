/*
 * Displays one rounded, fixed-height image card whose picture and tap action come from an
 * IProvider data item. The constructor gives the item view full width, a 160 dp height and padding
 * on the sides and bottom. bindData loads the image, rebuilds the corner rounding and replaces the
 * click listener on every non-null bind.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

@TuoViewHolderWithView(view = SimpleDraweeView.class)
public class TeacherThemeVH extends WaterfallRecyclerViewHolder {
    private SimpleDraweeView simpleDraweeView;

    public TeacherThemeVH(View itemView, Context context) {
        super(itemView, context);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtilDoNotUseEverAgin.dp2px(context, 160f));
        itemView.setLayoutParams(layoutParams);
        int dp_10 = DisplayUtilDoNotUseEverAgin.dp2px(context, 10f);
        int dp_15 = DisplayUtilDoNotUseEverAgin.dp2px(context, 15f);

        simpleDraweeView = (SimpleDraweeView) itemView;
        simpleDraweeView.setPadding(dp_15, 0, dp_15, dp_10);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Null data leaves the view untouched, so it keeps the image and listener from the
        // previous bind.
        if (data != null) {
            IProvider provider = (IProvider) data;
            // A null URI skips the load and leaves the earlier image in place.
            if (provider.getImageURI() != null) {
                simpleDraweeView.setImageURI(provider.getImageURI());
            }
            RoundingParams roundingParams = new RoundingParams();
            float dp_5 = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_5);
            roundingParams.setCornersRadii(dp_5, dp_5, dp_5, dp_5);
            // A fresh hierarchy with a 5 dp radius on all four corners is built on each bind and
            // replaces the view's current one.
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
            GenericDraweeHierarchy hierarchy = builder.build();
            hierarchy.setRoundingParams(roundingParams);
            simpleDraweeView.setHierarchy(hierarchy);
            simpleDraweeView.setOnClickListener(provider.getOnClickListener());
        }
    }

    /**
     * Contract the bound data must implement. bindData casts to it, so any other non-null type
     * throws ClassCastException.
     */
    public interface IProvider {

        Uri getImageURI();

        View.OnClickListener getOnClickListener();
    }
}
