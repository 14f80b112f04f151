/*
 * Teacher-side form for evaluating a finished lesson plan: it loads default info for the plan,
 * fills the header and the DSR rating rows, and on submit validates the inputs into a request that
 * it posts through the base class. initView starts the load, and only after it succeeds does
 * assembleView install the submit listener, so lessonEvaluationDefaultInfo is already set whenever
 * assemblePostData runs. The built request is kept in a field because postHttp calls
 * createNetworkPost, whose request body reads that field. On success the hosting activity finishes
 * and an UnevaluateTipsItem event is posted.
 */
package com.beltetor.solo.plugin.partner.evaluate.teacher.edit;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.chatview.view.chatroom.provider.OnActionCallBack;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.evaluate.report.dto.LessonEvaluationDSR;
import com.beltetor.solo.plugin.partner.evaluate.teacher.TeacherEvaluationApi;
import com.beltetor.solo.plugin.partner.evaluate.teacher.edit.dto.CreateLessonEvaluationRequest;
import com.beltetor.solo.plugin.partner.evaluate.teacher.edit.dto.LessonEvaluationDefaultInfo;
import com.beltetor.solo.plugin.partner.evaluate.teacher.list.model.UnevaluateTipsItem;
import com.beltetor.solo.plugin.partner.timetable.dto.LessonPlanResponse;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.plugin.partner.user.dto.UserResponse;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.view.base.fragment.simple.net.INetworkBase;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FragmentEvaluateEdit extends SimpleFragmentPost {

    @BindView(R.id.tv_evaluate_edit_time_day)
    TextView tvTimeDay;
    @BindView(R.id.tv_evaluate_edit_time_hour)
    TextView tvTimeHour;
    @BindView(R.id.iv_evaluate_edit_student_icon)
    SimpleDraweeView ivStudentIcon;
    @BindView(R.id.tv_evaluate_edit_student_name)
    TextView tvStudentName;

    @BindView(R.id.et_evaluate_edit_grade)
    EditText etEvaluateGrade;//整体得分edittext

    @BindView(R.id.et_evaluate_edit_action)
    EditText etEvaluateAction;//陪练情况edittext

    @BindView(R.id.ll_evaluate_show_container)
    LinearLayout llEvaluateShowContainer;//评价容器layout

    @BindView(R.id.tv_evaluate_edit_post)
    TextView tvPost;//提交评价

    /**
     * Set by the hosting activity before the view is created; it is used only for the initial
     * load.
     */
    long planId;
    /**
     * Owns the rendered rating rows and the DSR list they edit.
     */
    EvaluateDsrHelper evaluateEditHelper = new EvaluateDsrHelper();
    /**
     * Last request built by assemblePostData; it is returned as the body of the POST.
     */
    CreateLessonEvaluationRequest createLessonEvaluationRequest;
    LessonEvaluationDefaultInfo lessonEvaluationDefaultInfo;

    public void setPlanId(long planId) {
        this.planId = planId;

    }


    @Override
    protected void initView(final View view) {
        // The second argument is passed as the literal 1. A failed load does nothing, which leaves
        // the form unfilled and the submit button without a listener.
        TeacherEvaluationApi.loadLessonEvaluationDefaultInfo(planId, 1, new OnActionCallBack<LessonEvaluationDefaultInfo>() {
            @Override
            public void success(LessonEvaluationDefaultInfo lessonEvaluationDefaultInfo) {
                onDefaultInfoLoaded(lessonEvaluationDefaultInfo);
            }

            private void onDefaultInfoLoaded(LessonEvaluationDefaultInfo lessonEvaluationDefaultInfo) {
                FragmentEvaluateEdit.this.lessonEvaluationDefaultInfo = lessonEvaluationDefaultInfo;
                assembleView(view, lessonEvaluationDefaultInfo);
            }

            @Override
            public void failed(int code, String msg) {

            }
        });

    }

    private void assembleView(View view, LessonEvaluationDefaultInfo lessonEvaluationDefaultInfo) {
        LessonPlanResponse lessonPlanResponse = lessonEvaluationDefaultInfo.getLessonPlanResponse();
        UserResponse userResponse = lessonEvaluationDefaultInfo.getUserResponse();

        // Student name and avatar are shown only when user data came back.
        if (userResponse != null) {
            tvStudentName.setText(userResponse.getRealName());
            FrescoUtil.displayImage(ivStudentIcon, userResponse.getIconPath());
        }

        Date startDate = lessonPlanResponse.getPlanningStartDate();

        tvTimeDay.setText(DateUtils.formatDate(startDate, "yyyy/MM/dd (") + DateUtils.getWeekDay(startDate) + ")");
        tvTimeHour.setText(lessonPlanResponse.getStartTime() + "-" + lessonPlanResponse.getEndTime());

        // The DSR options list is handed over as-is and becomes the list that is later validated
        // and sent.
        evaluateEditHelper.renderRatings(llEvaluateShowContainer, lessonEvaluationDefaultInfo.getDsrOptions());

        tvPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createLessonEvaluationRequest = assemblePostData();
                // A null result means a validation toast was already shown, so nothing is sent.
                if (createLessonEvaluationRequest != null)
                    postHttp();
            }
        });
    }


    /**
     * Checks the fields in a fixed order (score, then ratings, then comment) and stops at the
     * first problem with a toast and a null return, so only one message appears per tap.
     */
    private CreateLessonEvaluationRequest assemblePostData() {
        CreateLessonEvaluationRequest createLessonEvaluationRequest = new CreateLessonEvaluationRequest();
        String grade = etEvaluateGrade.getText().toString();
        if (TextUtils.isEmpty(grade)) {
            ToastUtils.showToast("请评价整体得分");
            return null;
        }
        // -1 stays when parsing fails, so text such as 85.5, or a value too large for an int,
        // reaches the range check below and is rejected.
        int gradeNum = -1;
        try {
            gradeNum = Integer.valueOf(grade);
        } catch (Exception ex) {

        }
        // Bounds are inclusive: 60 and 100 pass, while 59 and 101 are rejected.
        if (gradeNum < 60 || gradeNum > 100) {
            ToastUtils.showToast("整体得分范围应该在（60~100）之间");
            return null;
        }
        createLessonEvaluationRequest.setScore(gradeNum);

        List<LessonEvaluationDSR> lessonEvaluationDSRList = evaluateEditHelper.getDsrList();

        boolean empty = false;
        for (LessonEvaluationDSR dsr : lessonEvaluationDSRList) {
            // Any item with no rating or a zero rating blocks submission; an empty list passes
            // this check.
            empty |= (dsr.getValue() == null || dsr.getValue() == 0);
        }
        if (empty) {
            ToastUtils.showToast("请评价课程表现");
            return null;
        }
        createLessonEvaluationRequest.setLessonEvaluationDSR(lessonEvaluationDSRList);

        String commentContent = etEvaluateAction.getText().toString();
        if (TextUtils.isEmpty(commentContent)) {
            ToastUtils.showToast("请填写陪练情况");
            return null;
        }
        createLessonEvaluationRequest.setCommentContent(commentContent);

        LessonPlanResponse lessonPlanResponse = lessonEvaluationDefaultInfo.getLessonPlanResponse();
        createLessonEvaluationRequest.setLessonPlanId(lessonPlanResponse.getId());

        createLessonEvaluationRequest.setType(lessonPlanResponse.getType());

        UserResponse userResponse = lessonEvaluationDefaultInfo.getUserResponse();
        // Without user data the student id is left unset on the request.
        if (userResponse != null) {
            createLessonEvaluationRequest.setStudentId(userResponse.getUserId());
        }
        createLessonEvaluationRequest.setTeacherId(UserSession.getInstance().getUserId());

        return createLessonEvaluationRequest;
    }


    @Override
    public INetworkBase createNetworkPost() {
        return new INetworkBase() {
            @Override
            public String getUrl() {
                // Locale.US keeps the id in ASCII digits; buildUrl prefixes this relative path
                // with the base URL.
                return String.format(Locale.US, "/api/v1.0/teacher/%d/addLessonEvaluation", UserSession.getInstance().getUserId());
            }

            @Override
            public String getHttpMethod() {
                return "POST";
            }

            @Override
            public Object getRequestBody() {
                return createLessonEvaluationRequest;
            }

            @Override
            public BizCallback getCallBack() {
                return new BizCallback() {
                    @Override
                    public void onBizSuccess(Object data) {
                        ToastUtils.showSuccessToast("评价成功");
                        // The activity may already be gone when the response arrives, hence the
                        // null check.
                        if (FragmentEvaluateEdit.this.getActivity() != null) {
                            FragmentEvaluateEdit.this.getActivity().finish();
                        }
                        EventBusUtils.post(new UnevaluateTipsItem());
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                // The response body is parsed as a result wrapping an Integer, which onBizSuccess
                // ignores.
                return new TypeReference<TuoResult<Integer>>() {

                };
            }
        };

    }

    @Override
    public INetworkBase createPrepareDataHttp() {
        // Returning null makes the base class skip the preparation request and call initView
        // directly.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_evaluate_edit;
    }
}
