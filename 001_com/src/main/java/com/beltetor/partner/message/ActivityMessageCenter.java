/*
 * Declares a routed screen at /message/center by giving its base activity a fixed title and a
 * newly built message-summary fragment to host.
 */
package com.beltetor.partner.message;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Route(path = "/message/center")
@Description(name = "Finger钢琴_【消息】消息中心")
public class ActivityMessageCenter extends SimpleActivity {
    @Override
    protected String getCenterText() {
        return "消息中心";
    }

    @Override
    protected Fragment getFragment() {
        return new FragmentMessageCenter();
    }
}
