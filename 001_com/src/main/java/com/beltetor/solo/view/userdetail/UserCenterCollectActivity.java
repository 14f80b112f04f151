/*
 * Shows the user's collections as two tabs, posts first and goods second. The titles are set
 * before super.onCreate runs. createTabFragment maps position 0 to the posts fragment and any
 * other position to the goods fragment.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.view.base.BaseTabActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏列表
 */
@Description(name = "【我的】收藏")
@Route(path = "/user/collection")
public class UserCenterCollectActivity extends BaseTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        List<String> list = new ArrayList<>();
        list.add("帖子");
        list.add("IN货");
        setmTabTitles(list);
        super.onCreate(savedInstanceState);
        setCenterText("收藏");

    }

    @Override
    public Fragment createTabFragment(int position) {
        // There are only two titles, so the else branch covers the second tab.
        return position == 0 ? CollectPostsFragment.create() : CollectInGoodsFragment.create();
    }
}
