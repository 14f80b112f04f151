/*
 * Shows the signed-in user's visitor records as a refreshable, paged list. A refresh resets the
 * page index to 1 and fetches a count response that carries a header and the first visitors; later
 * pages use the visitor-list request with the same query object. The inner fragment turns a count
 * response into a header row followed by one row per visitor, and turns any other input into a
 * single visitor row. Rendering a count response that has a visitor list also zeroes the unread
 * visit counter and announces the change on the event bus.
 */
package com.beltetor.solo.view.userdetail;

import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.VisitorCountResponse;
import com.beltetor.solo.dto.VisitorResponse;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.UserProfileUpdateEvent;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.MyVisitorCountViewHolder;
import com.beltetor.solo.viewholder.MyVisitorViewHolder;

import java.util.ArrayList;

/**
 * 【我的】来访记录页
 */
@Description(name = "【我的】来访记录页")
public class MyVisitorListActivity extends SingleFragmentWithRefreshAndActionbarActivity<VisitorResponse> {

    /**
     * One query shared by refresh, load-more and the count callback; its pageIndex carries the
     * paging position between requests.
     */
    private BaseQuery baseQuery;

    private OkHttpRequestCallBack<VisitorCountResponse> countCallBack;

    private UserInfoManager manager;

    @Override
    public WaterfallListFragment createFragment() {
        return new InnerMyVisitorListFragment();
    }

    @Override
    public BaseQuery getBaseQuery() {
        return baseQuery;
    }

    /**
     * Builds the query, the manager and the count callback. Both data-provider methods use these,
     * so they have to exist before the first load.
     */
    @Override
    public void beforeInitView() {
        baseQuery = new BaseQuery();
        manager = UserInfoManager.getInstance();
        setCenterText("我的访客");
        countCallBack = new OkHttpRequestCallBack<VisitorCountResponse>(this) {
            @Override
            public void onBizSuccess(VisitorCountResponse data) {
                // A full first page leaves the list open for more, so the response goes in on its
                // own with the end flag false. A short or missing visitor list wraps the response
                // in a list and marks the end. For example, with pageSize 20, a reply of 20
                // visitors keeps load-more on and a reply of 7 ends it.
                if (data.getVistors() != null && data.getVistors().size() >= baseQuery.pageSize) {
                    fragment.receiveData(data, true, false);
                } else {
                    fragment.receiveData(ListUtils.asList(data), true, true);
                }
                // Moves to page 2 so the next load-more request continues after the visitors
                // already shown.
                baseQuery.pageIndex++;
            }
        };
        // Ends the refresh indicator after each count response has been handled.
        countCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                baseQuery.pageIndex = 1;
                manager.getMyVisitorsCountList(MyVisitorListActivity.this, countCallBack, baseQuery, MyVisitorListActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                // Uses the callBack inherited from the base activity rather than countCallBack,
                // together with the pageIndex the count callback advanced.
                manager.getMyVisitorList(MyVisitorListActivity.this, callBack, baseQuery, MyVisitorListActivity.this);
            }
        };
    }


    public static class InnerMyVisitorListFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst) {
                    if (input instanceof VisitorCountResponse) {
                        outputs.add(new WaterfallViewDataObject(MyVisitorCountViewHolder.class, input));
                        VisitorCountResponse data = (VisitorCountResponse) input;
                        if (data.getVistors() != null) {
                            for (int i = 0; i < data.getVistors().size(); i++) {
                                outputs.add(new WaterfallViewDataObject(MyVisitorViewHolder.class, data.getVistors().get(i)));
                            }
                            // Once the visitors have been added as rows, the new-visitor marker is
                            // cleared and the stored profile's unread visit count is set to 0. The
                            // updated profile is then broadcast.
                            EventBusUtil.post(new DefaultEvent(DefaultEvent.EventType.clearNewVisitor));
                            UserProfile userProfile = AccountManager.getInstance().getUserProfile();
                            userProfile.getUser().getUserCounter().setUnReadVisitCount(0l);
                            EventBusUtil.post(new UserProfileUpdateEvent(userProfile));

                        }
                    } else {
                        outputs.add(new WaterfallViewDataObject(MyVisitorViewHolder.class, (VisitorResponse) input));
                    }
                }
            };
        }
    }
}
