/*
 * Builds a square picture slider for the item detail. The constructor sizes the row to the screen
 * width, insets the slider by a margin and a thin padding, and creates one adapter. bindData loads
 * the item's picture list into that adapter and attaches it to the slider. The holder's view is
 * itself the slider, since the annotation names a view class instead of a layout.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.TuoPagerAdapter;
import com.beltetor.solo.selfwidget.TuoPicSlider;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;


@TuoViewHolderWithView(view = TuoPicSlider.class)
public class ItemDetailPicViewHolder extends WaterfallRecyclerViewHolder {

    private TuoPicSlider tuoPicSlider;

    private TuoPagerAdapter tuoPagerAdapter;

    private ItemWaterfallResponse itemWaterfallResponse;

    public ItemDetailPicViewHolder(View itemView, Context context) {
        super(itemView);

        // Width and height both equal the screen width, so the row starts out square.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(DisplayUtil.getScreenWidth(), DisplayUtil.getScreenWidth());
        itemView.setLayoutParams(layoutParams);
        itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        tuoPicSlider = (TuoPicSlider) itemView;
        tuoPicSlider.setBackgroundResource(R.drawable.item_pic_border);
        final int margin = DisplayUtil.getHostDimensionPixelSize(R.dimen.base_onehalf_margin);
        final int viewPagerWidth = DisplayUtil.getScreenWidth();
        // These params replace the square ones set above, shrinking each side by twice the margin.
        // On a 1080 px screen with a 24 px margin that gives 1032 by 1032.
        RecyclerView.LayoutParams viewPagerParams = new RecyclerView.LayoutParams(viewPagerWidth - margin * 2, viewPagerWidth - margin * 2);
        final int padding = DisplayUtil.dp2px(0.5625f);
        // Left, top and bottom margins are set; the right margin is zero.
        viewPagerParams.setMargins(margin, margin, 0, margin);
        tuoPicSlider.setPadding(padding, padding, padding, padding);
        tuoPicSlider.setLayoutParams(viewPagerParams);
        tuoPicSlider.setOffscreenPageLimit(3);
        tuoPagerAdapter = new TuoPagerAdapter(context);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        itemWaterfallResponse = (ItemWaterfallResponse) data;
        tuoPagerAdapter.setPics(itemWaterfallResponse.getItemInfo().getPics());
        // The same adapter instance is re-attached on every bind after its picture list is
        // replaced.
        tuoPicSlider.setAdapter(tuoPagerAdapter);
    }

}
