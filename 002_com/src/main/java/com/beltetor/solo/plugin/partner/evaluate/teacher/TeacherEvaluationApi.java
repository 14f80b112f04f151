/*
 * Static helpers for evaluation-related server calls. Each builds an absolute URL from the API
 * host and the session user id, then sends a GET through NetClient with a fastjson type reference
 * for the TuoResult wrapper. The unevaluated count goes out as an EvaluateCount event on the event
 * bus, while the lesson plan and the default evaluation info go to the caller's OnActionCallBack.
 * Both the event and the caller's callback are reached only from onBizSuccess.
 */
package com.beltetor.solo.plugin.partner.evaluate.teacher;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.chatview.view.chatroom.provider.OnActionCallBack;
import com.beltetor.library.net.NetClient;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.solo.plugin.partner.evaluate.teacher.edit.dto.LessonEvaluationDefaultInfo;
import com.beltetor.solo.plugin.partner.evaluate.teacher.list.model.EvaluateCount;
import com.beltetor.solo.plugin.partner.timetable.dto.LessonPlanResponse;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import java.util.Locale;

public class TeacherEvaluationApi {
	/**
	 * 加载未点评的数量，并通过事件发送
	 *
	 * @param studentId 为 -1 时不按学生过滤
	 */
	public static final void loadUnEvaluatedCount(long studentId) {
		TypeReference<TuoResult<Integer>> typeReference = new TypeReference<TuoResult<Integer>>() {
		};
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(EnvironmentUtils.getApiHost());
		// The query string always starts with '?', even when no parameter follows it.
		stringBuilder.append(String.format(Locale.US, "/api/v1.0/teacher/%d/getUnEvaluationedLessonPlanCount?", UserSession.getInstance().getUserId()));
		// For example, studentId 42 gives ...Count?studentId=42, while -1 leaves the URL ending in
		// '?'.
		if (studentId != -1)
			stringBuilder.append("studentId=" + studentId);

		NetClient.getInstance().request("GET", stringBuilder.toString(), null,
				new BizCallback() {
					@Override
					public void onBizSuccess(Object data) {
						// A null payload posts no event. Otherwise the payload must be an Integer,
						// or the cast throws.
						if (data != null) {
							Integer count = (Integer) data;
							EvaluateCount eventEvaluateUnsentCount = new EvaluateCount(count);
							EventBusUtils.post((eventEvaluateUnsentCount));
						}
					}

				},
				null, typeReference);
	}


	public static final void loadLessonPlan(final long planId, final OnActionCallBack onActionCallBack) {
		TypeReference<TuoResult<LessonPlanResponse>> typeReference = new TypeReference<TuoResult<LessonPlanResponse>>() {
		};
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(EnvironmentUtils.getApiHost());
		stringBuilder.append(String.format(Locale.US, "/api/v1.0/users/%d/getLessonPlanById?lessonPlanId=%d", UserSession.getInstance().getUserId(), planId));
		NetClient.getInstance().request("GET", stringBuilder.toString(), null,
				new BizCallback() {
					@Override
					public void onBizSuccess(Object data) {
						// data is passed on without a check and may be null, and onActionCallBack
						// must be non-null.
						onActionCallBack.success(data);
					}
				},
				null, typeReference);
	}


	/***
	 * 加载课程点评的默认信息
	 */
	public static final void loadLessonEvaluationDefaultInfo(final long planId, final int type, final OnActionCallBack onActionCallBack) {
		TypeReference<TuoResult<LessonEvaluationDefaultInfo>> typeReference = new TypeReference<TuoResult<LessonEvaluationDefaultInfo>>() {
		};
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(EnvironmentUtils.getApiHost());
		// planId and type go into the query as plain numbers. Nothing here checks which values of
		// type are allowed.
		stringBuilder.append(String.format(Locale.US, "/api/v1.0/users/%d/getLessonEvaluationDefaultInfo?lessonPlanId=%d&type=%d", UserSession.getInstance().getUserId(), planId, type));
		NetClient.getInstance().request("GET", stringBuilder.toString(), null,
				new BizCallback() {
					@Override
					public void onBizSuccess(Object data) {
						onActionCallBack.success(data);
					}
				},
				null, typeReference);
	}


}
