/*
 * Shows a teacher's centre page as a fixed set of rows built from one LiveTeacherCenterResponse
 * passed in the fragment arguments, not fetched page by page. onCreateView hands that response to
 * receiveData, and the assembly worker turns it into, in order, a header, an info row, a thin
 * divider, an optional recent-live row, a thicker divider and a manager row.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.common.Description;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemTeacherSummaryResponse;
import com.beltetor.solo.live.models.http.LiveTeacherCenterResponse;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.userdetail.vh.TeacherRecentLiveVH;
import com.beltetor.solo.viewholder.TeacherCenterHeadViewHolder;
import com.beltetor.solo.viewholder.TeacherCenterInfoViewHolder;
import com.beltetor.solo.viewholder.TeacherCenterManagerVH;
import com.beltetor.solo.viewholder.UserCenterHeadViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

@Description(name = "【讲师】讲师中心")
public class TeacherCenterFragment extends WaterfallListFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments() != null){
            // The key must match the one used when the Serializable response was stored; if it is
            // absent the cast yields null, and assembly adds nothing because instanceof fails on
            // null.
            LiveTeacherCenterResponse liveTeacherCenterResponse = (LiveTeacherCenterResponse)getArguments().getSerializable("teacherResponse");
            // The two true flags sit where the contact list below passes its scroll-to-top and
            // end-of-list values to receiveData, so the whole response arrives as one first and
            // final page.
            this.receiveData(liveTeacherCenterResponse,true,true);
        }
        // The list is delivered whole as one page, and this turns off the footer the adapter would
        // otherwise show once everything is loaded.
        adapter.setShowAllLoadedFooter(false);
        return view;
    }

    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object input, ArrayList<WaterfallViewDataObject> output, boolean isLast, boolean isFirst) {
               // Any other input type adds no rows. The summary, its user outline and the mini
               // counter are read without null checks, so a teacher response must carry all three.
               if(input instanceof LiveTeacherCenterResponse){
                LiveTeacherCenterResponse data = (LiveTeacherCenterResponse) input;
                CourseItemTeacherSummaryResponse summaryResponse = data.getCourseItemTeacherSummaryResponse();
                UserOutlineResponse teacherInfo = summaryResponse.getUserOutlineResponse();
                UserCenterHeadViewHolder.HeaderViewVO headerViewVO = new UserCenterHeadViewHolder.HeaderViewVO();
                headerViewVO.userNick = teacherInfo.getUserNick();
                // Course time is divided by 60 with integer division, so a total of 3725 shows as
                // 62 and the remainder is dropped.
                headerViewVO.userDesc = String.format("已售%d课时,上课%d分钟", summaryResponse.getTotalSoldOutPeriod(), (summaryResponse.getTotalCourseTime() / 60));
                headerViewVO.userIconWidgetVO = teacherInfo.parseToUserIconWidgetVO();
                // The header takes a UserCounter, so the visitor, follower and following counts
                // are copied across from the teacher mini counter.
                UserCounter userCounter = new UserCounter();
                userCounter.setVisitorCount(data.getUserTeacherMiniCounter().getVisitorCount());
                userCounter.setFollowerCount(data.getUserTeacherMiniCounter().getFollowerCount());
                userCounter.setFollowingCount(data.getUserTeacherMiniCounter().getFollowingCount());
                headerViewVO.userCounter = userCounter;

                output.add(new WaterfallViewDataObject(TeacherCenterHeadViewHolder.class, headerViewVO));
                // The info row and the manager row receive the whole response object rather than a
                // derived view object.
                output.add(new WaterfallViewDataObject(TeacherCenterInfoViewHolder.class, input));
                //不为课程的近几次上课时间为空 就显示
                output.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_0_5), R.color.defaultBgGray)));
                if (data.getCourseItemBaseContentSkuScheduleResponse() != null){
                output.add(new WaterfallViewDataObject(TeacherRecentLiveVH.class, data.getCourseItemBaseContentSkuScheduleResponse()));            
                }
                // This 10dp divider is added whether or not the recent-live row was, so it always
                // sits directly above the manager row.
                output.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10), R.color.defaultBgGray)));
                output.add(new WaterfallViewDataObject(TeacherCenterManagerVH.class, input));
             }
            }
        };
    }


}
