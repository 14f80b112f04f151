/*
 * A singleton for the app-wide search feature. It fetches search results, keywords, hint text and
 * paged video courses, and it reports clicks on results to the server. Each network call goes
 * through the shared OkHttpUtils with the caller's tag and a TypeReferenceList entry for parsing.
 * sendSearchResultClickEvent does no networking; it only posts an EventBus event when called from
 * GeneralSearchActivity by a logged-in user.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.GeneralSearchPostClickRequest;
import com.beltetor.solo.dto.SearchQueryRequest;
import com.beltetor.solo.dto.SearchResultResponse;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.event.SearchClickEvent;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.search.general.GeneralSearchActivity;
import com.beltetor.solo.view.search.general.dto.SearchResourceInfoResponse;

import java.util.ArrayList;

/**
 * 全局搜索的
 */
public class GeneralSearchManager {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile GeneralSearchManager instance;
    private OkHttpUtils okHttpUtils;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private GeneralSearchManager() {
        this.okHttpUtils = OkHttpUtils.getInstance();
    }

    public static GeneralSearchManager getInstance() {
        if (instance == null) {
            synchronized (GeneralSearchManager.class) {
                if (instance == null) {
                    instance = new GeneralSearchManager();
                }
            }
        }
        return instance;
    }

    /*
        获取搜索结果
     */
    public void getSearchResult(Context context, SearchQueryRequest request, Object tag, final OkHttpRequestCallBack<SearchResultResponse> callBack) {
        // The query request is sent as the POST body, and the tag travels with the call to
        // sendAsync.
        String url = ResStringUtil.getGeneralSearch();
        okHttpUtils.sendAsync("POST", url, request, callBack, tag, TypeReferenceList.generalSearchResultRef);
    }

    /*
        获得关键词
     */
    public void getKeyWords(Context context, Object tag, OkHttpRequestCallBack<SearchResourceInfoResponse> okHttpRequestCallBack) {
        String url = ResStringUtil.getGeneralSearchKeyword();
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, tag, TypeReferenceList.generalSearchKeywordRef);
    }
    /*
       获取搜索提示
    */
    public void getSearchHint(Context context, Object tag, OkHttpRequestCallBack<String> okHttpRequestCallBack) {
        String url = ResStringUtil.getGeneralSearchHint();
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, tag, TypeReferenceList.generalSearchHintRef);
    }

    /*
        获得视频课程
     */
    public void getVideoCourse(Context context, Object tag, BaseQuery baseQuery, Long categoryId, String keyword, final OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>> callBack) {
        // The keyword, category and baseQuery's pageIndex and pageSize are all encoded into the
        // GET URL. baseQuery must be non-null because its fields are read directly.
        String url = ResStringUtil.getGeneralSearchVideoCourse(keyword, categoryId, baseQuery.pageIndex, baseQuery.pageSize);
        okHttpUtils.sendAsync("GET", url, null, callBack, tag, TypeReferenceList.generalSearchVideoCourseListRef);
    }

    /*
        记录搜索点击
     */
    public void postClick(Context context, Object tag, GeneralSearchPostClickRequest request) {
        // The user id from the request goes into the URL while the whole request is the body, so
        // request must be non-null. No callback is passed, so the caller never learns the outcome.
        String url = ResStringUtil.getUploadGeneralSearchClick(request.getUserId());
        okHttpUtils.sendAsync("POST", url, request, null, tag, TypeReferenceList.voidTypeReference);
    }

    /*
       发送点击事件
     */
    public void sendSearchResultClickEvent(Context context, Object data) {
        // Only clicks made on the general search screen count; any other context, including null,
        // does nothing.
        if (context != null && context instanceof GeneralSearchActivity) {

            // Users who are not logged in produce no event.
            if (AccountManager.getInstance().isUserAuthLogined()) {


                EventBusUtil.post(new SearchClickEvent(data));
            }
        }
    }
}
