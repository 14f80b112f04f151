/*
 * Wraps the live-room server calls in one stateless object, one asynchronous request per method.
 * Each method builds its URL from EnvironmentUtils.getHttpServerUrl() and a versioned path, and
 * most paths include the current account's userId from AccountManagerPartner. The method then
 * hands the HTTP verb, an optional body, the caller's callback and a TypeReference for
 * TuoResult<T> to OkHttpUtils.sendAsync. The reply is parsed into the same T that the callback is
 * typed with. Nothing is kept between calls, so callers decide the order of requests, for example
 * sending a mic request before polling its heartbeat.
 */
package com.beltetor.partner.liveBase

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.beltetor.library.net.OkHttpUtils
import com.beltetor.partner.live.bean.request.UrgeStudentRequest
import com.beltetor.partner.liveBase.dto.AdjustLiveQualityStatusRequest
import com.beltetor.partner.liveBase.dto.CurMicVideoOptionRequest
import com.beltetor.partner.liveBase.dto.HeartBeatRequest
import com.beltetor.partner.liveBase.dto.HeartBeatResponse
import com.beltetor.partner.liveBase.dto.IMLoginParams
import com.beltetor.partner.liveBase.dto.LiveCallingUserListResponse
import com.beltetor.partner.liveBase.dto.LiveCloseRequest
import com.beltetor.partner.liveBase.dto.LiveResourceResponse
import com.beltetor.partner.liveBase.dto.LiveRoomResponse
import com.beltetor.partner.liveBase.dto.LiveRoomStatusResponse
import com.beltetor.partner.liveBase.dto.LiveStatusResponse
import com.beltetor.partner.main.student.dto.UserIconInfo
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.library.net.result.TuoResult
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.global.EnvironmentUtils
import java.util.Locale

/**
 * The object holds no fields. AccountManagerPartner.getInstance().userId is read again on every
 * call, so a request made after the account changes uses the new id.
 */
object LiveLoaderService {
    fun getLiveStatus(bizId: Long, bizType: Int, callBack: OkHttpRequestCallBack<LiveRoomStatusResponse>, context: Context) {
        // The URL is complete after Kotlin string templating and no format arguments are passed,
        // so String.format receives the finished string as its pattern. With bizId 7 and bizType
        // 2, the query ends in "?bizId=7&bizType=2".
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.1/users/${AccountManagerPartner.getInstance().userId}/getLiveRoomStatus?bizId=$bizId&bizType=$bizType")
        // The empty anonymous TypeReference subclass keeps the full generic type
        // TuoResult<LiveRoomStatusResponse> in its superclass signature. fastjson reads that
        // signature at runtime because erasure would otherwise lose T. Every method below repeats
        // this pattern with its own T.
        OkHttpUtils.getInstance().sendAsync("GET", url, null, callBack, null, object : TypeReference<TuoResult<LiveRoomStatusResponse>>() {

        }, context)
    }

    fun getLiveStatusWithoutUser(liveId: Long, callBack: OkHttpRequestCallBack<LiveStatusResponse>, context: Context) {
        // Unlike the user-scoped calls, this path has no userId segment and is addressed only by
        // liveId.
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/live/$liveId/status")
        OkHttpUtils.getInstance().sendAsync("GET", url, null, callBack, null, object : TypeReference<TuoResult<LiveStatusResponse>>() {

        }, context)
    }

    fun getLiveInfo(bizId: Long, bizType: Int, callBack: OkHttpRequestCallBack<LiveRoomResponse>, context: Context) {
        // It takes the same bizId and bizType pair as getLiveStatus but hits getLiveInfoForLesson
        // and parses a LiveRoomResponse.
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.1/users/${AccountManagerPartner.getInstance().userId}/getLiveInfoForLesson?bizId=$bizId&bizType=$bizType")
        OkHttpUtils.getInstance().sendAsync("GET", url, null, callBack, null, object : TypeReference<TuoResult<LiveRoomResponse>>() {

        }, context)
    }

    fun getLiveResource(liveId: Long, callBack: OkHttpRequestCallBack<List<LiveResourceResponse>>, context: Context) {
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/users/${AccountManagerPartner.getInstance().userId}/live/$liveId/resource")
        // The parameter is a List, so the reply's data is parsed as an array of
        // LiveResourceResponse.
        OkHttpUtils.getInstance().sendAsync("GET", url, null, callBack, null, object : TypeReference<TuoResult<List<LiveResourceResponse>>>() {

        }, context)
    }

    fun getIMLoginParams(callBack: OkHttpRequestCallBack<IMLoginParams>, context: Context) {
        // It takes no live or biz id. The path is keyed only by the current userId.
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/users/${AccountManagerPartner.getInstance().userId}/tls")
        OkHttpUtils.getInstance().sendAsync("GET", url, null, callBack, null, object : TypeReference<TuoResult<IMLoginParams>>() {

        }, context)
    }

    fun livingHeartBeat(request: HeartBeatRequest, callBack: OkHttpRequestCallBack<HeartBeatResponse>, context: Context) {
        // This uses API version v1.2, and the whole HeartBeatRequest is posted as the JSON body.
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.2/users/${AccountManagerPartner.getInstance().userId}/live/heartBeat")
        OkHttpUtils.getInstance().sendAsync("POST", url, request, callBack, null, object : TypeReference<TuoResult<HeartBeatResponse>>() {

        }, context)
    }

    fun callingHeartBeat(request: HeartBeatRequest, callBack: OkHttpRequestCallBack<Long>, context: Context) {
        // Only request.liveId is used, to build the path. The body is null, so the request's other
        // fields are not sent. The reply carries a Long.
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/users/${AccountManagerPartner.getInstance().userId}/live/${request.liveId}/calling/heartbeat")
        OkHttpUtils.getInstance().sendAsync("POST", url, null, callBack, null, object : TypeReference<TuoResult<Long>>() {

        }, context)
    }

    fun sendConnectMicRequest(liveId: Long, callBack: OkHttpRequestCallBack<Void>, context: Context) {
        // This is the same URL as cancelConnectMic and getCurConnectUser. POST sends a mic
        // request, DELETE withdraws it and GET reads the current connection.
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/users/${AccountManagerPartner.getInstance().userId}/live/$liveId/calling")
        OkHttpUtils.getInstance().sendAsync("POST", url, null, callBack, null, object : TypeReference<TuoResult<Void>>() {

        }, context)
    }

    fun cancelConnectMic(liveId: Long, callBack: OkHttpRequestCallBack<Void>, context: Context) {
        // DELETE on the same calling path that sendConnectMicRequest POSTs to.
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/users/${AccountManagerPartner.getInstance().userId}/live/$liveId/calling")
        OkHttpUtils.getInstance().sendAsync("DELETE", url, null, callBack, null, object : TypeReference<TuoResult<Void>>() {

        }, context)
    }

    fun disConnectMicByTeacher(liveId: Long, curConnectUserId: Long, callBack: OkHttpRequestCallBack<Void>, context: Context) {
        // The teacher names the connected user in the final path segment, so a curConnectUserId of
        // 55 gives ".../calling/current/55".
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/users/${AccountManagerPartner.getInstance().userId}/live/$liveId/calling/current/$curConnectUserId")
        OkHttpUtils.getInstance().sendAsync("DELETE", url, null, callBack, null, object : TypeReference<TuoResult<Void>>() {

        }, context)
    }

    fun disConnectMicByStudent(liveId: Long, callBack: OkHttpRequestCallBack<Void>, context: Context) {
        // The path stops at /current with no user segment. The userId in the path is the one that
        // identifies whose connection is dropped.
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/users/${AccountManagerPartner.getInstance().userId}/live/$liveId/calling/current")
        OkHttpUtils.getInstance().sendAsync("DELETE", url, null, callBack, null, object : TypeReference<TuoResult<Void>>() {

        }, context)
    }

    fun receiveConnectMicByStudent(liveId: Long, callBack: OkHttpRequestCallBack<Void>, context: Context) {
        // The student accepts by POSTing to the fixed "success" segment, with no target id.
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/users/${AccountManagerPartner.getInstance().userId}/live/$liveId/calling/success")
        OkHttpUtils.getInstance().sendAsync("POST", url, null, callBack, null, object : TypeReference<TuoResult<Void>>() {

        }, context)
    }

    /**
     *
     * @param curConnectUserId 要连麦的学生
     */
    fun receiveConnectMicByTeacher(liveId: Long, curConnectUserId: Long, callBack: OkHttpRequestCallBack<Void>, context: Context) {
        // The teacher accepts a specific student by putting curConnectUserId into the path where
        // the student variant has "success".
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/users/${AccountManagerPartner.getInstance().userId}/live/$liveId/calling/$curConnectUserId")
        OkHttpUtils.getInstance().sendAsync("POST", url, null, callBack, null, object : TypeReference<TuoResult<Void>>() {

        }, context)
    }

    fun getCurRequestConnectUsers(liveId: Long, callBack: OkHttpRequestCallBack<LiveCallingUserListResponse>, context: Context) {
        // Note the plural "callings", which lists pending requests. The singular "calling" is used
        // for a user's own request.
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/users/${AccountManagerPartner.getInstance().userId}/live/$liveId/callings")
        OkHttpUtils.getInstance().sendAsync("GET", url, null, callBack, null, object : TypeReference<TuoResult<LiveCallingUserListResponse>>() {

        }, context)
    }

    fun getCurScribbleAuthUsers(liveId: Long, callBack: OkHttpRequestCallBack<List<UserIconInfo>>, context: Context) {
        // GET returns the users currently allowed to scribble. authScribble POSTs to the same path
        // to change that list.
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/users/${AccountManagerPartner.getInstance().userId}/live/$liveId/scribble/authorization")
        OkHttpUtils.getInstance().sendAsync("GET", url, null, callBack, null, object : TypeReference<TuoResult<List<UserIconInfo>>>() {

        }, context)

    }

    fun getCurConnectUser(liveId: Long, callBack: OkHttpRequestCallBack<List<Long>>, context: Context) {
        // This shares its URL with the POST in sendConnectMicRequest, but as a GET it returns the
        // ids of connected users as a List<Long>.
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/users/${AccountManagerPartner.getInstance().userId}/live/$liveId/calling")

        OkHttpUtils.getInstance().sendAsync("GET", url, null, callBack, null, object : TypeReference<TuoResult<List<Long>>>() {

        }, context)
    }

    fun closeLiveByTeacher(request: LiveCloseRequest, callBack: OkHttpRequestCallBack<Void>, context: Context) {
        // The teacher close goes to "close" and the student close (below) goes to "studentClose".
        // Both use v1.1 and post the same LiveCloseRequest body.
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.1/users/${AccountManagerPartner.getInstance().userId}/live/close")
        OkHttpUtils.getInstance().sendAsync("POST", url, request, callBack, null, object : TypeReference<TuoResult<Void>>() {

        }, context)
    }

    fun closeLiveByStudent(request: LiveCloseRequest, callBack: OkHttpRequestCallBack<Void>, context: Context) {
        // Same body type as closeLiveByTeacher, with a different endpoint.
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.1/users/${AccountManagerPartner.getInstance().userId}/live/studentClose")
        OkHttpUtils.getInstance().sendAsync("POST", url, request, callBack, null, object : TypeReference<TuoResult<Void>>() {

        }, context)
    }

    fun optionCurMicUserVideo(liveId: Long, request: CurMicVideoOptionRequest, callBack: OkHttpRequestCallBack<Void>, context: Context) {
        // The same CurMicVideoOptionRequest type drives both this video call and the mirror call
        // below. Only the trailing path segment differs.
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/users/${AccountManagerPartner.getInstance().userId}/live/$liveId/calling/current/video")
        OkHttpUtils.getInstance().sendAsync("POST", url, request, callBack, null, object : TypeReference<TuoResult<Void>>() {

        }, context)
    }

    fun optionCurMicUserPublishMirror(liveId: Long, request: CurMicVideoOptionRequest, callBack: OkHttpRequestCallBack<Void>, context: Context) {
        // The "/mirror" suffix separates this call from optionCurMicUserVideo, which posts the
        // same body.
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/users/${AccountManagerPartner.getInstance().userId}/live/$liveId/calling/current/video/mirror")
        OkHttpUtils.getInstance().sendAsync("POST", url, request, callBack, null, object : TypeReference<TuoResult<Void>>() {

        }, context)
    }

    fun authScribble(liveId: Long, userList: List<Long>, callBack: OkHttpRequestCallBack<Boolean>, context: Context) {
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/users/${AccountManagerPartner.getInstance().userId}/live/$liveId/scribble/authorization")
        // The list of user ids is the request body. OkHttpUtils serializes it, so an empty list is
        // sent as an empty array. The reply is a Boolean.
        OkHttpUtils.getInstance().sendAsync("POST", url, userList, callBack, null, object : TypeReference<TuoResult<Boolean>>() {

        }, context)
    }

    fun urgeStudent(urgeStudentRequest: UrgeStudentRequest, callBack: OkHttpRequestCallBack<Void>, context: Context) {
        // Here the path really is a format pattern with %d. Locale.US keeps the digits ASCII
        // whatever the device locale, so userId 42 gives
        // "/api/v1.0/teacher/42/message/urgeStudent".
        val s = String.format(Locale.US,
                "/api/v1.0/teacher/%d/message/urgeStudent",
                AccountManagerPartner.getInstance().userId
        )
        // The base URL is prepended after formatting, so it never passes through the format
        // pattern.
        val url = EnvironmentUtils.getHttpServerUrl() + s
        OkHttpUtils.getInstance().sendAsync("POST", url, urgeStudentRequest, callBack, null, object : TypeReference<TuoResult<Void>>() {

        }, context)
    }

    /**
     * 老师端判断是否要进入课后评价
     */

    fun checkStudentEvaluateStatus(bizId: Long, bizType: Int, callBack: OkHttpRequestCallBack<Int>, context: Context) {
        // The reply is an Int status. This method only passes it to the callback, and the caller
        // decides what each value means.
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/users/${AccountManagerPartner.getInstance().userId}/evaluation/check?bizId=$bizId&bizType=$bizType")
        OkHttpUtils.getInstance().sendAsync("GET", url, null, callBack, null, object : TypeReference<TuoResult<Int>>() {

        }, context)
    }

    fun adjustPublishQualityStatus(liveId: Long, request: AdjustLiveQualityStatusRequest, callBack: OkHttpRequestCallBack<Boolean>, context: Context) {
        // The path holds "users/live" with no userId segment, so the quality change is scoped only
        // by liveId. The reply is a Boolean.
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/users/live/$liveId/video/quality")
        OkHttpUtils.getInstance().sendAsync("POST", url, request, callBack, null, object : TypeReference<TuoResult<Boolean>>() {

        }, context)
    }

    /**
     * 获取聊天室信息
     */
    fun getPartnerChatRoomInfo(liveId: Long, callBack: OkHttpRequestCallBack<JSONObject>, context: Context) {
        // The reply is parsed as an untyped fastjson JSONObject, so callers read the fields
        // themselves.
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/live/$liveId/livingParams")
        OkHttpUtils.getInstance().sendAsync("GET", url, null, callBack, null, object : TypeReference<TuoResult<JSONObject>>() {

        }, context)
    }

    /**
     * 设置聊天室信息
     */
    fun setPartnerChatRoomInfo(liveId: Long, params: JSONObject, callBack: OkHttpRequestCallBack<Void>, context: Context) {
        val url = String.format("${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/live/$liveId/livingParams")
        // It POSTs an arbitrary JSONObject to the same livingParams URL that
        // getPartnerChatRoomInfo reads, so whatever keys the caller sets are sent as they are.
        OkHttpUtils.getInstance().sendAsync("POST", url, params, callBack, null, object : TypeReference<TuoResult<Void>>() {

        }, context)
    }
}
