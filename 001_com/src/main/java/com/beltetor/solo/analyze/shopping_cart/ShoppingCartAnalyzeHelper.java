/*
 * Singleton that reports cart views to the analytics library.
 */
package com.beltetor.solo.analyze.shopping_cart;

import android.content.Context;

import com.beltetor.library.analyze.AnalyzeUtil;

public class ShoppingCartAnalyzeHelper {

    private static ShoppingCartAnalyzeHelper instance;

    public static ShoppingCartAnalyzeHelper getInstance() {
        // The null check runs under the class lock, so concurrent first calls still create a
        // single instance.
        synchronized (ShoppingCartAnalyzeHelper.class) {
            if (instance == null) {
                synchronized (ShoppingCartAnalyzeHelper.class) {
                    instance = new ShoppingCartAnalyzeHelper();
                }
            }
            return instance;
        }
    }

    public void analyzeShoppingCartShow(Context context, String fromePage) {
        // fromePage is normally one of the V_FROME_PAGE labels.
        AnalyzeUtil.sendEvent(context, ShoppingCartAnalyzeConstant.show.e_cart_show, ShoppingCartAnalyzeConstant.show.K_FROM_PAGE, fromePage);
    }
}
