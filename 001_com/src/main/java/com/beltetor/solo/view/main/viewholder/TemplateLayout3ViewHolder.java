/*
 * Three-tile template row with a left, a top and a bottom tile, filled from the first three
 * banners of the bound list; the row height is fixed to dp_154 in the constructor. Each tile is
 * shown and bound only when its index exists and holds a non-null banner, otherwise it is hidden
 * while keeping its space.
 */
package com.beltetor.solo.view.main.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.main.view.TemplateLayoutView;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.List;

@TuoViewHolder(layoutId = 2131690124)
public class TemplateLayout3ViewHolder extends WaterfallRecyclerViewHolder {

    TemplateLayoutView viewLeft, viewTop, viewBottom;

    public TemplateLayout3ViewHolder(View itemView) {
        super(itemView);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_154);
        viewLeft = new TemplateLayoutView(itemView.findViewById(R.id.ll_custom_layout_3_left));
        viewTop = new TemplateLayoutView(itemView.findViewById(R.id.rl_custom_layout_3_top));
        viewBottom = new TemplateLayoutView(itemView.findViewById(R.id.rl_custom_layout_3_bottom));
    }

    @Override
    public void bindData(final int position, Object data, final Context context) {
        List<BannerDO> layoutList = (List<BannerDO>) data;
        final String sensorTag =(String) getParam("sensor_tag");
        // Each slot is checked on its own: a list of two fills left and top and hides bottom,
        // while a list [null, b] hides left yet shows b on top. Elements past the third are
        // ignored.
        if (layoutList.size() >= 1 && layoutList.get(0) != null) {
            viewLeft.show();
            viewLeft.init(layoutList.get(0),sensorTag);
        } else {
            viewLeft.hide();
        }

        if (layoutList.size() >= 2 && layoutList.get(1) != null) {
            viewTop.show();
            viewTop.init(layoutList.get(1),sensorTag);
        } else {
            viewTop.hide();
        }

        if (layoutList.size() >= 3 && layoutList.get(2) != null) {
            viewBottom.show();
            viewBottom.init(layoutList.get(2),sensorTag);
        } else {
            viewBottom.hide();
        }
    }
}
