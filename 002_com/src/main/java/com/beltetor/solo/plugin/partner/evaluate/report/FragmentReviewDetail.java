/*
 * Loads one lesson evaluation detail and shows it as a single list row. getFirstPageNetwork
 * describes a GET request built from the current user id and the evaluation id in the fragment
 * arguments, with the response parsed as TuoResult<LessonEvaluationDetailResponse>. On success the
 * data goes to the inner fragment's receiveData, and assembly wraps the result in one
 * VHReviewDetail row.
 */
package com.beltetor.solo.plugin.partner.evaluate.report;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.partner.evaluate.report.dto.LessonEvaluationDetailResponse;
import com.beltetor.solo.plugin.partner.evaluate.report.viewholder.VHReviewDetail;
import com.beltetor.solo.plugin.partner.user.UserManager;
import com.beltetor.solo.utils.RequestCallback;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.util.ArrayList;
import java.util.Locale;

public class FragmentReviewDetail extends SimpleFragment {

    @Override
    protected INetwork getFirstPageNetwork() {
        return new INetwork() {
            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                // Example: user id 7 and evaluation id 42 give
                // /api/v1.0/users/7/getLessonEvaluationDetail?lessonEvaluationId=42; Locale.US
                // keeps the digits ASCII whatever the device locale.
                return String.format(Locale.US, "/api/v1.0/users/%d/getLessonEvaluationDetail?lessonEvaluationId=%d",
                        UserManager.getInstance().getUserId(), getArguments().getLong(ActivityReviewDetail.DETAIL_ID));
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public RequestCallback getCallBack() {
                return new RequestCallback() {
                    @Override
                    public void onBizSuccess(Object data) {
                        getInnerFragment().receiveData(data, true, true);
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<LessonEvaluationDetailResponse>>() {
                };
            }

            @Override
            public boolean pagenation() {
                // Reports the request as not paginated; the detail is a single object.
                return false;
            }
        };
    }

    @Override
    protected INetwork getMorePageNetwork() {
        // No further pages exist, so no request describes them.
        return null;
    }

    @Override
    protected void beforeNetworkCallBack(TuoResult responseResult) {
        // Turns off the all-loaded footer before the base class handles the response.
        getInnerFragment().setShowAllLoadedFooter(false);

        super.beforeNetworkCallBack(responseResult);
    }

    @Override
    protected void assembly(Object result, ArrayList<WaterfallViewDataObject> composites,
                            boolean hasMorePages, boolean isFirstPage, String totalString) {
        super.assembly(result, composites, hasMorePages, isFirstPage, totalString);

        // Appends one row with VHReviewDetail as its view holder and the raw result as its data,
        // after whatever the base class added.
        composites.add(new WaterfallViewDataObject(VHReviewDetail.class, result));
    }
}
