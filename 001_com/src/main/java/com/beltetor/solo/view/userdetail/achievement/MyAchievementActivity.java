/*
 * Registers a routed screen for the learning-record path that reuses the SimpleActivity shell,
 * sets a fixed title and hosts one MyAchievementFragment as its content.
 */
package com.beltetor.solo.view.userdetail.achievement;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Route(path = "/user/learn_record")
public class MyAchievementActivity extends SimpleActivity {

    @Override
    protected String getCenterText() {
        return "我的成绩";
    }

    @Override
    protected Fragment getFragment() {
        return new MyAchievementFragment();
    }

}
