/*
 * Hosts the order list: a SlidingTabLayout bound to a ViewPager, whose OrderStateVpAdapter
 * supplies one OrderStateFragment per status tab. An action-bar text button leaves for another
 * order page through TaoBaoUtil.
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.SlidingTabLayout;
import com.beltetor.solo.utils.TaoBaoUtil;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * 订单列表的Activity，内部使用ViewPage和fragment配置
 */
@SuppressWarnings("ConstantConditions")
public class OrderStateActivity extends CommonActionBar {

    private static final String orderUrlId = "1";
    private SlidingTabLayout st_orderStatetype;
    private ViewPager vp_orderStateList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_state_aty);
        initTitle();
        initView();
    }


    private void initTitle() {
        supportReturn();
        setCenterText("订单");
        setRightText("淘宝订单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaoBaoUtil.redirectToMyOrder(OrderStateActivity.this);
            }
        });
    }

    private void initView() {
        st_orderStatetype = (SlidingTabLayout) findViewById(R.id.orderStateType);
        // Tabs use a text-only custom view that puts its text in android.R.id.text1, and they show
        // no indicator.
        st_orderStatetype.setShowIndicator(false);
        st_orderStatetype.setCustomTabView(R.layout.tab_only_text_indicator, android.R.id.text1);
        vp_orderStateList = (ViewPager) findViewById(R.id.orderStateList);
        vp_orderStateList.setAdapter(new OrderStateVpAdapter(getSupportFragmentManager()));
        // With four pages, a limit of three keeps every tab's fragment alive, so switching tabs
        // does not rebuild lists that are already loaded.
        vp_orderStateList.setOffscreenPageLimit(3);
        vp_orderStateList.setCurrentItem(0);
        st_orderStatetype.setDistributeEvenly(true);
        // Binding comes last, after the pager has its adapter and the tab options are set.
        st_orderStatetype.setViewPager(vp_orderStateList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
