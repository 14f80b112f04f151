/*
 * Loads the signed-in user's course-update posts page by page into a
 * TrainingCourseUpdateInnerFragment. The data provider reads mBaseQuery, postManager and
 * courseCallBack, so initQuery and initCallBack must have run before it does. Refresh resets the
 * shared query to page 1 and load-more reuses it as is. The one callback serves both: it stamps
 * the requested page onto the returned pagination, clears the list only for page 1, forwards the
 * posts, and moves the page forward only while more pages remain. After each response it calls
 * loadFinish to end the container's loading state.
 */
package com.beltetor.solo.view.training.courseupdate;

import android.view.View;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.Pagination;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.ArrayList;

public class TrainingCourseUpdateFragment extends SingleFragmentWithRefreshFrg {

    private PostManager postManager;
    /**
     * Shared by refresh and load-more, so both kinds of response go through one handler that reads
     * mBaseQuery.pageIndex.
     */
    private OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> courseCallBack;
    private BaseQuery mBaseQuery;
    private TrainingCourseUpdateInnerFragment mInnerFragment;

    @Override
    protected WaterfallListFragment createFragment() {
        mInnerFragment = new TrainingCourseUpdateInnerFragment();
        return mInnerFragment;
    }

    @Override
    protected DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // Page 1 makes the callback clear the list. The user id is read again on every
                // refresh.
                mBaseQuery.pageIndex = 1;
                mBaseQuery.userId = AccountManager.getInstance().getUserId();
                postManager.getCourseUpdatePostList(getActivity(), mBaseQuery, courseCallBack);
            }

            @Override
            public void loadMoreDataProvider() {
                // Does not increment the page here, because onBizSuccess already moved it forward.
                // After page 1 reports more pages, this requests page 2.
                postManager.getCourseUpdatePostList(getActivity(), mBaseQuery, courseCallBack);
            }
        };
    }

    @Override
    protected void initQuery() {
        mBaseQuery = new BaseQuery();
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        initData();
    }

    @Override
    public void initCallBack() {
        postManager = PostManager.getInstance();

        courseCallBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>>() {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<PostWaterfallResponse>> data) {
                Pagination pagination = data.getPagination();
                // Overwrites the server's page index with the requested one, so the clear decision
                // below follows the request.
                pagination.setPageIndex(mBaseQuery.pageIndex);
                boolean hasMoreData = pagination.hasMorePages();
                // True only for page 1, so a refresh replaces the list and later pages append to
                // it.
                boolean needClearData = data.getPagination().getPageIndex() == 1 ? true : false;
                // If page 1 has more pages, the list is not marked ended and the next request asks
                // for page 2. On the last page the end flag is true and the index stays where it
                // is.
                if (hasMoreData) {
                    mInnerFragment.receiveData(data.getPageData(), needClearData, false);
                    mBaseQuery.pageIndex++;
                } else {
                    mInnerFragment.receiveData(data.getPageData(), needClearData, true);
                }
            }
        };
        courseCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                // Runs as the after-callback step, ending the container's loading state.
                loadFinish();
            }
        });
    }

}
