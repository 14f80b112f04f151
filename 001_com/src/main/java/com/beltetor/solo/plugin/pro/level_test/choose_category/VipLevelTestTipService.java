/*
 * Retrofit declaration of the category tips request: userId fills the path and categoryId the
 * query, and the parsed TuoResult arrives through an RxJava Observable.
 */
package com.beltetor.solo.plugin.pro.level_test.choose_category;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.pro.level_test.dto.VipUserSelectCategoryTipsResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * @Description Vip用户等级评测---api <br/>
 */

public interface VipLevelTestTipService {
    @GET("/api/v1.0/users/{userId}/vip/grading/category/tips")
    Observable<TuoResult<VipUserSelectCategoryTipsResponse>> getTip(@Path("userId") long userId, @Query("categoryId") long categoryId);
}
