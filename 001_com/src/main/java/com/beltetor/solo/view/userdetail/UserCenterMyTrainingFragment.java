/*
 * Lists a user's training feedback as a paged waterfall, optionally topped by a summary row of
 * total training time and finished count. create stores the user id and both totals in fields and
 * also in the argument bundle. initQuery reads them back and makes a fresh BaseQuery, and
 * initCallBack builds the callback that turns each page into rows. The first page loads from
 * onViewCreated and later pages come through loadMoreDataProvider. pageIndex advances only after a
 * page with data arrives. OkHttpUtils.cancel is called with this fragment in onDestroyView.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.TrainingFeedBackResponse;
import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.manager.TrainingManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.viewholder.MyTrainingFeedbackViewHolder;
import com.beltetor.solo.viewholder.UserDetailTrainingFeedbackVH;
import com.beltetor.solo.viewholder.UserTrainingCountViewHolder;

import java.util.ArrayList;

public class UserCenterMyTrainingFragment extends SingleFragmentWithRefreshFrg {

    private OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingFeedBackResponse>>> trainingCallback;
    private TrainingManager trainingManager;
    private BaseQuery baseQuery;
    private Long userId;
    /**
     * If either total is null or -1, the summary row is left out.
     */
    private Long trainingTotalTime;
    private Long trainingFinishCount;

    /**
     * Values may be null. They go into both the fields and the arguments, so whichever path builds
     * the fragment, initQuery finds them.
     */
    public static UserCenterMyTrainingFragment create(Long userId, Long trainingTotalTime, Long trainingFinishCount) {
        UserCenterMyTrainingFragment fragment = new UserCenterMyTrainingFragment(userId, trainingTotalTime, trainingFinishCount);
        Bundle args = new Bundle();
        args.putSerializable("userId", userId);
        args.putSerializable("trainingTotalTime", trainingTotalTime);
        args.putSerializable("trainingFinishCount", trainingFinishCount);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Set once the view exists. setUserVisibleHint can fire earlier, and the page-path event is
     * sent only when the fragment is visible and created.
     */
    private boolean isCreate;

    /**
     * The public empty constructor is what the framework uses to re-create the fragment. The
     * fields set by create are then read back from the arguments in initQuery.
     */
    public UserCenterMyTrainingFragment() {
    }

    private UserCenterMyTrainingFragment(Long userId, Long trainingTotalTime, Long trainingFinishCount) {
        this.userId = userId;
        this.trainingTotalTime = trainingTotalTime;
        this.trainingFinishCount = trainingFinishCount;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate){
            AnalyzeUtil.sendPagePath("【我的训练】参与的训练",getActivity(),true);
        }

    }

    @Override
    protected WaterfallListFragment createFragment() {
        return new UserDetailMyTrainingInnerFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first load as soon as the view is ready instead of waiting for a pull to
        // refresh.
        if (dataProvider != null) {
            dataProvider.initDataProvider(false);
        }
        isCreate = true;
    }

    @Override
    protected DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // Resetting to page 1 lets a refresh start over. The callback checks for pageIndex
                // 1 to replace the list and to add the summary row.
                baseQuery.pageIndex = 1;
                trainingManager.getPersonalTrainingFeedbacks(getActivity(), userId, trainingCallback, baseQuery);
            }

            @Override
            public void loadMoreDataProvider() {
                // Uses the current pageIndex, which the callback already advanced after the last
                // page it received.
                trainingManager.getPersonalTrainingFeedbacks(getActivity(), userId, trainingCallback, baseQuery);
            }
        };
    }

    @Override
    protected void initQuery() {
        Bundle args = getArguments();
        // With no arguments, the fields keep whatever the private constructor set.
        if (args != null) {
            userId = (Long) args.getSerializable("userId");
            trainingTotalTime = (Long) args.getSerializable("trainingTotalTime");
            trainingFinishCount = (Long) args.getSerializable("trainingFinishCount");
        }
        // A new query is made each time, so the paging state starts fresh.
        baseQuery = new BaseQuery();
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    public void initCallBack() {
        trainingManager = TrainingManager.getInstance();
        trainingCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingFeedBackResponse>>>(getActivity()) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<TrainingFeedBackResponse>> data) {
                ArrayList<Object> res = new ArrayList<>();
                // With totals of 3600 and 5 on page 1, a UserCounter row goes first. On page 2 and
                // later, or when either total is -1, no summary row is added.
                if (trainingTotalTime != null && trainingFinishCount != null
                        && trainingTotalTime != -1 && trainingFinishCount != -1 && baseQuery.pageIndex == 1) {
                    UserCounter userCounter = new UserCounter();
                    userCounter.setTrainingTotalTime(trainingTotalTime);
                    userCounter.setTrainingFinishCount(trainingFinishCount);
                    res.add(userCounter);
                }
                if (data.getPageData() != null) {
                    res.addAll(data.getPageData());
                    // The list ends when a page comes back shorter than pageSize. With a pageSize
                    // of 20, 20 items keep paging open and 12 items close it.
                    fragment.receiveData(res, baseQuery.pageIndex == 1, data.getPageData().size() >= baseQuery.pageSize ? false : true);
                    baseQuery.pageIndex++;
                } else {
                    // When there is no page data, whatever was collected is still delivered, which
                    // may be only the summary row. The list is marked as ended and pageIndex stays
                    // as it was.
                    fragment.receiveData(res, baseQuery.pageIndex == 1 ? true : false, true);
                }
            }
        };

        trainingCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                // Stops the refresh state after every handled reply.
                loadFinish();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkHttpUtils.getInstance().cancel(this);
    }

    public static class UserDetailMyTrainingInnerFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object obj, ArrayList<WaterfallViewDataObject> result, boolean isEnd, boolean isFirst) {
                    // A UserCounter becomes one count row. Every other object becomes two rows,
                    // the feedback header and then the feedback body.
                    if (obj instanceof UserCounter) {
                        result.add(new WaterfallViewDataObject(
                                UserTrainingCountViewHolder.class,
                                obj));
                    } else {
                        result.add(new WaterfallViewDataObject(
                                UserDetailTrainingFeedbackVH.class,
                                obj));
                        result.add(new WaterfallViewDataObject(
                                MyTrainingFeedbackViewHolder.class,
                                obj));
                    }
                }
            };
        }
    }
}
