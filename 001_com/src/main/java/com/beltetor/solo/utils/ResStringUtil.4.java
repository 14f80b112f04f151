package com.beltetor.solo.utils;
import android.os.Build;
import com.beltetor.library.AppHolder;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseQuery;
import com.beltetor.solo.query.RewarderListQuery;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.query.TrainingQuery;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.AccountManager;

/**
 * URL-building helpers that format server paths from string resources.
 */
public class ResStringUtil {



    /**
     * Formats with String.format in the default locale instead of passing the arguments to
     * getString. The resource needs two placeholders: user id first, then post id.
     */
    public static String postComments(long userId,long postId){
        return getServerBuilder().append(String.format(AppHolder.getApplication().getResources().getString(R.string.sendComment),userId,postId)).toString();
    }

    /**
     * Same pattern as postComments, but the second value is a comment id, not a post id.
     */
    public static String strHandlePostComment(long userId,long postCommentId){
        return getServerBuilder().append(String.format(AppHolder.getApplication().getResources().getString(R.string.postPraiseToComment),userId,postCommentId)).toString();
    }

    public static String savePushInfo(){
        // No format arguments are given, so the resource text is appended exactly as stored.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.savePushInfo)).toString();
    }


    public static String getPushConf(){
        // The device brand from Build.BRAND fills the only placeholder, so the URL differs between
        // manufacturers.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getPushConf,Build.BRAND)).toString();
    }


    public static String getUserMessageInfo(){
         // The second placeholder always gets an empty string, so it must be a %s slot. A numeric
         // conversion there would throw IllegalFormatConversionException.
         return getServerBuilder().append(AppHolder.getApplication().getString(R.string.userMessageInfo, AccountManager.getInstance().getUserId(), "")).toString();
    }

    public static String getMessageByType(BaseQuery query){
        // Arguments go in this order: user id, type, page index, page size. If the resource has
        // fewer placeholders, the extra arguments are ignored. If it has more, formatting throws
        // MissingFormatArgumentException.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getMessageByType,AccountManager.getInstance().getUserId(), query.type, query.pageIndex, query.pageSize)).toString();
    }

    public static String clearMessageByType(int messageType){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.clearByType, AccountManager.getInstance().getUserId(), messageType)).toString();

    }

    public static String getJoinedMessage(BaseQuery query){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getJoinedMessage, AccountManager.getInstance().getUserId(),query.pageIndex, query.pageSize)).toString();
    }

    public static String clearJoinedMessage(){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.clearJoinedMessage, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getDefaultAtUser(){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.defaultAtUser, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getCommentSearchUser(SearchQuery searchQuery){
        // The keywords are inserted as given. This method does no encoding, so
        // searchQuery.keywords must already be in the form the path needs.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.commentSearchUser, searchQuery.keywords)).toString();
    }

    public static String getUnReadCount(){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getUnReadCount, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getNewestPrivateMessage(long otherUserId){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getNewestPrivateMessage, AccountManager.getInstance().getUserId(), otherUserId)).toString();
    }

    public static String sendFeedback(){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.userFeedback, AccountManager.getInstance().getUserId())).toString();
    }

    public static String sendSyncPrivateMessage(){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getSyncPrivateMessage, AccountManager.getInstance().getUserId())).toString();
    }

    public static String sendShieldUser(Long shieldUserid){
        // shieldUserid is boxed, so a null value reaches the formatter and shows up as the text
        // "null" in the path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.sendShieldUser, AccountManager.getInstance().getUserId(),shieldUserid)).toString();
    }


    public static String getSyncPrivateMessagePassword(){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.syncImPassword, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getClientLogUploadToken(){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getClientLogUploadToken)).toString();
    }

    public static String getTrainingFeedbackPosts(TrainingQuery trainingQuery){
        long userId = AccountManager.getInstance().getUserId();
        // A user id of 0 is sent as an empty string. Any other id, including a negative one, is
        // sent as its digits. Both branches are Strings, so the slot must be %s.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTrainingFeedbackPosts, trainingQuery.courseId, userId == 0 ? "" : String.valueOf(userId), trainingQuery.pageIndex, trainingQuery.pageSize)).toString();
    }

    public static String getTrainingCommentPosts(Long chapterId, BaseQuery query){
        long userId = AccountManager.getInstance().getUserId();
        // Same rule as getTrainingFeedbackPosts: id 0 becomes an empty string. A null chapterId is
        // formatted as "null".
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTrainingCommentPosts, chapterId, userId == 0 ? "" : String.valueOf(userId), query.pageIndex, query.pageSize)).toString();
    }

    public static String getAllTrainingCategory() {
        long userId = AccountManager.getInstance().getUserId();
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getAllTrainingCategory, userId == 0 ? "" : String.valueOf(userId) )).toString();
    }

    public static String putLastTrainingChapter(long userId,long chapterId){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.lastTrainingChapter,userId,chapterId)).toString();
    }

    public static String beginParticipateTrainingCategory(long categoryId){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.beginParticipateTrainingCategory, AccountManager.getInstance().getUserId(),categoryId)).toString();
    }

    public static String trainingCategoryIds(){
        long userId = AccountManager.getInstance().getUserId();
        // Unlike the other training URLs, id 0 is not blanked here, so a user id of 0 puts "0" in
        // the path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.trainingCategoryIds,String.valueOf(userId))).toString();
    }

    public static String getRankUrl() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getRankURL)).toString();
    }

    public static String getForwardImg() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getForwardImg)).toString();
    }

    public static String getLatestCategoryId() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getLatestCategory,AccountManager.getInstance().getUserId())).toString();
    }

    public static String getMyVisitorUrl(BaseQuery request) {
        return getServerBuilder().append(
                AppHolder.getApplication().getString(R.string.getMyVisitors, AccountManager.getInstance().getUserId(), request.pageIndex, request.pageSize)).toString();
    }

    public static String getMyVisitorsCountUrl(BaseQuery request) {
        // Only the page size is passed. The query's page index does not reach this URL.
        return getServerBuilder().append(
                AppHolder.getApplication().getString(R.string.getMyVisitorsCount, AccountManager.getInstance().getUserId(), request.pageSize)).toString();
    }

    public static String getPurchaseLogListUrl(BaseQuery purchaseQuery) {
        StringBuilder allPurchase = getServerBuilder().append(AppHolder.getApplication().
                getString(R.string.getPurchaseLogList, AccountManager.getInstance().getUserId(),
                        purchaseQuery.pageIndex, purchaseQuery.pageSize));
        return allPurchase.toString();
    }

    public static String getPurchaseLogDetailUrl(long logId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getPurchaseLogDetail, AccountManager.getInstance().getUserId(),logId)).toString();
    }

    public static String getFreezeLogListUrl(BaseQuery purchaseQuery) {
        StringBuilder allPurchase = getServerBuilder().append(AppHolder.getApplication().
                getString(R.string.getFreezeLogList, AccountManager.getInstance().getUserId(),
                        purchaseQuery.pageIndex, purchaseQuery.pageSize));
        return allPurchase.toString();
    }

    public static String getFreezeLogDetailUrl(long logId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getFreezeLogDetail, AccountManager.getInstance().getUserId(),logId)).toString();
    }

    public static String pointExchangeOrderUrl() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.pointExchangeOrder, AccountManager.getInstance().getUserId())).toString();
    }

    public static String pointExchangeUrl() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.pointExchange, AccountManager.getInstance().getUserId())).toString();
    }

    public static String pointRateUrl(){
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.pointRate, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getTopPage(BaseQuery request) {
        // The conditional mixes a boxed Long with a String, so the first slot must be %s. Ids of 0
        // or below become an empty string.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTopPage,
                AccountManager.getInstance().getUserId() > 0 ? AccountManager.getInstance().getUserId() : "", request.pageSize)).toString();
    }

    public static String getVestTopPage(BaseQuery request) {
        // Same user id rule as getTopPage, using a separate resource.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getVestTopPage,
                AccountManager.getInstance().getUserId() > 0 ? AccountManager.getInstance().getUserId() : "", request.pageSize)).toString();
    }

    public static String getHistoryPage(BaseQuery request) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getHistoryPage,
                AccountManager.getInstance().getUserId() > 0 ? AccountManager.getInstance().getUserId() : "", request.pageSize)).toString();
    }

    public static String getVestHistoryPage(BaseQuery request) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getVestHistoryPage,
                AccountManager.getInstance().getUserId() > 0 ? AccountManager.getInstance().getUserId() : "", request.pageSize)).toString();
    }

    public static String getTopPosts(BaseQuery request) {
        // Same user id rule as getTopPage, followed by the query's cursor in place of a page
        // index.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTopPosts,
                AccountManager.getInstance().getUserId() > 0 ? AccountManager.getInstance().getUserId() : "", request.cursor, request.pageSize)).toString();
    }

    public static String getRecommendFollowingUsers() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getRecommendFollowingUsers, AccountManager.getInstance().getUserId())).toString();
    }

    public static String batchFollowingUsers() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.batchFollowingUsers, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getRewardRandomUrl(long userId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.rewardRandom, userId)).toString();
    }

    public static String getRewardGift(long userId, long bizId, long bizType) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.rewardGift, userId, bizId, bizType)).toString();
    }

    /**
     * 赞赏用户，送礼物
     */
    public static String getDoRewardUrl(long userId) {
        // Shares the doReward resource with getDoPropRewardUrl. The two give the same URL when
        // userId is the current account's id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.doReward, userId)).toString();
    }

    /**
     * 赞赏（送礼物，送乐币）统一接口
     */
    public static String getDoPropRewardUrl() {
        // Equivalent to getDoRewardUrl(AccountManager.getInstance().getUserId()). For example, a
        // current id of 42 yields the same string from both methods.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.doReward, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getRewarderListUrl(RewarderListQuery request) {
        // The prefix comes straight from EnvironmentUtils.getServerUrl, not from getServerBuilder,
        // so changes to getServerBuilder do not affect this URL.
        StringBuilder builder = new StringBuilder(EnvironmentUtils.getServerUrl());
        builder.append(String.format(AppHolder.getApplication().getString(R.string.rewardList), request.bizId, request.type, request.pageIndex, request.pageSize));
        return builder.toString();
    }

    public static String getAccountBalanceUrl(long userId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.accountBalance, userId)).toString();
    }

    public static String getWechatPayRechargeUrl(long userId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.whchatPayRecharge, userId)).toString();
    }

    public static String getWechatPayRechargeResultUrl(long userId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.wechatPayRechargeResult, userId)).toString();
    }

    public static String strGetUserTags() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getUserTags)).toString();
    }

    public static String getInstrumentList() {
        // The path is a literal rather than a resource, so resource changes do not affect it.
        return getServerBuilder().append("/api/v1.2/services/musicalPreferences").toString();
    }

    public static String getUniqueTokenUrl(long userId,Integer fundType) {
        // fundType is boxed, so null is formatted as "null". This method reads the uniqueToken
        // resource, while getUnicodeTokenUrl reads getUniqueToken.
        return getServerBuilder().append(String.format(AppHolder.getApplication().getString(R.string.uniqueToken),userId,fundType)).toString();
    }

    public static String getUnicodeTokenUrl(int fundType) {
        // Takes the user id from AccountManager instead of a parameter, and uses a different
        // resource from getUniqueTokenUrl.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getUniqueToken,AccountManager.getInstance().getUserId(),fundType)).toString();
    }

    public static String preWithdrawUlr() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.preWithdraw, AccountManager.getInstance().getUserId())).toString();
    }

    public static String teacherWithdraw() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.teacherWithdraw, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getFundsRuleUrl() {
        // Uses getHttpServerBuilder as its base, not getServerBuilder.
        return getHttpServerBuilder().append(AppHolder.getApplication().getString(R.string.fundsRulePath)).toString();
    }

    public static String getChangeRuleUrl() {
        // Same base as getFundsRuleUrl.
        return getHttpServerBuilder().append(AppHolder.getApplication().getString(R.string.changeRulePath)).toString();
    }

    public static String userLevel(long userId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.userLevel, userId)).toString();
    }


    public static String userRankingList(BaseQuery requestBase) {
        // The user id is the last argument. It is sent only when isUserAuthLogined is true, rather
        // than when the id is positive as in getTopPage. Mixed Long and String values mean that
        // slot must be %s.
        return getServerBuilder().append(AppHolder.getApplication().getString(
                R.string.topRankingList,
                requestBase.type,
                requestBase.pageIndex,
                requestBase.pageSize,
                AccountManager.getInstance().isUserAuthLogined() ? AccountManager.getInstance().getUserId() : "")).toString();
    }

    public static String fingerTvScan() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.fingerTvScan, AccountManager.getInstance().getUserId())).toString();
    }

    public static String qrcodeLogin() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.qrcodeLogin, AccountManager.getInstance().getUserId())).toString();
    }
    
    public static String postServiceConf(){
    	return getServerBuilder().append(AppHolder.getApplication().getString(R.string.serviceConfig)).toString();
    }

    public static String getRectPost(BaseQuery request) {
        // The user id comes from the query, not from AccountManager, so the caller chooses whose
        // posts are listed.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.rectPost,
                request.userId, request.type, request.pageIndex, request.pageSize)).toString();
    }

    public static String getTopUserDetailDlg(BaseQuery request) {
        // The user id and type come from the query, not from AccountManager.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.topUserDetailDlg,
                request.userId, request.type)).toString();
    }

    public static String saveDownloadLog() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.saveDownloadLog)).toString();
    }

    /***
     * @return 新建课程
     */
    public static String getCreateCourse() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.createCourse, AccountManager.getInstance().getUserId())).toString();
    }

    /***
     *
     * @return 获得课程详情
     */
    public static String getCourseDetail(long courseId) {
        // A caller who is not logged in sends an empty user id. The id is converted to a String
        // first, so the slot must be %s.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseDetail, courseId,
                AccountManager.getInstance().isUserAuthLogined() ? String.valueOf(AccountManager.getInstance().getUserId()) : "")).toString();
    }

    /***
     *
     * @return 课程列表
     */
    public static String getCourseList(CourseQuery courseQuery) {
        // Each optional value becomes an empty string when unset: a user who is not logged in,
        // type -1, null status, null order. For example, a logged-out user with type -1, no status
        // or order, page index 1 and page size 20 gives the arguments "", "", "", "", 1, 20.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseList,
                AccountManager.getInstance().isUserAuthLogined() ? String.valueOf(AccountManager.getInstance().getUserId()) : "",
                courseQuery.type == -1 ? "" : courseQuery.type, courseQuery.status == null ? "" : courseQuery.status,
                courseQuery.order == null ? "" : courseQuery.order, courseQuery.pageIndex, courseQuery.pageSize)).toString();
    }

    public static String getLivePlaza() {
        // Mixes a Long and a String the same way as getTopPage, so the slot must be %s. Only
        // isUserAuthLogined decides whether the id is sent.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.livePlaza,
                AccountManager.getInstance().isUserAuthLogined() ? AccountManager.getInstance().getUserId() : "")).toString();
    }

    public static String getSysInfoURL() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.sysInfo, AccountManager.getInstance().getUserId()))
                .toString();
    }

    public static String getLiveCommonInfoURL() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveCommonInfo, AccountManager.getInstance().getUserId()))
                .toString();
    }

    public static String getCallingListURL(long liveId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveCallings, AccountManager.getInstance().getUserId(), liveId))
                .toString();
    }



    public static String getEntertainCallingListURL(long liveId) {
        // Uses a separate resource from getCallingListURL but the same argument order: current
        // user id, then live id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.entertainLiveCallings, AccountManager.getInstance().getUserId(),liveId))
                .toString();
    }
    public static String getRewardListURL(long liveId,BaseQuery requestBase) {
        // Arguments go in this order: current user id, live id, page index, page size.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveRewards, AccountManager.getInstance().getUserId(), liveId, requestBase.pageIndex, requestBase.pageSize))
                .toString();
    }
    public static String getDefaultRewardUrl(long liveId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveDefaultRewards, AccountManager.getInstance().getUserId(), liveId))
                .toString();
    }



    public static String getLinkRequestURL(long liveId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveLinkRequest, AccountManager.getInstance().getUserId(), liveId))
                .toString();
    }


    public static String getEntertainLinkRequestURL(long liveId) {
        // Uses a separate resource from getLinkRequestURL with the same two arguments.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.entertainLiveLinkRequest, AccountManager.getInstance().getUserId(), liveId))
                .toString();
    }


    public static String getOtherUsersInfoURL(long liveId,long otherUserId) {
        // The current user id comes first, then the live id, then the user being looked up.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveOtherUserInfo, AccountManager.getInstance().getUserId(), liveId,otherUserId))
                .toString();
    }
    public static String getAcceptUserLinkMicURL(long liveId,long callingUserId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.acceptCalling, AccountManager.getInstance().getUserId(), liveId,callingUserId))
                .toString();
    }

    public static String getEnterAcceptUserLinkMicURL(long liveId,long callingUserId) {
        // Uses a separate resource from getAcceptUserLinkMicURL with the same three arguments in
        // the same order.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.enterAcceptCalling, AccountManager.getInstance().getUserId(), liveId,callingUserId))
                .toString();
    }
    public static String getForbiddenSpokenURL(long liveId,long otherUserId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveForbidden, AccountManager.getInstance().getUserId(), liveId,otherUserId))
                .toString();
    }








}
