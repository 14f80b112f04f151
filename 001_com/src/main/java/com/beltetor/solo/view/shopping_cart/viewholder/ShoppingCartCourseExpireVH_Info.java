package com.beltetor.solo.view.shopping_cart.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * Gives the expired-course holder the same course row layout that the normal-course holder uses.
 */
public final class ShoppingCartCourseExpireVH_Info implements BaseViewHolderLayoutInfo {
     @Override
     public String getLayoutName() {
          return "vh_shopping_cart_course";
     }
}
