/*
 * Lists columns in a single waterfall fragment, and each item is drawn by
 * FingerClassRoomListItemVH. getBaseQuery creates a BaseQuery at page 1 with page size 20. A fresh
 * load clears the fragment and resets to page 1. Load-more resends the same query through the
 * inherited callBack.
 */
package com.beltetor.solo.view.post;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.PostsNavTabsResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.FingerClassRoomListItemVH;

import java.util.ArrayList;

@Description(name = "【课程】专栏列表")
@Route(path = "/discover/column_list")
public class FingerClassRoomListActivity extends SingleFragmentWithRefreshAndActionbarActivity<PostsNavTabsResponse> {
    FingerClassRoomListInnerFragment fingerClassRoomListInnerFragment;

    @Override
    public WaterfallListFragment createFragment() {
        fingerClassRoomListInnerFragment = new FingerClassRoomListInnerFragment();
        return fingerClassRoomListInnerFragment;
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // Existing rows are cleared before page 1 is requested, so a refresh does not
                // append to old data.
                fragment.clearData();
                query.pageIndex = 1;
                PostManager.getInstance().getFingerClassRoomList(FingerClassRoomListActivity.this, query, callBack);
            }

            @Override
            public void loadMoreDataProvider() {
                // pageIndex is not changed here; the request uses whatever page number the query
                // currently holds.
                PostManager.getInstance().getFingerClassRoomList(FingerClassRoomListActivity.this, query, callBack);
            }
        };
    }


    /**
     * Created by getBaseQuery and shared by both provider methods, so getBaseQuery has to run
     * before either of them is called.
     */
    BaseQuery query;

    @Override
    public BaseQuery getBaseQuery() {
        query = new BaseQuery();
        query.pageIndex = 1;
        query.pageSize = 20;
        return query;
    }

    @Override
    public void beforeInitView() {
        setCenterText("Finger专栏");
        // The back arrow simply finishes the activity.
        setLeftImage(R.drawable.publish_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Declared static so the system can recreate the fragment through its no-argument constructor
     * without an outer activity instance.
     */
    public static class FingerClassRoomListInnerFragment extends WaterfallListFragment {

        @Override
        public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
            return new DataAssemblyWorkerWithServerIndex() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallViewDataObject> output, int serverIndex, boolean isLast, boolean isFirst) {
                    // Each received item becomes exactly one row, with no headers or separators.
                    output.add(new WaterfallViewDataObject(FingerClassRoomListItemVH.class, data));
                }
            };
        }
    }
}
