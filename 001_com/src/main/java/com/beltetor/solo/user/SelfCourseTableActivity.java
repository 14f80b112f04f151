package com.beltetor.solo.user;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.userdetail.SelfCourseTableFragment;

/**
 * 我的直播课表（待直播 / 待回放），学生或老师身份
 */
public class SelfCourseTableActivity extends CommonActionBar {
    @Autowired
    public String title;
    /**
     * 0 待直播，1 待回放
     */
    @Autowired
    public int bizType;
    @Autowired
    public boolean isTeacherRole;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_host_fragment_container);
        setCenterText(title != null ? title : "");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.host_fragment_container, SelfCourseTableFragment.create(isTeacherRole, bizType))
                    .commit();
        }
    }
}
