/*
 * Fetches a Weex page's config from WeexService and delivers its payload to the caller's
 * subscriber. Both methods build the same chain. A result whose payload is null becomes an
 * IllegalStateException, which reaches the subscriber's onError; otherwise map unwraps the
 * payload. The piano variant also sends version, OS and test values as query parameters.
 */
package com.beltetor.partner.weex.fragment;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.partner.weex.fragment.dto.WeexUrlResponse;
import com.beltetor.solo.net.RetrofitProvider;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WeexRepository {
    public static void getWeexUrl(Long weexId, Subscriber<WeexUrlResponse> subscriber) {
        // subscribeOn moves the request to the IO scheduler. observeOn delivers the filter, map
        // and subscriber calls that follow on the main thread.
        RetrofitProvider.getInstance().create(WeexService.class).getConfig(weexId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<TuoResult<WeexUrlResponse>, Boolean>() {
                    @Override
                    public Boolean call(TuoResult<WeexUrlResponse> weexUrlResponseTuoResult) {
                        // Throwing instead of returning false turns an empty result into an error,
                        // rather than a completion with no item.
                        if (weexUrlResponseTuoResult.getRes() == null) {
                            throw new IllegalStateException("Empty weex config result");
                        }
                        return true;
                    }
                })
                .map(new Func1<TuoResult<WeexUrlResponse>, WeexUrlResponse>() {
                    @Override
                    public WeexUrlResponse call(TuoResult<WeexUrlResponse> weexUrlResponseTuoResult) {
                        return weexUrlResponseTuoResult.getRes();
                    }
                })
                .subscribe(subscriber);
    }

    public static void getPianoWeexUrl(Long weexId, String appVersion, int isTest, Subscriber<WeexUrlResponse> subscriber) {
        Map<String, String> queryData = new HashMap<>();
        queryData.put("version", appVersion);
        // For example, version 3.2 and isTest 1 produce the query values version=3.2, os=Android
        // and isTest=1.
        queryData.put("os", "Android");
        queryData.put("isTest", String.valueOf(isTest));

        RetrofitProvider.getInstance().create(WeexService.class).getPartnerConfig(weexId, queryData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<TuoResult<WeexUrlResponse>, Boolean>() {
                    @Override
                    public Boolean call(TuoResult<WeexUrlResponse> weexUrlResponseTuoResult) {
                        if (weexUrlResponseTuoResult.getRes() == null) {
                            throw new IllegalStateException("Empty weex config result");
                        }
                        return true;
                    }
                })
                .map(new Func1<TuoResult<WeexUrlResponse>, WeexUrlResponse>() {
                    @Override
                    public WeexUrlResponse call(TuoResult<WeexUrlResponse> weexUrlResponseTuoResult) {
                        return weexUrlResponseTuoResult.getRes();
                    }
                })
                .subscribe(subscriber);
    }
}
