package com.beltetor.solo.plugin.pro.courseware;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * 章节课件列表页，承载VipChapterCoursewareFragment；chapterId来自路由参数
 */
@Description(name = "【VIP】课件")
@Route(path = "/member/course_wave")
public class VipChapterCoursewareActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_fragment_container);
        setCenterText("课件");
        supportReturn();
        if (savedInstanceState == null) {
            long chapterId = getIntent().getLongExtra("chapterId", 0);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, new VipChapterCoursewareFragment(chapterId))
                    .commit();
        }
    }
}
