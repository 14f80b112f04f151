/*
 * Analytics names for the cart-view event: the from_page key, the three page labels a caller may
 * pass as its value, and the shared e_cart_show event.
 */
package com.beltetor.solo.analyze.shopping_cart;

import com.beltetor.library.analyze.Event;

/**
 * description: 统计cart事件Event需要的参数
 */

public interface ShoppingCartAnalyzeConstant {

    interface show {
        String K_FROM_PAGE = "from_page";//字符串，表示从哪个页面进来的

        String V_FROME_PAGE_LIVE_COURSE_DETAIL = "课程详情页";//字符串，表示从哪个页面进来的
        String V_FROME_PAGE_LIVE_SQUARE = "直播课广场";//字符串，表示从哪个页面进来的
        String V_FROME_PAGE_USER_CENTER = "个人中心";//字符串，表示从哪个页面进来的

        Event e_cart_show = new Event("e_cart_show", "购物车_查看");
    }

}
