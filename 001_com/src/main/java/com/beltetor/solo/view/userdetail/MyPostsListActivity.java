/*
 * Hosts one user's post list under an action bar whose title says whether the posts are the
 * viewer's own or another user's. The user id comes from the "userId" intent extra, defaulting to
 * 0, and is passed to MyPostListFragment.create.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * 【我的】发布的帖子页
 */
@Description(name = "【我的】发布的帖子页")
public class MyPostsListActivity extends CommonActionBar {
    private boolean isMyself;
    private long mPageUserId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        setLeftImage(R.drawable.publish_return,null);
        mPageUserId = getIntent().getLongExtra("userId",0);
        isMyself = mPageUserId == AccountManager.getInstance().getUserId();
        setCenterText(isMyself ? "我发布的帖子" : "ta发布的帖子");
        AnalyzeUtil.setAnalyseEntryData("个人中心_发布的帖子");
        // On re-creation the fragment manager restores the fragment added earlier, so adding one
        // only on a fresh start keeps a single list in the container.
        if (savedInstanceState == null) {
            initItemFragment();
        }
    }

    private void initItemFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container_id, MyPostListFragment.create(mPageUserId));
        fragmentTransaction.commit();
    }

}
