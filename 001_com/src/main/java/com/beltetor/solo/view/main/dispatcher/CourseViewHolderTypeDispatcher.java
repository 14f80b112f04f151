/*
 * Turns one server layout module (a LayoutResponse) into zero or more WaterfallViewDataObject rows
 * and appends them to a list the caller supplies. The module's numeric data type picks both the
 * view holder class and the way its JSON is parsed with fastjson: as an array from getDataList or
 * as one object from getData. A few types get their rows from a C2CProviderService found by the
 * route "/live/output" instead of building them here. The sensor tag and module name read at the
 * start are attached to rows through the shared parameter keys, and click listeners keep the
 * passed Context to start activities later. The order in which rows are appended is the order in
 * which they reach the list.
 */
package com.beltetor.solo.view.main.dispatcher;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.protocol.c2c.C2CProviderService;
import com.beltetor.solo.analyze.course.CourseAnalyzeHelper;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.dto.BlockResponse;
import com.beltetor.solo.dto.MenuDO;
import com.beltetor.solo.dto.OrganizationMiniResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.TrainingCourseListLayout;
import com.beltetor.solo.dto.TrainingCourseListResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.WeexViewHolderResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.common.CourseItemWithEvaluationResponse;
import com.beltetor.solo.live.models.common.LiveHighOptionProvider;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.RecommendTeacherResponse;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.category.bean.MenuNewResponse;
import com.beltetor.solo.view.category.bean.MoreDataResponse;
import com.beltetor.solo.view.category.bean.QualityChannelItemResponse;
import com.beltetor.solo.view.category.bean.SplitResponse;
import com.beltetor.solo.view.category.bean.TagResponse;
import com.beltetor.solo.view.category.bean.TitleResponse;
import com.beltetor.solo.view.category.viewholder.ItemBottomViewHolder;
import com.beltetor.solo.view.category.viewholder.MenuNewViewHolder;
import com.beltetor.solo.view.category.viewholder.NewCoursePublishVH;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;
import com.beltetor.solo.view.category.viewholder.SelectionViewHolder;
import com.beltetor.solo.view.category.viewholder.SiftCourseViewHolder;
import com.beltetor.solo.view.category.viewholder.SimpleTitleViewHolder;
import com.beltetor.solo.view.category.viewholder.impl.CategoryTagRecycleViewWaterfallVHImpl;
import com.beltetor.solo.view.category.viewholder.impl.CourseCellVHImpl;
import com.beltetor.solo.view.category.viewholder.impl.MoreCategoryRecycleViewWaterfallVH;
import com.beltetor.solo.view.category.viewholder.impl.SiftCourseCellRecycleViewWaterfallVHImpl;
import com.beltetor.solo.view.category.viewholder.impl.StarTeacherRecycleWaterfallVHImpl;
import com.beltetor.solo.view.discover.dto.ColumnFeaturedPostsResponse;
import com.beltetor.solo.view.discover.dto.TeacherThemeBasicResponse;
import com.beltetor.solo.view.discover.dto.TextLinkResponse;
import com.beltetor.solo.view.main.NativeWeexResponse;
import com.beltetor.solo.view.main.NativeWeexViewHolder;
import com.beltetor.solo.view.main.dto.LayoutResponse;
import com.beltetor.solo.view.main.dto.PostList;
import com.beltetor.solo.view.main.viewholder.LiveGifViewHolder;
import com.beltetor.solo.view.main.viewholder.MainpageEntranceViewholder;
import com.beltetor.solo.view.main.viewholder.TemplateLayout2ViewHolder;
import com.beltetor.solo.view.main.viewholder.TemplateLayout3ViewHolder;
import com.beltetor.solo.view.main.viewholder.ViewPagerWaterfallViewHolder;
import com.beltetor.solo.viewholder.BannerViewHolder;
import com.beltetor.solo.view.search.general.CoursePlazaCourseCardViewHolder;
import com.beltetor.solo.viewholder.DiscoveryColumnBottomVH;
import com.beltetor.solo.viewholder.DiscoveryColumnHeaderTypeVH;
import com.beltetor.solo.viewholder.DiscoveryColumnHeaderVH;
import com.beltetor.solo.viewholder.DiscoveryCourseColumn;
import com.beltetor.solo.viewholder.DiscoveryCourseItemNoticeVH;
import com.beltetor.solo.viewholder.DiscoveryRecommendUserVH;
import com.beltetor.solo.viewholder.LiveCourseViewHolder;
import com.beltetor.solo.viewholder.RecommendTeacherListViewHolder;
import com.beltetor.solo.viewholder.SinglePictureViewHolder;
import com.beltetor.solo.viewholder.TeacherThemeVH;
import com.beltetor.solo.viewholder.VideoCourseViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.impl.DiscoveryCourseColumnFeaturedPostsResponseImpl;
import com.beltetor.solo.viewholder.impl.TeacherThemeTeacherThemeBasicResponseImpl;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state; the two constants below are parameter keys that view holders must read with the
 * same strings to get the tracking values put on rows here.
 */
public class CourseViewHolderTypeDispatcher {

    /**
     * Key under which the module's sensor tag is stored in a row's parameters, either through
     * addParam or through a parameter map given to the constructor.
     */
    public static final String SENSOR_TAG = "sensor_tag";
    /**
     * Key for the module name taken from the module's event parameters; it is only set on the
     * course card rows of type 100.
     */
    public static final String SENSOR_MODULE_NAME = "sensor_module_name";


    /**
     * Expects o to be a LayoutResponse, since the cast fails for any other class. The list is only
     * appended to and never cleared, so calling this once per module in order builds the whole
     * page. The context is kept by click listeners and passed to some item implementations.
     */
    public static void dispatcher(Object o, final ArrayList<WaterfallViewDataObject> arrayList, String pageDescription, final Context context) {
        LayoutResponse response = (LayoutResponse) o;
        MLog.d("TAG_MAIN", "SimpleInnerFragment->assembly " + response.getDataType());
        String title = response.getTitle();
        String desc = response.getDesc();
        response.getIconPath();
        // The sensor tag is passed on to many of the rows below, so each row can report against
        // the module it came from.
        String sensorTag = response.getSensorTag();
        String moduleName = null;
        Map<String, String> param = response.getEventParams();
        // The module name stays null when there are no event parameters or no MODULE_NAME entry,
        // and null is then passed on to the item implementations as it is.
        if (param != null) {
            moduleName = param.get("MODULE_NAME");
        }
        // Registration happens before the switch, so a module with a tag is registered with the
        // ads collector even if its data type adds no rows.
        if (!StringUtils.isEmpty(sensorTag)) {
            AdsDataCollect.getInstance().registerAdsAndFragment(sensorTag, pageDescription, 2);
        }
        // Each case parses the payload into its own DTO type; a type that no case matches falls to
        // default and adds nothing.
        switch (response.getDataType()) {
            // Banners of this type are not wrapped here; the live module's service builds the row,
            // and nothing is added if the route gives no C2CProviderService or the returned object
            // is not a WaterfallViewDataObject.
            case 2:
                List<BannerDO> responseList = JSONArray.parseArray(response.getDataList(), BannerDO.class);
                if (responseList != null) {
                    // The service is looked up on each dispatch, so the result is not cached
                    // between modules.
                    Object service = FRouter.build("/live/output").navigation();
                    if (service != null && service instanceof C2CProviderService) {
                        Object waterfallViewDataObject = ((C2CProviderService) service).getPlazeBannerWaterfallObj(responseList);
                        if (waterfallViewDataObject != null && waterfallViewDataObject instanceof WaterfallViewDataObject) {
                            arrayList.add((WaterfallViewDataObject) waterfallViewDataObject);
                        }
                    }
                }

                break;
            // Entrance menus become one row holding the whole list; the page description is stored
            // under the key spelled anaylyzeSourse, and the view holder has to read that same
            // spelling.
            case 3:
                List<MenuDO> menus = JSONArray.parseArray(response.getDataList(), MenuDO.class);
                if (menus != null) {
                    WaterfallViewDataObject waterfallViewDataObject = new WaterfallViewDataObject(MainpageEntranceViewholder.class, menus);
                    waterfallViewDataObject.addParam("anaylyzeSourse", pageDescription);
                    arrayList.add(waterfallViewDataObject);
                }
                break;
            // The 10dp separator and the column header are only added when the module has a title;
            // the header's "see all" click opens the living square screen with the captured
            // context.
            case 17:
                if (!TextUtils.isEmpty(title)) {
                    arrayList.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10))));
                    arrayList.add(new WaterfallViewDataObject(DiscoveryColumnHeaderTypeVH.class,
                            new DiscoveryColumnHeaderTypeVH.Config(R.drawable.icon_music_page_tab, title, desc, "免费参与", true, "查看全部", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    context.startActivity(IntentUtils.redirectToLivingSquareActivity(context));
                                }
                            })));
                }
                // The course list row is appended whether or not the header was, and it carries
                // the sensor tag for tracking.
                final List<TrainingCourseListResponse> responseList17 = JSONArray.parseArray(response.getDataList(), TrainingCourseListResponse.class);
                TrainingCourseListLayout trainingCourseListLayout = new TrainingCourseListLayout(responseList17);
                WaterfallViewDataObject trainCourse = new WaterfallViewDataObject(VideoCourseViewHolder.class, trainingCourseListLayout);
                trainCourse.addParam(SENSOR_TAG, sensorTag);
                arrayList.add(trainCourse);
                break;
            case 18:
                List<CourseItemInfoResponse> recentCourse = JSONArray.parseArray(response.getDataList(), CourseItemInfoResponse.class);
                if (recentCourse != null) {
                    for (int i = 0; i < recentCourse.size(); i++) {
                        // A separator goes in front of every even index from 2 on, so the courses
                        // are grouped in pairs; with five courses, indices 0 and 1 come first,
                        // then a line, then 2 and 3, then a line, then 4 alone.
                        if (i >= 2 && i % 2 == 0) {
                            // This separator uses the four-value config: 20dp, 20dp, 0.5dp and
                            // color_9.
                            arrayList.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_20), DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_20), DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_0_5),
                                    R.color.color_9)));
                        }
                        arrayList.add(new WaterfallViewDataObject(LiveCourseViewHolder.class, recentCourse.get(i)));
                    }
                }
                break;
            case 20:
                List<RecommendTeacherResponse> responseList20 = JSONArray.parseArray(response.getDataList(), RecommendTeacherResponse.class);
                if (responseList20 != null) {
                    arrayList.add(new WaterfallViewDataObject(RecommendTeacherListViewHolder.class, responseList20));
                }
                break;
            // Each course gets its own row; this variant passes the context and module name to
            // CourseCellVHImpl, while type 101 uses the two-argument form without them.
            case 21:
                List<CourseItemInfoResponse> courseItemInfoResponses = JSONArray.parseArray(response.getDataList(), CourseItemInfoResponse.class);
                if (courseItemInfoResponses != null) {
                    for (int i = 0; i < courseItemInfoResponses.size(); i++) {
                        arrayList.add(new WaterfallViewDataObject(NewCoursePublishVH.class,
                                new CourseCellVHImpl(context, courseItemInfoResponses.get(i), sensorTag, moduleName)));

                    }
                }
                break;
            case 22:
                // The payload is a bare JSON array, so it is wrapped as the value of a dataList
                // field so that it can parse as a PostList object; an array "[a,b]" becomes
                // {"dataList":[a,b]}.
                PostList postLists = JSON.parseObject("{\"dataList\":" + response.getDataList() + "}", PostList.class);
                if (postLists != null) {
                    if (ListUtils.isNotEmpty(postLists.getDataList())) {

                        // The list has no element type because it mixes PostWaterfallResponse and
                        // BannerDO entries, which keep their order in the source.
                        List waterFallDataList = new ArrayList();
                        List<PostList.SubClass> subClassList = postLists.getDataList();
                        for (int i = 0; i < postLists.getDataList().size(); i++) {
                            String dataType = subClassList.get(i).getDataType();
                            String jsonData = subClassList.get(i).getData();
                            // Only sub-item type "4" (posts) and "2" (banners) are kept; entries
                            // with any other type string are dropped without notice.
                            if (dataType.equals("4")) {
                                //解析成推荐帖子
                                waterFallDataList.add(JSON.parseObject(jsonData, PostWaterfallResponse.class));
                            } else if (dataType.equals("2")) {
                                waterFallDataList.add(JSON.parseObject(jsonData, BannerDO.class));
                            }
                        }
                        // All kept entries go into a single pager row; the PostDispatcher and a
                        // fixed 540dp height in pixels travel with it as parameters.
                        WaterfallViewDataObject obj = new WaterfallViewDataObject(ViewPagerWaterfallViewHolder.class, waterFallDataList);
                        obj.addParam("dispatcher", new PostDispatcher());
                        obj.addParam("view_height", DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_540));
                        arrayList.add(obj);
                    }
                }
                break;
            // The 1dp separator is added before parsing, so it shows even when the banner list is
            // null or empty and no template row follows.
            case 23:
                arrayList.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen
                        .dp_1), R.color.splitColor)));
                List<BannerDO> responseList23 = JSONArray.parseArray(response.getDataList(), BannerDO.class);
                if (responseList23 != null && responseList23.size() > 0) {
                    // Template 2 gets the whole banner list in one row, tagged through addParam.
                    WaterfallViewDataObject waterfallViewDataObject = new WaterfallViewDataObject(TemplateLayout2ViewHolder.class, responseList23);
                    waterfallViewDataObject.addParam(SENSOR_TAG, sensorTag);
                    arrayList.add(waterfallViewDataObject);
                }
                break;
            case 24:
                // Same separator rule as type 23; here the sensor tag is passed in a parameter map
                // to the constructor instead of through addParam.
                arrayList.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen
                        .dp_1), R.color.splitColor)));
                List<BannerDO> responseList24 = JSONArray.parseArray(response.getDataList(), BannerDO.class);
                if (responseList24 != null && responseList24.size() > 0) {
                    HashMap<String, Object> paramMap = new HashMap<>();
                    paramMap.put(SENSOR_TAG, sensorTag);
                    WaterfallViewDataObject templateLayout3ViewHolder = new WaterfallViewDataObject(TemplateLayout3ViewHolder.class,
                            responseList24, paramMap);
                    arrayList.add(templateLayout3ViewHolder);
                }
                break;
            // Types 25 and 104 share one path: a single banner row that carries the page
            // description and a fixed ads prefix string under EXTRA_ADS_PREFIX.
            case 25:
            case 104:
                List<BannerDO> bannerList = JSONArray.parseArray(response.getDataList(), BannerDO.class);
                if (bannerList != null) {
                    WaterfallViewDataObject waterfallViewDataObject = new WaterfallViewDataObject(BannerViewHolder.class, bannerList);
                    waterfallViewDataObject.addParam("anaylyzeSourse", pageDescription);
                    waterfallViewDataObject.addParam("EXTRA_ADS_PREFIX", "通栏_");
                    arrayList.add(waterfallViewDataObject);
                }
                break;
            // Unlike most banner types, each GIF banner becomes its own row, and an empty list
            // adds nothing.
            case 43:
                List<BannerDO> gifList = JSONArray.parseArray(response.getDataList(), BannerDO.class);
                if (gifList != null && gifList.size() > 0) {
                    for (BannerDO bannerDO : gifList) {
                        arrayList.add(new WaterfallViewDataObject(LiveGifViewHolder.class, bannerDO));
                    }
                }
                break;
            // The recommended users form one row, and only when at least one user was parsed.
            case 44:
                List<UserOutlineResponse> userRank = JSONArray.parseArray(response.getDataList(), UserOutlineResponse.class);
                if (userRank != null && userRank.size() > 0) {
                    arrayList.add(new WaterfallViewDataObject(DiscoveryRecommendUserVH.class, userRank));
                }
                break;
            // A new map is built for each course so that rows do not share one mutable parameter
            // map; the module name in it may be null.
            case 100:
                List<CourseItemInfoResponse> courseList = JSONArray.parseArray(response.getDataList(), CourseItemInfoResponse.class);
                if (courseList != null) {
                    for (CourseItemInfoResponse courseItemInfoResponse : courseList) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(SENSOR_TAG, sensorTag);
                        map.put(SENSOR_MODULE_NAME, moduleName);
                        arrayList.add(new WaterfallViewDataObject(CoursePlazaCourseCardViewHolder.class, courseItemInfoResponse, map));
                    }
                }
                break;
            case 101:
                // Same per-course row as type 21 but built without context or module name.
                final List<CourseItemInfoResponse> courseItemInfo100 = JSONArray.parseArray(response.getDataList(), CourseItemInfoResponse.class);
                if (courseItemInfo100 != null) {
                    for (int i = 0; i < courseItemInfo100.size(); i++) {
                        arrayList.add(new WaterfallViewDataObject(NewCoursePublishVH.class,
                                new CourseCellVHImpl(courseItemInfo100.get(i), sensorTag)));

                    }
                }
                break;
            // The notice row carries both the page description, under anaylyzeSourse, and the
            // sensor tag.
            case 103:
                List<TextLinkResponse> noticeList = JSONArray.parseArray(response.getDataList(), TextLinkResponse.class);
                if (noticeList != null) {
                    WaterfallViewDataObject waterfallViewDataObject = new WaterfallViewDataObject(DiscoveryCourseItemNoticeVH.class,
                            noticeList);
                    waterfallViewDataObject.addParam("anaylyzeSourse", pageDescription);
                    waterfallViewDataObject.addParam(SENSOR_TAG, sensorTag);
                    arrayList.add(waterfallViewDataObject);
                }

                break;
            // Each featured column becomes its own row, with an item implementation that holds the
            // context, tag and module name.
            case 105:
                List<ColumnFeaturedPostsResponse> columnFeaturedPostsResponseList = JSONArray.parseArray(response.getDataList(), ColumnFeaturedPostsResponse.class);
                if (columnFeaturedPostsResponseList != null) {
                    for (ColumnFeaturedPostsResponse columnFeaturedPostsResponse : columnFeaturedPostsResponseList) {
                        arrayList.add(new WaterfallViewDataObject(DiscoveryCourseColumn.class, new DiscoveryCourseColumnFeaturedPostsResponseImpl(columnFeaturedPostsResponse, context, sensorTag, moduleName)));
                    }
                }
                break;
            // The map picture row is added only when the picture is non-null; the bottom row is
            // added every time, and both open the city station screen.
            case 106:
                OrganizationMiniResponse organizationMiniResponse = JSONObject.parseObject(response.getData(), OrganizationMiniResponse.class);
                if (organizationMiniResponse.getOrganizationMapPic() != null) {
                    arrayList.add(new WaterfallViewDataObject(SinglePictureViewHolder.class, new SinglePictureViewHolder.Config(organizationMiniResponse.getOrganizationMapPic(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(IntentUtils.redirectToCityStation(context));
                        }
                    })));
                }
                arrayList.add(new WaterfallViewDataObject(DiscoveryColumnBottomVH.class, new DiscoveryColumnBottomVH.Config(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(IntentUtils.redirectToCityStation(context));
                    }
                })));
                break;
            // A header with a fixed "free trial" label is followed by a 10dp color_10 separator;
            // both are skipped when the object fails to parse to non-null.
            case 108:
                BlockResponse blockResponse = JSONObject.parseObject(response.getData(), BlockResponse.class);
                if (blockResponse != null) {
                    arrayList.add(new WaterfallViewDataObject(DiscoveryColumnHeaderVH.class, new DiscoveryColumnHeaderVH.Config(blockResponse.getTitle(), blockResponse.getSubTitle(), "免费试听", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(IntentUtils.redirectToLivingSquareActivity(context));
                        }
                    })));
                    arrayList.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10), R.color.color_10)));
                }
                break;
            // One teacher theme row per entry, each given the context, tag and module name.
            case 109:
                List<TeacherThemeBasicResponse> teacherThemeBasicResponses = JSONArray.parseArray(response.getDataList(), TeacherThemeBasicResponse.class);
                if (teacherThemeBasicResponses != null) {
                    for (TeacherThemeBasicResponse t : teacherThemeBasicResponses) {
                        arrayList.add(new WaterfallViewDataObject(TeacherThemeVH.class, new TeacherThemeTeacherThemeBasicResponseImpl(context, t, sensorTag, moduleName)));
                    }
                }
                break;
            // For each course the service is looked up again, and a 0.5dp separator is added after
            // the item whether or not the service produced a row; with three courses and no
            // service, only three separators are added.
            case 110:
                List<CourseItemWithEvaluationResponse> response110 = JSONArray.parseArray(response.getDataList(), CourseItemWithEvaluationResponse.class);
                if (response110 != null) {
                    for (CourseItemWithEvaluationResponse courseItemWithEvaluationResponse : response110) {
                        Object service = FRouter.build("/live/output").navigation();
                        if (service != null && service instanceof C2CProviderService) {
                            Object waterfallViewDataObject = ((C2CProviderService) service).getLiveHighOptionWaterfallObj(
                                    new LiveHighOptionProvider(courseItemWithEvaluationResponse, sensorTag, moduleName));
                            if (waterfallViewDataObject != null && waterfallViewDataObject instanceof WaterfallViewDataObject) {
                                arrayList.add((WaterfallViewDataObject) waterfallViewDataObject);
                            }
                        }
                        arrayList.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_0_5))));
                    }
                }
                break;
            // The extend info is read only when the object parsed, so a null response leads
            // straight to the non-native path.
            case 111:
                WeexViewHolderResponse weexViewHolderResponse = JSONObject.parseObject(response.getData(), WeexViewHolderResponse.class);
                Map<String, String> extendInfo = weexViewHolderResponse != null ? weexViewHolderResponse.getExtendInfo() : null;
                // The native path needs achieveType to equal exactly "native"; any other value, or
                // no key, skips it.
                if (extendInfo != null && extendInfo.containsKey("achieveType") && extendInfo.get("achieveType").equals("native")) {
                    String weexData = extendInfo.get("data");
                    if(!TextUtils.isEmpty(weexData)){
                        // The native row has null data; its list, module name and optional height
                        // are all put in as parameters under LIST, MODULE_NAME and HEIGHT.
                        List<NativeWeexResponse> nativeWeexResponseList =
                                JSON.parseArray(weexData, NativeWeexResponse.class);
                        WaterfallViewDataObject waterfallViewDataObject = new WaterfallViewDataObject(NativeWeexViewHolder
                                .class, null);
                        waterfallViewDataObject.addParam("LIST", nativeWeexResponseList);
                        waterfallViewDataObject.addParam("MODULE_NAME", extendInfo.get("moduleName"));
                        // HEIGHT is only added when the extend info has a height entry, so the
                        // view holder has to handle it being absent.
                        if(extendInfo.get("height") != null){
                            waterfallViewDataObject.addParam("HEIGHT", extendInfo.get("height"));
                        }
                        arrayList.add(waterfallViewDataObject);
                    }

                    // Leaving here skips the non-native handling. On both paths, a row is only
                    // appended when the native branch finds non-empty data.
                    break;
                }
                HashMap<String, Object> extendMap = new HashMap<>();
                if(weexViewHolderResponse != null){
                    extendMap.put("weex", weexViewHolderResponse.getExtendInfo());
                }
                break;
            // The tag grid uses the module's row count; an empty or null list adds nothing.
            case 112:
                List<TagResponse> tagResponseList = JSONArray.parseArray(response.getDataList(), TagResponse.class);
                if (ListUtils.isNotEmpty(tagResponseList)) {
                    arrayList.add(new WaterfallViewDataObject(RecycleViewWaterfallVH.class, new CategoryTagRecycleViewWaterfallVHImpl(tagResponseList, response.getRows(), sensorTag)));
                }
                break;
            // The more-category grid takes its column count from the module. A value of 0 or less
            // falls back to 4, so 0 gives 4 and 5 gives 5.
            case 113:

                List<MenuNewResponse> menuNewResponses = JSONObject.parseArray(response.getDataList(), MenuNewResponse.class);
                if (ListUtils.isNotEmpty(menuNewResponses)) {
                    // columns 传过来的是多少就显示多少 如果没传 默认一行 4个
                    int columns = 4;
                    if (response.getColumns() > 0) {
                        columns = response.getColumns();
                    }
                    arrayList.add(new WaterfallViewDataObject(RecycleViewWaterfallVH.class, new MoreCategoryRecycleViewWaterfallVH(menuNewResponses, columns, sensorTag, moduleName)));

                }
                break;
            // Only the first parsed course is shown; any more entries are ignored.
            case 114: {
                List<CourseItemInfoResponse> courseItemInfoList = JSONArray.parseArray(response.getDataList(), CourseItemInfoResponse.class);
                if (ListUtils.isNotEmpty(courseItemInfoList)) {
                    arrayList.add(new WaterfallViewDataObject(SiftCourseViewHolder.class, new CourseCellVHImpl(courseItemInfoList.get(0), sensorTag)));
                }
            }
            break;
            // All courses go into one horizontal recycler row, unlike type 114.
            case 115: {
                List<CourseItemInfoResponse> courseItemInfoResponsesList = JSONArray.parseArray(response.getDataList(), CourseItemInfoResponse.class);
                if (ListUtils.isNotEmpty(courseItemInfoResponsesList)) {
                    arrayList.add(new WaterfallViewDataObject(RecycleViewWaterfallVH.class, new SiftCourseCellRecycleViewWaterfallVHImpl(courseItemInfoResponsesList, sensorTag)));
                }
                break;
            }
            // The parameter map is built before parsing, but it is only used when the list is
            // non-empty.
            case 116: {
                HashMap<String, Object> map = new HashMap<>();
                map.put(SENSOR_TAG, sensorTag);
                List<QualityChannelItemResponse> qualityChannelItemResponseList = JSONArray.parseArray(response.getDataList(), QualityChannelItemResponse.class);
                if (ListUtils.isNotEmpty(qualityChannelItemResponseList)) {
                    arrayList.add(new WaterfallViewDataObject(SelectionViewHolder.class, qualityChannelItemResponseList, map));
                }
            }
            break;
            // The star teacher grid is sized by the module's row count, like the tag grid of type
            // 112.
            case 117:
                List<RecommendTeacherResponse> recommendTeacherList = JSONArray.parseArray(response.getDataList(), RecommendTeacherResponse.class);
                if (ListUtils.isNotEmpty(recommendTeacherList)) {
                    arrayList.add(new WaterfallViewDataObject(RecycleViewWaterfallVH.class, new StarTeacherRecycleWaterfallVHImpl(recommendTeacherList, response.getRows(), sensorTag)));
                }
                break;
            // The height from the server is in dp and is turned into pixels here; the color value
            // is passed on as given.
            case 118:
                SplitResponse splitResponse = JSONObject.parseObject(response.getData(), SplitResponse.class);
                arrayList.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.dp2px(splitResponse.getHeight()), splitResponse.getColor())));
                break;
            // The click routes only when a link is present. The route starts from the clicked
            // view's context, while the analytics call uses the captured context and the module
            // title with a fixed "more" label.
            case 119://通用标头模块
                final TitleResponse titleResponse = JSONObject.parseObject(response.getData(), TitleResponse.class);
                HashMap<String, Object> tagMap = new HashMap<>();
                tagMap.put(SENSOR_TAG, sensorTag);
                // The title row is built with the holder's builder, and the sensor tag goes in
                // through a separate map given to the constructor.
                arrayList.add(new WaterfallViewDataObject(SimpleTitleViewHolder.class, SimpleTitleViewHolder.Build().setTitle(titleResponse.getTitle())
                        .setSubTitle(titleResponse.getSubTitle()).setDesc(titleResponse.getLinkDesc()).setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!StringUtils.isEmpty(titleResponse.getLink())) {
                                    FRouter.startRouter(titleResponse.getLink(), view.getContext());
                                    CourseAnalyzeHelper.squareClick(context, titleResponse.getTitle(),"更多");
                                }
                            }
                        }), tagMap));
                break;
            // The bottom row's click routes with the application context, not the captured one,
            // and does nothing when the link is empty.
            case 120://精品栏目底部通用模块
                final MoreDataResponse moreDataResponse = JSONObject.parseObject(response.getData(), MoreDataResponse.class);
                arrayList.add(new WaterfallViewDataObject(ItemBottomViewHolder.class, new ItemBottomViewHolder.Config(moreDataResponse.getTitle(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!StringUtils.isEmpty(moreDataResponse.getLink())) {
                            FRouter.startRouter(moreDataResponse.getLink(), AppHolder.getApplication());
                        }
                    }
                })));
                break;
            // One menu-style banner from a single object. The tag is stored under the literal key
            // sensorTag, not SENSOR_TAG ("sensor_tag"), so its reader must use that spelling.
            case 121:
                BannerDO moduleBanner = JSONObject.parseObject(response.getData(), BannerDO.class);
                WaterfallViewDataObject newBanner = new WaterfallViewDataObject(MenuNewViewHolder.class, moduleBanner);
                newBanner.addParam("sensorTag", sensorTag);
                arrayList.add(newBanner);
                break;
            // Unknown data types add no rows; the ads registration above has already run by this
            // point.
            default:
                break;
        }
    }
}
