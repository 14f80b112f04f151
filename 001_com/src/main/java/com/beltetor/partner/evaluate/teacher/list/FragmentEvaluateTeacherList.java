/*
 * Shared base for the two evaluation list tabs, built on SimpleFragment's paged list. One INetwork
 * object serves both the first and later pages. It asks the subclass for the URL and type
 * reference, adds the optional student filter, and sends a GET with no body. Each item passed to
 * assembly becomes a VHEvaluate row whose data comes from createVHObject.
 */
package com.beltetor.partner.evaluate.teacher.list;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.partner.evaluate.teacher.list.vh.VHEvaluate;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.util.ArrayList;
import java.util.Date;

public abstract class FragmentEvaluateTeacherList extends SimpleFragment {
    protected long studentId = -1;

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    @Override
    protected void assembly(Object data, ArrayList<WaterfallViewDataObject> voList, boolean addFooter, boolean addHeader, String className) {
        super.assembly(data, voList, addFooter, addHeader, className);
        voList.add(new WaterfallViewDataObject(VHEvaluate.class, createVHObject(data)));
    }

    abstract TypeReference createTypeReference();

    protected abstract Object createVHObject(Object data);

    @Override
    protected INetwork getFirstPageNetwork() {
        return iNetwork;
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return iNetwork;
    }

    protected abstract String createUrl();

    INetwork iNetwork = new INetwork() {
        @Override
        public String getHttpMethod() {
            return "GET";
        }

        @Override
        public String getUrl() {
            String url = createUrl();
            // The filter is appended with no separator, so createUrl must end in '?' or '&'. With
            // studentId 42, 'list?' becomes 'list?studentId=42'.
            if (studentId != -1) {
                url += "studentId=" + studentId;
            }

            return url;
        }

        @Override
        public Object getRequestBody() {
            return null;
        }

        @Override
        public OkHttpRequestCallBack getCallBack() {
            return null;
        }

        @Override
        public TypeReference getTypeReference() {
            return createTypeReference();
        }

        @Override
        public boolean pagenation() {
            return true;
        }
    };

    /**
     * Only the end time comes from the end date. The day, weekday and start time all come from the
     * start date, joined as "day (weekday) start-end".
     */
    protected String formatEvaluateTime(Date planningStartDate, Date planingEndDate){
        return DateParseUtil.dateFormatStringmd(planningStartDate)+" ("+DateParseUtil.dateFormatWeek(planningStartDate)+") "+DateParseUtil.dateFormatHm(planningStartDate)+
                "-"+DateParseUtil.dateFormatHm(planingEndDate);
    }
}
