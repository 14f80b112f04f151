/*
 * Shows a paged list of live courses for the signed-in user, as either teacher or student,
 * filtered by business type (0 waiting to go live, 1 waiting for replay). initQuery builds a
 * LiveQuery from the type and the user id. The data provider sends that query to LiveManager's
 * teacher or student course-table call, and the callback pushes each page into an inner
 * SelfCourseTableInnerFragment. The page index in liveQuery is shared state: a refresh resets it
 * to 1 and each successful response advances it, which is how loading more moves forward.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.live.manager.LiveManager;
import com.beltetor.solo.live.models.model.CourseTableListModel;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.ArrayList;

/**
 * 我的直播课页面
 */
public class SelfCourseTableFragment extends SingleFragmentWithRefreshFrg {
    /**
     * This stays -1 when the no-argument create() is used, which matches neither type. It must be
     * set before initQuery runs, because the query copies it there.
     */
    private int bizType = -1;//业务类型（0 待直播，1 待回放）
    private boolean isTeacher;

    public static int   BIZ_TYPE_WATING_LIVING = 0;
    public static int   BIZ_TYPE_WATING_REPLAY = 1;

    OkHttpRequestCallBack<PaginationResult<ArrayList<CourseTableListModel>>> callBack;
    LiveQuery liveQuery;
    LiveManager liveManager;
    SelfCourseTableInnerFragment selfCourseTableInnerFragment;

    public static SelfCourseTableFragment create(){
        return new SelfCourseTableFragment();
    }

    public static SelfCourseTableFragment create(boolean isTeacher, int bizType){

        SelfCourseTableFragment selfCourseTableFragment = new SelfCourseTableFragment();
        selfCourseTableFragment.setTeacher(isTeacher);
        selfCourseTableFragment.setBizType(bizType);
        return selfCourseTableFragment;
    }

    public static SelfCourseTableFragment create(boolean isTeacher, int bizType, boolean isShow){

        SelfCourseTableFragment selfCourseTableFragment = new SelfCourseTableFragment();
        selfCourseTableFragment.setTeacher(isTeacher);
        selfCourseTableFragment.setBizType(bizType);
        selfCourseTableFragment.setShowDescription(isShow);
        return selfCourseTableFragment;
    }

    /**
     * Defaults to true, so only the three-argument create can turn off the inner fragment's
     * description.
     */
    private boolean isShow = true;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page-path event is sent each time the page becomes visible to the user, not once per
        // creation.
        if(isVisibleToUser){
            AnalyzeUtil.sendPagePath("【我的直播课】购买的课程",getActivity(),true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        return v;
    }

    @Override
    protected WaterfallListFragment createFragment() {
        selfCourseTableInnerFragment = new SelfCourseTableInnerFragment();
        // A description is set only for business types 0 and 1 while isShow is true; any other
        // value leaves the inner fragment without one.
        if(getBizType() == 0 && isShow){
            selfCourseTableInnerFragment.setDescription("【讲师】教学任务页-等待直播");
        }else if(getBizType() == 1 && isShow){
            selfCourseTableInnerFragment.setDescription("【讲师】教学任务页-回放");
        }

        return selfCourseTableInnerFragment;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    public void setShowDescription(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    protected DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // Resetting to page 1 makes the response replace the list instead of appending to
                // it.
                liveQuery.pageIndex = 1;

                if(isTeacher()){
                    liveManager.getTeacherCourseTable(getContext(),liveQuery,callBack,SelfCourseTableFragment.this);
                }else{
                    liveManager.getStudentCourseTable(getContext(),liveQuery,callBack,SelfCourseTableFragment.this);
                }
            }

            @Override
            public void loadMoreDataProvider() {
                // Sends the current pageIndex, which the previous success has already advanced to
                // the next page.
                if(isTeacher()){
                    liveManager.getTeacherCourseTable(getContext(),liveQuery,callBack,SelfCourseTableFragment.this);
                }else{
                    liveManager.getStudentCourseTable(getContext(),liveQuery,callBack,SelfCourseTableFragment.this);
                }
            }
        };
    }
    @Override
    protected void initQuery() {
        liveQuery = new LiveQuery();
        liveQuery.bizType = getBizType();
        liveQuery.userId = AccountManager.getInstance().getUserId();
        // Twenty items per page; the server's pagination flag, not this size, decides when the
        // list ends.
        liveQuery.pageSize = 20;
    }

    @Override
    protected void initView(View v) {
            // liveManager is only created here, so the data provider depends on initView having
            // run before any load.
            liveManager = new LiveManager();
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    @Override
    public void initCallBack() {
        callBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<CourseTableListModel>>>() {

            @Override
            public void onBizSuccess(PaginationResult<ArrayList<CourseTableListModel>> data) {
                boolean isEnd = !data.getPagination().hasMorePages();// 是否到达了最后一页
                ArrayList<CourseTableListModel> datas = data.getPageData();
                // The flags are pushed into the inner fragment before receiveData, because its
                // assembly worker stamps them onto every item it converts.
                selfCourseTableInnerFragment.setTeacher(isTeacher());
                selfCourseTableInnerFragment.setOnSale(false);
                // For example, the first response arrives with pageIndex 1, so it replaces the
                // list and pageIndex becomes 2. The next load-more then requests page 2, and its
                // items are appended.
                selfCourseTableInnerFragment.receiveData(datas,liveQuery.pageIndex == 1 ? true : false,isEnd);
                liveQuery.pageIndex++;
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
            }
        };
        callBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
        callBack.setCacheResult(true);

        // initData is called only after callBack and its listener are in place.
        initData();
    }
}
