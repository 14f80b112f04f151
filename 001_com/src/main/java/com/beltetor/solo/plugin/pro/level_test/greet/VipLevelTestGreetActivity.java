package com.beltetor.solo.plugin.pro.level_test.greet;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.level_test.choose_category.LevelTestTipsHelper;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * Vip等级评测引导页：点“开始测试”先查询剩余测试机会（LevelTestTipsDialog），由对话框进入测试。
 * VipRouterInterceptor在首次进入时可能改为打开视频引导页。
 */
@Description(name = "【VIP】等级测评引导")
@Route(path = "/member/evaluation_guide")
public class VipLevelTestGreetActivity extends CommonActionBar {

    private static final String KEY_CATEGORY_ID = "categoryId";
    private static final String KEY_PLAN_ID = "planId";

    private long mCategoryId;
    private Long mPlanId;

    public static void start(long categoryId) {
        FRouter.build("/member/evaluation_guide")
                .withLong(KEY_CATEGORY_ID, categoryId)
                .navigation();
    }

    /**
     * A null planId is left out, so the test runs without a plan.
     */
    public static void start(long categoryId, Long planId) {
        if (planId == null) {
            start(categoryId);
            return;
        }
        FRouter.build("/member/evaluation_guide")
                .withLong(KEY_CATEGORY_ID, categoryId)
                .withLong(KEY_PLAN_ID, planId)
                .navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_level_test_greet);
        setCenterText("等级测评");
        supportReturn();

        mCategoryId = getIntent().getLongExtra(KEY_CATEGORY_ID, 0);
        // Route extras carry no null, so a missing plan id arrives as absent and stays null.
        mPlanId = getIntent().hasExtra(KEY_PLAN_ID) ? Long.valueOf(getIntent().getLongExtra(KEY_PLAN_ID, 0)) : null;

        findViewById(R.id.tv_begin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LevelTestTipsHelper(VipLevelTestGreetActivity.this, mCategoryId, mPlanId).showTips();
            }
        });
    }
}
