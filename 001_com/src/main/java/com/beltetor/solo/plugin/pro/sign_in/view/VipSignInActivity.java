package com.beltetor.solo.plugin.pro.sign_in.view;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * 学习计划打卡页，承载VipSignInFragment；isAutoSign为true时进入即自动打卡
 */
@Description(name = "【VIP】打卡")
@Route(path = "/member/sign_in")
public class VipSignInActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_fragment_container);
        // The fragment draws its own close button and title.
        hideActionBar();
        if (savedInstanceState == null) {
            long planId = getIntent().getLongExtra("planId", 0);
            boolean isAutoSign = getIntent().getBooleanExtra("isAutoSign", false);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, VipSignInFragment.newInstance(planId, isAutoSign))
                    .commit();
        }
    }
}
