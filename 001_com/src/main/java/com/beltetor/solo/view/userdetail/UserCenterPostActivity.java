/*
 * Shows the user's posts in two tabs: published posts first and the upload list second. The tab
 * titles are set before super.onCreate runs. createTabFragment maps position 0 to
 * MyPostListFragment and any other position to PostUploadDataListFragment.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.view.base.BaseTabActivity;
import com.beltetor.solo.view.setting.PostUploadDataListFragment;

import java.util.ArrayList;
import java.util.List;

@Description(name = "【我的】帖子")
@Route(path = "/user/publish")
public class UserCenterPostActivity extends BaseTabActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        List<String> list = new ArrayList<>();
        list.add("发布成功");
        list.add("上传列表");
        setmTabTitles(list);
        super.onCreate(savedInstanceState);
        setCenterText("帖子");
    }

    @Override
    public Fragment createTabFragment(int position) {
        // Only two titles exist, so the else branch serves the upload tab.
        return position == 0 ? MyPostListFragment.create() : PostUploadDataListFragment.create();
    }
}
