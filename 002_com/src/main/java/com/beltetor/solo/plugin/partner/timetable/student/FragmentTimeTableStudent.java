/*
 * Shows the signed-in user's lesson plans as a timetable list. The first-page request asks the
 * server for this user's plans with status=1 and passes each parsed page to the inner list
 * fragment. assembly then turns each received plan into view rows: the first plan into a header
 * plus a menu-text row, the others into item rows, and a bottom row after the last. Two flags set
 * in the callback and read in assembly decide when older rows are trimmed. Event bus registration
 * spans onViewCreated to onDestroyView, and two events trigger a full reload.
 */
package com.beltetor.solo.plugin.partner.timetable.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.plugin.partner.base.FragmentMainCommonActionBar;
import com.beltetor.partner.score.upload.event.EventPicScoreUploadSuccess;
import com.beltetor.solo.plugin.partner.timetable.dto.LessonPlanResponse;
import com.beltetor.partner.timetable.event.EventRefreshTimetableList;
import com.beltetor.solo.plugin.partner.timetable.student.emptypage.EmptyLessonBookView;
import com.beltetor.solo.plugin.partner.timetable.student.emptypage.EmptyLessonNoBookView;
import com.beltetor.solo.plugin.partner.timetable.student.viewholder.TimeTableBottomStudentViewHolder;
import com.beltetor.solo.plugin.partner.timetable.student.viewholder.TimeTableHeaderStudentViewHolder;
import com.beltetor.solo.plugin.partner.timetable.student.viewholder.TimeTableItemStudentViewHolder;
import com.beltetor.solo.plugin.partner.timetable.student.viewholder.TimeTableMenuTextStudentViewHolder;
import com.beltetor.solo.plugin.partner.timetable.student.viewholder.provider.HeaderViewModel;
import com.beltetor.solo.plugin.partner.timetable.student.viewholder.provider.ItemViewModel;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.util.ArrayList;
import java.util.Locale;

public class FragmentTimeTableStudent extends FragmentMainCommonActionBar {

    /**
     * True when the last received page had index 1; it is set in handlePageData before receiveData
     * runs and read later by assembly.
     */
    private boolean needClearData;
    /**
     * Set on each received page and cleared after the trim in assembly, so that trim runs at most
     * once per page that is not the first.
     */
    private boolean dataBegin;

    /**
     * Preference key; when it is absent, both reads below default it to true.
     */
    public static final String USER_NO_LESSON_WITHOUT_SUBSCRIBE = "user_no_lesson_without_subscribe";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers for the onEvent callbacks; paired with unregister in onDestroyView so that a
        // destroyed view gets no more reloads.
        EventBusUtils.register(this);
    }

    @Override
    protected SimpleFragment.INetwork getFirstPageNetwork() {
        return new SimpleFragment.INetwork() {
            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                // Locale.US keeps %d as ASCII digits whatever the device locale; for example, user
                // 42 gives /api/v1.0/users/42/getLessonPlan?status=1.
                return String.format(Locale.US, "/api/v1.0/users/%d/getLessonPlan?status=1", UserSession.getInstance().getUserId());
            }

            @Override
            public Object getRequestBody() {
                // A GET carries no body.
                return null;
            }

            @Override
            public BizCallback getCallBack() {
                return new BizCallback<PaginationResult<ArrayList<LessonPlanResponse>>>() {
                    @Override
                    public void onBizSuccess(PaginationResult<ArrayList<LessonPlanResponse>> data) {
                        PaginationResult<ArrayList<LessonPlanResponse>> listPaginationResult = (PaginationResult)data;
                        handlePageData(listPaginationResult);
                    }

                    public void handlePageData(PaginationResult<ArrayList<LessonPlanResponse>> data) {
                        // Page 1 sets the clear flag passed to receiveData; page 3, for example,
                        // leaves it false, which also arms the trim in assembly.
                        needClearData = data.getPagination().getPageIndex() == 1;
                        dataBegin = true;
                        // The third argument is true once pagination reports no more pages.
                        getInnerFragment().receiveData(data.getPageData(), needClearData, !data.getPagination().hasMorePages());
                        // When the page is empty, exactly one of the two checks holds, since they
                        // differ only in the preference value: true or unset picks
                        // EmptyLessonNoBookView, and false picks EmptyLessonBookView.
                        if (ListUtils.isEmpty(data.getPageData()) && PreferenceUtils.getBoolean(USER_NO_LESSON_WITHOUT_SUBSCRIBE, true)) {
                            EmptyLessonNoBookView userNoLessonWithoutBookHelper = new EmptyLessonNoBookView();
                            getInnerFragment().getAdapter().customEmptyFooter(userNoLessonWithoutBookHelper.createView(getContext()));
                        }
                        if (ListUtils.isEmpty(data.getPageData()) && !PreferenceUtils.getBoolean(USER_NO_LESSON_WITHOUT_SUBSCRIBE, true)) {
                            EmptyLessonBookView userNoLessonBookHelper = new EmptyLessonBookView();
                            getInnerFragment().getAdapter().customEmptyFooter(userNoLessonBookHelper.createView(getContext()));
                        }
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                // The anonymous subclass keeps the full generic type, so fastjson can parse the
                // TuoResult wrapper into a typed paginated list of LessonPlanResponse.
                return new TypeReference<TuoResult<PaginationResult<ArrayList<LessonPlanResponse>>>>() {
                };
            }

            @Override
            public boolean pagenation() {
                // Marks the request as paginated, which matches the PaginationResult type declared
                // above.
                return true;
            }
        };
    }

    @Override
    protected SimpleFragment.INetwork getMorePageNetwork() {
        // No separate request is supplied for later pages.
        return null;
    }

    @Override
    protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst, String pageDescription) {
        // The parent's rows are added first, and the rows below are appended after them.
        super.assembly(input, outputs, isLast, isFirst, pageDescription);
        // On the first assembly after a page other than the first arrives, clearData gets the
        // adapter's item count minus two (10 items gives 8). dataBegin is then dropped, so the
        // rest of that page skips this step.
        if (!needClearData && dataBegin) {
            getInnerFragment().getAdapter().clearData(getInnerFragment().getAdapter().getItemCount() - 2);
            dataBegin = false;
        }
        // The header is built from this first plan, so that plan appears in the header rather than
        // as an item row, followed by a menu-text row with no model.
        if (isFirst) {
            //加入头布局
            outputs.add(new WaterfallViewDataObject(TimeTableHeaderStudentViewHolder.class, new HeaderViewModel((LessonPlanResponse)input)));
            outputs.add(new WaterfallViewDataObject(TimeTableMenuTextStudentViewHolder.class, null));
        } else {
            outputs.add(new WaterfallViewDataObject(TimeTableItemStudentViewHolder.class, new ItemViewModel((LessonPlanResponse)input)));
        }
        // After the last plan, a bottom row with no model closes the list.
        if (isLast) {
            //加入尾页
            outputs.add(new WaterfallViewDataObject(TimeTableBottomStudentViewHolder.class, null));
        }
    }

    public void onEvent(EventPicScoreUploadSuccess eventPicScoreUploadSuccess) {
        // Reloads from the first page after a score picture upload.
        initData();
    }

    public void onEvent(EventRefreshTimetableList eventRefreshTimetableList) {
        // Reloads from the first page when a timetable refresh is requested.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered after super runs, which ends event delivery for this view.
        EventBusUtils.unregister(this);
    }
}
