/*
 * An activity that hosts a CollectInGoodsFragment showing the goods a user liked. The user comes
 * from the "userId" intent extra, and the title reads as "mine" or "theirs" depending on whether
 * that id matches the signed-in user.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * 我喜欢的in货
 *
 */
@Description(name = "【我的】喜欢的in货页")
public class MyFavoriteItemList extends CommonActionBar {
    private long mPageUserId;
    private boolean isSelf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        setLeftImage(R.drawable.publish_return, null);
        // A missing extra gives 0, which is both passed to the fragment and compared with the
        // signed-in id.
        mPageUserId = getIntent().getLongExtra("userId", 0L);
        isSelf = mPageUserId == AccountManager.getInstance().getUserId();
        setCenterText(isSelf ? "我喜欢的in货" : "ta喜欢的in货");
        // The fragment is added only on first creation. After recreation, the fragment manager
        // restores it, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            initItemFragment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //创建
    private void initItemFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment goes into fragment_container_id from layout_container, built for the same
        // user id the title is based on.
        fragmentTransaction.add(R.id.fragment_container_id, CollectInGoodsFragment.create(mPageUserId));
        fragmentTransaction.commit();
    }

}
