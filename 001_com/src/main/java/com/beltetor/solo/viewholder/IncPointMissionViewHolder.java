/*
 * Binds one row of a points mission log, showing the description, the creation time and the amount
 * text, with positive amounts in green. The constructor fixes the row height and records the
 * amount view's original colors. bindData restores those colors for non-positive amounts, so a
 * recycled row does not keep the green.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.partner.R;
import com.beltetor.solo.dto.IncPointMissionItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_inc_point_mission)
public class IncPointMissionViewHolder extends WaterfallRecyclerViewHolder {

    public TextView pointMissionName_tv;
    public TextView pointMissionCreateTime_tv;
    public TextView pointMissionData_tv;
    private ColorStateList defaultDataColors;

    public IncPointMissionViewHolder(View itemView, Context context) {
        super(itemView);
        // The row height is forced to 70dp converted to pixels, overriding the layout's own
        // height. This needs the item view to already have layout params.
        itemView.getLayoutParams().height = DisplayUtil.dp2px(70f);


        pointMissionName_tv = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_pointMissionName);
        pointMissionCreateTime_tv = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_pointMissionDate);
        pointMissionData_tv = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_pointMissionData);
        // Captured once, before any bind changes the color, so it holds the colors from the
        // layout.
        defaultDataColors = pointMissionData_tv.getTextColors();

    }

    @Override
    public void bindData(int position, Object data, Context context) {
        IncPointMissionItem item = (IncPointMissionItem) data;
        pointMissionName_tv.setText(item.getLogDesc());
        pointMissionCreateTime_tv.setText(item.getGmtCreateStr());
        pointMissionData_tv.setText(item.getAmountModifiedStr());
        // Only positive amounts get the green color. Zero or negative amounts use the original text color.
        if (item.getAmountModified() > 0) {
            pointMissionData_tv.setTextColor(DisplayUtil.getHostColor(com.beltetor.solo.host.R.color.growGreenColor));
        } else {
            pointMissionData_tv.setTextColor(defaultDataColors);
        }
    }
}
