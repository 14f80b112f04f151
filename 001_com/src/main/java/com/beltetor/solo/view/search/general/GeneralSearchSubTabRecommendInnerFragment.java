/*
 * Turns a general-search response into the rows of a waterfall list, through the assembly worker
 * returned by setDataAssemblyWorker. The worker can add a leading warning row and promotional
 * recommendation rows. It then walks each search result group in order. Each known type gets a
 * header, at most two items built by getViewHolderByType, an optional view-all row that posts a
 * ShowSearchTabEvent naming that tab, and a blank bar. The field needShowAllVh is shared across
 * calls: once an empty-result group clears it, later groups show no view-all row. A group flagged
 * as recent ends assembly after its single item.
 */
package com.beltetor.solo.view.search.general;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.protocol.score.ScoreProviderService;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.SearchDetailsResponse;
import com.beltetor.solo.dto.SearchPromotionResponse;
import com.beltetor.solo.dto.SearchResourcesResponse;
import com.beltetor.solo.dto.SearchResultResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.ShowSearchTabEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.deploy.viewholder.MusicTrackItemMTRImpl;
import com.beltetor.solo.viewholder.CommonListHeaderVH;
import com.beltetor.solo.viewholder.DiscoveryPostRecommendedVH;
import com.beltetor.solo.viewholder.GoodsSearchListVH;
import com.beltetor.solo.viewholder.SearchH5PromotionViewHolder;
import com.beltetor.solo.viewholder.WaterfallListBlankBarVH;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.generalSearch.CourseItemListStyleVH;
import com.beltetor.solo.viewholder.generalSearch.GeneralSearchModuleViewAllVH;
import com.beltetor.solo.viewholder.generalSearch.GeneralSearchUserItemVH;
import com.beltetor.solo.viewholder.impl.SearchH5PromotionImpl;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class GeneralSearchSubTabRecommendInnerFragment extends WaterfallListFragment {

    /**
     * Filled in by ARouter's Autowired injection; when it is null, getViewHolderByType builds
     * nothing for type 2.
     */
    @Autowired
    ScoreProviderService scoreProviderService;

    //是否需要显示“查看所有”这一条
    boolean needShowAllVh = true;

    /**
     * 数字与类型的映射表
     **/
    private WaterfallViewDataObject getViewHolderByType(Long courseType, Object object) {
        // Each detail element must be a fastjson JSONObject, or this cast throws
        // ClassCastException; it is serialized back to text so it can be parsed into the DTO class
        // that matches the type.
        JSONObject jsonObject = (JSONObject) object;
        String jsonStr = jsonObject.toJSONString();

        // Returned as null when no branch below assigns it, so callers can receive null.
        WaterfallViewDataObject vh = null;
        // The comparisons unbox the Long, so courseType must not be null; 0 maps to the course
        // list style row.
        if (courseType == 0) {
            vh = new WaterfallViewDataObject(CourseItemListStyleVH.class, JSON.parseObject(jsonStr, CourseItemInfoResponse.class));
        } else if (courseType == 1) {
            //没写

        } else if (courseType == 4) {
            //帖子
            vh = new WaterfallViewDataObject(DiscoveryPostRecommendedVH.class, JSON.parseObject(jsonStr, PostWaterfallResponse.class));
        } else if (courseType == 3) {
            //用户
            vh = new WaterfallViewDataObject(GeneralSearchUserItemVH.class, JSON.parseObject(jsonStr, UserOutlineResponse.class));
        } else if (courseType == 2) {
            //老师
            if (scoreProviderService != null) {
                // Type 2 rows come from the score provider, which receives the detail parsed as a
                // MusicTrackResponse and wrapped in MusicTrackItemMTRImpl; the result is kept only
                // if it is a WaterfallViewDataObject, otherwise vh stays null.
                Object waterfallViewDataObject = scoreProviderService.getScoreWaterfallViewDataObject(new MusicTrackItemMTRImpl(JSON.parseObject(jsonStr, MusicTrackResponse.class)));
                if (waterfallViewDataObject != null && waterfallViewDataObject instanceof WaterfallViewDataObject) {
                    vh = (WaterfallViewDataObject) waterfallViewDataObject;
                }
            }
        } else if (courseType == 5) {
            //商品
            vh = new WaterfallViewDataObject(GoodsSearchListVH.class, JSON.parseObject(jsonStr, ItemWaterfallResponse.class));
        }
        return vh;
    }

    //添加直播课
    private void addLivingCourseListToOutputs(ArrayList<WaterfallViewDataObject> outputs, ArrayList<?> details) {
        // Caps the rows at two; see getSizeToShow.
        int toDealSize = getSizeToShow(details);

        Object o;

        for (int i = 0; i < toDealSize; i++) {
            o = details.get(i);
            outputs.add(getViewHolderByType(0L, o));
            // The divider check uses the full details size, not the capped count: with 2 details a
            // divider follows only the first row, while with 3 or more both shown rows get one.
            if (i < details.size() - 1) {
                SplitLineViewHolder.Config config = new SplitLineViewHolder.Config();
                // Both paddings are 15dp, read in pixels from the host dimension resource.
                config.paddingLeft = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_15);
                config.paddingRight = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_15);
                outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, config));
            }
        }

    }

    //添加视频课
    private void addVideoCourseListToOutputs(ArrayList<WaterfallViewDataObject> outputs, ArrayList<?> details) {
        // Each video course row is followed by a GapVH row, the last one included, so two details
        // yield four rows.
        int toDealSize = getSizeToShow(details);

        Object o;
        for (int i = 0; i < toDealSize; i++) {
            o = details.get(i);
            outputs.add(getViewHolderByType(1L, o));
            outputs.add(new WaterfallViewDataObject(GapVH.class, null));
        }
    }

    //添加帖子
    private void addPostListToOutputs(ArrayList<WaterfallViewDataObject> outputs, ArrayList<?> details) {
        // Posts get no dividers: each shown detail becomes exactly one type-4 row.
        int toDealSize = getSizeToShow(details);

        Object o;
        for (int i = 0; i < toDealSize; i++) {
            o = details.get(i);
            outputs.add(getViewHolderByType(4L, o));
        }
    }

    //添加用户
    private void addUserListToOutputs(ArrayList<WaterfallViewDataObject> outputs, ArrayList<?> details) {
        int toDealSize = getSizeToShow(details);

        Object o;
        for (int i = 0; i < toDealSize; i++) {
            o = details.get(i);
            outputs.add(getViewHolderByType(3L, o));
            // Same divider rule as the live course list: the last shown row has no divider only
            // when details holds at most two entries.
            if (i < details.size() - 1) {
                SplitLineViewHolder.Config config = new SplitLineViewHolder.Config();
                config.paddingLeft = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_15);
                config.paddingRight = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_15);
                outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, config));
            }
        }
    }

    //老师、专家
    private void addStaffToOutputs(ArrayList<WaterfallViewDataObject> outputs, ArrayList<?> details) {
        // Each shown detail goes through the score provider path, so these rows depend on
        // scoreProviderService being injected.
        int toDealSize = getSizeToShow(details);

        Object o;
        for (int i = 0; i < toDealSize; i++) {
            o = details.get(i);
            outputs.add(getViewHolderByType(2L, o));
        }
    }

    //商品
    private void addItemsToOutputs(ArrayList<WaterfallViewDataObject> outputs, ArrayList<?> details) {
        // Goods are capped at two like the other groups; the caller adds no header or view-all row
        // for them.
        int toDealSize = getSizeToShow(details);

        Object o;
        for (int i = 0; i < toDealSize; i++) {
            o = details.get(i);
            outputs.add(getViewHolderByType(5L, o));
        }
    }

    /**
     * Returns the smaller of the list size and 2: 5 details give 2, 1 gives 1, and 0 gives 0, so
     * the caller's loop adds nothing. A null list throws.
     */
    private int getSizeToShow(ArrayList<?> details) {
        int originalSize = details.size();
        int afterDealSize = originalSize;
        if (originalSize > 2) {
            afterDealSize = 2;
        }

        return afterDealSize;
    }

    /**
     * Supplies the worker that the WaterfallListFragment base uses to turn a server response into
     * list rows; each call creates a new anonymous worker.
     */
    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        return new DataAssemblyWorkerWithServerIndex() {
            // Only a SearchResultResponse adds rows, and the index, paging and emptiness arguments
            // are not used. Rows go into dataObjects in the order they are added, so the order of
            // the steps below is the order on screen.
            @Override
            public void assembly(Object data, ArrayList<WaterfallViewDataObject> dataObjects, int serverItemIndex, boolean needPagingAfterNextServerCall, boolean dataNotEmpty) {
                if (data instanceof SearchResultResponse) {
                    SearchResultResponse rsp = (SearchResultResponse) data;
                    //敏感词
                    if (rsp.isWarning()) {
                        // A warning response gets a shield row before any other row.
                        dataObjects.add(new WaterfallViewDataObject(SearchShieldVH.class, new SearchShieldVHImpl(rsp)));
                    }

                    //专业搜索推荐
                    if (ListUtils.isNotEmpty(rsp.getSearchResourcesResponses())
                            && !PrefUtils.getCloseSearchProRecommend()) {
                        // This block is skipped once the user has closed the recommendation,
                        // because SearchProRecommendVH's close button sets the PrefUtils flag
                        // checked above. Each resource becomes one row.
                        List<SearchResourcesResponse> list = rsp.getSearchResourcesResponses();
                        for (SearchResourcesResponse searchResourcesResponse : list) {
                            dataObjects.add(new WaterfallViewDataObject(SearchProRecommendVH.class, new SearchProRecommendVHImpl(searchResourcesResponse)));
                        }
                    }


                    if (ListUtils.isNotEmpty(rsp.getSearchResults())) {
                        ArrayList<SearchDetailsResponse> rlt = rsp.getSearchResults();
                        for (SearchDetailsResponse subRlt : rlt) {
                            //H5运营位
                            if (subRlt.getType() == 6L){
                                // One 10dp divider config in color_6 is reused for the lines above
                                // and below the promotion.
                                SplitLineViewHolder.Config config = new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10), R.color.color_6);

                                // The details are turned into text with String.valueOf and parsed
                                // back as a JSON array. Only the first promotion is shown, framed
                                // by two dividers; an empty array adds nothing.
                                List<SearchPromotionResponse> searchPromotionResponse = JSON.parseArray(String.valueOf(subRlt.getDetails()), SearchPromotionResponse.class);
                                if (!ListUtils.isEmpty(searchPromotionResponse)){
                                    dataObjects.add(new WaterfallViewDataObject(SplitLineViewHolder.class, config));
                                    dataObjects.add(new WaterfallViewDataObject(SearchH5PromotionViewHolder.class, new SearchH5PromotionImpl(searchPromotionResponse.get(0))));
                                    dataObjects.add(new WaterfallViewDataObject(SplitLineViewHolder.class, config));
                                }
                            }

                            // Type 6 also reaches this check. Without the recent flag it matches
                            // no branch below, so it adds nothing more.
                            if (subRlt.isRecentFlag()) {
                                dataObjects.add(new WaterfallViewDataObject(CommonListHeaderVH.class,
                                        CommonListHeaderVH.createBuilder().setTitle(getResources().getString(R.string.general_search_module_title_recent)).setShowBlackFlag(true)));
                                // A recent group shows only its first detail, so its details must
                                // not be empty. The return then ends assembly, which skips every
                                // later result group.
                                dataObjects.add(getViewHolderByType(subRlt.getType(), (subRlt.getDetails().get(0))));
                                dataObjects.add(new WaterfallViewDataObject(WaterfallListBlankBarVH.class, null));
                                return;
                            } else {
                                // Type -1 means no results. The view-all flag is cleared before
                                // the empty hint is added, so the groups after it get no view-all
                                // row. Later assemblies also get none, because nothing here sets
                                // the flag back.
                                if (subRlt.getType() == -1L) {
                                    //没有搜到结果
                                    needShowAllVh = false;
                                    dataObjects.add(new WaterfallViewDataObject(GeneralSearchEmptyHintVH.class, null));

                                } else if (subRlt.getType() == 0L) {
                                    //直播课类型
                                    dataObjects.add(new WaterfallViewDataObject(CommonListHeaderVH.class,
                                            CommonListHeaderVH.createBuilder().setTitle(getResources().getString(R.string.general_search_tab_living_course)).setShowBlackFlag(true)));
                                    addLivingCourseListToOutputs(dataObjects, subRlt.getDetails());
                                    // Tapping the view-all row posts a ShowSearchTabEvent that
                                    // carries the same title string as the header, naming the tab
                                    // to switch to.
                                    if (needShowAllVh) {
                                        dataObjects.add(new WaterfallViewDataObject(GeneralSearchModuleViewAllVH.class, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                EventBusUtil.post(new ShowSearchTabEvent(getResources().getString(R.string.general_search_tab_living_course)));
                                            }
                                        }));
                                    }
                                    // A blank bar closes each group and separates it from the
                                    // next.
                                    dataObjects.add(new WaterfallViewDataObject(WaterfallListBlankBarVH.class, null));
                                } else if (subRlt.getType() == 1L) {
                                    //视频课类型
                                    dataObjects.add(new WaterfallViewDataObject(CommonListHeaderVH.class,
                                            CommonListHeaderVH.createBuilder().setTitle(getResources().getString(R.string.general_search_tab_video_course)).setShowBlackFlag(true)));
                                    // Video courses get an extra GapVH under the header, in
                                    // addition to the one after each row.
                                    dataObjects.add(new WaterfallViewDataObject(GapVH.class, null));
                                    addVideoCourseListToOutputs(dataObjects, subRlt.getDetails());
                                    if (needShowAllVh) {
                                        dataObjects.add(new WaterfallViewDataObject(GeneralSearchModuleViewAllVH.class, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                EventBusUtil.post(new ShowSearchTabEvent(getResources().getString(R.string.general_search_tab_video_course)));

                                            }
                                        }));
                                    }
                                    dataObjects.add(new WaterfallViewDataObject(WaterfallListBlankBarVH.class, null));
                                } else if (subRlt.getType() == 4L) {
                                    //帖子
                                    dataObjects.add(new WaterfallViewDataObject(CommonListHeaderVH.class,
                                            CommonListHeaderVH.createBuilder().setTitle(getResources().getString(R.string.general_search_tab_post)).setShowBlackFlag(true)));
                                    addPostListToOutputs(dataObjects, subRlt.getDetails());
                                    if (needShowAllVh) {
                                        dataObjects.add(new WaterfallViewDataObject(GeneralSearchModuleViewAllVH.class, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                EventBusUtil.post(new ShowSearchTabEvent(getResources().getString(R.string.general_search_tab_post)));
                                            }
                                        }));
                                    }
                                    dataObjects.add(new WaterfallViewDataObject(WaterfallListBlankBarVH.class, null));

                                } else if (subRlt.getType() == 3L) {
                                    //用户
                                    dataObjects.add(new WaterfallViewDataObject(CommonListHeaderVH.class,
                                            CommonListHeaderVH.createBuilder().setTitle(getResources().getString(R.string.general_search_tab_user)).setShowBlackFlag(true)));
                                    addUserListToOutputs(dataObjects, subRlt.getDetails());
                                    if (needShowAllVh) {
                                        dataObjects.add(new WaterfallViewDataObject(GeneralSearchModuleViewAllVH.class, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                EventBusUtil.post(new ShowSearchTabEvent(getResources().getString(R.string.general_search_tab_user)));
                                            }
                                        }));
                                    }
                                    dataObjects.add(new WaterfallViewDataObject(WaterfallListBlankBarVH.class, null));

                                } else if (subRlt.getType() == 2L) {
                                    //老师/专家
                                    dataObjects.add(new WaterfallViewDataObject(CommonListHeaderVH.class,
                                            CommonListHeaderVH.createBuilder().setTitle(getResources().getString(R.string.general_search_tab_staff)).setShowBlackFlag(true)));
                                    addStaffToOutputs(dataObjects, subRlt.getDetails());
                                    if (needShowAllVh) {
                                        dataObjects.add(new WaterfallViewDataObject(GeneralSearchModuleViewAllVH.class, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                EventBusUtil.post(new ShowSearchTabEvent(getResources().getString(R.string.general_search_tab_staff)));
                                            }
                                        }));
                                    }
                                    dataObjects.add(new WaterfallViewDataObject(WaterfallListBlankBarVH.class, null));

                                } else if (subRlt.getType() == 5L) {
                                    //商品
                                    addItemsToOutputs(dataObjects, subRlt.getDetails());
                                    // Goods groups have no header and no view-all row; only this
                                    // blank bar follows the items.
                                    dataObjects.add(new WaterfallViewDataObject(WaterfallListBlankBarVH.class, null));
                                }
                            }
                        }
                    }


                }
            }
        };
    }

}
