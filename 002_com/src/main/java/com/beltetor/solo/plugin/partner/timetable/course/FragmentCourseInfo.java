/*
 * Loads one lesson schedule with a single GET request and shows it as one course-info row.
 * getFirstPageNetwork describes the request, building its URL from the session user id and the
 * lessonPlanId set beforehand. Its callback casts the parsed result to LessonScheduleResponse and
 * passes it to the inner fragment. assembly then appends one VHCourseInfo item that carries that
 * input. Paging is off, and getMorePageNetwork returns null, so no further page request is
 * described.
 */
package com.beltetor.solo.plugin.partner.timetable.course;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.partner.timetable.course.vh.VHCourseInfo;
import com.beltetor.solo.plugin.partner.timetable.dto.LessonScheduleResponse;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.utils.RequestCallBack;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.util.ArrayList;
import java.util.Locale;

public class FragmentCourseInfo extends SimpleFragment {
    /**
     * Stays 0 until setLessonPlanId is called, and it must be set before getUrl builds the
     * request.
     */
    private long lessonPlanId;

    public void setLessonPlanId(long lessonPlanId) {
        this.lessonPlanId = lessonPlanId;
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
                // Locale.US keeps %d as ASCII digits whatever the device locale; for example, user
                // 42 and plan 7 give /api/v1.0/users/42/getLessonScheduleById?lessonPlanId=7.
                return String.format(Locale.US, "/api/v1.0/users/%d/getLessonScheduleById?lessonPlanId=%d",
                        UserSession.getInstance().getUserId(),
                        lessonPlanId);
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public boolean pagenation() {
                return false;
            }

            @Override
            public RequestCallBack getCallBack() {
                return new RequestCallBack() {
                    @Override
                    public void onBizSuccess(Object o) {
                        // The cast relies on the body being parsed as a LessonScheduleResponse,
                        // the type that getTypeReference declares.
                        LessonScheduleResponse lessonScheduleResponse = (LessonScheduleResponse) o;
                        getInnerFragment().receiveData(lessonScheduleResponse, true, true);
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                // The anonymous subclass keeps the full generic type
                // TuoResult<LessonScheduleResponse> at runtime, so fastjson can parse into it.
                return new TypeReference<TuoResult<LessonScheduleResponse>>() {
                };
            }
        };
    }

    @Override
    protected void assembly(Object input,
                            ArrayList<WaterfallViewDataObject> list,
                            boolean loadMore,
                            boolean isFirstPage,
                            String nextPage) {
        // The base rows are added first, so the course-info row follows anything super
        // contributes.
        super.assembly(input, list, loadMore, isFirstPage, nextPage);
        list.add(new WaterfallViewDataObject(VHCourseInfo.class, input));
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return null;
    }
}
