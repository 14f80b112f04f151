/*
 * Measures how long a page stays in the foreground and posts that time to the server for the
 * logged-in user. The host calls onCreate, then onPause and onResume around each absence, then
 * onDestroy, which computes the stay time. uploadPageStayTime sends the value from that last
 * onDestroy call. Uploads are dropped when the user isn't logged in, when the time falls outside
 * the limits, or when bizId is 0 for any type but TYPE_TOOL.
 */
package com.beltetor.solo.analyze.page_time;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.MLog;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.AccountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PageAnalyzer {

    private long mPageCreateTime;

    private long mPagePauseTime;

    /**
     * Total milliseconds spent paused, summed across every pause and resume pair.
     */
    private long mPageOutTime;

    /**
     * Foreground time set by onDestroy and read by uploadPageStayTime.
     */
    private long mPageStayTime;

    private final long DEFAULT_MIN_TIME = 10 * 1000L;
    /**
     * 536,870,911 ms, about 149 hours.
     */
    private final long DEFAULT_MAX_TIME = 0x1FFFFFFF;

    private OkHttpRequestCallBack mHttpCallback;

    public static final String API = "/api/v1.0/users/%d/learning/addTime";

    private Context mContext;

    public PageAnalyzer(Context context) {
        super();
        this.mContext = context;
    }

    public void onCreate() {
        this.mPageCreateTime = System.currentTimeMillis();
        mHttpCallback = new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object result) {
                MLog.d("TAG_PAGE_ANALYZE", "页面时长上传成功");
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                MLog.d("TAG_PAGE_ANALYZE", "页面时长上传失败");
            }
        };
    }

    public void onResume() {
        // Skipped on the first resume after onCreate, when no pause has been recorded. Example:
        // paused at 5 s and resumed at 8 s adds 3 s.
        if (0 != this.mPagePauseTime) {
            this.mPageOutTime += System.currentTimeMillis() - mPagePauseTime;
        }
    }

    public void onPause() {
        this.mPagePauseTime = System.currentTimeMillis();
    }

    public long onDestroy() {
        // Example: created at 0 with 3 s paused and destroyed at 20 s gives 17 s, which is above
        // the 10 s default minimum.
        this.mPageStayTime = System.currentTimeMillis() - this.mPageCreateTime - this.mPageOutTime;
        return this.mPageStayTime;
    }

    /**
     * 使用默认的时间上限和下限进行时间的上报
     *
     * @param bizId
     * @param bizType
     */
    public void uploadPageStayTime(long bizId, long bizType) {
        this.uploadPageStayTime(bizId, bizType, DEFAULT_MIN_TIME, DEFAULT_MAX_TIME);
    }

    /**
     * 上传页面时间,需要用户登陆才进行上传
     *
     * @param bizId
     * @param bizType
     */
    public void uploadPageStayTime(long bizId, long bizType, long minTime, long maxTime) {
        if (!AccountManager.getInstance().isUserAuthLogined())
            return;
        //不在上下限范围内，不进行上传
        if (mPageStayTime < minTime || mPageStayTime > maxTime)
            return;

        //除工具类型外，bizId 为 0 时不上传
        if (bizType != PageAnalyzeConstant.TYPE_TOOL) {
            if (0L == bizId)
                return;
        }

        StringBuilder builder = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The user id fills the %d in API, and Locale.US keeps its digits ASCII.
        builder.append(String.format(Locale.US, API, AccountManager.getInstance().getUserId()));
        String url = builder.toString();
        PageTime timeAnalyze = new PageTime(bizId, bizType, this.mPageStayTime);
        List<PageTime> timeArr = new ArrayList<>();
        timeArr.add(timeAnalyze);
        MLog.d("TAG_PAGE_ANALYZE", String.format("上报页面时间：bizId = %d , bizType = %d , totalTime = %d",bizId,bizType,mPageStayTime));
        // The body is a one-element list, and the callback built in onCreate only logs success or
        // failure.
        OkHttpUtils.getInstance().sendAsync("POST", url, timeArr, mHttpCallback,this,new TypeReference<TuoResult<String>>() {
        });
    }

}
