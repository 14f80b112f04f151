/*
 * Shows the current user's lesson evaluations as a paged list, grouped under date titles.
 * getFirstPageNetwork describes the request: a GET to a user-specific path, parsed as a
 * TuoResult-wrapped page. Its callback hands each page to the inner fragment and adds an
 * empty-state footer when the page has no items. assembly turns each page into rows. It adds a
 * header on a first page that has data, a title row whenever the date group changes, and one cell
 * per evaluation.
 */
package com.beltetor.partner.evaluate.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.finger.util.DateUtil;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.partner.common.emptyVH.ViewEmptyCommon;
import com.beltetor.partner.evaluate.dto.LessonEvaluationResponse;
import com.beltetor.partner.evaluate.student.viewholder.VHEvaluateStudentHeader;
import com.beltetor.partner.evaluate.student.viewholder.VHEvaluateStudentItemCell;
import com.beltetor.partner.evaluate.student.viewholder.VHEvaluateStudentItemTitle;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.uploader.util.ListUtils;

import java.util.ArrayList;
import java.util.Locale;

public class FragmentEvaluateStudent extends SimpleFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    protected INetwork getFirstPageNetwork() {
        return new INetwork() {
            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                // Locale.US keeps the %d user id in ASCII digits whatever the device locale.
                return String.format(Locale.US, "/api/v1.0/users/%d/getLessonEvaluationList", AccountManagerPartner.getInstance().getUserId());
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack<PaginationResult<ArrayList<LessonEvaluationResponse>>>() {
                    @Override
                    public void onBizSuccess(PaginationResult<ArrayList<LessonEvaluationResponse>> lessonEvaluationResponses) {
                        // A page counts as first when its page index is 1, and as last when the
                        // pagination reports no more pages.
                        getInnerFragment().receiveData(lessonEvaluationResponses, lessonEvaluationResponses.getPagination().getPageIndex() == 1, !lessonEvaluationResponses.getPagination().hasMorePages());
                        if (ListUtils.isEmpty(lessonEvaluationResponses.getPageData())) {
                            // An empty page shows a common empty view with a fixed message as the
                            // adapter footer.
                            getInnerFragment().getAdapter().customEmptyFooter(ViewEmptyCommon.getView(getContext(), "课程完成后，\n老师会把课后的课后点评放到这里哦~"));
                        }
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                // The TuoResult envelope appears only in the parse type; the callback receives the
                // inner PaginationResult.
                return new TypeReference<TuoResult<PaginationResult<ArrayList<LessonEvaluationResponse>>>>() {
                };
            }

            @Override
            public boolean pagenation() {
                return true;
            }
        };
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return null;
    }

    @Override
    protected void assembly(Object response, ArrayList<WaterfallViewDataObject> datas, boolean isMorePages, boolean isFirstPage, String message) {
        super.assembly(response, datas, isMorePages, isFirstPage, message);
        // The response must be the PaginationResult parsed above, or this cast throws.
        PaginationResult<ArrayList<LessonEvaluationResponse>> lessonEvaluationResponses = (PaginationResult<ArrayList<LessonEvaluationResponse>>) response;
        ArrayList<LessonEvaluationResponse> pageDatas = lessonEvaluationResponses.getPageData();
        // The header is added only on the first page and only when it has items, so an empty list
        // shows just the footer.
        if (isFirstPage && ListUtils.isNotEmpty(pageDatas)) {
            datas.add(new WaterfallViewDataObject(VHEvaluateStudentHeader.class, null));
        }

        // Holds the group code of the last title added. It resets to -1 on every page, so a group
        // that continues onto the next page gets its title again.
        int timeCode = -1;
        // The code from DateUtil is used as an index here, so it must be between 0 and 3.
        String[] dateStr = {"本周", "最近一周", "最近一月", "更早"};
        // Null page data counts as zero items.
        for (int i = 0, length = pageDatas == null ? 0 : pageDatas.size(); i < length; i++) {
            LessonEvaluationResponse lessonEvaluationResponse = pageDatas.get(i);
            // A title is added only when an item's code differs from the previous title's code.
            // For codes 0, 0, 1 this gives title, cell, cell, title, cell. Items with no start
            // date get no title and join the current group.
            if (lessonEvaluationResponse.getPlanningStartDate() != null && !(DateUtil.getDateCompareNowCode(lessonEvaluationResponse.getPlanningStartDate()) == timeCode)) {
                timeCode = DateUtil.getDateCompareNowCode(lessonEvaluationResponse.getPlanningStartDate());
                datas.add(new WaterfallViewDataObject(VHEvaluateStudentItemTitle.class, dateStr[timeCode]));
            }
            datas.add(new WaterfallViewDataObject(VHEvaluateStudentItemCell.class, lessonEvaluationResponse));
        }

    }
}
