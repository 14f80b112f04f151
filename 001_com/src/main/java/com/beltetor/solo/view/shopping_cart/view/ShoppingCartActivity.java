/*
 * Hosts ShoppingCartFragment in a container layout, with a back button and a centre title that can
 * show the cart count. The fragment calls setShoppingCartNum after the cart loads. A successful
 * payment result lowers the stored count by one, recreates the activity and reloads the inner
 * list.
 */
package com.beltetor.solo.view.shopping_cart.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.shopping_cart.count.ShoppingCartCountHelper;

@Description(name = "【我的】购物车")
@Route(path = "/cart/main_cart")
public class ShoppingCartActivity extends CommonActionBar {
    private ShoppingCartFragment mShoppingCartFragment;

    /**
     * %d takes the long count, e.g. a count of 3 gives 购物车(3).
     */
    private String title="购物车(%d)";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);

        supportReturn();
        setCenterText("购物车");
        initFragment();

    }

    public void setShoppingCartNum(){
        try {
            // A null anywhere in the profile chain throws here, and the catch falls back to the
            // plain title without a number.
            String strtitle=String.format(title, AccountManager.getInstance().getUserProfile().getUser().getUserCounter().getCourseShoppingCartCount());
            setCenterText(strtitle);
        } catch (Exception e) {
            e.printStackTrace();
            setCenterText("购物车");
        }
    }

    private void initFragment() {
        // An existing fragment instance is reused, and replace swaps out whatever the container
        // already holds.
        if (mShoppingCartFragment == null) {
            mShoppingCartFragment = ShoppingCartFragment.create();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container_id, mShoppingCartFragment);
        fragmentTransaction.commit();
    }

    public void refreshShoppingCartNum() {
        setShoppingCartNum();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 133: result of the payment page
        if (133 == requestCode
                && data != null
                && data.getExtras().getBoolean("isPaySuccess", false)) {
            // The stored count drops by exactly one before the activity is rebuilt, so the rebuilt
            // title and icon read the lowered value.
            ShoppingCartCountHelper.decrease();
            recreate();
            mShoppingCartFragment.getInnerWaterfallFragment().initData();
        }
    }
}
