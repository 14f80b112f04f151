package com.beltetor.solo.utils;

import com.beltetor.library.AppHolder;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.dto.ChangeItemRecommendedQuery;
import com.beltetor.solo.dto.ChangePostRecommendedQuery;
import com.beltetor.solo.dto.UserThirdRelationRequest;
import com.beltetor.solo.host.R;
import com.beltetor.solo.query.ExpendQuery;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.query.PostsExtendQuery;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.query.ThirdRelationQuery;
import com.beltetor.solo.view.base.AccountManager;

/**
 * Each method formats one string resource with positional arguments and appends the result to the
 * builder from getServerBuilder. getString formats like String.format: arguments fill the
 * placeholders in order, surplus arguments are ignored, and a missing or mismatched argument
 * throws at call time. Argument order must therefore match the resource, not the method signature.
 */
public class ResStringUtil {

    /**
     * The user id is read from AccountManager on every call, so a string built before a login
     * change keeps the old id.
     */
    public static String getEntertainCurrentLink(long liveId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEntertainCurrentLink, AccountManager.getInstance().getUserId(), liveId)).toString();
    }

    public static String studentOffConnect(long liveId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.studentOffConnect, AccountManager.getInstance().getUserId(), liveId)).toString();
    }

    public static String entertainStudentOffConnect(long liveId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.entertainStudentOffConnect, AccountManager.getInstance().getUserId(), liveId)).toString();
    }

    public static String teacherOffConnect(long liveId, long linkerId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.teacherOffConnect, AccountManager.getInstance().getUserId(), liveId, linkerId)).toString();
    }

    public static String entertainTeacherOffConnect(long liveId, long linkerId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.entertainTeacherOffConnect, AccountManager.getInstance().getUserId(), liveId, linkerId)).toString();
    }

    public static String getLiveRewardAmount(long liveId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getLiveRewardAmount, AccountManager.getInstance().getUserId(), liveId)).toString();
    }

    /**
     * Only the live id and paging go in; unlike its neighbours this list carries no account user
     * id.
     */
    public static String getLiveUserList(long liveId, BaseQuery query) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getLiveUserList, liveId, query.pageIndex, query.pageSize)).toString();
    }

    public static String getLiveRewardRank(long liveId, BaseQuery query) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getLiveRewardRank, AccountManager.getInstance().getUserId(), liveId, query.pageIndex, query.pageSize)).toString();
    }

    public static String getEntertainLiveRewardRank(long liveId, BaseQuery query, int type) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEntertainLiveRewardRank, AccountManager.getInstance().getUserId(), liveId, query.pageIndex, query.pageSize, type)).toString();
    }

    public static String searchSuggest(String keywords, int limit) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.searchSuggest, keywords, 10)).toString();
    }

    /**
     * The query type picks the search target: 0 is sets, 1 is chapters, 2 is courses. All three
     * share one resource and differ only in the first argument.
     */
    public static String searchTraining(SearchQuery query) {
        if (query.type == 1) {
            return getServerBuilder().append(AppHolder.getApplication().getString(R.string.searchTraining, "search_chapter", AccountManager.getInstance().getUserId(), query.keywords, query.categoryId, query.pageIndex, query.pageSize)).toString();
        } else if (query.type == 0) {
            return getServerBuilder().append(AppHolder.getApplication().getString(R.string.searchTraining, "search_set", AccountManager.getInstance().getUserId(), query.keywords, query.categoryId, query.pageIndex, query.pageSize)).toString();
        } else if (query.type == 2) {
            // For course search both paging slots get empty strings, so query.pageIndex and
            // query.pageSize have no effect for type 2.
            return getServerBuilder().append(AppHolder.getApplication().getString(R.string.searchTraining, "search_course", AccountManager.getInstance().getUserId(), query.keywords, query.categoryId, "", "")).toString();
        } else {
            // Any other type returns this literal text. It is not built from getServerBuilder, so
            // callers get no server prefix for an unknown type.
            return "error link";
        }
    }

    public static String addUserTrainingParticipate(long categoryId, int type, long bizId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.addUserTrainingParticipate, AccountManager.getInstance().getUserId(), categoryId, type, bizId)).toString();
    }

    public static String cancelUserTrainingParticipate(long categoryId, int type, long bizId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.cancelUserTrainingParticipate, AccountManager.getInstance().getUserId(), categoryId, type, bizId)).toString();
    }

    /**
     * The id is a boxed Long. A null value is formatted as the text null instead of throwing.
     */
    public static String getCourseKeywords(Long categoryId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.searchCourseKeywords, categoryId)).toString();
    }

    public static String getClientUpdateInfo(String versionCode, String channelName) {
        // The platform slot is always the literal android; only the version and channel come from
        // the caller.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getClientUpdate, "android", versionCode, channelName)).toString();
    }

    public static String getPostRecommendedByPostsCategoryId(PostsExtendQuery query) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getPostRecommendedByPostsCategoryId, query.postsCategoryId, query.pageIndex, query.pageSize)).toString();
    }

    public static String getPostRecommendedTopPage(PostsExtendQuery query) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getPostRecommendedTopPage, query.postsCategoryId, query.pageSize)).toString();
    }

    public static String getPostRecommendedCategoryTab() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getPostRecommendedCategoryTab)).toString();
    }

    public static String getPostRecommendedByType(PostsExtendQuery query) {
        // When the user is not logged in, an empty string fills the user slot. That slot must
        // accept a string, because a numeric placeholder given a String throws.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getPostRecommendedByType, AccountManager.getInstance().isUserAuthLogined() ? AccountManager.getInstance().getUserId() : "", query.type, query.orderType, query.pageIndex, query.pageSize)).toString();
    }

    public static String getPostRecommendedByTypeTopPage(PostsExtendQuery query) {
        // Same anonymous rule as getPostRecommendedByType: an empty string replaces the user id
        // when not logged in.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getPostRecommendedByTypeTopPage, AccountManager.getInstance().isUserAuthLogined() ? AccountManager.getInstance().getUserId() : "", query.type, query.orderType, query.pageSize)).toString();
    }

    public static String getChangePostRecommended() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.changePostRecommended)).toString();
    }

    public static String getRefreshPostRecommended(ChangePostRecommendedQuery query) {
        // This reuses the changePostRecommended resource from getChangePostRecommended, adding
        // three post ids. The ids reach the output only if the resource has placeholders for them,
        // since surplus arguments are ignored.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.changePostRecommended, query.postsId1, query.postsId2, query.postsId3)).toString();
    }

    public static String getChangeItemRecommended(ChangeItemRecommendedQuery query) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.changeItemRecommended, query.itemId1, query.itemId2)).toString();
    }

    public static String getRelatedHashTags() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getRelatedHashTags, AccountManager.getInstance().getUserId())).toString();
    }

    /**
     * The forum id comes before the user id here, the reverse of most user-scoped methods.
     */
    public static String getForumDetail(Long forumId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getForumDetail, forumId, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getForumLatestPostList(ExpendQuery expendQuery) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getForumLatestPostList, expendQuery.bizId, AccountManager.getInstance().getUserId(), expendQuery.pageIndex, expendQuery.pageSize)).toString();
    }

    public static String getForumRecommendList(ExpendQuery expendQuery) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getForumRecommendList, expendQuery.bizId, AccountManager.getInstance().getUserId(), expendQuery.pageIndex, expendQuery.pageSize)).toString();
    }

    public static String getForumRecommendBanner(Long forumId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getForumRecommendBanner, forumId)).toString();
    }

    public static String getFingerClassRoomList(BaseQuery query) {
        // pageSize comes before pageIndex here, unlike most paging methods, and must stay in the
        // resource's order. Swapping them would still format, because both are numbers.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getFingerClassRoomList, query.pageSize, query.pageIndex)).toString();
    }

    public static String getCouseUpdatePost(BaseQuery query) {
        // The user id comes from the query object, not the logged-in account.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseUpdatePost, query.userId, query.pageIndex, query.pageSize)).toString();
    }

    public static String importUserRelationShip(UserThirdRelationRequest thirdRelationRequest) {
        // The override flag and source come from the request getters, and both are formatted after
        // the current user id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.importThirdRelationShip, AccountManager.getInstance().getUserId(), thirdRelationRequest.getOverride(), thirdRelationRequest.getSource())).toString();
    }

    public static String getThirdRelationShip(ThirdRelationQuery thirdRelationQuery) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getThirdFriendRelation, AccountManager.getInstance().getUserId(), thirdRelationQuery.source, thirdRelationQuery.pageIndex, thirdRelationQuery.pageSize)).toString();
    }

    public static String getCourseItemDetail(Long courseItemId, String operatePage) {
        // operatePage is placed into the string as given. Any escaping the value needs must happen
        // before this call.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseItemDetail, courseItemId, AccountManager.getInstance().getUserId(), operatePage)).toString();
    }

    public static String getUnpublishedCourseItemDetail(Long courseItemId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getUnpublishedCourseItemDetail, AccountManager.getInstance().getUserId(), courseItemId)).toString();
    }

    public static String getCourseItemSku(Long courseItemId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseItemSku, courseItemId)).toString();
    }

    public static String getUnpublishedCourseItemSku(Long courseItemId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getUnpublishedCourseItemSku, AccountManager.getInstance().getUserId(), courseItemId)).toString();
    }

    public static String getDeployFormInit(Long courseItemId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getDeployFormInit, AccountManager.getInstance().getUserId(), courseItemId)).toString();
    }

    public static String deployPreviewTransform() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.deployPreviewTransform, AccountManager.getInstance().getUserId())).toString();
    }

    public static String createItemRequest() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.createItemRequest, AccountManager.getInstance().getUserId())).toString();
    }

    public static String createEntertainRequest() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.createEntertainRequest, AccountManager.getInstance().getUserId())).toString();
    }

    public static String teacherApplyRequest() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.teacherApplyRequest, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getTagSuggest(String keyWord, Integer limit) {
        // The keyword is inserted as given and a null limit formats as null. Callers should
        // prepare both before the call.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTagSuggest, keyWord, limit)).toString();
    }

    public static String getLiveTeacherCenter(long userId) {
        // This uses the userId argument, not the logged-in account, so it can build a string for
        // any teacher.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherCenter, userId)).toString();
    }

    public static String getCourseItemManage(LiveQuery query) {
        // The user id comes from the query, so it can target an account other than the current
        // one.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseItemManage, query.userId, query.status, query.pageIndex, query.pageSize)).toString();
    }

    public static String getCourseSkuDetail(LiveQuery query) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseItemManageDetail, query.userId, query.courseItemId, query.status, query.pageIndex, query.pageSize)).toString();
    }

    public static String changeCourseStatus(LiveQuery query) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.changeCourseStatus, query.userId, query.courseItemId, query.status)).toString();
    }

    public static String getTeacherStoreTop(Long teacherUserId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherStoreTop, AccountManager.getInstance().getUserId(), teacherUserId)).toString();
    }

    public static String getTeacherStoreAbout(Long teacherUserId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherStoreAbout, AccountManager.getInstance().getUserId(), teacherUserId)).toString();
    }

    public static String getTeacherCourseItem(Long teacherUserId, BaseQuery query) {
        // As in getFingerClassRoomList, pageSize precedes pageIndex, and the order must match the
        // resource.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherCourseItem, AccountManager.getInstance().getUserId(), teacherUserId, query.pageSize, query.pageIndex)).toString();
    }

    public static String checkTeacherCount(String phoneNumer) {
        // The phone number is formatted as given, after the current user id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.checkTeacherCount, AccountManager.getInstance().getUserId(), phoneNumer)).toString();
    }

    public static String getTeacherCourseTable(LiveQuery query) {
        // The business type is read through the query getter, between the user id and the paging
        // values.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherCourseTable, AccountManager.getInstance().getUserId(), query.getBizType(), query.pageIndex, query.pageSize)).toString();
    }

    public static String getStudentCourseTable(LiveQuery query) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getStudentCourseTable, AccountManager.getInstance().getUserId(), query.getBizType(), query.pageIndex, query.pageSize)).toString();
    }

    public static String validateSchedule() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.validateSchedule, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getCourseItemPlazaTop(int pageSize) {
        // The current user id is the last argument in all the course plaza methods, after the
        // paging values.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseItemPlazaTop, pageSize,AccountManager.getInstance().getUserId())).toString();
    }

    public static String getCourseItemPlazaList(BaseQuery query) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseItemPlazaList, query.pageIndex, query.pageSize,AccountManager.getInstance().getUserId())).toString();
    }

    public static String getCourseItemPlazaHot(BaseQuery query) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseItemPlazaHot, query.pageSize,AccountManager.getInstance().getUserId())).toString();
    }

    public static String getCourseItemPlazaHotList(BaseQuery query) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseItemPlazaHotList, query.pageIndex, query.pageSize,AccountManager.getInstance().getUserId())).toString();
    }

    public static String getPlazaFilterInit(Long courseCategoryId) {
        // Only the category id is formatted, so this string does not change with the logged-in
        // user.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getPlazaFilterInit, courseCategoryId)).toString();
    }

    public static String getNewPlazaFilterInit(Long courseCategoryId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getNewPlazaFilterInit, courseCategoryId)).toString();
    }

    public static String getCourseItemCategory() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseItemCategory, AccountManager.getInstance().getUserId())).toString();
    }

    //老师个人中心 收益统计
    public static String queryTeacherEarnings(LiveQuery query) {
        // The resource used is queryTeacherSkuEarnings, even though the method name says earnings
        // in general.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherSkuEarnings, AccountManager.getInstance().getUserId(), query.pageIndex, query.pageSize)).toString();
    }

    //老师个人中心 套课收益详情
    public static String queryTeacherSkuEarningDetail(long skuId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherSkuEarningDetail, AccountManager.getInstance().getUserId(), skuId)).toString();
    }

    //老师个人中心 套课中课程统计
    public static String queryTeacherSkuEarningList(LiveQuery query) {
        // The sku id comes from the query getter and sits between the user id and the paging
        // values.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherSkuEarningList, AccountManager.getInstance().getUserId(), query.getSkuId(), query.pageIndex, query.pageSize)).toString();
    }

    public static String queryTeacherSingleReplayEarningList(LiveQuery query) {
        // The course item id comes from the query getter and sits between the user id and the
        // paging values.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherSingleReplayEarningList, AccountManager.getInstance().getUserId(), query.getCourseItemId(), query.pageIndex, query.pageSize)).toString();
    }

    public static String queryTeacherRecordSkuEarningDetail(long skuId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherRecordSkuEarningDetail, AccountManager.getInstance().getUserId(), skuId)).toString();
    }

    //老师个人中心 单点点播收益详情
    public static String queryTeacherSingleReplayEarningDetail(long courseItemId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherSingleReplayEarningDetail, AccountManager.getInstance().getUserId(), courseItemId)).toString();
    }

    public static String queryTeacherSkuEarningLogs(LiveQuery query) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherSkuEarningLogs, AccountManager.getInstance().getUserId(), query.getSkuId(), query.pageIndex, query.pageSize)).toString();
    }

    public static String queryTeacherSingleReplayLogs(BaseQuery query, Long courseItemId) {
        // The course item id is a separate boxed argument, not a query field. A null value formats
        // as the text null.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherSingleReplayLogs, AccountManager.getInstance().getUserId(), courseItemId, query.pageIndex, query.pageSize)).toString();
    }

    public static String queryTeacherPurseOrders(LiveQuery query) {
        // The order type is the last argument, after the paging values.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherPurseOrders, AccountManager.getInstance().getUserId(), query.pageIndex, query.pageSize, query.getType())).toString();
    }
}
