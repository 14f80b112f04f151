/*
 * Loads one lesson review with a single non-paged GET and shows it as one list item. onViewCreated
 * copies the three arguments into fields, and the first-page request reads them, so they must be
 * set before it runs. On success the parsed response goes to the inner fragment, and assembly
 * wraps it as one VHReviewDetail row. Status 14004 shows a dialog that closes the activity; every
 * other failure goes to the default handling.
 */
package com.beltetor.partner.evaluate.report;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.partner.evaluate.report.dto.LessonEvaluationDetailResponse;
import com.beltetor.partner.evaluate.report.viewholder.VHReviewDetail;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.partner.utils.DialogUtil;
import com.beltetor.partner.view.PianoCommonDialog;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.util.ArrayList;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class FragmentReviewDetail extends SimpleFragment {

    private long mLessonId;
    private long mBizId;
    private int mBizType;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects the Bundle that ActivityReviewDetail always sets. Any key that is missing reads
        // back as 0.
        mBizId = getArguments().getLong("biz_id");
        mBizType = getArguments().getInt("biz_type");
        mLessonId = getArguments().getLong("partner_lesson_plan_id");
    }

    @Override
    protected INetwork getFirstPageNetwork() {
        return new INetwork() {
            @Override
            public String getUrl() {
                // A positive lesson id takes priority. For example, user 7 and lesson id 42 give
                // /api/v1.0/users/7/getLessonEvaluationDetail?lessonEvaluationId=42, while an id
                // of 0 or less uses the teacherEvaluation/detail endpoint with bizType and bizId.
                // Locale.US keeps the %d digits in ASCII on any device locale.
                return mLessonId > 0 ? String.format(Locale.US, "/api/v1.0/users/%d/getLessonEvaluationDetail?lessonEvaluationId=%d",
                        AccountManagerPartner.getInstance().getUserId(),
                        mLessonId) : String.format(Locale.US, "/api/v1.0/users/%d/evaluation/teacherEvaluation/detail?bizType=%d&bizId=%d",
                        AccountManagerPartner.getInstance().getUserId(),
                        mBizType,
                        mBizId);
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack() {
                    @Override
                    public void onBizFailure(TuoResult tuoResult) {
                        // For status 14004 the dialog's only button finishes the host activity, so
                        // the page never shows without data. Any other status goes to the base
                        // callback.
                        if (tuoResult.getStatus() == 14004) {
                            DialogUtil.Companion.showNoAnyCancelDialog(getActivity(),
                                    "",
                                    "当前版本暂不支持查看此课后点评，请前往应用市场下载最新版本。",
                                    "确定", new PianoCommonDialog.PCDialogInterface() {
                                        @Override
                                        public void onClick(@NotNull Dialog dialog) {
                                            getActivity().finish();
                                        }
                                    });
                        } else {
                            super.onBizFailure(tuoResult);
                        }
                    }

                    @Override
                    public void onBizSuccess(Object o) {
                        // Passes the parsed object to the inner list fragment unchanged; it
                        // reaches assembly below as data.
                        getInnerFragment().receiveData(o, true, true);
                    }
                };
            }

            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public boolean pagenation() {
                // No second page exists: this returns false, and getMorePageNetwork returns null.
                return false;
            }

            @Override
            public TypeReference getTypeReference() {
                // Tells fastjson to parse the body as a TuoResult wrapping
                // LessonEvaluationDetailResponse. VHReviewDetail casts the bound object to that
                // type.
                return new TypeReference<TuoResult<LessonEvaluationDetailResponse>>() {
                };
            }

        };
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return null;
    }

    @Override
    protected void beforeNetworkCallBack(TuoResult responseResult) {
        // Hides the all-loaded footer before the base handling runs, since the page holds a single
        // detail row rather than a list.
        getInnerFragment().setShowAllLoadedFooter(false);
        super.beforeNetworkCallBack(responseResult);
    }

    @Override
    protected void assembly(Object data, ArrayList<WaterfallViewDataObject> dataList, boolean hasMore, boolean isFirst, String requestId) {
        super.assembly(data, dataList, hasMore, isFirst, requestId);
        // The whole response becomes one row, which VHReviewDetail receives as its bound object.
        dataList.add(new WaterfallViewDataObject(VHReviewDetail.class, data));
    }
}
