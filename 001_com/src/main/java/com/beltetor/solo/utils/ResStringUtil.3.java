package com.beltetor.solo.utils;

import android.content.Context;
import com.beltetor.library.AppHolder;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.LogisticsOrderResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.query.TrainFeedbackQuery;
import com.beltetor.solo.query.TrainingQuery;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.AccountManager;

/**
 * Builds server URL strings for posts, tags, orders, shipping addresses,
 * training and feedback, using resource format strings and query parameters.
 */
public class ResStringUtil {

    /**
     * 根据话题名称, 获取该话题下的贴子
     *
     * @param context       上下文
     * @param paramUtil 参数工具类
     * @return 最终的字符串
     */
    public static String getPostsWaterfallByTopic(Context context, PostInfoQuery paramUtil) {
        StringBuilder uriStrb = getServerBuilder();
        // The arguments fill the resource placeholders strictly in order: tag name, current user
        // id, page index, page size.
        uriStrb.append(String.format(context.getApplicationContext().getString(R.string.postsWaterfallByTopic)
                , paramUtil.tagName, AccountManager.getInstance().getUserId(), paramUtil.pageIndex, paramUtil.pageSize));
        // A zero lastGmtModified means no cursor, so the parameter is left off and the first page
        // is requested. Any non-zero value is appended after the formatted string, so it must come
        // last and begin with "&".
        if (paramUtil.lastGmtModified != 0) {
            uriStrb.append("&lastGmtModified=" + paramUtil.lastGmtModified);
        }
        return uriStrb.toString();
    }

    public static String getTopTags(Context context, BaseQuery paramUtil) {
        StringBuilder uriStrb = getServerBuilder();
        // The top-tags list is paged by cursor, while getBestTags below is paged by pageIndex. The
        // two query fields are not interchangeable.
        uriStrb.append(String.format(context.getApplicationContext().getString(R.string.getTopTags), paramUtil.cursor, paramUtil.pageSize));
        return uriStrb.toString();
    }

    public static String getBestTags(Context context, BaseQuery paramUtil) {
        StringBuilder uriStrb = getServerBuilder();
        uriStrb.append(String.format(context.getApplicationContext().getString(R.string.getBestTags), paramUtil.pageIndex, paramUtil.pageSize));
        return uriStrb.toString();
    }

    //获取收藏廊列表
    public static String getCollectPostOfMine(Context context, BaseQuery paramUtil) {
        StringBuilder uriStrb = getServerBuilder();
        uriStrb.append(String.format(context.getApplicationContext().getString(R.string.getCollectPostOfMine),
                AccountManager.getInstance().getUserId(), paramUtil.pageIndex, paramUtil.pageSize));
        return uriStrb.toString();
    }

    //获取收藏贴列表
    public static String getCollectPostNew(Context context, BaseQuery paramUtil) {
        StringBuilder uriStrb = getServerBuilder();
        uriStrb.append(String.format(context.getApplicationContext().getString(R.string.getCollectPostNew),
                AccountManager.getInstance().getUserId(), paramUtil.pageIndex, paramUtil.pageSize));
        return uriStrb.toString();
    }

    public static String getSingleForumInfoStr(Context context, long forumId) {
        StringBuilder uriStrb = getServerBuilder();
        // The string is read from the application object, not from a passed context, so no context
        // is needed.
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.singleForumInfo), forumId));
        return uriStrb.toString();
    }

    public static String getIncPointMissionRule() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The second placeholder is always filled with 0 here, not taken from a query.
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.getPointMissionRule), AccountManager.getInstance().getUserId(), 0));
        return uriStrb.toString();
    }

    public static String getIncPointHtml5() {
        // This builds on the HTTP server URL from EnvironmentUtils rather than getServerUrl(),
        // because the result is opened as a web page.
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getHttpServerUrl());
        // The token falls back to empty when there is no OAuth object or no access token. The page
        // URL is still built for a signed-out user instead of throwing on a null dereference.
        String accessToken = "";
        // Both getOauth() and getOAuth2AccessToken() are null-checked before the token is read,
        // because either level may be absent.
        if (AccountManager.getInstance().getOauth() != null && AccountManager.getInstance().getOauth().getOAuth2AccessToken() != null) {
            accessToken = AccountManager.getInstance().getOauth().getOAuth2AccessToken().getAccess_token();
        }
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.getIncPointHtml5), AccountManager.getInstance().getUserId(), accessToken));
        return uriStrb.toString();
    }

    public static String getWhatsIncPoint() {
        // This uses the HTTP server base, like getIncPointHtml5, and appends the resource string
        // without formatting.
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getHttpServerUrl());
        // No arguments are formatted in, so the resource string must contain no placeholders.
        uriStrb.append(AppHolder.getApplication().getString(R.string.getWhatsIncPoint));
        return uriStrb.toString();
    }

    public static String getSmsVerify(String phoneNumber) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The phone number is inserted as given, with no validation or formatting in this method.
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.getSmsVerify), phoneNumber));
        return uriStrb.toString();
    }

    public static String checkSmsVerify(String phoneNumber, String smsValidateKey) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The phone number and the validation key are inserted in that order.
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.checkSmsVerify), phoneNumber, smsValidateKey));
        return uriStrb.toString();
    }

    public static String getShippingAddress(BaseQuery paramUtil) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.getShippingAddress),
                AccountManager.getInstance().getUserId(), paramUtil.pageIndex, paramUtil.pageSize));
        return uriStrb.toString();
    }

    public static String createShippingAddress() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.createShippingAddress),
                AccountManager.getInstance().getUserId()));
        return uriStrb.toString();
    }

    public static String modifyShippingAddress(Long shippingAddressId) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The user id comes before the address id.
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.modifyShippingAddress),
                AccountManager.getInstance().getUserId(), shippingAddressId));
        return uriStrb.toString();
    }

    public static String createTradeOrder() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.createTradeOrder),
                AccountManager.getInstance().getUserId()));
        return uriStrb.toString();
    }

    public static String paySuccessCallback(String deliveryCode) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The delivery code follows the user id in the callback URL.
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.paySuccessCallback),
                AccountManager.getInstance().getUserId(), deliveryCode));
        return uriStrb.toString();
    }

    public static String getDefaultShippingAddress() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.queryDefaultShippingAddress),
                AccountManager.getInstance().getUserId()));
        return uriStrb.toString();
    }

    public static String getPromotionDynamic() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.buyDataChange), AccountManager.getInstance().getUserId()));
        return uriStrb.toString();
    }

    public static String getGoodsSearchKeywordsList() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(AppHolder.getApplication().getString(R.string.itemKeywords));
        return uriStrb.toString();
    }

    public static String getIncPointMissionList(BaseQuery paramUtil) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.getPointMissionList), AccountManager.getInstance().getUserId(), paramUtil.pageIndex, paramUtil.pageSize));
        return uriStrb.toString();
    }

    public static String getGoodsSearchResult(SearchQuery paramUtil) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The cursor fields lastId and lastScore go through nullToEmpty because String.format
        // would otherwise write the text "null" into the URL on the first page. The seven
        // arguments must stay in the order of the resource's placeholders.
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.itemSearch), AccountManager.getInstance().getUserId()
                , paramUtil.keywords, paramUtil.cursor, paramUtil.offset, paramUtil.orderType, StringUtils.nullToEmpty(paramUtil.lastId)
                , StringUtils.nullToEmpty(paramUtil.lastScore)));
        return uriStrb.toString();
    }

    public static String getRecommendItems(SearchQuery paramUtil) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.recommendItems),
                paramUtil.pageIndex, paramUtil.pageSize, AccountManager.getInstance().getUserId(), paramUtil.orderType));
        // The lastGmtModified value is appended only when set. A null value leaves the URL as
        // formatted.
        if (paramUtil.lastGmtModified != null) {
            uriStrb.append("&" + paramUtil.lastGmtModified);
        }
        return uriStrb.toString();
    }

    public static String getOrderInfoByOrderCode(String orderCode) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // Resources.getString with arguments formats the string itself, so it behaves the same as
        // String.format on the raw resource.
        uriStrb.append(AppHolder.getApplication().getString(R.string.getOrderInfoByOrderCode,  AccountManager.getInstance().getUserId(), orderCode));
        return uriStrb.toString();
    }

    public static String getOrderStates(BaseQuery paramUtil, int orderSataes) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(AppHolder.getApplication().getString(R.string.getOrderState, AccountManager.getInstance().getUserId(), paramUtil.pageIndex, paramUtil.pageSize));
        // Only negative values skip the state filter, so 0 is a real filter. For example, -1
        // returns every order, while 0 appends the orderState fragment formatted with 0.
        if (orderSataes > -1) {
            uriStrb.append(AppHolder.getApplication().getString(R.string.orderState, orderSataes));
        }
        return uriStrb.toString();
    }

    public static String getPrePay(String orderCode) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.prePay),  AccountManager.getInstance().getUserId(), orderCode));
        return uriStrb.toString();
    }

    public static String getCancelOrder(String orderCode) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.cancelOrder),  AccountManager.getInstance().getUserId(), orderCode));
        return uriStrb.toString();
    }

    public static String getDeleteOrder(String orderCode) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // This path is written inline rather than read from resources. Its %d requires the user id
        // to be an integral number, or String.format throws IllegalFormatConversionException.
        uriStrb.append(String.format("/api/v1.0/users/%d/orders/%s/deleteOrder",  AccountManager.getInstance().getUserId(), orderCode));
        return uriStrb.toString();
    }

    public static String getConfirmOrder(String orderCode) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.confirmOrder),  AccountManager.getInstance().getUserId(), orderCode));
        return uriStrb.toString();
    }

    public static String getLogisticsInfo(LogisticsOrderResponse orderResponse) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The company name and tracking number are inserted as returned by the order response, in
        // that order.
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.logisticeInfo), orderResponse.getLogisticsCompanyName(), orderResponse.getLogisticsNo()));
        return uriStrb.toString();
    }

    public static String getMallBanners() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(AppHolder.getApplication().getResources().getString(R.string.mallBanners));
        return uriStrb.toString();
    }

    public static String getMallCntStr(BaseQuery pu) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.mallContent), pu.pageIndex, pu.pageSize));
        return uriStrb.toString();
    }

    public static String getCategoryWaterfallStr(SearchQuery pu) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.categoryWaterfall), pu.categoryId, pu.pageIndex, pu.pageSize, AccountManager.getInstance().getUserId(), pu.orderType));
        // The lastScore and lastId values are each appended only when non-null, and in this order.
        // Changing the order changes the resulting query string.
        if (pu.lastScore != null) {
            uriStrb.append("&" + pu.lastScore);
        }
        if (pu.lastId != null) {
            uriStrb.append("&" + pu.lastId);
        }
        return uriStrb.toString();
    }

    public static String getGoodCategories() {
        // This URL takes no arguments, so the resource string is appended as is.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.goodCategories)).toString();
    }

    public static String outGuideItemTradeSuccess() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(AppHolder.getApplication().getString(R.string.outGuideItemTradeSuccess));
        return uriStrb.toString();
    }

    public static String getH5url(String h5url) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The caller's h5url fills the only placeholder.
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.h5url), h5url));
        return uriStrb.toString();
    }

    public static String querySetDetail(TrainingQuery query) {
        // The user id comes from the query object rather than from AccountManager.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.querySetDetail, query.userId, query.courseId, query.pageIndex, query.pageSize)).toString();
    }

    public static String trainMomentStr(TrainFeedbackQuery paramUtil) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The argument order here differs from trainSetWithChpterMomentStr, which drops
        // trainingLevelType. Each list must match its own resource's placeholders.
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.trainMoment), paramUtil.trainingLevelType, paramUtil.trainingLevelTypeId, paramUtil.pageIndex, paramUtil.pageSize, paramUtil.userId));
        return uriStrb.toString();
    }

    public static String trainSetWithChpterMomentStr(TrainFeedbackQuery paramUtil) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.queryAggregationFeedback), paramUtil.trainingLevelTypeId, paramUtil.pageIndex, paramUtil.pageSize, paramUtil.userId));
        return uriStrb.toString();
    }

    public static String trainingInfo() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.trainingInfo), AccountManager.getInstance().getUserId()));
        return uriStrb.toString();
    }

    public static String traingingSets(BaseQuery pu) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.trainingSets), AccountManager.getInstance().getUserId(), pu.pageIndex, pu.pageSize));
        return uriStrb.toString();
    }

    public static String queryTrainingCategory(BaseQuery pu) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.queryTrainingCategory), pu.pageIndex, pu.pageSize));
        return uriStrb.toString();
    }

    public static String queryTrainingSetsByCategory(TrainingQuery pu) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.queryTraingingSetsByCategory), AccountManager.getInstance().getUserId(), pu.categoryId, pu.pageIndex, pu.pageSize));
        return uriStrb.toString();
    }

    public static String querySingleChapterDetailStr() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(AppHolder.getApplication().getString(R.string.singleChapterDetail));
        return uriStrb.toString();
    }


    public static String queryRecommendTrainingSet(TrainingQuery util) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // No user id is passed here, so the recommendation list depends only on the page values.
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.queryRecommendTrainingSet), util.pageIndex, util.pageSize));
        return uriStrb.toString();
    }

    public static String queryFinishSet(TrainingQuery util) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The current user's id comes first, followed by the page index and page size.
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.queryFinishSet), AccountManager.getInstance().getUserId(), util.pageIndex, util.pageSize));
        return uriStrb.toString();
    }

    public static String sendFeedBack() {
        return getServerBuilder().append(String.format(AppHolder.getApplication().getString(R.string.trainingFeedBack), AccountManager.getInstance().getUserId())).toString();
    }

    public static String getDownloadUrl() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.preDownloadUrl, AccountManager.getInstance().getUserId())).toString();
    }

    public static String joinTraining(Long setId) {
        // Only the set id varies. The user is always the signed-in account.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.trainingJoinSet, AccountManager.getInstance().getUserId(), setId)).toString();
    }

    public static String shareTraining(Integer levelType, Long setId) {
        // The levelType argument is placed before the setId argument, matching the resource's
        // placeholder order.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.trainingShare, AccountManager.getInstance().getUserId(), levelType, setId)).toString();
    }

    public static String uploadTrainingProgress() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.uploadTrainingProgerss, AccountManager.getInstance().getUserId())).toString();
    }

    public static String quitTraining(Long setId) {
        return getServerBuilder().append(String.format(AppHolder.getApplication().getString(R.string.quitTraining), AccountManager.getInstance().getUserId(), setId)).toString();
    }

    public static String queryMiniLesson(Long lessonId) {
        // Only the lesson id is formatted in. No user id is sent.
        return getServerBuilder().append(String.format(AppHolder.getApplication().getString(R.string.queryMiniLesson), lessonId)).toString();
    }


    public static String forwardTrainingStr(int trainingLevelType, long trainingLevelTypeId) {
        // The training level type is placed before its id, the same as in unlockByKedouStr.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.forwardTraining, AccountManager.getInstance().getUserId(), trainingLevelType, trainingLevelTypeId)).toString();
    }

    public static String unlockByKedouStr(int trainingLevelType, long trainingLevelTypeId) {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.unlockByKedou, AccountManager.getInstance().getUserId(), trainingLevelType, trainingLevelTypeId)).toString();
    }

    public static String getForwardText() {
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getForwardText)).toString();
    }

    public static String getTrainingInfo(Long categoryId) {
        // A categoryId that is null, zero or negative leaves the filter out. For example, 12
        // appends "&categoryId=12", while 0 gives the same URL as the branch below.
        if (categoryId != null && categoryId > 0) {
            return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTrainingInfo, AccountManager.getInstance().getUserId())).append(String.format("&categoryId=%d", categoryId)).toString();
        }
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTrainingInfo, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getLoadingInfo() {
        return getServerBuilder().append(String.format(AppHolder.getApplication().getString(R.string.getLoadingInfo), AccountManager.getInstance().getUserId())).toString();
    }

    public static String getCacheLoadingInfo() {
        return getServerBuilder().append(String.format(AppHolder.getApplication().getString(R.string.getCacheLoadingInfo), AccountManager.getInstance().getUserId())).toString();
    }

    // Passes user id 0 when common-use forums are not wanted
    public static String getForumList(boolean needCommonForums) {
        // The 0L literal keeps the zero a long, so it is formatted by the same %d placeholder as a
        // real user id.
        return getServerBuilder().append(String.format(AppHolder.getApplication().getString(R.string.getForumList), needCommonForums ? AccountManager.getInstance().getUserId() : 0L)).toString();
    }

    public static String strSendPraiseToFeedBack(long feedbackId) {
        return getServerBuilder().append(String.format(AppHolder.getApplication().getString(R.string.postPraiseToFeedBack), AccountManager.getInstance().getUserId(), feedbackId)).toString();
    }

    public static String strCancelPraiseToFeedBack(long feedbackId) {
        return getServerBuilder().append(String.format(AppHolder.getApplication().getString(R.string.cancelPraiseToFeedBack), AccountManager.getInstance().getUserId(), feedbackId)).toString();
    }

    public static String getPersonalTrainingFeedbacks(Long userId, BaseQuery baseQuery) {
        // The userId argument chooses whose feedbacks are listed. The signed-in account's id is
        // passed separately as the last argument, so the two may differ.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getMyTrainingFeedBacks, userId, baseQuery.pageIndex, baseQuery.pageSize, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getCommentPicTokens() {
        return getServerBuilder().append(AppHolder.getApplication().getResources().getString(R.string.getCommentPictureToken)).toString();
    }

}
