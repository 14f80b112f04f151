/*
 * Hosts the test history list: it sets the layout, title and back button, then puts a
 * LevelTestHistoryFragment into the container. The other-category button opens the main evaluation
 * route.
 */
package com.beltetor.solo.plugin.pro.level_test.history;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.CommonActionBar;

@Description(name = "【VIP】历史测试记录界面")
@Route(path = "/member/evaluation_history")
public class LevelTestHistoryActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_level_test_history);
        ButterKnife.bind(this);
        setCenterText("我的音乐水平");
        supportReturn();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, new LevelTestHistoryFragment()).commit();
    }

    @OnClick(R.id.bt_test_other_category)
    public void onViewClicked() {
        // With CLEAR_TOP, an existing main evaluation screen in the task is brought forward, and
        // the activities above it, including this one, are closed.
        FRouter.build("/member/main_evaluation").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
    }
}
