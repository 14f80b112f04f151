/*
 * Builds GET requests for the signed-in user's lesson-evaluation data and sends them
 * asynchronously through the shared OkHttpUtils instance. Every URL starts from the environment's
 * server base and embeds the current account's user id. The unevaluated-count request reports its
 * result by posting an EventEvaluateUnsentCount on the event bus. The lesson-plan and default-info
 * requests instead hand the received data straight to the caller's OnActionCallBack. Each
 * anonymous TypeReference subclass keeps the full generic type, so fastjson can parse the reply
 * into the matching TuoResult payload.
 */
package com.beltetor.partner.evaluate.teacher;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.chatview.view.chatroom.provider.OnActionCallBack;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.partner.evaluate.teacher.edit.dto.LessonEvaluationDefaultInfo;
import com.beltetor.partner.evaluate.teacher.list.event.EventEvaluateUnsentCount;
import com.beltetor.partner.timetable.dto.LessonPlanResponse;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import java.util.Locale;

public class ModelEvaluate {

    /**
     * A studentId of -1 means no student filter, and the URL then ends with the bare '?'. With 42
     * it becomes .../getUnEvaluationedLessonPlanCount?studentId=42.
     */
    public static final void getUnevaluateCount(long studentId) {
        TypeReference<TuoResult<Integer>> typeReference = new TypeReference<TuoResult<Integer>>() {
        };
        StringBuilder url = new StringBuilder(EnvironmentUtils.getHttpServerUrl());

        url.append(String.format(Locale.US, "/api/v1.0/teacher/%d/getUnEvaluationedLessonPlanCount?", AccountManagerPartner.getInstance().getUserId()));
        if (studentId != -1) {
            url.append("studentId=" + studentId);
        }

        OkHttpUtils.getInstance().sendAsync("GET", url.toString(), null, new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object data) {
                // A null payload posts no event, so listeners keep the last count they received.
                if (data != null) {
                    Integer count = (Integer) data;
                    EventEvaluateUnsentCount eventEvaluateUnsentCount = new EventEvaluateUnsentCount(count);
                    EventBusUtil.post(eventEvaluateUnsentCount);
                }
            }
        }, null, typeReference);
    }

    /**
     * Only onBizSuccess is overridden here, so onActionCallBack is called only on success, with
     * the data object that callback receives.
     */
    public static final void getLessonPlanByPlanId(long planId, final OnActionCallBack onActionCallBack) {
        TypeReference<TuoResult<LessonPlanResponse>> typeReference = new TypeReference<TuoResult<LessonPlanResponse>>() {
        };
        StringBuilder url = new StringBuilder(EnvironmentUtils.getHttpServerUrl());

        url.append(String.format(Locale.US, "/api/v1.0/users/%d/getLessonPlanById?lessonPlanId=%d", AccountManagerPartner.getInstance().getUserId(), planId));

        OkHttpUtils.getInstance().sendAsync("GET", url.toString(), null, new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object data) {
                onActionCallBack.success(data);
            }
        }, null, typeReference);
    }

    /**
     * type is sent unchanged as the type query parameter. As with the lesson-plan request, only a
     * success reaches onActionCallBack.
     */
    public static final void getLessonEvaluationDefaultInfo(long planId,int type, final OnActionCallBack onActionCallBack) {
        TypeReference<TuoResult<LessonEvaluationDefaultInfo>> typeReference = new TypeReference<TuoResult<LessonEvaluationDefaultInfo>>() {
        };
        StringBuilder url = new StringBuilder(EnvironmentUtils.getHttpServerUrl());

        url.append(String.format(Locale.US, "/api/v1.0/users/%d/getLessonEvaluationDefaultInfo?lessonPlanId=%d&type=%d", AccountManagerPartner.getInstance().getUserId(), planId,type));

        OkHttpUtils.getInstance().sendAsync("GET", url.toString(), null, new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object data) {
                onActionCallBack.success(data);
            }
        }, null, typeReference);
    }
}
