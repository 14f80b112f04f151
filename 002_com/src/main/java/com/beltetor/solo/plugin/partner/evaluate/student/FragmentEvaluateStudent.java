/*
 * Shows the current user's lesson evaluations as a paginated list under a fixed action-bar title.
 * The first-page network spec describes a GET to a user-scoped path, and its callback hands each
 * parsed page to the inner list fragment. assembly turns a page into rows: a header row on a
 * refresh with data, a section title whenever an evaluation's time bucket from
 * DateUtil.compareWeek changes, and one cell per evaluation. A page with no items also gets an
 * empty-state footer.
 */
package com.beltetor.solo.plugin.partner.evaluate.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.partner.empty.EmptyViewFactory;
import com.beltetor.solo.plugin.partner.base.FragmentMainCommonActionBar;
import com.beltetor.solo.plugin.partner.util.DateUtil;
import com.beltetor.solo.plugin.partner.evaluate.dto.LessonEvaluationResponse;
import com.beltetor.solo.plugin.partner.evaluate.student.viewholder.VHEvaluateStudentHeader;
import com.beltetor.solo.plugin.partner.evaluate.student.viewholder.VHEvaluateStudentItemCell;
import com.beltetor.solo.plugin.partner.evaluate.student.viewholder.VHEvaluateStudentItemTitle;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.uploader.util.ListUtils;

import java.util.ArrayList;
import java.util.Locale;

public class FragmentEvaluateStudent extends FragmentMainCommonActionBar {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContent("老师点评");
    }

    @Override
    protected SimpleFragment.INetwork getFirstPageNetwork() {
        return new SimpleFragment.INetwork() {
            @Override
            public boolean pagenation() {
                return true;
            }

            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                // The path is relative, and the user id is read from the session when the request
                // is built. Locale.US keeps %d in ASCII digits.
                return String.format(Locale.US, "/api/v1.0/users/%d/getLessonEvaluationList"
                        , UserSession.getInstance().getUserId());
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public BizCallback getCallBack() {
                // The type parameter leaves out the TuoResult wrapper that getTypeReference
                // includes; onBizSuccess receives the paginated list.
                return new BizCallback<PaginationResult<ArrayList<LessonEvaluationResponse>>>() {

                    @Override
                    public void onBizSuccess(PaginationResult<ArrayList<LessonEvaluationResponse>> data) {
                        renderPage(data);
                    }

                    public void renderPage(PaginationResult<ArrayList<LessonEvaluationResponse>> pageLessonEvaluationResponses) {
                        // The second argument is true only for page index 1, and the third is true
                        // when the server reports no further pages, so a single-page result passes
                        // true and true.
                        getInnerFragment().receiveData(pageLessonEvaluationResponses, pageLessonEvaluationResponses.getPagination().getPageIndex() == 1, !pageLessonEvaluationResponses.getPagination().hasMorePages());
                        // This runs after receiveData, and the footer is set only when the page
                        // carries no items, a null list included.
                        if (ListUtils.isEmpty(pageLessonEvaluationResponses.getPageData())) {
                            getInnerFragment().getAdapter().customEmptyFooter(EmptyViewFactory.createEmptyView(getContext(), "课程完成后，\n老师会把课后的反馈陪练单放到这里哦~"));
                        }
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<PaginationResult<ArrayList<LessonEvaluationResponse>>>>() {
                };
            }
        };
    }

    @Override
    protected SimpleFragment.INetwork getMorePageNetwork() {
        return null;
    }

    @Override
    protected void assembly(Object response, ArrayList<WaterfallViewDataObject> oldItems, boolean more, boolean refresh, String tip) {
        // The superclass runs first, so the rows added below come after anything it adds to
        // oldItems.
        super.assembly(response, oldItems, more, refresh, tip);
        // This cast is unchecked: a response of another type throws ClassCastException here, and a
        // null response fails on the next line.
        PaginationResult<ArrayList<LessonEvaluationResponse>> result = (PaginationResult<ArrayList<LessonEvaluationResponse>>) response;
        ArrayList<LessonEvaluationResponse> pageData = result.getPageData();
        // The header row appears only on a refresh that has data, so an empty refresh gets no
        // header.
        if (refresh && ListUtils.isNotEmpty(pageData)) {
            oldItems.add(new WaterfallViewDataObject(VHEvaluateStudentHeader.class, null));
        }
        // -1 matches no bucket, so the first dated evaluation always opens a section. The value
        // starts over on each call.
        int lastDate = -1;
        // section titles, indexed by the value returned from DateUtil.compareWeek
        String[] dateStr = {"本周", "最近一周", "最近一月", "更早"};
        // A null page list gives a loop bound of zero, so no rows are added.
        for (int i = 0, l = pageData == null ? 0 : pageData.size(); i < l; i++) {
            LessonEvaluationResponse evaluationResponse = pageData.get(i);
            // An evaluation without a start date still gets a cell, but no title, and it leaves
            // lastDate unchanged.
            if (evaluationResponse.getPlanningStartDate() != null) {
                // The result must be 0 to 3 to index dateStr, and any other value throws. For
                // example, codes 0, 0, 2 yield title 0, cell, cell, title 2, cell.
                int dateCompareNowCode = DateUtil.compareWeek(evaluationResponse.getPlanningStartDate());
                if (dateCompareNowCode != lastDate) {
                    oldItems.add(new WaterfallViewDataObject(VHEvaluateStudentItemTitle.class, dateStr[dateCompareNowCode]));
                    lastDate = dateCompareNowCode;
                }
            }
            oldItems.add(new WaterfallViewDataObject(VHEvaluateStudentItemCell.class, evaluationResponse));
        }
    }

}
