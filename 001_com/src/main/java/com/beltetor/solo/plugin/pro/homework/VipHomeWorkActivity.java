package com.beltetor.solo.plugin.pro.homework;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.pick.BasePickActivity;

/**
 * 章节作业页，承载VipHomeWorkFragment。
 * 片段用Activity启动本地视频选择（请求码131），其结果由BasePickActivity.onActivityResult处理。
 */
@Description(name = "【VIP】作业")
@Route(path = "/member/home_work")
public class VipHomeWorkActivity extends BasePickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_fragment_container);
        // The fragment draws its own back button and title.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        if (savedInstanceState == null) {
            long chapterId = getIntent().getLongExtra("chapterId", 0);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, new VipHomeWorkFragment(chapterId))
                    .commit();
        }
    }
}
