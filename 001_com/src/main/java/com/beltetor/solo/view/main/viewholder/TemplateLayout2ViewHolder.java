/*
 * Two-tile template row: the left tile always shows the first banner and the right tile shows the
 * second when present, both tagging clicks with the sensor_tag parameter. The row height is fixed
 * to dp_77 in the constructor.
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

@TuoViewHolder(layoutId = R.layout.vh_mainpage_template_2)
public class TemplateLayout2ViewHolder extends WaterfallRecyclerViewHolder {

    TemplateLayoutView viewLeft, viewRight;

    public TemplateLayout2ViewHolder(View itemView) {
        super(itemView);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_77);
        viewLeft = new TemplateLayoutView(itemView.findViewById(R.id.rl_custom_layout_2_left));
        viewRight = new TemplateLayoutView(itemView.findViewById(R.id.rl_custom_layout_2_right));

    }

    @Override
    public void bindData(final int position, Object data, final Context context) {
        final List<BannerDO> layoutList = (List<BannerDO>) data;
        // 只有一项时隐藏右侧模块
        final String sensorTag =(String) getParam("sensor_tag");
        // The list must hold at least one banner; index 0 is read without a size check.
        viewLeft.init(layoutList.get(0),sensorTag);

        if (layoutList.size() > 1) {
            viewRight.show();
            viewRight.init(layoutList.get(1),sensorTag);
        } else {
            // hide makes the tile INVISIBLE, so the right slot's space stays reserved.
            viewRight.hide();
        }
    }
}
