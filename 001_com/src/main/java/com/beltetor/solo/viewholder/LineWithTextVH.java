/*
 * Waterfall row with a single centered text view at a fixed 40 dp height; bindData shows a
 * ChangeAnother's text or any other object's toString, and the two setters change the text or its
 * compound drawables directly.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.ChangeAnother;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

/**
 * 瀑布流中间带有线的VH
 */
@TuoViewHolder(layoutId = 2131690119)
public class LineWithTextVH extends WaterfallRecyclerViewHolder {

    private TextView tv_center_text;

    public LineWithTextVH(View itemView) {
        super(itemView);
        // Forces the row height to 40 dp whatever the layout declares.
        itemView.getLayoutParams().height = DisplayUtil.dp2px(40);
        tv_center_text = (TextView) itemView.findViewById(R.id.tv_center_text);
    }

    @Override
    public void bindData(int position, Object data, Context mContext) {
        if(data instanceof ChangeAnother) {
            ChangeAnother changeAnotherData = (ChangeAnother)data;
            tv_center_text.setText(changeAnotherData.getText());
        } else {
            // Data that is not a ChangeAnother falls back to its toString.
            tv_center_text.setText(data.toString());
        }
    }


    public void setTextViewText(String text) {
        tv_center_text.setText(text);
    }


    public void setTextViewDrawable(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // setCompoundDrawables uses each drawable's own bounds, so drawables must have bounds set
        // before being passed in.
        tv_center_text.setCompoundDrawables(left, top, right, bottom);
    }
}
