/*
 * Issues the app's search-related HTTP GET requests: keyword search over users, posts, music,
 * goods and tags for comments, plus popular keywords, course keywords, recommendations and
 * category waterfalls. Each method asks ResStringUtil for an endpoint URL built from its query and
 * hands it to the shared OkHttpUtils.sendAsync. The call passes no body, the caller's callback, an
 * optional cancel tag and a TypeReferenceList entry that sets the type the reply is parsed into. A
 * single instance is kept in the static field and created on the first getInstance call with the
 * application context. The URL builders that need a context receive that stored one. Results reach
 * the caller only through the callbacks.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.beltetor.library.AppHolder;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.SearchDetailsResponse;
import com.beltetor.solo.dto.SearchResponse;
import com.beltetor.solo.dto.SearchResult;
import com.beltetor.solo.dto.SearchUserListResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.query.UserSearchQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;

import java.util.ArrayList;

public class SearchManager {

    /**
     * Application context supplied through the constructor; it is the one handed to the
     * ResStringUtil builders that take a context.
     */
    private Context context;
    private OkHttpUtils okHttpUtils;

    public SearchManager(Context context) {
        this.context = context;
        this.okHttpUtils = OkHttpUtils.getInstance();
    }

    /**
     * Shared instance, filled by getInstance on first use; it is public and non-final, so other
     * code can also read or reassign it directly.
     */
    public static SearchManager instance;

    /**
     * Creates the manager from AppHolder's application on the first call and returns that same
     * object on every later call.
     */
    public static SearchManager getInstance() {
        if (instance == null) {
            instance = new SearchManager(AppHolder.getApplication());
        }
        return instance;
    }

    /**
     * The reply parses into SearchResponse via searchResultTypeReference, and cancelTag is
     * forwarded to sendAsync unchanged.
     */
    public void getSearchResult(Context ctx, SearchQuery query, OkHttpRequestCallBack<SearchResponse> callBack, Object cancelTag) {
        String url = ResStringUtil.getKeywordSearchServerStr(context, query);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.searchResultTypeReference);
    }

    /**
     * The user, post and music searches below follow one pattern and differ only in URL builder
     * and in the SearchResult element type their reference parses into; each forwards its last
     * argument as the cancel tag.
     */
    public void getUsersByKeyword(Context ctx, UserSearchQuery query, OkHttpRequestCallBack<SearchResult<UserOutlineResponse>> callBack, Object object) {
        String url = ResStringUtil.getUsersByKeywordServer(context, query);
        okHttpUtils.sendAsync("GET", url, null, callBack, object, TypeReferenceList.userSearchResultTypeReference);
    }

    public void getPostsByKeyword(Context ctx, SearchQuery query, OkHttpRequestCallBack<SearchResult<PostWaterfallResponse>> callBack, Object object) {
        String url = ResStringUtil.getPostsByKeywordServer(context, query);
        okHttpUtils.sendAsync("GET", url, null, callBack, object, TypeReferenceList.postsSearchResultTypeReference);
    }

    public void getMusicByKeyword(Context ctx, SearchQuery query, OkHttpRequestCallBack<SearchResult<MusicTrackResponse>> callBack, Object object) {
        String url = ResStringUtil.getMusicTrackByKeywordServer(context, query);
        okHttpUtils.sendAsync("GET", url, null, callBack, object, TypeReferenceList.musicTrackSearchResultTypeReference);
    }

    /**
     * Takes no query, so the URL is fixed; no cancel tag is given, and the body parses as a list
     * of strings.
     */
    public void goodsSearchKeywordsList(Context ctx, OkHttpRequestCallBack<ArrayList<String>> callBack) {
        String url = ResStringUtil.getGoodsSearchKeywordsList();
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.stringListReference);
    }

    public void goodsSearchResult(Context ctx, SearchQuery query, OkHttpRequestCallBack<SearchDetailsResponse<ItemWaterfallResponse>> callBack, Object cancelTag) {
        String url = ResStringUtil.getGoodsSearchResult(query);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.searchItemWaterRes, cancelTag);
    }

    /**
     * Recommendations and the category waterfall share paginationResultItemWaterRes, so both yield
     * a PaginationResult wrapping a list of item waterfall entries; neither takes a cancel tag.
     */
    public void recommendItems(Context ctx, SearchQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<ItemWaterfallResponse>>> callBack) {
        String url = ResStringUtil.getRecommendItems(query);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.paginationResultItemWaterRes);
    }

    public void getCategoryWaterfall(Context ctx, SearchQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<ItemWaterfallResponse>>> callBack) {
        String url = ResStringUtil.getCategoryWaterfallStr(query);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.paginationResultItemWaterRes);
    }

    /**
     * 获取热门关键词
     *
     * @param ctx
     * @param query
     * @param callBack
     */
    public void getPopKeyWords(Context ctx, BaseQuery query, OkHttpRequestCallBack<ArrayList<String>> callBack, Object object) {
        // Popular keywords come back as a plain list of strings; the last parameter is forwarded
        // as the cancel tag.
        String tagInfoStr = ResStringUtil.getTopKeywordServer(context, query);
        okHttpUtils.sendAsync("GET", tagInfoStr, null, callBack, object, TypeReferenceList.stringListReference);
    }

    /**
     * 搜索用户
     *
     * @param ctx
     * @param query
     */
    public void searchUserForComment(Context ctx, SearchQuery query, OkHttpRequestCallBack<SearchUserListResponse> callBack, Object cancelTag) {
        // Finds users to mention in comments; unlike getUsersByKeyword it parses into
        // SearchUserListResponse, and its URL builder needs no context.
        String tagInfoStr = ResStringUtil.getCommentSearchUser(query);
        okHttpUtils.sendAsync("GET", tagInfoStr, null, callBack, cancelTag, TypeReferenceList.searchUserListResponseRef);
    }

    /**
     * The caller's context is passed in the cancel-tag position, and categoryId alone shapes the
     * URL; the reply is a list of strings.
     */
    public void getCourseKeywords(Context context, Long categoryId, OkHttpRequestCallBack<ArrayList<String>> callBack) {
        String url = ResStringUtil.getCourseKeywords(categoryId);
        okHttpUtils.sendAsync("GET", url, null, callBack, context, TypeReferenceList.stringListReference);

    }
}
