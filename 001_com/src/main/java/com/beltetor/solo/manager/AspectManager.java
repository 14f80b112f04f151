/*
 * A lazily created singleton that sends asynchronous GET requests for the aspect home page and for
 * paged aspect lists through the shared OkHttpUtils client. URLs come from ResStringUtil, and each
 * reply is parsed with a TypeReferenceList type and delivered to the caller's callback.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.AspectPostsResponse;
import com.beltetor.solo.dto.PostsAspectResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;

import java.util.List;

public class AspectManager {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile AspectManager instance;
    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();

    /**
     * The outer check avoids locking once the instance exists; the inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static AspectManager getInstance() {
        if (instance == null) {
            synchronized (AspectManager.class) {
                if (instance == null) {
                    instance = new AspectManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取首页数据
     */
    public void getAspectHomePage(Context ctx, OkHttpRequestCallBack<AspectPostsResponse> callBack) {
        String url = ResStringUtil.getAspectHomePage();
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.getAspectHomePageResponse);
    }

    /**
     * The query goes into the URL, so the GET carries no body; ctx is not used.
     */
    public void getAspectList(Context ctx, BaseQuery query, OkHttpRequestCallBack<PaginationResult<List<PostsAspectResponse>>> callBack) {
        String url = ResStringUtil.getAspectList(query);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.getAspectListResponse);
    }

}
