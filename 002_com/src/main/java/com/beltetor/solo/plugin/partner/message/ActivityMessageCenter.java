/*
 * Message center screen: it gives its SimpleActivity base the title "消息中心" and a
 * FragmentMessageCenter as content, and adds a right-hand gear image that navigates to the
 * "/user/setting" route.
 */
package com.beltetor.solo.plugin.partner.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Route(path = "/message/center")
public class ActivityMessageCenter extends SimpleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set after super.onCreate, once the base activity has finished its own setup.
        setRightImage(R.drawable.gear, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("/user/setting").navigation();
            }
        });
    }

    @Override
    protected String getCenterText() {
        return "消息中心";
    }

    @Override
    protected Fragment getFragment() {
        return new FragmentMessageCenter();
    }
}
