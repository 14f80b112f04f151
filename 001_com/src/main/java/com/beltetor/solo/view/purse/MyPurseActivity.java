/*
 * Hosts the wallet screen: it sets the action-bar title and a right-hand text link, then puts a
 * MyPurseFragment into the shared container layout.
 */
package com.beltetor.solo.view.purse;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.CommonActionBar;

@Route(path = "/user/my_wallet")
@Description(name = "【我的】零钱包页")
public class MyPurseActivity extends CommonActionBar {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        initParams();
    }

    public void initParams() {
        setRightText("零钱记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand link opens the purchase log list, passing null as the second
                // argument.
                startActivity(IntentUtils.redirectToPurchaseLogList(v.getContext(),null));
            }
        });
        setCenterText("我的零钱");
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        MyPurseFragment purseFragment = MyPurseFragment.create();
        // replace rather than add, so the container holds only this fragment even if initParams
        // runs again.
        transaction.replace(R.id.fragment_container_id, purseFragment);
        transaction.commit();
    }
}
