package com.beltetor.solo.utils;

import android.content.Context;
import com.beltetor.library.AppHolder;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.host.R;
import com.beltetor.solo.query.ChannelQuery;
import com.beltetor.solo.query.SpecialTrainingQuery;
import com.beltetor.solo.query.TrainingQuery;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.AccountManager;

/**
 * Builds request paths by filling string-resource templates through Context.getString with format
 * arguments, usually appended after the prefix from getServerBuilder(). The argument order in each
 * call must match the placeholder order in its resource, because the formatter assigns arguments
 * by position.
 */
public class ResStringUtil {

    /**
     * 禁止发言
     * @param liveId
     * @param otherUserId
     * @return
     */
    public static String getEnterForbiddenSpokenURL(long liveId, long otherUserId) {
        // The current user's id is read at call time and always goes first, before liveId and
        // otherUserId. If no one is logged in, whatever getUserId() returns at that moment is
        // formatted in.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.enterLiveForbidden, AccountManager.getInstance().getUserId(), liveId, otherUserId)).toString();
    }

    /**
     * 取消禁止发言
     * @param liveId
     * @param otherUserId
     * @return
     */
    public static String getUnforbiddenSpokenURL(long liveId, long otherUserId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveLifted, AccountManager.getInstance().getUserId(), liveId, otherUserId)).toString();
    }

    /**
     * 进入直播间取消禁止发言
     * @param liveId
     * @param otherUserId
     * @return
     */
    public static String getEnterUnforbiddenSpokenURL(long liveId, long otherUserId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.enterLiveLifted, AccountManager.getInstance().getUserId(), liveId, otherUserId)).toString();
    }

    /**
     * 获取直播数据信息
     * @param scheduleId
     * @return
     */
    public static String getLiveInfoURL(long scheduleId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveInfoUrl, AccountManager.getInstance().getUserId(), scheduleId)).toString();
    }

    /**
     * 获取海绵直播数据信息
     * @param scheduleId
     * @return
     */
    public static String getEntertainLiveInfoURL(long scheduleId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.entertainLiveInfoUrl, AccountManager.getInstance().getUserId(), scheduleId)).toString();
    }

    /**
     * 获取海绵直播间数据信息
     * @param scheduleId
     * @return
     */
    public static String getEntertainLiveInnerInfoURL(long scheduleId) {
        // The trailing 0 fills a third placeholder with a fixed value, so only userId and
        // scheduleId vary.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.entertainLiveInnerInfoUrl, AccountManager.getInstance().getUserId(), scheduleId, 0)).toString();
    }

    /**
     * 预约直播间后跳转到直播间中
     * @param courseId
     * @return
     */
    public static String getUnsignedLiveInfoURL(long courseId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.unsigedLiveInfoUrl, AccountManager.getInstance().getUserId(), courseId)).toString();
    }

    /**
     * 主播推流回执
     * @param scheduleId
     * @return
     */
    public static String getHostStartURL(long scheduleId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.hostStartLive, AccountManager.getInstance().getUserId(), scheduleId)).toString();
    }

    /**
     * （海绵）主播推流回执
     * @return
     */
    public static String getEntertainHostStartURL() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.entertainHostStartLive, AccountManager.getInstance().getUserId())).toString();
    }

    /**
     * 关闭直播接口
     * @param liveId
     * @return
     */
    public static String getHostCloseLiveURL(long liveId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.hostCloseLive, AccountManager.getInstance().getUserId(), liveId)).toString();
    }

    /**
     * （海绵）关闭直播接口
     * @param liveId
     * @return
     */
    public static String getEntertainHostCloseLiveURL(long liveId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.entertainHostCloseLive, AccountManager.getInstance().getUserId(), liveId)).toString();
    }

    /**
     * 打赏
     * @return
     */
    public static String getDoLiveRewardURL() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.doReward, AccountManager.getInstance().getUserId())).toString();
    }

    /**
     * 直播间关闭后获取直播间信息
     * @param liveId
     * @return
     */
    public static String getStudentCloseLiveInfoURL(Long liveId) {
        // liveId is a boxed Long. If it is null, the formatter writes the text "null" into the
        // path instead of throwing.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.studentCloseLiveInfoURL, AccountManager.getInstance().getUserId(), liveId)).toString();
    }

    /**
     * 检查支付状态
     */
    public static String getCheckPayStatusCallback(){
       return getServerBuilder().append(AppHolder.getApplication().getString(R.string.checkPayStatusCallback, AccountManager.getInstance().getUserId())).toString();
    }
    /**
     * 主播获取打赏信息
     */
    public static String getRewardInfoURL(){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.rewardInfo, AccountManager.getInstance().getUserId())).toString();
    }

    /**
     * 我的课程列表
     * @return
     */
    public static String getSignUpURL(){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getSignUpURL, AccountManager.getInstance().getUserId())).toString();
    }

    /**
     * This produces the same string as signUpConfirm(), since both format
     * R.string.getSignUpCheckURL with the same argument.
     */
    public static String getSignUpCheckURL(){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getSignUpCheckURL, AccountManager.getInstance().getUserId())).toString();
    }

    /**
     * 评论前获取老师推荐理由Url
     * @param scheduleId
     * @return
     */
    public static String getCommentTagInfo(Long scheduleId){
        // scheduleId is boxed, so a null value is formatted as "null".
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCommentTag, AccountManager.getInstance().getUserId(), scheduleId)).toString();
    }

    public static String getLiveCommentURL(Long scheduleId){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.setLiveComment, AccountManager.getInstance().getUserId(), scheduleId)).toString();
    }

    public static String getCancelOrderURL(){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.cancelOrderURL, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getPostNavTabs(){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getPostNavTab)).toString();
    }


    /**
     * The uid argument is used as given, not the logged-in user's id.
     */
    public static String postPurseUnlockConfirm(long uid){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.purseUnlockConfirm, uid)).toString();

    }

    public static String postPrePurseUnlock(long uid){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.prePurseUnlock, uid)).toString();

    }

    public static String discoveryUrl(long uid){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.discoverUrl,uid)).toString();
    }

    public static String iconVApplyUrl(){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.iconVApply)).toString();
    }

    public static String getDiscoveryChannels(ChannelQuery query){
        // Arguments are passed in the order userId, pageIndex, pageSize, sequence, id. The
        // resource's placeholders must follow the same order.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.categoryChannels,query.userId,query.pageIndex,query.pageSize,query.sequence,query.id)).toString();
    }

    public static String putCheckPaySuccess(long uid){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.checkPaySuccesss,uid)).toString();
    }


    public static String userDetailForeground() {
        // This returns the raw resource text with no server prefix.
        return AppHolder.getApplication().getString(R.string.userDetailForeground);
    }


    public static String courseInfoForeground() {
        return AppHolder.getApplication().getString(R.string.courseInfoForeground);
    }

    public static String validateUrl() {
        // This uses getHttpServerBuilder() instead of getServerBuilder(), so its prefix can differ
        // from every other path here.
        return getHttpServerBuilder().append(AppHolder.getApplication().getString(R.string.validateUrl)).toString();
    }


    /**
     * 打开app记录
     * @return
     */
    public static String openAppRecord() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.openAppRecord, AccountManager.getInstance().getUserId())).toString();
    }

    /**
     * 录播学习记录
     * @param scheduleId
     * @param courseItemId
     * @return
     */
    public static String getCourseRecord(long scheduleId,long courseItemId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseRecord, AccountManager.getInstance().getUserId(),scheduleId,courseItemId)).toString();
    }

    /**
     * 进入课程页面记录
     * @param scheduleId
     * @return
     */
    public static String getEnterCourseRecord(long scheduleId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEnterCourseRecord, AccountManager.getInstance().getUserId(),scheduleId)).toString();
    }

    /**
     * 用户优惠券列表
     * @param userId
     * @param pageIndex
     * @param pageSize
     * @param isExpired 是否查过期的优惠券
     * @return
     */
    public static String getCouponInfo(long userId, int pageIndex,int pageSize,int isExpired) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.couponInfo, userId,pageIndex,pageSize,isExpired)).toString();
    }

    /**
     * 优惠券详情
     * @param couponId
     * @return
     */
    public static String getCouponDetail(long couponId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCouponDetail, AccountManager.getInstance().getUserId(), couponId)).toString();
    }

    /**
     * 学生课程列表
     * @param baseQuery
     * @return
     */
    public static String getStudentCourses(BaseQuery baseQuery){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getStudentCourses,AccountManager.getInstance().getUserId(),baseQuery.pageIndex,baseQuery.pageSize)).toString();
    }

    /**
     * 获取直播消息
     * @param scheduleId
     * @param cursor
     * @param offset
     * @return
     */
    public static String getCourseMsg(long scheduleId, long cursor, long offset) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseMsg, AccountManager.getInstance().getUserId(),scheduleId,cursor,offset)).toString();
    }

    /**
     * 获取直播消息
     * @param scheduleId
     * @param intervalTime
     * @return
     */
    public static String getCourseMsgSeparation(long scheduleId, long intervalTime) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseMsgSeparation, AccountManager.getInstance().getUserId(),scheduleId,intervalTime)).toString();
    }

    /**
     * 获取直播消息
     * @param scheduleId
     * @param cursor
     * @param offset
     * @return
     */
    public static String getEnterCourseMsg(long scheduleId, long cursor, long offset) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEnterCourseMsg, AccountManager.getInstance().getUserId(),scheduleId,cursor,offset)).toString();
    }

    /**
     * 获取直播消息
     * @param scheduleId
     * @param intervalTime
     * @return
     */
    public static String getEnterCourseMsgSeparation(long scheduleId, long intervalTime) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEnterCourseMsgSeparation, AccountManager.getInstance().getUserId(),scheduleId,intervalTime)).toString();
    }

    /**
     * 获取视频list
     * @param context
     * @param baseQuery
     * @return
     */
    public static String getVideoPosts(Context context, BaseQuery baseQuery) {
        StringBuilder stringBuilder = getServerBuilder();
        // String.format on the raw template is equivalent to getString(id, args) here. It formats
        // with the default locale, as getString does. The application context is taken from the
        // given context.
        stringBuilder.append(String.format(context.getApplicationContext().getString(R.string.getVideoPosts), AccountManager.getInstance().getUserId(), baseQuery.pageIndex ,baseQuery.pageSize));
        return stringBuilder.toString();
    }

    public static String getTeacherDetail(long teacherId){
        // When the user is not logged in, the user slot is an empty string. Because this argument
        // is always a String, the matching placeholder must be %s. A %d placeholder would throw
        // IllegalFormatConversionException.
        String userId= AccountManager.getInstance().isUserAuthLogined() ? String.valueOf(AccountManager.getInstance().getUserId()) : "";
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherDetail,teacherId,userId)).toString();
    }

    public static String getTeacherEvaluations(long teacherId, BaseQuery baseQuery){
        // pageSize comes before pageIndex here, the reverse of most list queries in this class.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherEvaluation,teacherId, AccountManager.getInstance().getUserId(),baseQuery.pageSize,baseQuery.pageIndex)).toString();
    }

    public static String getTeacherCourses(long teacherId, BaseQuery baseQuery){
        // A user id of 0 is sent as an empty value. Otherwise the boxed long is used, so this
        // placeholder must accept both types (%s).
        long uid=AccountManager.getInstance().getUserId();
        // pageSize is placed before pageIndex.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherCourse,teacherId,uid==0?"":uid,baseQuery.pageSize, baseQuery.pageIndex)).toString();
    }




//    ==================================================================中人初认证功能 Start==================================================================
    public static String teacherCertify(){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.teacherCertify, AccountManager.getInstance().getUserId())).toString();
    }

    public static String updateTeacherInfo(){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.updateTeacherInfo, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getTeacherStatus(){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherStatus, AccountManager.getInstance().getUserId())).toString();
    }
//    ==================================================================中人初认证功能 End==============================================================

    /**
     * 上课心跳
     * @param liveId
     * @return
     */
    public static String liveHeartBeat(long liveId){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveHeartBeat, AccountManager.getInstance().getUserId(),liveId)).toString();
    }

    /**
     * （海绵）直播心跳
     * @param liveId
     * @return
     */
    public static String entertainLiveHeartBeat(long liveId){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.entertainLiveHeartBeat, AccountManager.getInstance().getUserId(),liveId)).toString();
    }

    public static String liveLinkerHeartBeat(long liveId){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveCallingHeartBeat, AccountManager.getInstance().getUserId(),liveId)).toString();
    }

    /**
     * 支付后调用确认报名
     * @return
     */
    public static String signUpConfirm(){
        // This returns the same URL as getSignUpCheckURL(), because both use the same resource and
        // argument.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getSignUpCheckURL, AccountManager.getInstance().getUserId())).toString();
    }

    public static String cancelCourse(long scheduleId){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.cancelCourse,AccountManager.getInstance().getUserId(),scheduleId)).toString();
    }

    public static String teacherManual(long teacherId,boolean showDeployBtn){
        long uid=AccountManager.getInstance().getUserId();
        // An empty string replaces uid 0, as in getTeacherCourses. showDeployBtn is sent as 1 or
        // 0, so true gives "1".
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.teacherManual,uid==0?"":uid,teacherId,showDeployBtn?1:0)).toString();
    }

    public static String teacherRules() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.teacherRules)).toString();
    }

    public static String getTrainingSetDynamic(long uid,long setId){
        // setId is formatted before uid, the reverse of the parameter order.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.trainingSetDynamic,setId,uid)).toString();
    }

    /**
     * 每日打卡
     * @return
     */
    public static String postDailySign(){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.dailySign, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getUploadTokens(){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.uploadTokens)).toString();
    }

    public static String getQuerySpecialTraining(SpecialTrainingQuery specialTrainingQuery){
        // There are seven values, in the order userId, categoryId, orderType, difficultLevel,
        // type, pageIndex, pageSize. The query's own userId is used, not the logged-in one.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.querySpecialTraining,specialTrainingQuery.userId,specialTrainingQuery.categoryId,
                specialTrainingQuery.orderType,specialTrainingQuery.difficultLevel,specialTrainingQuery.type,specialTrainingQuery.pageIndex,specialTrainingQuery.pageSize)).toString();
    }

    public static String getQuerySystemTraining(TrainingQuery trainingQuery){
        // The query's userId is used rather than AccountManager's.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.querySystemTraining,trainingQuery.userId,trainingQuery.categoryId,
                trainingQuery.pageIndex,trainingQuery.pageSize)).toString();
    }

    public static String getQuerySystemTrainingWithoutLogin(TrainingQuery trainingQuery){
        // There is no user slot here, so the template takes only categoryId, pageIndex and
        // pageSize.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.querySystemTrainingWithoutLogin,trainingQuery.categoryId,
                trainingQuery.pageIndex,trainingQuery.pageSize)).toString();
    }

    public static String postParticipate(){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.participate)).toString();
    }

    public static String getTrainingClass(long classId,long subClassId){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTrainingClass,classId,subClassId)).toString();
    }

    public static String getTrainingProgram(long userId,long classId,long subClassId){
        // userId is supplied by the caller, not read from AccountManager.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTrainingProgram,userId,classId,subClassId)).toString();
    }

    public static String createTrainingProgram(long userId,long subClassId){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.createTrainingProgram,userId,subClassId)).toString();
    }

    public static String cancelTrainingProgram(long userId,long subClassId){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.cancelTrainingProgram,userId,subClassId)).toString();
    }

    /**
     * 获取支付订单列表
     * @return
     */
    public static String getPayOrders(int pageIndex,int pageSize) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.payOrderLogList, AccountManager.getInstance().getUserId(),pageIndex,pageSize)).toString();
    }

    /**
     * 订单详情
     * @return
     */
    public static String getPayDetail(long payOrderId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.payOrderDetail, AccountManager.getInstance().getUserId(),payOrderId)).toString();
    }

    public static String getLiveForwardUrl(long scheduleId) {
        // Only scheduleId is formatted; no user id is included.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveForwardUrl, scheduleId)).toString();
    }

    public static String getNewLiveForwardUrl(long scheduleId) {
        // Unlike getLiveForwardUrl, the user id follows scheduleId here.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.newLiveForwardUrl, scheduleId, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getEnterLiveForwardUrl(long scheduleId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.EnterLiveForwardUrl, scheduleId)).toString();
    }

    /**
     * 直播协议
     * @return
     */
    public static String getLiveAgreement() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveAgreement)).toString();
    }

    public static String concatServerPicPath(String address) {
        // This is plain string concatenation with no separator inserted. The host must end with a
        // slash or the address must start with one. For example, a host "h/" and an address
        // "p.jpg" give "h/p.jpg", while a host "h" gives "hp.jpg". A null on either side is
        // rendered as "null".
        return ServiceConfig.getInstance().getCommon_pic_host() + address;
    }

    public static String cancelCourseReason(long scheduleId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.cancelCourseReason, AccountManager.getInstance().getUserId(),scheduleId)).toString();
    }

    public static String auditionConfirm(long scheduleId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.auditionConfirm, AccountManager.getInstance().getUserId(),scheduleId)).toString();
    }

    public static String getCourseEvaluation(long courseId,BaseQuery query) {
        // courseId fills two placeholders in a row, followed by user id, pageIndex and pageSize.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseEvaluation, courseId,courseId, AccountManager.getInstance().getUserId(),query.pageIndex,query.pageSize)).toString();
    }

    public static String getScheduleEvaluation(long scheduleId,BaseQuery query) {
        // scheduleId fills two placeholders, in the same layout as getCourseEvaluation.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getScheduleEvaluation, scheduleId,scheduleId, AccountManager.getInstance().getUserId(),query.pageIndex,query.pageSize)).toString();
    }

    public static String getCommonForwardUrl() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCommonForward)).toString();
    }

    public static String getEnterCommonForwardUrl(long entertainId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEnterCommonForward, AccountManager.getInstance().getUserId(),entertainId)).toString();
    }


    public static String getSig() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getSig, AccountManager.getInstance().getUserId())).toString();
    }

    /**
     * c2c聊天AppId
     *
     * @return
     */
    public static int getC2CAppId() {
        // Integer.parseInt throws NumberFormatException if the configured value is null, empty,
        // non-numeric or outside the int range.
        return Integer.parseInt(EnvironmentUtils.getC2cAppId());
    }

    /**
     * 聊天室AppId
     *
     * @return
     */
    public static int getChatRoomAppId() {
        // This reads the same c2c app id as getC2CAppId(), so both always return the same number
        // and fail the same way.
        return Integer.parseInt(EnvironmentUtils.getC2cAppId());
    }

    /**
     * c2c聊天AccountType
     *
     * @return
     */
    public static String getC2CAccountType() {
        return EnvironmentUtils.getC2cAccountType();
    }

    public static String getChatRoomAccountType() {
        // This returns the same value as getC2CAccountType().
        return EnvironmentUtils.getC2cAccountType();
    }

    public static String getCurrentLink(long connectorId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCurrentLink, AccountManager.getInstance().getUserId(),connectorId)).toString();
    }

}
