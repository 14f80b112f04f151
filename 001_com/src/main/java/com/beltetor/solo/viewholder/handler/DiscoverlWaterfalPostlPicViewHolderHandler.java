/*
 * Reuses click handling and binding from PostMallWaterfallPicViewHolderHandler and replaces only
 * onCreate, which sets the picture's padding, crop and height.
 */
package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.utils.DisplayUtil;

public class DiscoverlWaterfalPostlPicViewHolderHandler extends PostMallWaterfallPicViewHolderHandler {

    /**
     * super.onCreate is not called, so the view must already carry layout params; otherwise
     * getLayoutParams() returns null at the height step.
     */
    @Override
    public void onCreate(View itemView, Context ctx) {
        SimpleDraweeView sdvWaterfallPic = (SimpleDraweeView) itemView;
        int padding = DisplayUtil.dp2px(16);
        int paddingBottom = DisplayUtil.dp2px(20);
        // Here the 20dp value pads the top and the bottom gets 0, while the parent handler puts
        // 5dp at the bottom.
        sdvWaterfallPic.setPadding(padding, paddingBottom, padding, 0);
        sdvWaterfallPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 计算和设置显示图片的高度(单位：px)
        sdvWaterfallPic.getLayoutParams().height = DisplayUtil.getDiscoveryPostPicHeightWithScreenWidth(paddingBottom);

    }
}
