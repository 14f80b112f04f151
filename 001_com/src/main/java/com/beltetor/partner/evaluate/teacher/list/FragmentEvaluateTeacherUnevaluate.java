package com.beltetor.partner.evaluate.teacher.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.partner.R;
import com.beltetor.partner.common.emptyVH.ViewEmptyCommon;
import com.beltetor.partner.evaluate.EvaluationEditActivity;
import com.beltetor.partner.evaluate.teacher.ModelEvaluate;
import com.beltetor.partner.evaluate.teacher.list.event.EventRefreshEvaluateList;
import com.beltetor.partner.evaluate.teacher.list.vh.VHEvaluate;
import com.beltetor.partner.evaluate.teacher.list.vh.VHUnevaluateTips;
import com.beltetor.partner.timetable.dto.LessonPlanResponse;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.partner.user.dto.UserResponse;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FragmentEvaluateTeacherUnevaluate extends FragmentEvaluateTeacherList {
    public static final String KEY_PREF_UNEVALUATE_TIPS_NEED_SHOW="KEY_PREF_UNEVALUATE_TIPS_NEED_SHOW";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

    public void onEventMainThread(EventRefreshEvaluateList event){
        getInnerFragment().initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
    }

    @Override
    protected void afterNetworkCallBack(TuoResult responseResult) {
        getInnerFragment().getAdapter().customEmptyFooter(
                ViewEmptyCommon.getView(getContext(), R.drawable.piano_ic_record_empty, "暂时还没有记录哦～"));
        super.afterNetworkCallBack(responseResult);
        ModelEvaluate.getUnevaluateCount(studentId);
    }

    @Override
    protected void assembly(Object input, ArrayList<WaterfallViewDataObject> output, boolean isNetHasNext, boolean isFirstPage, String listTitle) {
        boolean needShowUnreadTips = PrefUtils.getBoolean(KEY_PREF_UNEVALUATE_TIPS_NEED_SHOW, true);
        if (isFirstPage && needShowUnreadTips) {
            output.add(new WaterfallViewDataObject(VHUnevaluateTips.class, null));
        }

        super.assembly(input, output, isNetHasNext, isFirstPage, listTitle);
    }

    @Override
    protected String createUrl() {
        return String.format(Locale.US, "/api/v1.0/teacher/%d/getUnEvaluationedLessonPlan?", AccountManagerPartner.getInstance().getUserId());
    }

    @Override
    TypeReference createTypeReference() {
        return new TypeReference<TuoResult<PaginationResult<List<LessonPlanResponse>>>>() {
        };
    }

    @Override
    protected Object createVHObject(Object object) {
        final LessonPlanResponse response = (LessonPlanResponse) object;
        final UserResponse studentInfo = response.getStudentInfo();
        return new VHEvaluate.IVHEvaluateDataProvider() {
            @Override
            public String getCourseTime() {
                return formatEvaluateTime(response.getPlanningStartDate(), response.getPlanningEndDate());
            }

            @Override
            public String getStudentIcon() {
                return studentInfo == null ? "" : studentInfo.getIconPath();
            }

            @Override
            public String getStudentName() {
                return studentInfo == null ? "" : studentInfo.getRealName();
            }

            @Override
            public String getCourseDesc() {
                return response.getLessonName();
            }

            @Override
            public void onClick(View v) {
                if (getContext() != null) {
                    getContext().startActivity(EvaluationEditActivity.Companion.toEditEvaluation(getContext(),
                            response.getId().longValue()));
                }
            }
        };
    }
}
