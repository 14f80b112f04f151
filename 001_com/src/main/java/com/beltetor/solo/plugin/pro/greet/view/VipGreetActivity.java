package com.beltetor.solo.plugin.pro.greet.view;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * 学习计划入口（问候页），承载VipGreetFragment；planId来自路由参数
 */
@Description(name = "【VIP】学习计划入口")
@Route(path = "/member/pratice_entrance")
public class VipGreetActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_fragment_container);
        // The fragment draws its own close button and title.
        hideActionBar();
        if (savedInstanceState == null) {
            long planId = getIntent().getLongExtra("planId", 0);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, new VipGreetFragment(planId))
                    .commit();
        }
    }
}
