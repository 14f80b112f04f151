/*
 * Activity that hosts a waterfall list of users in UserWithRelationListInnerFragment. It keeps
 * each row's follow relationship in step with UserFocusChangeEvent posts on the event bus,
 * registering in onCreate and unregistering in onDestroy.
 */
package com.beltetor.solo.view.base;

import android.os.Bundle;

import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.UserFocusChangeEvent;
import com.beltetor.solo.utils.RelationshipUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

/**
 * 单列表纯刷新标题栏
 *
 */

public abstract class UserWithRelationListActivity extends SingleFragmentWithRefreshAndActionbarActivity<UserOutlineResponse> {

    public UserWithRelationListActivity() {
    }

    @Override
    public WaterfallListFragment createFragment() {
        return new UserWithRelationListInnerFragment();
    }


    /**
     * Scans the adapter's data for the first user whose id matches the event. It computes the next
     * relationship from the current one and the event's operate value, refreshes the list with its
     * current end flag, and stops. Every item is cast to UserOutlineResponse.
     */
    public void onEvent(UserFocusChangeEvent event) {

        ArrayList<WaterfallBaseResp> waterfalllist = fragment.getAdapter().getRealDataList();


        if (ListUtils.isNotEmpty(waterfalllist)) {
            for (int i = 0; i < waterfalllist.size(); i++) {
                UserOutlineResponse userInfo = (UserOutlineResponse)waterfalllist.get(i);
                if (userInfo.getUserId().equals(event.userId)) {
                    userInfo.setRelationship(RelationshipUtils.getNextStatus(userInfo.getRelationship(), event.operate));
                    fragment.notifyDataSetChanged(fragment.getIsEnd());
                    break;
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }
}
