/*
 * Builds and sends the app's HTTP requests to its server. Each companion function puts together a
 * URL from an EnvironmentUtils base address, a versioned API path and, in most cases, the current
 * user's id from AccountManagerPartner. It then hands the HTTP method, URL, optional body,
 * caller's callback, cancel tag and a fastjson TypeReference to OkHttpUtils.sendAsync. The class
 * keeps no state of its own. The base URL and the account are read at the moment each function
 * runs, and the TypeReference's payload type must match the callback's type argument.
 */
package com.beltetor.partner.net

import android.content.Context

import com.alibaba.fastjson.TypeReference
import com.beltetor.library.net.OkHttpUtils
import com.beltetor.library.utils.DeviceUtils
import com.beltetor.partner.course.dto.CoursePlaybackResponse
import com.beltetor.partner.course.dto.StudentConsoleInfo
import com.beltetor.partner.course.dto.TeacherConsoleInfo
import com.beltetor.partner.course.dto.temp.StoreLessonInfo
import com.beltetor.partner.evaluate.dto.CourseEvaluateDefaultInfo
import com.beltetor.partner.evaluate.dto.CourseEvaluationDetailInfo
import com.beltetor.partner.evaluate.dto.EvaluateRequest
import com.beltetor.partner.liveBase.deviceDetect.dto.DetectReportRequest
import com.beltetor.partner.liveBase.dto.LiveResourceResponse
import com.beltetor.partner.main.student.dto.CourseChannelResponse
import com.beltetor.partner.main.student.dto.TabStudyResponse
import com.beltetor.partner.main.teacher.dto.TeacherCourseTableInfo
import com.beltetor.partner.purchase.dto.ConfirmOrderInfo
import com.beltetor.partner.purchase.dto.ConfirmPayRequest
import com.beltetor.partner.purchase.dto.GetPrePayInfoRequest
import com.beltetor.partner.purchase.dto.PayReverseCheckInfo
import com.beltetor.partner.purchase.dto.PayReverseCheckRequest
import com.beltetor.partner.purchase.dto.PrePayInfo
import com.beltetor.partner.score.dto.AddCourseMaterialRequest
import com.beltetor.partner.score.dto.CourseMaterialResponse
import com.beltetor.partner.score.dto.MultimediaMaterialResponse
import com.beltetor.partner.score.dto.ScoreMaterialResponse
import com.beltetor.partner.timetable.dto.CourseOptionRequest
import com.beltetor.partner.timetable.dto.LessonPlanDetailInfo
import com.beltetor.partner.timetable.dto.TeacherSchedulingTableInfo
import com.beltetor.partner.timetable.student.book.dto.CreateLessonPlanInfo
import com.beltetor.partner.timetable.student.book.dto.LessonSelectableResponse
import com.beltetor.partner.timetable.student.book.dto.RegularCourseBookRequest
import com.beltetor.partner.timetable.student.book.dto.RegularCourseScheduleInfo
import com.beltetor.partner.timetable.student.book.dto.SelectableTimeResponse
import com.beltetor.partner.timetable.student.timeTable.dto.LessonScheduleInfo
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.user.dto.CheckCodeInfo
import com.beltetor.partner.user.dto.OAuthUserResponse
import com.beltetor.partner.user.dto.PhoneVerifyRequest
import com.beltetor.partner.user.dto.User
import com.beltetor.partner.user.dto.UserProfileResponse
import com.beltetor.partner.user.register.dto.CheckVerifyCodeRequest
import com.beltetor.partner.user.register.dto.MobileLoginRequest
import com.beltetor.partner.user.register.dto.PwdLoginRequest
import com.beltetor.partner.user.register.dto.ResetPwdRequest
import com.beltetor.partner.user.register.dto.SetPwdRequest
import com.beltetor.partner.user.register.dto.StudentTicketInfo
import com.beltetor.partner.user.register.dto.UpdateMobileRequest
import com.beltetor.partner.weex.fragment.dto.WeexUrlResponse
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.global.EnvironmentUtils

import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

/**
 * All requests live in the companion object, so callers use LoaderService.someCall(...) without
 * creating an instance; nothing is cached between calls.
 */
class LoaderService {
    companion object {
        /**
         * The phone goes into a PhoneVerifyRequest whose second field is null, and the reply's
         * payload is read as a String. The URL has no user id, so this call does not depend on a
         * logged-in account.
         */
        fun sendPhoneNumberVerify(phone: String, callBack: OkHttpRequestCallBack<String>, cancelTag: Any) {
            val phoneVerifyRequest = PhoneVerifyRequest(phone, null)
            val url = EnvironmentUtils.getHttpServerUrl() + "/api/v1.0/users/sendVerifyCode"

            // The anonymous TypeReference subclass keeps the full generic type ResultInfo<String>
            // at runtime, which a class literal would lose to erasure. Every function below
            // repeats this pattern with its own payload type, and changing a callback's type means
            // changing its TypeReference with it.
            OkHttpUtils.getInstance().sendAsync("POST", url, phoneVerifyRequest, callBack, cancelTag,
                    object: TypeReference<ResultInfo<String>>(){
            })
        }

        /**
         * Posts to the v1.1 sign-up path and reads the reply as the same OAuthUserResponse that
         * pwdLogin and mobileLogin read.
         */
        fun register(request: SetPwdRequest, callBack: OkHttpRequestCallBack<OAuthUserResponse>, cancelTag: Any) {
            val url = EnvironmentUtils.getHttpServerUrl() + "/api/v1.1/users/signUp"
            OkHttpUtils.getInstance().sendAsync("POST", url, request, callBack, cancelTag,
                    object: TypeReference<ResultInfo<OAuthUserResponse>>() {});
        }

        /**
         * The payload type is Void, so the callback receives no data object.
         */
        fun resetPwd(request: ResetPwdRequest, callBack: OkHttpRequestCallBack<Void>, cancelTag: Any) {
            val url = EnvironmentUtils.getHttpServerUrl() + "/api/v1.0/users/resetpw"
            OkHttpUtils.getInstance().sendAsync("POST", url, request, callBack, cancelTag,
                    object: TypeReference<ResultInfo<Void>>() {});
        }

        /**
         * Unlike most calls here, the user id comes from the caller rather than from
         * AccountManagerPartner.
         */
        fun getUserProfile(userId:Long, callBack: OkHttpRequestCallBack<UserProfileResponse>, cancelTag: Any) {

            // Locale.US keeps %d in ASCII digits. A locale with other digit shapes would otherwise
            // put non-ASCII digits into the path. For userId 42 the result is base +
            // "/api/v1.0/users/42/userProfile".
            val url = String.format("%s%s",
                    EnvironmentUtils.getHttpServerUrl(),
                    String.format(Locale.US, "/api/v1.0/users/%d/userProfile", userId))

            OkHttpUtils.getInstance().sendAsync("GET", url, null, callBack, cancelTag,
                    object : TypeReference<ResultInfo<UserProfileResponse>>() {});
        }

        /**
         * Shares the token URL and response type with mobileLogin; the two differ only in the
         * request body type they post.
         */
        fun pwdLogin(request: PwdLoginRequest, callBack:OkHttpRequestCallBack<OAuthUserResponse>, cancelTag:Any) {
            val url = EnvironmentUtils.getHttpServerUrl() + "/api/v1.0/oauth/token"
            OkHttpUtils.getInstance().sendAsync("POST", url, request, callBack, cancelTag,
                    object : TypeReference<ResultInfo<OAuthUserResponse>>() { });
        }

        /**
         * Same endpoint as pwdLogin; the MobileLoginRequest fields are what set this login apart
         * on the wire.
         */
        fun mobileLogin(request:MobileLoginRequest, callBack:OkHttpRequestCallBack<OAuthUserResponse>, cancelTag: Any) {
            val url = EnvironmentUtils.getHttpServerUrl() + "/api/v1.0/oauth/token"
            OkHttpUtils.getInstance().sendAsync("POST", url, request, callBack, cancelTag,
                    object: TypeReference<ResultInfo<OAuthUserResponse>>(){})
        }

        /**
         * Passes null for both callback and cancel tag, so no code here handles the reply and
         * there is no tag to cancel it by.
         */
        fun logout() {
            val logoutUrl = EnvironmentUtils.getHttpServerUrl()
            // The user id is read when logout runs, so it has to be called while
            // AccountManagerPartner still holds the logged-in id. Locale.US keeps the digits
            // ASCII, as in getUserProfile.
            val url = String.format(Locale.US, "/api/v1.0/users/%d/logout",
                    AccountManagerPartner.getInstance().userId)
            OkHttpUtils.getInstance().sendAsync("POST", logoutUrl+url, null, null, null,
                    object : TypeReference<ResultInfo<Any>>(){}
            )
        }

        /**
         * Accepts a callback of any type argument; the payload is read as the CheckCodeInfo that the
         * find-password page reads.
         */
        fun checkVerifyCode(request:CheckVerifyCodeRequest, callBack:OkHttpRequestCallBack<*>, cancelTag:Any){
            // Because the callback is star-projected, the compiler cannot match its type against
            // the CheckCodeInfo named below. Keeping the two in step is left to whoever calls
            // this.
            val url = EnvironmentUtils.getHttpServerUrl()+"/api/v1.1/users/checkVerifyCode"
            OkHttpUtils.getInstance().sendAsync("POST",url,request,callBack,cancelTag,
                    object:TypeReference<ResultInfo<CheckCodeInfo>>(){})
        }

        /**
         * GET whose reply payload is a Boolean about the given account number.
         */
        fun checkAccount(account: String, callBack: OkHttpRequestCallBack<Boolean>, cancelTag: Any) {
            // URLEncoder uses form encoding with UTF-8, so "a b@c" becomes "a+b%40c", and an & or
            // = inside the account cannot split the query string. providerId stays fixed in the
            // query.
            val url = EnvironmentUtils.getHttpServerUrl() +
                    String.format(Locale.getDefault(), "/api/v1.0/services/check/accounts?providerId=0&accountNo=%s", URLEncoder.encode(account, "UTF-8"))
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callBack, cancelTag,
                    object: TypeReference<ResultInfo<Boolean>>(){});
        }

        /**
         * The path is concatenated before String.format sees it, and no arguments are passed, so
         * format returns the path as built. The user id is read from the account at call time.
         */
        fun modifyUserInfo(request: User, callBack: OkHttpRequestCallBack<Void>, cancelTag: Any) {
            val url = EnvironmentUtils.getHttpServerUrl() +
                    String.format(Locale.getDefault(), "/api/v1.0/users/"+ AccountManagerPartner.getInstance().userId+"/updateUserProfile")
            OkHttpUtils.getInstance().sendAsync("POST", url, request, callBack, cancelTag,
                    object: TypeReference<ResultInfo<Void>>(){})
        }

        /**
         * Builds the URL the same way as modifyUserInfo; the new number travels only in the
         * UpdateMobileRequest body.
         */
        fun updateMobile(request: UpdateMobileRequest, callBack: OkHttpRequestCallBack<Void>, cancelTag: Any) {
            val url = EnvironmentUtils.getHttpServerUrl() +
                    String.format(Locale.getDefault(), "/api/v1.0/users/"+ AccountManagerPartner.getInstance().userId+"/updateMobilePhone")
            OkHttpUtils.getInstance().sendAsync("POST", url, request, callBack, cancelTag,
                    object: TypeReference<ResultInfo<Void>>(){})
        }

        /**
         * The payload is read as an Int count. String.format gets only the concatenated path, as
         * in modifyUserInfo.
         */
        fun getUnReadMessage(callBack: OkHttpRequestCallBack<Int>, cancelTag: Any) {
            val url = EnvironmentUtils.getHttpServerUrl() +
                    String.format("/api/v1.0/users/"+AccountManagerPartner.getInstance().userId+"/message/getUnReadMessageCount")

            OkHttpUtils.getInstance().sendAsync("GET", url, null, callBack, cancelTag,
                    object : TypeReference<ResultInfo<Int>>() {});
        }

        /**
         * GET for the current user's channel data, read as a CourseChannelResponse.
         */
        fun selectCourseChannel(callback: OkHttpRequestCallBack<CourseChannelResponse>, cancelTag: Any) {
            val url = EnvironmentUtils.getHttpServerUrl() +
                    String.format("/api/v1.0/users/"+AccountManagerPartner.getInstance().userId+"/select/lesson/channel")

            OkHttpUtils.getInstance().sendAsync("GET", url, null, callback, cancelTag,
                    object : TypeReference<ResultInfo<CourseChannelResponse>>() {});
        }

        /**
         * Uses getServerUrl rather than getHttpServerUrl. It reads userProfile.selectedChannelId
         * at call time, so the profile must already be set. Dereferencing a null platform-typed
         * profile here would throw a NullPointerException. The channel id is appended without
         * encoding.
         */
        fun getStudyTabInfo(callback: OkHttpRequestCallBack<TabStudyResponse>, cancelTag: Any){
            val url = EnvironmentUtils.getServerUrl()+"/api/v1.1/users/" +
                    AccountManagerPartner.getInstance().userId + "/study/tab/info?channelId=" +
                    AccountManagerPartner.getInstance().userProfile.selectedChannelId
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callback, cancelTag,
                    object: TypeReference<ResultInfo<TabStudyResponse>>() {})
        }

        /**
         * Same tab path and payload type as getStudyTabInfo, but on v1.0 and without a channelId.
         * This call therefore does not touch the user profile.
         */
        fun getStudentCourseList(callback: OkHttpRequestCallBack<TabStudyResponse>, cancelTag: Any) {
            val url = EnvironmentUtils.getServerUrl()+"/api/v1.0/users/" +
                                AccountManagerPartner.getInstance().userId + "/study/tab/info"
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callback, cancelTag,
                    object: TypeReference<ResultInfo<TabStudyResponse>>() {})
        }

        /**
         * The callback is typed List while the TypeReference names MutableList. Both are
         * java.util.List at runtime, so the parsed list fits the callback.
         */
        fun getUserTicketInfo(callback: OkHttpRequestCallBack<List<StudentTicketInfo>>, cancelTag: Any) {
            val url = EnvironmentUtils.getServerUrl()+"/api/v1.1/users/" +
                    AccountManagerPartner.getInstance().getUserId() + "/getTicketInfo"
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callback, cancelTag,
                    object: TypeReference<ResultInfo<MutableList<StudentTicketInfo>>>(){})
        }

        /**
         * One value fills two query parameters. For ticketType 2 the query is
         * "?lessonType=2&ticketType=2".
         */
        fun getBookTimeInfo(ticketType: Int, callback: OkHttpRequestCallBack<LessonSelectableResponse>, cancelTag: Any) {
            val url = EnvironmentUtils.getServerUrl()+"/api/v1.0/users/"+
                      AccountManagerPartner.getInstance().userId + "/getSelectableTimeList" +
                      "?lessonType="+ticketType+
                      "&ticketType="+ticketType
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callback, cancelTag,
                    object : TypeReference<ResultInfo<LessonSelectableResponse>>(){})
        }

        /**
         * The chosen slots are posted as the request body. The reply uses the same element type in
         * a MutableList, so the returned list can be passed straight into createLessonPlan.
         */
        fun getSuitableTeacherInfo(list: ArrayList<SelectableTimeResponse>, callback: OkHttpRequestCallBack<MutableList<SelectableTimeResponse>>
                                   , cancelTag: Any) {
            val url = EnvironmentUtils.getServerUrl()+"/api/v1.0/users/"+
                    AccountManagerPartner.getInstance().userId + "/lessonPlan/suitableTeacher"
            OkHttpUtils.getInstance().sendAsync("POST", url, list, callback, cancelTag,
                    object : TypeReference<ResultInfo<MutableList<SelectableTimeResponse>>>(){})
        }

        /**
         * Accepts any MutableList of SelectableTimeResponse, including the list
         * getSuitableTeacherInfo returns. The reply is read as CreateLessonPlanInfo, the same type
         * createRegularLessonPlan reads.
         */
        fun createLessonPlan(list: MutableList<SelectableTimeResponse>, callback: OkHttpRequestCallBack<CreateLessonPlanInfo>
                             , cancelTag: Any) {
            val url = EnvironmentUtils.getServerUrl()+"/api/v1.0/users/"+
                    AccountManagerPartner.getInstance().userId + "/createLessonPlan"
            OkHttpUtils.getInstance().sendAsync("POST", url, list, callback, cancelTag,
                    object : TypeReference<ResultInfo<CreateLessonPlanInfo>>() {})
        }

        /**
         * The week is appended as a plain integer, so week 3 gives "/lesson/schedule?week=3".
         */
        fun getStudentTimeTable(week: Int, callback: OkHttpRequestCallBack<LessonScheduleInfo>, cancelTag: Any) {
            val url = EnvironmentUtils.getServerUrl()+"/api/v1.0/users/"+
                    AccountManagerPartner.getInstance().userId + "/lesson/schedule" +
                    "?week="+week
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callback, cancelTag,
                    object : TypeReference<ResultInfo<LessonScheduleInfo>>(){})
        }

        /**
         * The path carries the current user's id, and the teacher is named only by the teacherId
         * query parameter.
         */
        fun getTeacherSchedulingTableInfo(teacherId: Long, callback: OkHttpRequestCallBack<List<TeacherSchedulingTableInfo>>
                                          , cancelTag: Any) {
            val url = EnvironmentUtils.getServerUrl()+"/api/v1.0/users/"+
                    AccountManagerPartner.getInstance().userId + "/teacher/lesson/schedule" +
                    "?teacherId="+teacherId
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callback, cancelTag,
                    object : TypeReference<ResultInfo<MutableList<TeacherSchedulingTableInfo>>>(){})
        }

        /**
         * courseType is sent under the name ticketType, the same parameter getBookTimeInfo fills.
         */
        fun getRegularCourseScheduleInfo(teacherId: Long, courseType: Int, callback:
        OkHttpRequestCallBack<RegularCourseScheduleInfo>, cancelTag: Any) {
            val url = EnvironmentUtils.getServerUrl()+"/api/v1.0/users/"+
                    AccountManagerPartner.getInstance().userId + "/lesson/subscribe/schedule" +
                    "?teacherId="+teacherId+
                    "&ticketType="+courseType
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callback, cancelTag,
                    object : TypeReference<ResultInfo<RegularCourseScheduleInfo>>(){})
        }

        /**
         * Posts to the same /lesson/subscribe path that deleteRegularCourse calls with DELETE, so
         * only the HTTP method tells the two apart.
         */
        fun createRegularLessonPlan(request: RegularCourseBookRequest, callback:
        OkHttpRequestCallBack<CreateLessonPlanInfo>, cancelTag: Any){
            val url = EnvironmentUtils.getServerUrl()+"/api/v1.0/users/"+
                    AccountManagerPartner.getInstance().userId + "/lesson/subscribe"
            OkHttpUtils.getInstance().sendAsync("POST", url, request, callback, cancelTag,
                    object : TypeReference<ResultInfo<CreateLessonPlanInfo>>(){})
        }

        /**
         * GET keyed by lessonPlanId in the query, under the current user's path.
         */
        fun getLessonPlanDetail(lessonPlanId: Long, callback: OkHttpRequestCallBack<LessonPlanDetailInfo>, cancelTag: Any) {
            val url = EnvironmentUtils.getServerUrl()+"/api/v1.0/users/"+
                    AccountManagerPartner.getInstance().userId + "/lesson/detail" +
                    "?lessonPlanId="+lessonPlanId
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callback, cancelTag,
                    object : TypeReference<ResultInfo<LessonPlanDetailInfo>>(){})
        }

        /**
         * startTime and endTime are appended without URL encoding, unlike the account in
         * checkAccount. They must already be URL-safe, since a space or & in them would change the
         * query. DELETE is sent with a null body.
         */
        fun deleteRegularCourse(weekday: Int, startTime: String, endTime: String,
                                callback: OkHttpRequestCallBack<Void>, cancelTag: Any) {
            val url = EnvironmentUtils.getServerUrl()+"/api/v1.0/users/"+
                    AccountManagerPartner.getInstance().userId + "/lesson/subscribe" +
                    "?startTime="+startTime+
                    "&endTime="+endTime+
                    "&weekday="+weekday
            OkHttpUtils.getInstance().sendAsync("DELETE", url, null, callback, cancelTag,
                    object : TypeReference<ResultInfo<Void>>(){})
        }

        /**
         * The id goes in a one-entry map body instead of a DTO, converted to a String first. The
         * body therefore carries lessonPlanId as a string value, not a number.
         */
        fun cancelCourse(lessonPlanId: Long, callback: OkHttpRequestCallBack<Void>, cancelTag: Any) {
            val requestMap =  LinkedHashMap<String, String>()
            requestMap.put("lessonPlanId", lessonPlanId.toString())

            val url = EnvironmentUtils.getServerUrl()+"/api/v1.0/users/"+
                    AccountManagerPartner.getInstance().userId + "/lesson/cancel"
            OkHttpUtils.getInstance().sendAsync("POST", url, requestMap, callback, cancelTag,
                    object : TypeReference<ResultInfo<Void>>(){})
        }

        /**
         * Posts the same CourseOptionRequest type that addCourseRequirementTag posts; only the
         * final path segment differs.
         */
        fun addCourseRequirement(request: CourseOptionRequest, callback: OkHttpRequestCallBack<Void>, cancelTag: Any) {
            val url = EnvironmentUtils.getHttpServerUrl() +
                    "/api/v1.0/users/"+ AccountManagerPartner.getInstance().userId+"/lesson/demand"
            OkHttpUtils.getInstance().sendAsync("POST", url, request, callback, cancelTag,
                    object: TypeReference<ResultInfo<Void>>(){})
        }

        /**
         * Same body type and URL pattern as addCourseRequirement, ending in /lesson/demandTag.
         */
        fun addCourseRequirementTag(request: CourseOptionRequest, callback: OkHttpRequestCallBack<Void>, cancelTag: Any) {
            val url = EnvironmentUtils.getHttpServerUrl() +
                    "/api/v1.0/users/"+ AccountManagerPartner.getInstance().userId+"/lesson/demandTag"
            OkHttpUtils.getInstance().sendAsync("POST", url, request, callback, cancelTag,
                    object: TypeReference<ResultInfo<Void>>(){})
        }

        /**
         * Uses the /teacher/ path segment with the current user's id and getServerUrl. The payload
         * is a list of plain strings.
         */
        fun getLiveFeedbackTag(callback: OkHttpRequestCallBack<MutableList<String>>, cancelTag: Any) {
            val url = EnvironmentUtils.getServerUrl()+"/api/v1.0/teacher/"+
                    AccountManagerPartner.getInstance().userId + "/live/feedback/tag"
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callback, cancelTag,
                    object : TypeReference<ResultInfo<MutableList<String>>>(){})
        }

        /**
         * liveId is part of the path, while the message travels as the only entry of a map body.
         */
        fun addLiveFeedback(message: String, liveId: Long, callback: OkHttpRequestCallBack<Void>, cancelTag: Any) {
            val url = EnvironmentUtils.getHttpServerUrl() +
                    "/api/v1.0/teacher/"+AccountManagerPartner.getInstance().userId+"/live/"+liveId+"/feedback"
            val requestMap =  LinkedHashMap<String, String>()
            requestMap.put("message", message)
            OkHttpUtils.getInstance().sendAsync("POST", url, requestMap, callback, cancelTag,
                    object: TypeReference<ResultInfo<Void>>(){})
        }

        /**
         * Both scheduleId and type go in the query under the current user's path.
         */
        fun getStudentConsoleInfo(scheduleId: Long, type: Int, callback: OkHttpRequestCallBack<StudentConsoleInfo>, cancelTag: Any) {
            val url = EnvironmentUtils.getHttpServerUrl()+"/api/v1.0/users/"+AccountManagerPartner.getInstance().userId+
            "/student/console?scheduleId="+scheduleId+"&type="+type
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callback, cancelTag,
                    object : TypeReference<ResultInfo<StudentConsoleInfo>>(){})
        }

        /**
         * scheduleId is the only query parameter; the reply is read as a CourseMaterialResponse.
         */
        fun getMaterialLibraryInfo(scheduleId: Long, callback: OkHttpRequestCallBack<CourseMaterialResponse>, cancelTag: Any) {
            val url = EnvironmentUtils.getHttpServerUrl()+"/api/v1.0/users/"+
                    AccountManagerPartner.getInstance().userId+
                    "/getAllGoodsContentsFromLessonPlanGoodsId?scheduleId="+scheduleId
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callback, cancelTag,
                    object : TypeReference<ResultInfo<CourseMaterialResponse>>(){})
        }

        /**
         * The upload description is posted as an AddCourseMaterialRequest, and the reply payload
         * is read as a String.
         */
        fun addCourseMaterial(request: AddCourseMaterialRequest, callback: OkHttpRequestCallBack<String>, cancelTag: Any) {
            val url = EnvironmentUtils.getHttpServerUrl() +
                    "/api/v1.0/users/"+ AccountManagerPartner.getInstance().userId+"/lessonPlan/upload/goodsContents"
            OkHttpUtils.getInstance().sendAsync("POST", url, request, callback, cancelTag,
                    object: TypeReference<ResultInfo<String>>(){})
        }

        /**
         * Passes a null cancel tag and uses the sendAsync overload with a trailing Context.
         * String.format again receives an already built path with no arguments.
         */
        fun getStoreLessonInfo(lessonPlanId: Long, callBack: OkHttpRequestCallBack<StoreLessonInfo>, context: Context){
            val url = String.format(EnvironmentUtils.getHttpServerUrl() + "/api/v1.0/users/" +
                    AccountManagerPartner.getInstance().userId + "/land/lesson/" + lessonPlanId)
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callBack, null,
                    object : TypeReference<ResultInfo<StoreLessonInfo>>() {}, context)
        }

        /**
         * Same URL scheme and overload as getStoreLessonInfo, with "/resource" after the
         * lessonPlanId. The reply is a list of LiveResourceResponse.
         */
        fun getStoreLessonResource(lessonPlanId: Long, callBack: OkHttpRequestCallBack<MutableList<LiveResourceResponse>>, context: Context){
            val url = String.format(EnvironmentUtils.getHttpServerUrl() + "/api/v1.0/users/" +
                    AccountManagerPartner.getInstance().userId + "/land/live/" + lessonPlanId + "/resource")
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callBack, null,
                    object : TypeReference<ResultInfo<MutableList<LiveResourceResponse>>>() {}, context)
        }

        /**
         * v1.1 teacher path on getServerUrl; the only input is the current user's id.
         */
        fun getTeacherCourseTabInfo(callback: OkHttpRequestCallBack<TeacherCourseTableInfo>, cancelTag: Any) {
            val url = EnvironmentUtils.getServerUrl()+"/api/v1.1/teacher/"+
                    AccountManagerPartner.getInstance().userId + "/getNewLessonPlanForTeacher"
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callback, cancelTag,
                    object : TypeReference<ResultInfo<TeacherCourseTableInfo>>(){})
        }

        /**
         * The type argument is sent as authorityType, while the material calls below send theirs
         * as type.
         */
        fun getTeacherConsoleInfo(scheduleId: Long, type: Int, callback: OkHttpRequestCallBack<TeacherConsoleInfo>, cancelTag: Any) {
            val url = EnvironmentUtils.getHttpServerUrl()+"/api/v1.0/users/"+AccountManagerPartner.getInstance().userId+
                    "/getLessonScheduleByIdAndGoodsAuthorityType?scheduleId="+scheduleId+"&authorityType="+type
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callback, cancelTag,
                    object : TypeReference<ResultInfo<TeacherConsoleInfo>>(){})
        }

        /**
         * authorityType is sent under the name type. The callback takes List while the
         * TypeReference names MutableList, which is the same java.util.List at runtime.
         */
        fun getImageMaterialInfo(scheduleId: Long, authorityType: Int, callback: OkHttpRequestCallBack<List<ScoreMaterialResponse>>, cancelTag: Any){
            val url = EnvironmentUtils.getHttpServerUrl()+"/api/v1.0/users/"+ AccountManagerPartner.getInstance().userId+
                    "/lesson/musicSongAttachment?scheduleId="+scheduleId+"&type="+authorityType
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callback, cancelTag,
                    object : TypeReference<ResultInfo<MutableList<ScoreMaterialResponse>>>(){})
        }

        /**
         * Same query shape as getImageMaterialInfo, on the videoAttachment path.
         */
        fun getMultimediaMaterialInfo(scheduleId: Long, authorityType: Int, callback: OkHttpRequestCallBack<List<MultimediaMaterialResponse>>, cancelTag: Any){
            val url = EnvironmentUtils.getHttpServerUrl()+"/api/v1.0/users/"+ AccountManagerPartner.getInstance().userId+
                "/lesson/videoAttachment?scheduleId="+scheduleId+"&type="+authorityType
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callback, cancelTag,
                    object : TypeReference<ResultInfo<MutableList<MultimediaMaterialResponse>>>(){})
        }

        /**
         * goodsAuthorityType is sent under the name type, like the two material calls above.
         */
        fun getLessonRecordVideo(scheduleId: Long, goodsAuthorityType: Int, callback: OkHttpRequestCallBack<CoursePlaybackResponse>, cancelTag: Any){
            val url = EnvironmentUtils.getHttpServerUrl()+"/api/v1.0/users/"+ AccountManagerPartner.getInstance().userId+
                "/lesson/recordVideo?scheduleId="+scheduleId+"&type="+goodsAuthorityType
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callback, cancelTag,
                    object : TypeReference<ResultInfo<CoursePlaybackResponse>>(){})
        }

        /**
         * Same null-tag, Context-taking overload as the store lesson calls. songId is a path
         * segment, and the reply is a single LiveResourceResponse.
         */
        fun getCoursewareResource(songId: Long, callBack: OkHttpRequestCallBack<LiveResourceResponse>, context: Context) {
            val url = String.format(EnvironmentUtils.getHttpServerUrl() + "/api/v1.0/users/" +
                    AccountManagerPartner.getInstance().userId +"/teachingsystem/song/"+songId)
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callBack, null,
                    object : TypeReference<ResultInfo<LiveResourceResponse>>() {}, context)
        }

        /**
         * First of three calls under /goods/pay for the current user. It posts a
         * GetPrePayInfoRequest and reads a PrePayInfo.
         */
        fun getPrePayInfo(request: GetPrePayInfoRequest, callback: OkHttpRequestCallBack<PrePayInfo>, cancelTag: Any) {
            val url = EnvironmentUtils.getHttpServerUrl()+"/api/v1.0/users/"+AccountManagerPartner.getInstance().userId+
            "/goods/pay/prePay"
            OkHttpUtils.getInstance().sendAsync("POST", url, request, callback, cancelTag,
                    object : TypeReference<ResultInfo<PrePayInfo>>(){})
        }

        /**
         * Posts a ConfirmPayRequest to the confirmPay path and reads the reply as
         * ConfirmOrderInfo.
         */
        fun confirmPay(request: ConfirmPayRequest, callback: OkHttpRequestCallBack<ConfirmOrderInfo>, cancelTag: Any) {
            val url = EnvironmentUtils.getHttpServerUrl()+"/api/v1.0/users/"+AccountManagerPartner.getInstance().userId+
                    "/goods/pay/confirmPay"
            OkHttpUtils.getInstance().sendAsync("POST", url, request, callback, cancelTag,
                    object : TypeReference<ResultInfo<ConfirmOrderInfo>>(){})
        }

        /**
         * The only PUT in this class; it sends a PayReverseCheckRequest and reads a
         * PayReverseCheckInfo.
         */
        fun payReverseCheck(request: PayReverseCheckRequest, callback: OkHttpRequestCallBack<PayReverseCheckInfo>, cancelTag: Any) {
            val url = EnvironmentUtils.getHttpServerUrl()+"/api/v1.0/users/"+AccountManagerPartner.getInstance().userId+
                    "/goods/pay/paySuccessCallback"
            OkHttpUtils.getInstance().sendAsync("PUT", url, request, callback, cancelTag,
                    object : TypeReference<ResultInfo<PayReverseCheckInfo>>(){})
        }

        /**
         * Collects version, os and isTest into a map and turns it into a query string by hand,
         * then appends it after the weexId path.
         */
        fun getPianoWeexUrl(weexId: Long, isTest: Int, callback: OkHttpRequestCallBack<WeexUrlResponse>, cancelTag: Any) {
            val queryData = HashMap<String, String>()
            queryData["version"] = DeviceUtils.getVersionName()
            queryData["os"] = "Android"
            queryData["isTest"] = isTest.toString()
            // The string starts at "?" and grows by one "key=value" per entry. With three entries
            // and isTest 1, the result is like "?os=Android&isTest=1&version=…".
            var queryStr = "?"
            // Every entry except the one at the last index gets a trailing "&", so the string
            // never ends with "&". HashMap gives no fixed order, so the parameter order can vary
            // between runs. Values are inserted without URL encoding.
            queryData.entries.forEachIndexed { index, item ->
                queryStr = "${queryStr}${if(index == queryData.size-1) "${item.key}=${item.value}"
                                    else "${item.key}=${item.value}&"}"
            }

            val url = "${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/weex/$weexId/conf$queryStr"
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callback, cancelTag,
                    object : TypeReference<ResultInfo<WeexUrlResponse>>(){})
        }

        /**
         * The type parameter is fixed in the query, so only lessonPlanId varies between calls.
         */
        fun getDefaultEvaluationInfo(lessonPlanId: Long, callback: OkHttpRequestCallBack<CourseEvaluateDefaultInfo>
                                     , cancelTag: Any) {
            val url = EnvironmentUtils.getHttpServerUrl()+"/api/v1.0/users/"+
                    AccountManagerPartner.getInstance().userId + "/getLessonEvaluationDefaultInfo" +
                    "?lessonPlanId="+lessonPlanId+
                    "&type=1"
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callback, cancelTag,
                    object : TypeReference<ResultInfo<CourseEvaluateDefaultInfo>>(){})
        }

        /**
         * The evaluation is looked up by its id, passed as lessonEvaluationId.
         */
        fun getEvaluationDetailInfo(evaluationId: Long, callback: OkHttpRequestCallBack<CourseEvaluationDetailInfo>
                                    , cancelTag: Any) {
            val url = EnvironmentUtils.getHttpServerUrl()+"/api/v1.0/users/"+
                    AccountManagerPartner.getInstance().userId + "/getLessonEvaluationDetail" +
                    "?lessonEvaluationId="+evaluationId
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callback, cancelTag,
                    object : TypeReference<ResultInfo<CourseEvaluationDetailInfo>>(){})
        }

        /**
         * Looks up an evaluation by bizType and bizId instead of an evaluation id, and reads the
         * same CourseEvaluationDetailInfo type as getEvaluationDetailInfo.
         */
        fun getEvaluationDetailInfoByStudent(bizType: Int, bizId: Long, callback:
        OkHttpRequestCallBack<CourseEvaluationDetailInfo>, cancelTag: Any) {
            val url = EnvironmentUtils.getHttpServerUrl()+"/api/v1.0/users/"+
                    AccountManagerPartner.getInstance().userId + "/evaluation/teacherEvaluation/detail" +
                    "?bizType="+bizType+
                    "&bizId="+bizId
            OkHttpUtils.getInstance().sendAsync("GET", url, null, callback, cancelTag,
                    object : TypeReference<ResultInfo<CourseEvaluationDetailInfo>>(){})
        }

        /**
         * Posted under the /teacher/ path segment; the reply payload is read as a Long.
         */
        fun submitEvaluation(request: EvaluateRequest, callback: OkHttpRequestCallBack<Long>
                             , cancelTag: Any) {
            val url = EnvironmentUtils.getHttpServerUrl()+"/api/v1.0/teacher/"+
                    AccountManagerPartner.getInstance().userId + "/addLessonEvaluation"
            OkHttpUtils.getInstance().sendAsync("POST", url, request, callback, cancelTag,
                    object : TypeReference<ResultInfo<Long>>(){})
        }

        /**
         * No user id in the URL. The device and network reports share the DetectReportRequest body
         * and differ only in the final path segment.
         */
        fun reportDeviceDetectResult(request: DetectReportRequest, callback: OkHttpRequestCallBack<Void>
                             , cancelTag: Any) {
            val url = "${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/service/detection/device"
            OkHttpUtils.getInstance().sendAsync("POST", url, request, callback, cancelTag,
                    object : TypeReference<ResultInfo<Void>>(){})
        }

        /**
         * Same as reportDeviceDetectResult but posted to the network path.
         */
        fun reportNetDetectResult(request: DetectReportRequest, callback: OkHttpRequestCallBack<Void>
                             , cancelTag: Any) {
            val url = "${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/service/detection/network"
            OkHttpUtils.getInstance().sendAsync("POST", url, request, callback, cancelTag,
                    object : TypeReference<ResultInfo<Void>>(){})
        }
    }

}
