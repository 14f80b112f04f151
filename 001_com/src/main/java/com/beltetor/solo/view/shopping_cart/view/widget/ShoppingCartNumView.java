/*
 * Keeps a badge in step with the shopping-cart item count from ShoppingCartCountHelper. Every
 * constructor chains to the three-argument one, which reads the count once at creation. The count
 * is not watched, so refresh must be called after it changes to read it again.
 */
package com.beltetor.solo.view.shopping_cart.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.beltetor.solo.selfwidget.NotificationNumView;
import com.beltetor.solo.view.shopping_cart.count.ShoppingCartCountHelper;

/**
 * 购物车中商品数量
 *
 */

public class ShoppingCartNumView extends NotificationNumView {
    public ShoppingCartNumView(Context context) {
        this(context, null);
    }

    public ShoppingCartNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShoppingCartNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        long count = ShoppingCartCountHelper.getCount();
        setNumber(count);
        // A count of zero or below removes the badge from layout (GONE), so an empty cart takes no
        // space.
        if(count <= 0){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
        }
    }

    public void refresh(){
        long count = ShoppingCartCountHelper.getCount();
        setNumber(count);
        if(count <= 0){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
        }
    }
}
