/*
 * Shows the transaction log screen: a titled action bar over the shared container layout, filled
 * with a PayOrderLogListFragment.
 */
package com.beltetor.solo.view.purse;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

@Description(name = "【我的】交易记录页")
public class PayOrderLogListActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        setCenterText("交易记录");
        initFrag();
    }

    private void initFrag() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        PayOrderLogListFragment payOrderLogListFragment = PayOrderLogListFragment.create();
        // Replacing the container's contents means only the log list fragment sits in it after
        // this transaction commits.
        transaction.replace(R.id.fragment_container_id, payOrderLogListFragment);
        transaction.commit();
    }

}
