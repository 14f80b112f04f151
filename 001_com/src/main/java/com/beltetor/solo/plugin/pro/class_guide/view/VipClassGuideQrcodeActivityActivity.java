/*
 * Route target that logs a page-path event and hides the action bar. It then hosts
 * VipClassGuideQrcodeActivityFragment, passing on the purchase result, plan id and category id
 * received through routing.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.analyze.Event;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * 班导页面（直接显示加群二维码）
 */
@Route(path = "/member/bought_class_teacher_qrcode", name = "班导页面（直接显示加群二维码")
public class VipClassGuideQrcodeActivityActivity extends CommonActionBar {

    /**
     * Must be filled by ARouter injection before the fragment is created in onCreate; otherwise it
     * stays 0.
     */
    @Autowired
    public long categoryId;

    @Autowired
    public int isBoughtResult;

    @Autowired
    public long planId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        Event e_page_track = new Event("e_page_track", "页面路径打点");
        AnalyzeUtil.sendEvent(this, e_page_track, "P_NAME", "【VIP】班导二维码", "AB_TEST_SIGN", "客户端加群");

        hideActionBar();
        setCenterText("");
        supportReturn();
        // replace, unlike add, leaves only one fragment in the container each time onCreate runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment_container, VipClassGuideQrcodeActivityFragment.newInstance(isBoughtResult, planId, categoryId))
                .commit();
    }

}
