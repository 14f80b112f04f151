/*
 * Shows the points page. It sets the action bar title and back image, and adds a "明细" text action
 * that opens `IncPointDetailActivity` and logs an analytics event. It then puts the fragment from
 * `IncPointFragment.create()` into the layout's container. On destroy it leaves the default
 * EventBus.
 */
package com.beltetor.solo.view.point;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.common.Description;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

import de.greenrobot.event.EventBus;

@Description(name = "【我的】积分页")
@Route(path = "/user/integration_task")
public class IncPointActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        //设置标题，返回按钮，和明细
        setCenterText("积分").setLeftImage(R.drawable.publish_return, null).setRightText("明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IncPointActivity.this, IncPointDetailActivity.class);
                startActivity(intent);
                // The analytics event is sent after the detail screen is started and is tagged
                // with type "积分明细", so taps on the detail action can be counted.
                AnalyzeUtil.sendEvent(v.getContext(), EventDesc.e_user_011, "类型", "积分明细");
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager(); //获取Fragment管理器
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction(); //获取Fragment事务
        // `replace` is used instead of `add`, so whatever is already in the container is swapped
        // out for a freshly created fragment each time `onCreate` runs.
        fragmentTransaction.replace(R.id.fragment_container_id, IncPointFragment.create()); //替换Fragment
        fragmentTransaction.commit(); //提交Fragment事务
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the default EventBus so no events reach it after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
