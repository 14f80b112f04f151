package com.beltetor.solo.selfwidget;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 蒙层引导中的一项：透明区域（位置、形状）和引导图片
 */
public class TuoMaskGuideChildDO {
    /**
     * 透明区域在蒙层中的位置和大小
     */
    public RelativeLayout.LayoutParams transparentAreaParams;
    /**
     * 透明区域形状：0 圆形，1、2 矩形，其他（默认 -1）无透明区域
     */
    public int transparentAreaType = -1;
    /**
     * 透明区域边框宽度（px）
     */
    public float specialBorderWidth;
    /**
     * 引导图片
     */
    public int imgResId;
    public ViewGroup.LayoutParams picLayoutParams;
}
