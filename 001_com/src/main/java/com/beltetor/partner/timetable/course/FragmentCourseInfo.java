/*
 * Loads a single lesson schedule and shows it as one VHCourseInfo row. The first-page request is a
 * GET whose URL is built from the current user's id and lessonPlanId, and its result is parsed as
 * TuoResult<LessonScheduleResponse>. On business success the response is handed to the inner
 * fragment through receiveData. Paging is off and the more-page config is null, so the list never
 * requests a second page.
 */
package com.beltetor.partner.timetable.course;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.partner.timetable.course.vh.VHCourseInfo;
import com.beltetor.partner.timetable.dto.LessonScheduleResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.util.ArrayList;
import java.util.Locale;

public class FragmentCourseInfo extends SimpleFragment {

    /**
     * Must be set before the first-page URL is built; if it is left unset, the request goes out
     * with 0.
     */
    private long lessonPlanId;

    public void setLessonPlanId(long lessonPlanId) {
        this.lessonPlanId = lessonPlanId;
    }

    @Override
    protected RequestConfig getFirstPageNetwork() {
        return new RequestConfig() {
            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                // Locale.US keeps the %d digits ASCII whatever the device locale is, so the path
                // and query stay parseable.
                return String.format(Locale.US, "/api/v1.0/users/%d/getLessonScheduleById?lessonPlanId=%d",
                        AccountManagerPartner.getInstance().getUserId(), lessonPlanId);
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack() {
                    @Override
                    public void onBizSuccess(Object responseBody) {
                        LessonScheduleResponse response = (LessonScheduleResponse) responseBody;
                        getInnerFragment().receiveData(response, true, true);
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<LessonScheduleResponse>>() {
                };
            }

            @Override
            public boolean pagenation() {
                // Returning false goes together with the null config from getMorePageNetwork.
                return false;
            }
        };
    }

    @Override
    protected RequestConfig getMorePageNetwork() {
        return null;
    }

    @Override
    protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst, String pageDescription) {
        // The course row is added after anything super places in outputs, and it carries the raw
        // response as its data object.
        super.assembly(input, outputs, isLast, isFirst, pageDescription);
        outputs.add(new WaterfallViewDataObject(VHCourseInfo.class, input));
    }
}
