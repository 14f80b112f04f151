/*
 * Lazily created singleton that sends HTTP requests for live-course auditions and course listings
 * through the shared OkHttpUtils client. Each method appends a path to
 * ResStringUtil.getServerBuilder(), embedding the current user id from AccountManager. It then
 * calls sendAsync with the HTTP method, an optional request body, the caller's callback and a
 * TypeReference describing the TuoResult-wrapped response type. Apart from the client reference,
 * no state is kept between calls.
 */
package com.beltetor.solo.live.manager;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.live.models.http.AuditionCouponUseRequest;
import com.beltetor.solo.live.models.http.AuditionCouponUseResponse;
import com.beltetor.solo.live.models.http.AuditionEndResponse;
import com.beltetor.solo.live.models.http.CourseItemAuditionCouponResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.CourseItemWithAuditionRequest;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.AccountManager;

import java.util.List;
import java.util.Locale;

public class CourseManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile CourseManager instance;
    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();

    public static CourseManager getInstance() {
        // The first check avoids locking once the instance exists. The second check inside the
        // lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (CourseManager.class) {
                if (instance == null) {
                    instance = new CourseManager();
                }
            }
        }
        return instance;
    }

    public void getAuditionList(
            Context context,
            Long courseItemId,
            Long scheduleId,
            final OkHttpRequestCallBack<CourseItemAuditionCouponResponse> callBack) {
        String url = null;
        // Both branches call the same preUse path and differ only in the query parameter. A null
        // scheduleId sends courseItemId; otherwise only scheduleId is sent, e.g. user 7 and
        // schedule 42 give .../users/7/live/course/item/audition/preUse?scheduleId=42. Locale.US
        // keeps the %d output in ASCII digits.
        if (scheduleId == null) {
            url = ResStringUtil.getServerBuilder().append(String.format(Locale.US, "/api/v1.0/users/%d/live/course/item/audition/preUse", AccountManager.getInstance().getUserId()
            )).append("?courseItemId=" + courseItemId).toString();
        } else {
            url = ResStringUtil.getServerBuilder().append(String.format(Locale.US, "/api/v1.0/users/%d/live/course/item/audition/preUse", AccountManager.getInstance().getUserId())).append("?scheduleId=" + scheduleId).toString();
        }

        this.okHttpUtils.sendAsync("GET", url, null, callBack, context, new TypeReference<TuoResult<CourseItemAuditionCouponResponse>>() {
        });

    }

    public void useAuditionCoupon(
            Context context,
            long couponId,
            AuditionCouponUseRequest request,
            final OkHttpRequestCallBack<AuditionCouponUseResponse> callBack) {
        // For example, user 7 and coupon 9 give /api/v1.0/users/7/coupon/audition/9/use, which is
        // POSTed with request as the body.
        String url = ResStringUtil.getServerBuilder().append(String.format(Locale.US,
                "/api/v1.0/users/%d/coupon/audition/%d/use",
                AccountManager.getInstance().getUserId(), couponId
        )).toString();
        this.okHttpUtils.sendAsync("POST", url, request, callBack, context, new TypeReference<TuoResult<AuditionCouponUseResponse>>() {
        });
    }

    public void goAuditionDetail(
            Context context,
            BaseQuery query,
            CourseItemWithAuditionRequest request,
            final OkHttpRequestCallBack<PaginationResult<List<CourseItemInfoResponse>>> callBack) {
        // The user id and paging go in the query string, read directly from query's fields, so
        // query must be non-null; the filter request travels as the POST body.
        String url = ResStringUtil.getServerBuilder().append(String.format(Locale.US,
                "/api/v1.0/course/item/auditionCoupon/list?userId=%d&pageIndex=%d&pageSize=%d",
                AccountManager.getInstance().getUserId(), query.pageIndex, query.pageSize
        )).toString();

        this.okHttpUtils.sendAsync("POST", url, request, callBack, context, new TypeReference<TuoResult<PaginationResult<List<CourseItemInfoResponse>>>>() {
        });
    }

    public void checkAudition(Context context, long scheduleId, final OkHttpRequestCallBack<AuditionEndResponse> callBack) {
        // The ids are formatted with %s in their plain string form, e.g. user 7 and schedule 42
        // give .../users/7/live/course/item/schedule/42/auditionEnd.
        String url = ResStringUtil.getServerBuilder().append(String.format("/api/v1.0/users/%s/live/course/item/schedule/%s/auditionEnd",
                AccountManager.getInstance().getUserId(), scheduleId)).toString();
        okHttpUtils.sendAsync("GET", url, null, callBack, context, new TypeReference<TuoResult<AuditionEndResponse>>() {
        });
    }

    public void getCommonCourse(Context context, long channelId, int courseItemOrder, String params, BaseQuery baseQuery, OkHttpRequestCallBack<PaginationResult<List<CourseItemInfoResponse>>> callBack) {
        // params is placed into the query string exactly as passed, so any URL encoding it needs
        // must already be applied; paging comes from baseQuery's getters.
        String url = ResStringUtil.getServerBuilder().append(String.format(Locale.US, "/api/v1.0/services/layout/relationCourse?channelId=%d&userId=%d&pageIndex=%d&pageSize=%d&courseItemOrder=%d&params=%s", channelId, AccountManager.getInstance().getUserId(), baseQuery.getPageIndex(), baseQuery.getPageSize(), courseItemOrder, params)).toString();
        okHttpUtils.sendAsync("GET", url, null, callBack, context, new TypeReference<TuoResult<PaginationResult<List<CourseItemInfoResponse>>>>() {
        });
    }
}
