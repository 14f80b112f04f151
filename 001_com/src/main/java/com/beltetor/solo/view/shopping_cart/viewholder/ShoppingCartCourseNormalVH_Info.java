package com.beltetor.solo.view.shopping_cart.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * Gives the normal-course holder the layout name it shares with the expired-course holder.
 */
public final class ShoppingCartCourseNormalVH_Info implements BaseViewHolderLayoutInfo {
     @Override
     public String getLayoutName() {
          return "vh_shopping_cart_course";
     }
}
