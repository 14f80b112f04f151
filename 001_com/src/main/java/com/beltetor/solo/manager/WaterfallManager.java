/*
 * Builds request URLs through ResStringUtil and sends them asynchronously through one shared
 * OkHttpUtils, handing each parsed response to the caller's OkHttpRequestCallBack. Most calls
 * parse with a ready-made TypeReference from TypeReferenceList. The mixed-content feeds use
 * waterfallBaseRespParser, which turns each entry tagged by "dataType" into a concrete object. The
 * top-page calls use singleWaterfallBaseRespParser, which keeps only the layout types it
 * recognises. Callers get the single instance through getInstance, and any cancel tag they give is
 * passed straight to sendAsync.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.JSONParser;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.dto.ChangeItemRecommendedQuery;
import com.beltetor.solo.dto.ChangePostRecommendedQuery;
import com.beltetor.solo.dto.DiscoveryResponse;
import com.beltetor.solo.dto.FeedWaterfallResponse;
import com.beltetor.solo.dto.FocusWaterfallResponse;
import com.beltetor.solo.dto.IncPointMissionItem;
import com.beltetor.solo.dto.ItemCategoryResponse;
import com.beltetor.solo.dto.ItemChannelResponse;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.dto.MenuDO;
import com.beltetor.solo.dto.NewWaterfallBaseLayout;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.RecommendDeleteRequest;
import com.beltetor.solo.dto.RecommendUserOutlineResponse;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.dto.TagInfoExtender;
import com.beltetor.solo.dto.TopPageResponse;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.dto.TrainingTimeRankQueryRequest;
import com.beltetor.solo.dto.TrainingTimeRankResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.WaterfallResponse;
import com.beltetor.solo.live.models.http.EntertainmentCourseResponse;
import com.beltetor.solo.minivideo.dto.MiniVideoDto;
import com.beltetor.solo.query.ChannelQuery;
import com.beltetor.solo.query.ItemInfoQuery;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.main.dto.FeaturedPostsResponse;
import com.beltetor.solo.view.main.dto.LayoutResponse;

import java.util.ArrayList;
import java.util.List;

public class WaterfallManager {
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread cannot
     * see a reference to a half-built instance.
     */
    private static volatile WaterfallManager instance;
    /**
     * Every request made by this manager goes through this one OkHttpUtils singleton, taken when
     * the manager is created.
     */
    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
    /**
     * The anonymous subclass keeps the full nested generic type at runtime, so fastjson can
     * rebuild a result that wraps a page of LayoutResponse lists.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<LayoutResponse>>>> mainResponseRef = new TypeReference<TuoResult<PaginationResult<ArrayList<LayoutResponse>>>>() {
    };

    /**
     * Parses a paged feed whose entries are wrappers of the form {"dataType", "data", ...} and
     * rebuilds it with typed elements. For example,
     * {"dataType":"5","data":{...},"isNew":1,"id":7,"sequence":2} becomes an ItemChannelResponse
     * with isNew 1, id 7 and sequence 2. Entries whose dataType matches no branch are dropped
     * without error.
     */
    public JSONParser waterfallBaseRespParser = new JSONParser() {
        @Override
        public TuoResult parse(String jsonStr) {
            //外层Result
            TuoResult<PaginationResult<ArrayList>> result = JSON.parseObject(jsonStr, TypeReferenceList.paginationResultTypeReference);
            //返回Result
            TuoResult<PaginationResult<ArrayList<? super WaterfallBaseResp>>> finalResult = new TuoResult<>();
            // msg and status are copied before the failure check, so a failed response still
            // carries them to the callback. res is always a new, non-null PaginationResult.
            finalResult.setMsg(result.getMsg());
            finalResult.setStatus(result.getStatus());
            //返回的分页数据
            finalResult.setRes(new PaginationResult<ArrayList<? super WaterfallBaseResp>>());
            // On failure, pagination and pageData are left unset on the new page object.
            if (!result.isFailure()) {
                //pageable赋值
                finalResult.getRes().setPagination(result.getRes().getPagination());

                // When isNotEmpty is false, pageData stays unset rather than becoming an empty
                // list, so callers must handle both cases.
                if (ListUtils.isNotEmpty(result.getRes().getPageData())) {

                    // pageData was parsed with a raw element type, so each element here is still
                    // an untyped fastjson JSONObject.
                    ArrayList list = result.getRes().getPageData();
                    int size = list.size();
                    ArrayList<? super WaterfallBaseResp> valueResult = new ArrayList();
                    for (int i = 0; i < size; i++) {
                        // Each element must be a JSON object, or the cast fails.
                        JSONObject single = (JSONObject) list.get(i);
                        // dataType is compared as a string. A numeric 0 in the JSON would not
                        // equal "0", and the entry would fall through every branch. Types "0", "1"
                        // and "4" convert data directly, "5" also reads wrapper fields, and "3",
                        // "6", "7", "8" and "9" are grouped lists built by assemblyJsonArray.
                        if (single.get("dataType").equals("0")) {
                            valueResult.add(JSON.toJavaObject((JSONObject) single.get("data"), WaterfallResponse.class));
                        } else if (single.get("dataType").equals("1")) {
                            //主题
                            valueResult.add(JSON.toJavaObject((JSONObject) single.get("data"), TagInfo.class));
                        } else if (single.get("dataType").equals("4")) {
                            //动态
                            valueResult.add(JSON.toJavaObject((JSONObject) single.get("data"), PostWaterfallResponse.class));
                        } else if (single.get("dataType").equals("5")) {
                            //频道
                            ItemChannelResponse channelInfo = JSON.toJavaObject((JSONObject) single.get("data"), ItemChannelResponse.class);
                            // isNew, id and sequence come from the wrapper entry, not from data,
                            // so they overwrite any values of the same name inside data.
                            channelInfo.setIsNew(single.getInteger("isNew"));
                            channelInfo.setId(single.getLong("id"));
                            channelInfo.setSequence(single.getInteger("sequence"));
                            valueResult.add(channelInfo);
                        } else if (single.get("dataType").equals("8")) {
                            //商品
                            valueResult.add(assemblyJsonArray("8", single, ItemWaterfallResponse.class));
                        } else if (single.get("dataType").equals("9")) {
                            //商品分类
                            valueResult.add(assemblyJsonArray("9", single, ItemCategoryResponse.class));
                        } else if (single.get("dataType").equals("7")) {
                            //推荐主题
                            valueResult.add(assemblyJsonArray("7", single, TagInfoExtender.class));
                        } else if (single.get("dataType").equals("6")) {
                            //推荐作者
                            valueResult.add(assemblyJsonArray("6", single, UserOutlineResponse.class));
                        } else if (single.get("dataType").equals("3")) {
                            //菜单
                            valueResult.add(assemblyJsonArray("3", single, MenuDO.class));
                        }
                    }
                    // The converted list replaces the raw one. It keeps the input order, minus any
                    // skipped entries.
                    finalResult.getRes().setPageData(valueResult);
                }
            }

            // The returned result is always this newly built object, never the one parsed from
            // jsonStr.
            return finalResult;
        }
    };

    /**
     * Builds one group entry. It copies title, desc and iconPath from the wrapper, sets dataType
     * to the given code, and converts each element of dataList into cls. For example, dataType "8"
     * with three objects in dataList gives a WaterfallBaseResp holding three ItemWaterfallResponse
     * objects.
     */
    private WaterfallBaseResp assemblyJsonArray(String dataType, JSONObject single, Class cls) {
        WaterfallBaseResp waterfallBaseResp = new WaterfallBaseResp();
        waterfallBaseResp.setDataType(dataType);
        waterfallBaseResp.setTitle(single.getString("title"));
        waterfallBaseResp.setDesc(single.getString("desc"));
        waterfallBaseResp.setIconPath(single.getString("iconPath"));
        // The list is always created, so a missing dataList yields an empty list and never null.
        ArrayList<WaterfallBaseResp> list = new ArrayList<>();
        JSONArray jsonArray = single.getJSONArray("dataList");
        if (jsonArray != null) {
            // The raw cast on the next line lets elements of any class cls go into the list,
            // whatever its declared element type.
            for (int s = 0; s < jsonArray.size(); s++) {
                ((ArrayList) list).add(JSON.toJavaObject(jsonArray.getJSONObject(s), cls));
            }
        }
        waterfallBaseResp.setDataList(list);
        return waterfallBaseResp;
    }

    /**
     * Copies the top-page fields into a fresh TopPageResponse. It keeps only the layouts of the
     * recognised types "2", "4", "26" and "201", with their data converted to a concrete class.
     * Layouts of any other type are dropped. When no res body is present, the parsed result is
     * returned as it is, so its status and message still reach the callback.
     */
    public JSONParser singleWaterfallBaseRespParser = new JSONParser() {
        @Override
        public TuoResult parse(String jsonStr) {
            // Parses the whole body with topPageRespRef. At this point the data of each base
            // layout is still a generic JSONObject.
            TuoResult<TopPageResponse> result = JSON.parseObject(jsonStr, TypeReferenceList.topPageRespRef);
            if (result.getRes() == null) {
                return result;
            }
            // A fresh object is filled rather than the parsed one being edited. Any field not
            // copied below stays at its default in the new object.
            TopPageResponse response = new TopPageResponse<>();
            response.setRecommendUserOutlineResponseList(result.getRes().getRecommendUserOutlineResponseList());
            response.setTopPostsResponse(result.getRes().getTopPostsResponse());
            response.setCourseBannerResponseList(result.getRes().getCourseBannerResponseList());
            response.setHotForums(result.getRes().getHotForums());
            response.setHotLinks(result.getRes().getHotLinks());
            response.setHotMusics(result.getRes().getHotMusics());
            response.setSmallBanners(result.getRes().getSmallBanners());
            response.setEntertainmentTopResponse(result.getRes().getEntertainmentTopResponse());
            ArrayList<NewWaterfallBaseLayout> list = new ArrayList<>();
            if (ListUtils.isNotEmpty(result.getRes().getBaseLayoutResponseList())) {
                // The size and the list are read again from result on each pass. Nothing in the
                // loop changes that list; converted layouts go only into the separate list.
                for (int i = 0; i < result.getRes().getBaseLayoutResponseList().size(); i++) {
                    // The same layout object is reused. Only its data is replaced with a typed
                    // value before it is added to the kept list.
                    NewWaterfallBaseLayout baseLayout = (NewWaterfallBaseLayout) result.getRes().getBaseLayoutResponseList().get(i);
                    String type = baseLayout.getDataType();
                    // A switch on a String needs a non-null dataType, so each layout must carry
                    // one.
                    switch (type) {
                        case "2":
                            //轮播
                            BannerDO bannerDO = JSON.parseObject(((JSONObject) baseLayout.getData()).toJSONString(), BannerDO.class);
                            baseLayout.setData(bannerDO);
                            list.add(baseLayout);
                            break;
                        case "4":
                            //动态
                            PostWaterfallResponse postResponse = JSON.parseObject(((JSONObject) baseLayout.getData()).toJSONString(), PostWaterfallResponse.class);
                            baseLayout.setData(postResponse);
                            list.add(baseLayout);
                            break;
                        case "26":
                            //微视频
                            MiniVideoDto miniVideoDto = JSON.parseObject(((JSONObject) baseLayout.getData()).toJSONString(), MiniVideoDto.class);
                            baseLayout.setData(miniVideoDto);
                            list.add(baseLayout);
                            break;
                        case "201":
                            // 娱乐中心节目表
                            EntertainmentCourseResponse entertainResponse = JSON.parseObject(((JSONObject) baseLayout.getData()).toJSONString(), EntertainmentCourseResponse.class);
                            baseLayout.setData(entertainResponse);
                            list.add(baseLayout);
                            break;
                        default:
                            break;
                    }
                }
            }
            // The list is always set, even when empty, so callers get a non-null layout list
            // whenever res is present.
            response.setBaseLayoutResponseList(list);
            // The parsed result keeps its own status and message and only has its res swapped.
            result.setRes(response);

            return result;
        }
    };

    public static WaterfallManager getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (WaterfallManager.class) {
                if (instance == null) {
                    instance = new WaterfallManager();
                }
            }
        }
        return instance;
    }

    /**
     * Picks the URL by channel type: only channelType 2 uses the sale waterfall, with the query's
     * client time. A null channelType or any other value uses the daily waterfall. The response is
     * parsed as a list of ItemWaterfallResponse.
     */
    public void getItemList(Context ctx, ItemInfoQuery itemInfoQuery, long channelId, OkHttpRequestCallBack<ArrayList<ItemWaterfallResponse>> callBack, Object cancelTag) {
        String url;
        if (itemInfoQuery.getChannelType() != null && itemInfoQuery.getChannelType() == 2) {
            url = ResStringUtil.getItemSaleWaterfall(ctx, channelId, itemInfoQuery.getClientTime(), 1, itemInfoQuery);
        } else {
            url = ResStringUtil.getInItemDailyWaterfall(ctx, channelId, itemInfoQuery);
        }
        // A GET with a null body argument. The callback gets a list of ItemWaterfallResponse
        // parsed with itemWaterfallListRespTypeRef.
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.itemWaterfallListRespTypeRef);
    }

    /**
     * Builds the post feed URL from the query and parses a paged list with
     * paginationResultPostWaterfallResponse.
     */
    public void getPostWaterfall(Context ctx, PostInfoQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<? extends WaterfallBaseResp>>> callBack, Object cancelTag) {
        String url = ResStringUtil.postWaterfall(ctx, query);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.paginationResultPostWaterfallResponse);
    }

    /**
     * Shares paginationResultFocusWaterfallResponse with getReleaseEventWaterfall, so both deliver
     * pages of FocusWaterfallResponse.
     */
    public void getUserEventWaterfall(Context ctx, PostInfoQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<FocusWaterfallResponse>>> callBack, Object cancelTag) {
        String url = ResStringUtil.userEventWaterfall(ctx, query);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.paginationResultFocusWaterfallResponse);
    }

    /**
     * ctx is not used. The URL depends only on the query.
     */
    public void getReleaseEventWaterfall(Context ctx, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<FocusWaterfallResponse>>> callBack, Object cancelTag) {
        String url = ResStringUtil.releaseEventWaterfall(query);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.paginationResultFocusWaterfallResponse);
    }

    /**
     * Builds the URL from the query and hands the response to singleWaterfallBaseRespParser, so
     * only recognised layout types reach the callback.
     */
    public void getTopPage(Context ctx, PostInfoQuery query, OkHttpRequestCallBack<TopPageResponse> callBack, Object cancelTag) {
        String url = ResStringUtil.getTopPage(query);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, singleWaterfallBaseRespParser);
    }

    /**
     * This overload uses the given URL as it is; query is not read.
     */
    public void getTopPage(String url, PostInfoQuery query, OkHttpRequestCallBack<TopPageResponse> callBack, Object cancelTag) {
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, singleWaterfallBaseRespParser);
    }

    /**
     * Same path as the URL overload of getTopPage: the given URL is sent unchanged, query is
     * ignored, and the same layout-filtering parser is used.
     */
    public void getHistoryPage(String url, PostInfoQuery query, OkHttpRequestCallBack<TopPageResponse> callBack, Object cancelTag) {
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, singleWaterfallBaseRespParser);
    }

    /**
     * ctx is unused. The URL comes only from the query, and the top-page parser is applied.
     */
    public void getVestHistoryPage(Context ctx, PostInfoQuery query, OkHttpRequestCallBack<TopPageResponse> callBack, Object cancelTag) {
        String url = ResStringUtil.getVestHistoryPage(query);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, singleWaterfallBaseRespParser);
    }

    /**
     * Also parsed by singleWaterfallBaseRespParser, so a top-posts response has the same
     * TopPageResponse shape as the top page.
     */
    public void getTopPosts(Context ctx, PostInfoQuery query, OkHttpRequestCallBack<TopPageResponse> callBack, Object cancelTag) {
        String url = ResStringUtil.getTopPosts(query);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, singleWaterfallBaseRespParser);
    }

    /**
     * No cancel tag is given. The mixed-content parser turns each tagged entry into its concrete
     * type.
     */
    public void getDiscoveryContent(Context context, OkHttpRequestCallBack<PaginationResult<ArrayList<WaterfallBaseResp>>> callBack, BaseQuery query) {
        String url = ResStringUtil.getDiscoverContent(context, query);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, waterfallBaseRespParser);
    }

    /**
     * Parsed with discoverResponseRef into a DiscoveryResponse rather than through the
     * mixed-content parser. No cancel tag is given.
     */
    public void getNewDiscoveryContent(Context context, OkHttpRequestCallBack<DiscoveryResponse> callBack) {
        String url = ResStringUtil.getNewDiscoverContent(context);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.discoverResponseRef);
    }

    /**
     * The featured-page URL needs both context and query. The result is parsed with
     * getFeaturedPostsResponse, again with no cancel tag.
     */
    public void getNewFeaturedPage(Context context, BaseQuery query, OkHttpRequestCallBack<FeaturedPostsResponse> callBack) {
        String url = ResStringUtil.getNewFeaturedPage(context, query);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.getFeaturedPostsResponse);
    }

    /**
     * Shares recomendUsersPaginationRef with getRecomendUsersPage. The two differ only in the URL
     * builder used.
     */
    public void getRecomendUsers(Context context, OkHttpRequestCallBack<PaginationResult<List<UserOutlineResponse>>> callBack, BaseQuery query) {
        String url = ResStringUtil.getRecomendUsers(context, query);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.recomendUsersPaginationRef);
    }

    public void getRecomendUsersPage(Context context, OkHttpRequestCallBack<PaginationResult<List<UserOutlineResponse>>> callBack, BaseQuery query) {
        String url = ResStringUtil.getRecommendUsersPage(context, query);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.recomendUsersPaginationRef);
    }

    /**
     * context is unused. The mission list URL comes only from the query.
     */
    public void getIncPointMissions(Context context, OkHttpRequestCallBack<PaginationResult<ArrayList<IncPointMissionItem>>> callback, BaseQuery query) {
        String url = ResStringUtil.getIncPointMissionList(query);
        okHttpUtils.sendAsync("GET", url, null, callback, null, TypeReferenceList.incPointMissionList);
    }

    /**
     * orderStatus is passed with the query into the URL builder. Results are parsed as pages of
     * TradeOrderDetailResponse.
     */
    public void getOrderStates(Context context, OkHttpRequestCallBack<PaginationResult<ArrayList<TradeOrderDetailResponse>>> callBack, BaseQuery query, int orderStatus) {
        String url = ResStringUtil.getOrderStates(query, orderStatus);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.paginationTradeOrderStates);
    }

    /**
     * Uses the mixed-content parser, so mall entries come back typed by their dataType tag.
     */
    public void getMallCnt(Context ctx, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<? extends WaterfallBaseResp>>> callBack, Object cancelTag) {
        String url = ResStringUtil.getMallCntStr(query);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, waterfallBaseRespParser);
    }

    /**
     * The request object is sent as the body of a POST. The response is parsed as a
     * TrainingTimeRankResponse.
     */
    public void getRankList(Context ctx, TrainingTimeRankQueryRequest request, OkHttpRequestCallBack<TrainingTimeRankResponse> callBack, Object cancelTag) {
        String url = ResStringUtil.getRankUrl();
        okHttpUtils.sendAsync("POST", url, request, callBack, cancelTag, TypeReferenceList.trainingTimeRankRespRef);
    }

    /**
     * The context itself is passed as the cancel tag. The mixed-content parser is used, so
     * elements become ItemChannelResponse only for entries tagged "5".
     */
    public void getDiscoveryChannels(Context ctx, OkHttpRequestCallBack<PaginationResult<ArrayList<ItemChannelResponse>>> callBack, ChannelQuery query) {
        String url = ResStringUtil.getDiscoveryChannels(query);
        okHttpUtils.sendAsync("GET", url, null, callBack, ctx, waterfallBaseRespParser);
    }

    /**
     * The query both builds the URL and is passed as the body argument of sendAsync for this GET.
     */
    public void getChangePostRecommended(Context ctx, ChangePostRecommendedQuery changePostRecommendedQuery, OkHttpRequestCallBack<List<PostWaterfallResponse>> callBack) {
        String url = ResStringUtil.getRefreshPostRecommended(changePostRecommendedQuery);
        okHttpUtils.sendAsync("GET", url, changePostRecommendedQuery, callBack, null, TypeReferenceList.changePostRecoomendedRef);
    }

    /**
     * As with posts, the query object both builds the URL and goes in the body argument. Results
     * are parsed as a list of ItemWaterfallResponse.
     */
    public void getChangeItemRecommended(Context ctx, ChangeItemRecommendedQuery changeItemRecommendedQuery, OkHttpRequestCallBack<List<ItemWaterfallResponse>> callBack) {
        String url = ResStringUtil.getChangeItemRecommended(changeItemRecommendedQuery);
        okHttpUtils.sendAsync("GET", url, changeItemRecommendedQuery, callBack, null, TypeReferenceList.changeItemRecommededRef);
    }

    /**
     * limit and source are passed straight into the URL builder. ctx is not used.
     */
    public void getRecommendUserAfterEmpty(Context ctx, Integer limit, Integer source, OkHttpRequestCallBack<List<RecommendUserOutlineResponse>> callBack) {
        String url = ResStringUtil.getRecommendUserAfterEmpty(limit, source);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.getRecommendUserOutlineResponse);
    }

    /**
     * The delete request is sent as a POST body. The response is parsed as a single Integer with
     * intTypeRef.
     */
    public void postRecommendUserDelete(Context ctx, OkHttpRequestCallBack<Integer> callBack, RecommendDeleteRequest recommendDeleteRequest) {
        String url = ResStringUtil.postRecommendUserDelete();
        okHttpUtils.sendAsync("POST", url, recommendDeleteRequest, callBack, null, TypeReferenceList.intTypeRef);
    }

    /**
     * The type reference is built inline as an anonymous subclass, which keeps the nested
     * FeedWaterfallResponse page type for fastjson.
     */
    public void getNewPostWaterfall(Context context, PostInfoQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<FeedWaterfallResponse>>> callBack, Object cancelTag) {
        String url = ResStringUtil.newPostWaterfall(context, query);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, new TypeReference<TuoResult<PaginationResult<ArrayList<FeedWaterfallResponse>>>>() {
        });
    }
}
