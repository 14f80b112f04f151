package com.beltetor.solo.quick_know.detail.data.http;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.quick_know.dto.QuickKnowResourceInfoResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface QuickKnowDetailService {
    /**
     * 秒懂讲堂详情：视频地址、按钮和片尾推荐
     *
     * @param quickKnowId 秒懂讲堂id
     */
    @GET("/api/v1.0/learning/quick/know/resource/info")
    Observable<TuoResult<QuickKnowResourceInfoResponse>> getQuickKnowResourceInfo(@Query("quickKnowId") long quickKnowId);
}
