/*
 * Settings screen at /user/setting: a SimpleActivity that hosts a new FragmentSetting under the
 * title from getCenterText.
 */
package com.beltetor.solo.plugin.partner.user.mine.setting;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Route(path = "/user/setting")
public class ActivitySetting extends SimpleActivity {
    @Override
    protected Fragment getFragment() {
        return new FragmentSetting();
    }

    @Override
    protected String getCenterText() {
        return "设置";
    }
}
