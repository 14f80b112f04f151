/*
 * Retrofit declaration of a single GET call that fetches a replacement quick-know class for an
 * instrument category id. The id is sent as the categoryId query parameter, and the result is an
 * RxJava Observable wrapped in TuoResult.
 */
package com.beltetor.solo.quick_know.enterance.data.http;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.quick_know.dto.QuickKnowClassResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface QuickKnowEntranceService {
    /**
     * 刷新快速了解入口
     *
     * @param instrumentCategoryId 常玩乐器id
     */
    @GET("/api/v1.0/learning/home/quick/know/class/change")
    Observable<TuoResult<QuickKnowClassResponse>> changeQuickKnowEntrance(@Query("categoryId") long instrumentCategoryId);
}
