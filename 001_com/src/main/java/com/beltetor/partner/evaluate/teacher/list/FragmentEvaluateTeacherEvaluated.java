/*
 * Sent tab of the teacher evaluation list. It supplies the list URL and the paged type used for
 * parsing, and turns each LessonEvaluationResponse into the data a VHEvaluate row shows. On click
 * it picks which detail screen opens. Between onCreateView and onDestroyView it listens for
 * EventRefreshEvaluateList and fetches the list again when one arrives.
 */
package com.beltetor.partner.evaluate.teacher.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.partner.R;
import com.beltetor.partner.common.emptyVH.ViewEmptyCommon;
import com.beltetor.partner.evaluate.EvaluationDetailActivity;
import com.beltetor.partner.evaluate.dto.LessonEvaluationResponse;
import com.beltetor.partner.evaluate.report.ActivityReviewDetail;
import com.beltetor.partner.evaluate.teacher.list.event.EventRefreshEvaluateList;
import com.beltetor.partner.evaluate.teacher.list.vh.VHEvaluate;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.partner.user.dto.UserResponse;

import java.util.List;
import java.util.Locale;

public class FragmentEvaluateTeacherEvaluated extends FragmentEvaluateTeacherList {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration is undone in onDestroyView, so refresh events are handled only while the
        // view exists.
        EventBusUtil.register(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void afterNetworkCallBack(TuoResult responseResult) {
        // The empty-list footer is set on every response, before the base class handles that
        // response.
        getInnerFragment().getAdapter().customEmptyFooter(ViewEmptyCommon.getView(getContext(), R.drawable.piano_ic_record_empty,
                "暂时还没有记录哦～"));

        super.afterNetworkCallBack(responseResult);
    }

    @Override
    protected Object createVHObject(Object data) {
        // The cast holds because createTypeReference parses pages of LessonEvaluationResponse.
        final LessonEvaluationResponse response = (LessonEvaluationResponse) data;

        // A missing student yields an empty icon path and an empty name instead of null.
        final UserResponse student = response.getStudentInfo();

        return new VHEvaluate.IVHEvaluateDataProvider() {
            @Override
            public String getCourseTime() {
                return formatEvaluateTime(response.getPlanningStartDate(), response.getPlanningEndDate());
            }

            @Override
            public String getStudentIcon() {
                return student == null ? "" : student.getIconPath();
            }

            @Override
            public String getStudentName() {
                return student == null ? "" : student.getRealName();
            }

            @Override
            public String getCourseDesc() {
                return response.getLessonName();
            }

            @Override
            public void onClick(View view) {
                // Client version 2 opens EvaluationDetailActivity with the biz type, the id, a
                // source label and true. Any other version opens ActivityReviewDetail by id. When
                // the fragment has no context, the click does nothing.
                if (response.getClientVersion() == 2) {
                    if (getContext() != null) {
                        getContext().startActivity(
                                EvaluationDetailActivity.Companion.toEvaluationDetail(getContext(),
                                        response.getBizType(),
                                        response.getId(),
                                        "讲师端课后点评",
                                        true));
                    }
                } else {
                    ActivityReviewDetail.toReviewDetail(response.getId());
                }
            }
        };
    }

    @Override
    protected String createUrl() {
        // The trailing '?' lets the base class append the student filter directly. User 7 and
        // student 42 give /api/v1.0/teacher/7/getLessonEvaluationList?studentId=42.
        return String.format(Locale.US, "/api/v1.0/teacher/%d/getLessonEvaluationList?", AccountManagerPartner.getInstance().getUserId());
    }

    @Override
    TypeReference createTypeReference() {
        return new TypeReference<TuoResult<PaginationResult<List<LessonEvaluationResponse>>>>() {
        };
    }

    public void onEvent(EventRefreshEvaluateList eventRefreshEvaluateList) {
        // Re-runs initData to fetch the list again.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
    }
}
