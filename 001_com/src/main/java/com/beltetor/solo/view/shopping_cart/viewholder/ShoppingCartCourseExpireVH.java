/*
 * Shows a cart course that can no longer be bought as it is, reusing the normal course layout and
 * binding. The constructor greys the row background, names and price. bindData lets the parent
 * fill the row, then relabels the action button by item status. A tap on that button opens the
 * course detail page instead of signing up.
 */
package com.beltetor.solo.view.shopping_cart.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.shopping_cart.bean.response.CourseShoppingCartItemResponse;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * Description:过期课程
 *
 */
@TuoViewHolder(layoutId = R.layout.vh_shopping_cart_course)
public class ShoppingCartCourseExpireVH extends ShoppingCartCourseNormalVH {
    /**
     * Compared with mData.getStatus(); 0 marks an item whose time slot has expired.
     */
    private int STAUS_CHANGE_SCHEDULE = 0;//过期商品
    /**
     * A status of -1 marks an item that is no longer sold.
     */
    private int STAUS_INVALID = -1;//失效商品

    public ShoppingCartCourseExpireVH(View itemView){
        super(itemView);
        itemView.setBackgroundResource(R.color.color_6);
        tvCourseName.setTextColor(DisplayUtil.getHostColor(R.color.color_3));
        tvCourseNameDelete.setTextColor(DisplayUtil.getHostColor(R.color.color_3));
        tvPrice.setTextColor(DisplayUtil.getHostColor(R.color.color_3));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The parent runs first so mData is set and the button reads "报名"; any other status keeps
        // that label.
        super.bindData(position, data, context);

        if(data instanceof CourseShoppingCartItemResponse){
            int dp_10 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10);
            if(STAUS_CHANGE_SCHEDULE == mData.getStatus()){//过期商品
                // Each branch sets padding and background itself, so a recycled holder does not
                // keep the previous branch's button look.
                tvBt.setPadding(dp_10, 0, dp_10, 0);
                tvBt.setBackground(DisplayUtil.getDrawable(R.drawable.vh_shopping_cart_course_bt_bg));
                tvBt.setText("选择其他时段");
            }else if(STAUS_INVALID == mData.getStatus()){//失效商品
                // Zero padding and background resource 0 leave "停售" as plain text with no button
                // shape.
                tvBt.setPadding(0, 0, 0, 0);
                tvBt.setText("停售");
                tvBt.setBackgroundResource(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Any other view (delete button, whole row) falls through to the parent's handling.
        if(tvBt == v){
            context.startActivity(IntentUtils.redirectToCourseItemDetailActivity(context, mData.getCourseItemId()));
        }else{
            super.onClick(v);
        }
    }
}
