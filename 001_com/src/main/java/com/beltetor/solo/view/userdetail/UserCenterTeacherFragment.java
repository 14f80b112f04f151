/*
 * Shows the current user's teacher center. A wrapper fragment requests one teacher-center
 * response, and an inner waterfall list turns it into rows. On success the callback keeps the
 * response, copies its follower, following and visitor counts into the account profile, and hands
 * the response to the list. Profile update events flow the other way: they copy counts from the
 * event back into the kept response and redraw it. The request passes teacherCenterCallback, which
 * stays null until initCallBack assigns it. The static completeness flag set in initView is read
 * by the inner fragment when it builds the management row.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.event.ReloadUnReadCountEvent;
import com.beltetor.solo.event.UserProfileUpdateEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.manager.LiveManager;
import com.beltetor.solo.live.models.http.CourseItemTeacherSummaryResponse;
import com.beltetor.solo.live.models.http.LiveTeacherCenterResponse;
import com.beltetor.solo.live.models.http.UserTeacherMiniCounter;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.view.userdetail.vh.TeacherRecentLiveVH;
import com.beltetor.solo.viewholder.TeacherCenterHeadViewHolder;
import com.beltetor.solo.viewholder.TeacherCenterInfoViewHolder;
import com.beltetor.solo.viewholder.TeacherCenterManagerVH;
import com.beltetor.solo.viewholder.UserCenterHeaderOldViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

/**
 * 『讲师』用户中心
 */
public class UserCenterTeacherFragment extends SingleFragmentWithRefreshFrg {

    /**
     * Built once in initCallBack and reused for every refresh, so its after-callback listener and
     * cache setting apply to each request.
     */
    private OkHttpRequestCallBack<LiveTeacherCenterResponse> teacherCenterCallback;
    public static final String KEY_IS_TEACHER_DATA_COMPLETE="IS_TEACHER_DATA_COMPLETE";     //老师信息是否完整
    /**
     * Static because InnerFragment is a static nested class with no reference to the outer
     * instance; initView writes it and the assembly worker reads it. The value is shared by every
     * instance, so the last initView to run wins.
     */
    public static boolean isTeacherDataComplete=false;    //老师信息是否完整
    private Button btPublish;

    /**
     * 获取fragment的主要内容，一般为ListFragment所提供的内容
     *
     * @return Fragment
     */
    @Override
    protected WaterfallListFragment createFragment() {
        // The provider never loads a second page, so the list hides its all-loaded footer.
        InnerFragment fragment = new InnerFragment();
        fragment.setShowAllLoadedFooter(false);
        return fragment;
    }

    /**
     * DataProvider中，实现初次请求第一页数据和加载以后数据的实现方法
     */
    @Override
    protected DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manually) {
                // Fetches the whole page for the logged-in user's id; passing this provider lets
                // the request report back to the refresh machinery.
                LiveManager.getInstance().getLiveTeacherCenter(getActivity(), AccountManager.getInstance().getUserId(), teacherCenterCallback, this);
            }

            // Left empty: the page is a single response with no further pages.
            @Override
            public void loadMoreDataProvider() {

            }
        };
    }

    /**
     * 初试化查询参数
     */
    @Override
    protected void initQuery() {
    }

    @Override
    protected void initView(View rootView) {
        btPublish = (Button) rootView.findViewById(R.id.bt_publish);
        btPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserCenterTeacherFragment.this.startActivity(IntentUtils.redirectToDeployCourseMainActivity(getActivity(), 0L));
            }
        });
        // Requires an arguments bundle. A missing key reads as false, which is then passed to the
        // management row.
        isTeacherDataComplete = getArguments().getBoolean(KEY_IS_TEACHER_DATA_COMPLETE, false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registered after the view is built, so onEvent can reach the inner fragment; onDestroy
        // unregisters.
        EventBusUtil.register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

    /**
     * Does nothing until a first successful response is kept. After that it patches the three
     * counts and the user outline from the event's profile, then re-feeds the whole response with
     * reload set, so every row is rebuilt.
     */
    public void onEvent(UserProfileUpdateEvent event) {
        if (teacherCenterResponse != null) {
            UserTeacherMiniCounter userTeacherMiniCounter = teacherCenterResponse.getUserTeacherMiniCounter();
            UserCounter userCounter = event.getUserProfile().getUser().getUserCounter();
            userTeacherMiniCounter.setFollowingCount(userCounter.getFollowingCount());
            userTeacherMiniCounter.setFollowerCount(userCounter.getFollowerCount());
            userTeacherMiniCounter.setVisitorCount(userCounter.getVisitorCount());
            teacherCenterResponse.getCourseItemTeacherSummaryResponse().setUserOutlineResponse(new UserOutlineResponse(event.getUserProfile()));
            fragment.receiveData(teacherCenterResponse, true, true);
        }
    }

    /**
     * Last successful response; the null check in onEvent depends on it staying null until
     * onBizSuccess runs.
     */
    private LiveTeacherCenterResponse teacherCenterResponse;

    @Override
    public void initCallBack() {
        this.teacherCenterCallback = new OkHttpRequestCallBack<LiveTeacherCenterResponse>() {
            @Override
            public void onBizSuccess(LiveTeacherCenterResponse liveTeacherCenterResponse) {
                teacherCenterResponse = liveTeacherCenterResponse;
                //设置数据到缓存
                UserProfile userProfile = AccountManager.getInstance().getUserProfile();
                // The server's counts overwrite the cached profile's counter before it is saved,
                // so other screens that read AccountManager see the same numbers.
                UserCounter userCounter = userProfile.getUser().getUserCounter();
                userCounter.setFollowerCount(liveTeacherCenterResponse.getUserTeacherMiniCounter().getFollowerCount());
                userCounter.setFollowingCount(liveTeacherCenterResponse.getUserTeacherMiniCounter().getFollowingCount());
                userCounter.setVisitorCount(liveTeacherCenterResponse.getUserTeacherMiniCounter().getVisitorCount());
                AccountManager.getInstance().setUserProfile(userProfile, true);
                //取回的数据，直接丢给fragment
                fragment.receiveData(liveTeacherCenterResponse, true, true);
                //取消注册，刷新监听，再注册
                EventBusUtil.unRegister(UserCenterTeacherFragment.this);
                // Without the unregister, this fragment's own onEvent would receive this post and
                // rebuild the list a second time from data it has just delivered.
                EventBusUtil.post(new UserProfileUpdateEvent(userProfile));
                EventBusUtil.register(UserCenterTeacherFragment.this);
                EventBusUtil.post(new ReloadUnReadCountEvent(2));
            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                // Both failure paths leave the earlier rows in place and show the error footer;
                // only the business failure also runs the base handler.
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String url, String msg) {
                fragment.showErrorFooter();
            }
        };
        // Closing the refresh indicator is attached here once, rather than in each of the result
        // handlers above.
        teacherCenterCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                //关闭刷新加载框
                loadFinish();
            }
        });
        teacherCenterCallback.setCacheResult(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts only after the view and the inner fragment exist, because success
        // delivers straight to fragment.
        initData();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_center_teacher;
    }

    /**
     * Rebuilds all rows from one LiveTeacherCenterResponse; any other data type adds nothing.
     */
    @Description(name = "【讲师】讲师中心")
    public static class InnerFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallViewDataObject> viewData, boolean next, boolean reload) {
                    if (data instanceof LiveTeacherCenterResponse) {
                        LiveTeacherCenterResponse liveTeacherCenterResponse = (LiveTeacherCenterResponse) data;
                        CourseItemTeacherSummaryResponse courseItemTeacherSummaryResponse = liveTeacherCenterResponse.getCourseItemTeacherSummaryResponse();
                        UserOutlineResponse userOutlineResponse = courseItemTeacherSummaryResponse.getUserOutlineResponse();
                        UserCenterHeaderOldViewHolder.HeaderViewVO headerVO = new UserCenterHeaderOldViewHolder.HeaderViewVO();
                        headerVO.userNick = userOutlineResponse.getUserNick();
                        // The course time is divided by 60 with integer truncation. For example,
                        // 12 sold periods and 3725 give "已售12课时,上课62分钟".
                        String teacherDesc = String.format("已售%d课时,上课%d分钟", courseItemTeacherSummaryResponse.getTotalSoldOutPeriod(), (courseItemTeacherSummaryResponse.getTotalCourseTime() / 60));
                        headerVO.userDesc = teacherDesc;
                        headerVO.userIconWidgetVO = userOutlineResponse.parseToUserIconWidgetVO();

                        // A fresh counter mixes two sources: the three totals come from the
                        // response, while the unread-visit and new-follower values come from the
                        // cached account profile.
                        UserCounter userCounter = new UserCounter();
                        UserTeacherMiniCounter userTeacherMiniCounter = liveTeacherCenterResponse.getUserTeacherMiniCounter();
                        userCounter.setVisitorCount(userTeacherMiniCounter.getVisitorCount());
                        userCounter.setFollowerCount(userTeacherMiniCounter.getFollowerCount());
                        userCounter.setFollowingCount(userTeacherMiniCounter.getFollowingCount());

                        UserCounter userOldCounter = AccountManager.getInstance().getUserProfile().getUser().getUserCounter();
                        userCounter.setUnReadVisitCount(userOldCounter.getUnReadVisitCount());
                        userCounter.setNewFollowerCount(userOldCounter.getNewFollowerCount());

                        headerVO.userCounter = userCounter;
                        // Row order is header, info, a 0.5dp line, the optional recent-live row, a
                        // 10dp gap, the management row, then an 83dp block.
                        viewData.add(new WaterfallViewDataObject(TeacherCenterHeadViewHolder.class, headerVO));
                        viewData.add(new WaterfallViewDataObject(TeacherCenterInfoViewHolder.class, data));
                        viewData.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_0_5), R.color.defaultBgGray)));
                        // The recent-live row appears only when the response carries a schedule.
                        if (liveTeacherCenterResponse.getCourseItemBaseContentSkuScheduleResponse()!=null){
                            viewData.add(new WaterfallViewDataObject(TeacherRecentLiveVH.class, liveTeacherCenterResponse.getCourseItemBaseContentSkuScheduleResponse()));
                        }
                        viewData.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10), R.color.defaultBgGray)));
                        WaterfallViewDataObject vh = new WaterfallViewDataObject(TeacherCenterManagerVH.class, data);
                        // The management row receives the completeness flag as a param keyed by
                        // the same constant used for the arguments bundle.
                        vh.addParam(KEY_IS_TEACHER_DATA_COMPLETE,isTeacherDataComplete);
                        viewData.add(vh);
                        viewData.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_83), R.color.color_9)));
                    }
                }
            };
        }
    }
}
