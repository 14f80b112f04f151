/*
 * Uploads study time that is stored locally and not yet sent. submit reads the pending records
 * from LearningTimeDao and POSTs them as one list to a per-user endpoint. On business success it
 * deletes exactly those records and notifies the listener, passing on any chapter index the server
 * unlocked. No request is made when the pending list is empty.
 */
package com.beltetor.solo.plugin.pro.course_detail.learning_time;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.dto.VipUserStudyDurationSyncRequest;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.dto.VipUserStudyDurationSyncResponse;
import com.beltetor.solo.plugin.pro.db.LearningTimeDao;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.AccountManager;

import java.util.List;
import java.util.Locale;

public class LearningTimeReporter {

    private OnReportListener mOnReportListener;
    private Context mContext;

    public LearningTimeReporter(Context context, OnReportListener onReportListener) {
        this.mContext = context;
        this.mOnReportListener = onReportListener;
    }

    public void submit() {
        StringBuffer urlBuffer = new StringBuffer(EnvironmentUtils.getServerUrl());
        // Example: user id 42 gives "<server>/api/v1.0/users/42/vip/study/duration/syc"; Locale.US
        // keeps the digits ASCII.
        urlBuffer.append(String.format(Locale.US, "/api/v1.0/users/%d/vip/study/duration/syc", AccountManager.getInstance().getUserId()).toString());
        String reportUrl = urlBuffer.toString();

        final LearningTimeDao dao = LearningTimeDao.getInstance(mContext);
        List<VipUserStudyDurationSyncRequest> requestList = dao.queryUnSubmitTime();

        if (!ListUtils.isEmpty(requestList)) {
            OkHttpUtils.getInstance().sendAsync("POST", reportUrl, requestList, new OkHttpRequestCallBack<VipUserStudyDurationSyncResponse>() {
                @Override
                public void onBizSuccess(VipUserStudyDurationSyncResponse data) {
                    // Only the sent time is taken off here, even when the body is null. Records
                    // left after a failed request, or saved while it was in flight, are sent on the
                    // next submit.
                    dao.deleteSubmitted(requestList);

                    // With a null body or no listener, the records are still deleted but no
                    // callback fires. A null unlock index reports success without calling
                    // onUnlockChapter.
                    if (data != null && mOnReportListener != null) {
                        mOnReportListener.onReportSuccess();
                        if(null != data.getUnlockChapterIndex()) {
                            mOnReportListener.onUnlockChapter(data.getUnlockChapterIndex());
                        }
                    }
                }
            }, this, new TypeReference<TuoResult<VipUserStudyDurationSyncResponse>>() {
            });
        }
    }


    /**
     * Callbacks delivered only after a successful upload with a non-null body.
     */
    public interface OnReportListener {
        void onReportSuccess();
        void onUnlockChapter(int chapterIndex);
    }
}
