package com.beltetor.solo.utils;

import com.beltetor.library.AppHolder;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.TeacherBadNetRequest;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.AccountManager;

/**
 * Builds server URL strings for a range of API endpoints.
 */
public class ResStringUtil {

    /**
     * Every method here formats a string resource and appends it to getServerBuilder(). getString
     * matches its arguments to the resource's format specifiers by position, so their order must
     * follow the resource text, not the Java parameter list. Methods that read AccountManager take
     * the user id at call time, so a URL built earlier keeps whatever id was current then.
     */
    public static String queryStudentPurseOrders(LiveQuery liveQuery) {
        return getServerBuilder()
                .append(AppHolder.getApplication().getString(R.string.queryStudentPurseOrders, AccountManager.getInstance().getUserId(),
                        liveQuery.pageIndex, liveQuery.pageSize, liveQuery.getType()))
                .toString();
    }

    public static String queryTeacherBalanceManage() {
        return getServerBuilder()
                .append(AppHolder.getApplication().getString(R.string.queryTeacherBalanceManage, AccountManager.getInstance().getUserId()))
                .toString();
    }

    public static String queryStudentBalanceManage() {
        return getServerBuilder()
                .append(AppHolder.getApplication().getString(R.string.queryStudentBalanceManage, AccountManager.getInstance().getUserId()))
                .toString();
    }

    /**
     * liveQuery must be non-null; only its scheduleId is used after the user id.
     */
    public static String queryTeacherLiveEntry(LiveQuery liveQuery) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherLiveEntry, AccountManager.getInstance().getUserId(),
                liveQuery.getScheduleId())).toString();
    }

    public static String queryStudentLiveEntry(LiveQuery liveQuery) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryStudentLiveEntry, AccountManager.getInstance().getUserId(),
                liveQuery.getScheduleId())).toString();
    }

    public static String queryRecordStudentLiveEntry(LiveQuery liveQuery) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryRecordStudentLiveEntry, AccountManager.getInstance().getUserId(),
                liveQuery.getScheduleId())).toString();
    }

    /**
     * Both ids are passed as strings, so the resource must use %s for them. A %d slot given a
     * String makes the formatter throw IllegalFormatConversionException.
     */
    public static String queryTeacherEarningDetails(long scheduleId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherEarningDetails, String.valueOf(AccountManager.getInstance().getUserId()), String.valueOf(scheduleId))).toString();
    }

    public static String queryStudentEarningDetails(long scheduleId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryStudentEarningDetails, String.valueOf(AccountManager.getInstance().getUserId()), String.valueOf(scheduleId))).toString();
    }

    public static String queryTeacherWithdrawDetails() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherWithdrawDetails, AccountManager.getInstance().getUserId())).toString();
    }

    /**
     * The value 20 is fixed here and is never taken from the caller.
     */
    public static String getCourseSearchInit() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseSearchInit, 20)).toString();
    }

    public static String adjustScheduleTime() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.adjustScheduleTime, AccountManager.getInstance().getUserId())).toString();
    }

    /**
     * A null courseItemContentId is formatted as the text "null" and does not throw.
     */
    public static String getAttachmentFiles(Long courseItemContentId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getAttachmentFiles, courseItemContentId)).toString();
    }

    public static String getEarnH5Url(int entryType) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEarnH5Url, entryType)).toString();
    }

    public static String getOrganizationChargeUrl() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getOrganizationChargeUrl)).toString();
    }

    public static String getFingerWebH5Url() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getFingerWebH5Url)).toString();
    }

    public static String getTeacherIntroduce() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherIntroduce, AccountManager.getInstance().getUserId())).toString();
    }

    public static String editTeacherInfo() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.editTeacherInfo, AccountManager.getInstance().getUserId())).toString();
    }

    public static String editTeacherMajorField() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.editTeacherMajorField, AccountManager.getInstance().getUserId())).toString();
    }

    public static String editTeacherStudent() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.editTeacherStudent, AccountManager.getInstance().getUserId())).toString();
    }

    public static String editTeacherExperience() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.editTeacherExperience, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getItemPurchaseSuccess() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getItemPurchaseSuccess, AccountManager.getInstance().getUserId())).toString();
    }

    /**
     * Unlike the other methods, this returns the resource text as is, without the
     * getServerBuilder() prefix.
     */
    public static String getH5WebTest() {
        return AppHolder.getApplication().getString(R.string.h5_web_test);
    }

    public static String getCourseItemForwardText(LiveQuery liveQuery) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseItemForwardText, liveQuery.getBizId(), liveQuery.bizNo)).toString();
    }

    public static String getEntertainItemForwardText(LiveQuery liveQuery) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEntertainItemForwardText, liveQuery.getBizId(), liveQuery.bizNo)).toString();
    }

    public static String getTeacherOperateGuideUrl() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherOperateGuideUrl)).toString();
    }

    public static String getTeacherWithdrawToken() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherWithdrawToken, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getLiveInit(Long scheduleId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getLiveInit, AccountManager.getInstance().getUserId(), scheduleId)).toString();
    }

    public static String acceptLinkSuccess(Long liveId) {
        return getServerBuilder().append(
                AppHolder.getApplication().getString(R.string.acceptLinkSuccess, AccountManager.getInstance().getUserId(), liveId)).toString();
    }

    public static String acceptEnterLinkSuccess(Long liveId) {
        return getServerBuilder().append(
                AppHolder.getApplication().getString(R.string.acceptEnterLinkSuccess, AccountManager.getInstance().getUserId(), liveId)).toString();
    }

    /**
     * Both Shence addresses come from EnvironmentUtils and are not prefixed by getServerBuilder().
     */
    public static String getShenceSaAddress() {
        return EnvironmentUtils.getShenceUrl();
    }

    public static String getShenceConfigAddress() {
        return EnvironmentUtils.getShenceConfigUrl();
    }

    /**
     * resId must take exactly two arguments, the current user id and then bizId. A resource with
     * more specifiers than arguments makes the formatter throw MissingFormatArgumentException.
     */
    public static String getUrlByUserIdBizId(int resId, long bizId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(resId, AccountManager.getInstance().getUserId(), bizId)).toString();
    }

    /**
     * The userId passed in is used, not the logged-in account. The format order is bizType, bizId,
     * pageIndex, pageSize, userId.
     */
    public static String getUrlByBizTypeIdPage(int resId, int bizType, long bizId, int pageIndex, int pageSize, long userId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(resId,
                bizType, bizId, pageIndex, pageSize, userId)).toString();
    }

    public static String getItemSkuSchedules(Long skuId) {
        return getServerBuilder()
                .append(AppHolder.getApplication().getString(R.string.getItemSkuSchedules, skuId))
                .toString();
    }

    /**
     * The resource receives userId before courseItemId, the reverse of the parameter order. A null
     * boxed argument is formatted as the text "null" rather than failing.
     */
    public static String getSoldOutItemSkus(Long courseItemId, Long userId, Integer pageIndex, Integer pageSize) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getSoldOutItemSku, userId, courseItemId, pageIndex, pageSize)).toString();
    }

    /**
     * The caller supplies userId; the current account is not consulted.
     */
    public static String setSoldSku(Long userId, Long itemSkuId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.setSoldSku, userId, itemSkuId)).toString();
    }

    public static String getPurchasedCourseList(LiveQuery liveQuery) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getPurchasedCourseList,
                AccountManager.getInstance().getUserId(), liveQuery.pageIndex, liveQuery.pageSize)).toString();
    }

    public static String getTrainingCompleteInfo() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.trainingCompleteInfo)).toString();
    }

    public static String getCourseMarketTab() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseMarketTab)).toString();
    }

    public static String getGeneralSearch() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.generalSearch)).toString();
    }

    public static String getGeneralSearchKeyword() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.generalSearchKeyWords)).toString();
    }

    public static String getGeneralSearchHint() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.generalSearchHint)).toString();
    }

    public static String getGeneralSearchVideoCourse(String keyword, Long categoryId, Integer pageIndex, Integer pageSize) {
        // A null category becomes an empty string, so the query value is blank. A null passed
        // straight to the formatter would be written as the text "null" into the URL.
        String categoryStr;
        if (categoryId == null) {
            categoryStr = "";
        } else {
            categoryStr = String.valueOf(categoryId);
        }
        // The format order is user id, keyword, category, pageIndex, pageSize. The keyword is
        // inserted as given.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.generalSearchVideoCourse, AccountManager.getInstance().getUserId(),
                keyword, categoryStr, pageIndex, pageSize)).toString();
    }

    /**
     * The first page carries only a page size. Later pages go through
     * getLivingSquareRecommendPagination with an index and a size.
     */
    public static String getLivingSquareRecommend(int pageSize) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.living_square_tab_recommend,
                AccountManager.getInstance().getUserId(), pageSize)).toString();
    }

    public static String getLivingSquareRecommendPagination(BaseQuery baseQuery) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.living_square_tab_recommend_pagination,
                AccountManager.getInstance().getUserId(), baseQuery.pageIndex, baseQuery.pageSize)).toString();
    }

    public static String getOrganizationAgreement() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.organization_apply_agreement)).toString();
    }

    /**
     * The format order is entrance, bizId, pageIndex, pageSize, sortType, userId, bizType, which
     * differs from the parameter order. getEvaluationByType passes its arguments in the same order
     * to a different resource.
     */
    public static String getEvaluationByTypeFirstPage(Integer entrance, Long bizId, Integer sortType, Integer bizType, BaseQuery baseQuery) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEvaluationByTypeFirstPage, entrance, bizId,
                baseQuery.pageIndex, baseQuery.pageSize, sortType, AccountManager.getInstance().getUserId() , bizType)).toString();
    }


    public static String getPageEnterUrl() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.pageEnter)).toString();
    }

    public static String getCourseEnterUrl() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.courseEnter)).toString();
    }

    public static String getAdEnterUrl() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.adEnter)).toString();
    }

    /**
     * userId comes from the caller, not from AccountManager.
     */
    public static String getUploadGeneralSearchClick(Long userId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.generalSearchPostClick, userId)).toString();
    }

    public static String getCouponCanReceiveList(Long itemSkuId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCouponCanReceiveList, AccountManager.getInstance().getUserId(), itemSkuId)).toString();
    }

    public static String receiveCoupon() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.receiveCoupon, AccountManager.getInstance().getUserId())).toString();
    }

    /**
     * The format order is user id, scheduleNo, fileId.
     */
    public static String getSingleReplayEntry(Long scheduleNo, Long fileId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getSingleReplayEntry, AccountManager.getInstance().getUserId(), scheduleNo, fileId)).toString();
    }

    public static String getEvaluationByType(Integer entrance, Long bizId, Integer sortType, Integer bizType, BaseQuery baseQuery) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEvaluationByType, entrance, bizId,
                baseQuery.pageIndex, baseQuery.pageSize, sortType, AccountManager.getInstance().getUserId() , bizType)).toString();
    }

    public static String evaluationSingleReplay(Long fileId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.evaluationSingleReplay, AccountManager.getInstance().getUserId(), fileId)).toString();
    }

    public static String evaluationSingleReplayPre(Long fileId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.evaluationSingleReplayPre, AccountManager.getInstance().getUserId(), fileId)).toString();
    }

    /**
     * This path is a literal in code, not a string resource.
     */
    public static String getUserProtocolUrl() {
        return getServerBuilder().append("/static/html/agreement.html").toString();
    }

    public static String getIsComputerLiving(Long scheduleId, Integer liveType) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getIsComputerLiving, AccountManager.getInstance().getUserId(), scheduleId, liveType)).toString();
    }

    public static String getRecommendUserAfterEmpty(Integer pageSize, Integer entrance) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getRecommendUserAfterEmpty, AccountManager.getInstance().getUserId(), pageSize, entrance)).toString();
    }

    public static String postRecommendUserDelete() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.postRecommendUserDelete, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getLiveSquareList(BaseQuery baseQuery) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEntertainLiveSquareList, AccountManager.getInstance().getUserId(), baseQuery.pageIndex, baseQuery.pageSize)).toString();
    }

    public static String getEnterSesameAuthUrl() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEnterSesameAuthUrl, AccountManager.getInstance().getUserId())).toString();
    }

    /**
     * sesameToken is inserted as given, after the user id.
     */
    public static String getCheckSesameAuthUrl(String sesameToken) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCheckSesameAuthUrl, AccountManager.getInstance().getUserId(), sesameToken)).toString();
    }

    public static String getEnterLiveCover() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEnterLiveCover, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getEnterCreateCheck() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.checkEnterCreate, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getForbiddenLiveUrl() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.forbiddenLive, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getDeleteHotUrl() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.deleteHot, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getMyEnterLives(BaseQuery baseQuery) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getMyEntertainLives, AccountManager.getInstance().getUserId(), baseQuery.pageIndex, baseQuery.pageSize)).toString();
    }

    public static String getLearnMusicStatistics() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getLearnMusicStatistics, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getLearnMusicMyMusic(int pageIndex, int pageSize) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getLearnMusicMyMusic, AccountManager.getInstance().getUserId(), pageIndex, pageSize)).toString();
    }

    /**
     * The path is built by string concatenation rather than from a resource.
     */
    public static String getMyTrainingCourse() {
        return getServerBuilder().append("/api/v1.0/users/" + AccountManager.getInstance().getUserId() + "/getUserTrainingParticipate").toString();
    }

    /**
     * The query string is built by hand. courseTypeId is sent as courseCategoryId, and baseQuery
     * supplies the paging. For example, user 7, type 3, page 1 and size 10 append
     * "/api/v1.0/course/item/live/ing?userId=7&courseCategoryId=3&pageIndex=1&pageSize=10".
     */
    public static String getMyLivingCourse(long courseTypeId, BaseQuery baseQuery) {
        return getServerBuilder().append("/api/v1.0/course/item/live/ing")
                .append("?userId=" + AccountManager.getInstance().getUserId())
                .append("&courseCategoryId=" + courseTypeId)
                .append("&pageIndex="+baseQuery.pageIndex)
                .append("&pageSize="+baseQuery.pageSize)
                .toString();
    }

    public static String getAspectHomePage() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getAspectHomePage, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getAspectList(BaseQuery baseQuery) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getAspectList, AccountManager.getInstance().getUserId(), baseQuery.pageIndex, baseQuery.pageSize)).toString();
    }


    /**
     * Here the id comes before the user id, unlike most resources in this class.
     */
    public static String getAspectDetail(long poseId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getAspectDetail, poseId, AccountManager.getInstance().getUserId())).toString();
    }


    public static String deleteMyEnterLives(long liveId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.deleteMyEnterLives, AccountManager.getInstance().getUserId(), liveId)).toString();
    }

    /**
     * postsId comes before the user id, as in getAspectDetail.
     */
    public static String getAspectForwardText(Long postsId) {
        return getServerBuilder().append(
                AppHolder.getApplication().getString(R.string.getAspectForwardText, postsId, AccountManager.getInstance().getUserId()))
                .toString();
    }

    /**
     * The request's scheduleId, type and count follow the user id, in that order.
     */
    public static String reportTeacherNetwork(TeacherBadNetRequest request) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getReportTeacherNetwork, AccountManager.getInstance().getUserId(), request.getScheduleId(), request.getType(), request.getCount())).toString();
    }

    public static String deleteInvalidMusic(Long invalidId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.deleteInvalidMusic, AccountManager.getInstance().getUserId(), invalidId)).toString();
    }

    /**
     * relationEvaluationId follows scheduleId in the format arguments.
     */
    public static String getCommentInfo(LiveQuery query) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCommentInfo,
                AccountManager.getInstance().getUserId(), query.getScheduleId(), query.getRelationEvaluationId())).toString();
    }

    public static String doTeacherSendReply(LiveQuery query) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.doTeacherSendReply,
                AccountManager.getInstance().getUserId(), query.getRelationEvaluationId())).toString();
    }

    /**
     * fileId takes the place that scheduleId holds in getCommentInfo.
     */
    public static String getRecordCommentInfo(long fileId, LiveQuery query) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getRecordCommentInfo,
                AccountManager.getInstance().getUserId(), fileId, query.getRelationEvaluationId())).toString();
    }

    /**
     * %d accepts only an integral user id; any other type makes String.format throw
     * IllegalFormatConversionException. This call formats with the default locale.
     */
    public static String getTradeOrderCount() {
        return getServerBuilder()
                .append(String.format("/api/v1.0/users/%d/orders/tradeOrderCounter",
                        AccountManager.getInstance().getUserId()))
                .toString();
    }


    /**
     * location is the only argument, and the current user id is not included.
     */
    public static String getForumSelectList(String location) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getForumTagList,location)).toString();
    }

    public static String retrievePwd() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.retrievePwd)).toString();
    }

    /**
     * The resource text itself is the format pattern, so a literal percent sign in it must be
     * written as %%.
     */
    public static String getIsTeacherLogin() {
        return getServerBuilder()
                .append(String.format(AppHolder.getApplication()
                        .getString(R.string.isTeacherLogin), AccountManager.getInstance().getUserId()))
                .toString();
    }
}
