/*
 * Shows the user's courses in two tabs: purchased courses first and courses waiting to go live
 * second. The tab titles are set before super.onCreate. Position 0 gets the purchased list, and
 * any other position gets a SelfCourseTableFragment created with the waiting-live business type.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.view.base.BaseTabActivity;

import java.util.ArrayList;
import java.util.List;

@Description(name = "【我的学习】我的课程")
@Route(path = "/live/user_center")
public class UserCenterLivingActivity extends BaseTabActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        List<String> list = new ArrayList<>();
        list.add("购买的课程");
        list.add("等待直播");
        setmTabTitles(list);
        super.onCreate(savedInstanceState);
        setCenterText("我的课程");

    }

    @Override
    public Fragment createTabFragment(int position) {
        // The two false arguments are passed unchanged to SelfCourseTableFragment.create.
        return position == 0 ? PurcheasedCourseFragment.create() : SelfCourseTableFragment.create(false, SelfCourseTableFragment.BIZ_TYPE_WATING_LIVING, false);
    }

}
