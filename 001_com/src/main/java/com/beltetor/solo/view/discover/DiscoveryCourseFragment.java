/*
 * Builds the course tab of the discovery screen from a single request that has no paging.
 * getFirstPageNetwork describes a GET request whose result convertResponseToLayoutResp turns into
 * a list of LayoutResponse sections for the inner fragment. No request for later pages exists. A
 * page-path analytics event is sent each time the tab becomes visible.
 */
package com.beltetor.solo.view.discover;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.dto.MenuDO;
import com.beltetor.solo.dto.TrainingCourseListResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.discover.dto.ColumnFeaturedPostsResponse;
import com.beltetor.solo.view.discover.dto.DiscoveryCourseResponse;
import com.beltetor.solo.view.discover.dto.TextLinkResponse;
import com.beltetor.solo.view.main.dto.LayoutResponse;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryCourseFragment extends SimpleFragment {

    @Override
    protected INetwork getFirstPageNetwork() {
        return new INetwork() {
            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                return "/api/v1.0/discovery/course/portal";
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack<DiscoveryCourseResponse>() {
                    @Override
                    public void onBizSuccess(DiscoveryCourseResponse data) {
                        // Delivered with both boolean flags true; getMorePageNetwork returns null,
                        // so no later page follows this one.
                        getInnerFragment().receiveData(convertResponseToLayoutResp(data), true, true);
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                // The anonymous subclass keeps the generic type TuoResult<DiscoveryCourseResponse>
                // at runtime, so fastjson can parse the body into that wrapper.
                return new TypeReference<TuoResult<DiscoveryCourseResponse>>() {
                };
            }

            @Override
            public boolean pagenation() {
                return false;
            }
        };
    }

    @Override
    protected INetwork getMorePageNetwork() {
        // Returning null means there is no request for later pages.
        return null;
    }

    /**
     * A section is added only when its source list is non-empty, or for the map picture non-null,
     * so the result can be empty. Its order is fixed: top banner, menu, notices, middle banner,
     * training courses, live courses, teaching columns, map picture. Each list goes into
     * setDataList as a JSON string, and the numeric data type marks the section kind. Example: a
     * response with only menus and notices yields two entries, types 3 and 103.
     */
    private List<LayoutResponse> convertResponseToLayoutResp(DiscoveryCourseResponse response) {
        List<LayoutResponse> mList = new ArrayList<>();

        List<BannerDO> topBannerList = response.getTopBannerList();
        if (ListUtils.isNotEmpty(topBannerList)) {
            LayoutResponse layoutResponse = new LayoutResponse();
            layoutResponse.setDataType(2);
            layoutResponse.setDataList(JSON.toJSONString(topBannerList));
            mList.add(layoutResponse);
        }

        List<MenuDO> menuDOs = response.getMenuList();
        if (ListUtils.isNotEmpty(menuDOs)) {
            LayoutResponse layoutResponse = new LayoutResponse();
            layoutResponse.setDataType(3);
            layoutResponse.setDataList(JSON.toJSONString(menuDOs));
            mList.add(layoutResponse);
        }

        ArrayList<TextLinkResponse> noticeList = response.getNoticeList();
        if (ListUtils.isNotEmpty(noticeList)) {// 滚动条
            LayoutResponse layoutResponse = new LayoutResponse();
            layoutResponse.setDataType(103);
            layoutResponse.setDataList(JSON.toJSONString(noticeList));
            mList.add(layoutResponse);
        }

        List<BannerDO> middleBannerList = response.getMiddleBannerList();
        if (ListUtils.isNotEmpty(middleBannerList)) {// 中间的banner
            LayoutResponse layoutResponse = new LayoutResponse();
            layoutResponse.setDataType(25);
            layoutResponse.setDataList(JSON.toJSONString(middleBannerList));
            mList.add(layoutResponse);
        }

        List<TrainingCourseListResponse> trainList = response.getRecommendTrainingCourseList();
        if (ListUtils.isNotEmpty(trainList)) {
            LayoutResponse layoutResponse = new LayoutResponse();
            layoutResponse.setTitle("视频课程");
            layoutResponse.setDataType(17);
            layoutResponse.setDataList(JSON.toJSONString(trainList));
            layoutResponse.setTitle("视频课程");
            layoutResponse.setDescription("跟随全阶段视频课程自学");
            mList.add(layoutResponse);
        }

        List<CourseItemInfoResponse> courseList = response.getCourseItemList();
        if (ListUtils.isNotEmpty(courseList)) {
            LayoutResponse layoutResponse = new LayoutResponse();
            layoutResponse.setTitle("直播教程");
            layoutResponse.setDataType(18);
            layoutResponse.setDataList(JSON.toJSONString(courseList));
            layoutResponse.setTitle("直播教程");
            layoutResponse.setDescription("跟着精品讲师 面对面线上授课");
            mList.add(layoutResponse);
        }

        List<ColumnFeaturedPostsResponse> columnFeaturedPostsResponseList = response.getColumnFeaturedPostsResponseList();
        if (ListUtils.isNotEmpty(columnFeaturedPostsResponseList)) {
            LayoutResponse layoutResponse = new LayoutResponse();
            layoutResponse.setDataType(105);
            layoutResponse.setDataList(JSON.toJSONString(columnFeaturedPostsResponseList));
            layoutResponse.setTitle("教学专栏");
            // Reuses the live-course description text.
            layoutResponse.setDescription("跟着精品讲师 面对面线上授课");
            mList.add(layoutResponse);
        }

        // Unlike the others, this section carries no list: the picture goes into iconPath, and the
        // entry appears only when the picture is non-null.
        if (response.getOrganizationMapPic() != null) {
            LayoutResponse layoutResponse = new LayoutResponse();
            layoutResponse.setDataType(106);
            layoutResponse.setIconPath(response.getOrganizationMapPic());
            layoutResponse.setTitle("本地学琴");
            layoutResponse.setDescription("寻找附近的琴行 线下体验课程");
            mList.add(layoutResponse);
        }

        return mList;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the change to visible is reported; hiding the tab sends nothing.
        if (isVisibleToUser) {
            AnalyzeUtil.sendPagePath("【发现】课程", getContext(), true);
        }
    }
}
