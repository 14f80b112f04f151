package com.beltetor.solo.utils;

import android.content.Context;
import com.beltetor.library.AppHolder;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.host.R;
import com.beltetor.solo.query.ItemInfoQuery;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.AccountManager;

/**
 * Builds request URLs by appending a formatted string resource to a server base. Each resource is
 * a format string with positional placeholders, so the arguments must follow the resource's order.
 * Fewer arguments than placeholders throws MissingFormatArgumentException. The signed-in user id
 * is read from AccountManager when the URL is built, so a URL built before login or logout keeps
 * the id that was current then.
 */
public class ResStringUtil {
    public static String getSystemMessageList(BaseQuery mQueryParam) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.getSystemMessageList), mQueryParam.userId, mQueryParam.cursor, mQueryParam.pageSize));
        return url.toString();
    }

    public static String getUnReadNotifyNum() {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.getUnReadNotifyNum), AccountManager.getInstance().getUserId()));
        return url.toString();
    }

    public static String getMyCreateTagsServerStr(Context context, BaseQuery baseQuery) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.myCreateTags), baseQuery.userId, baseQuery.cursor, baseQuery.pageSize));
        return url.toString();
    }

    public static String getOtherCreateTagsServerStr(Context context, BaseQuery baseQuery) {
        StringBuilder url = getServerBuilder();
        // The viewer's id comes first and the viewed user's id second.
        // getOtherFavoriteItemInfoList and getOtherReleasePosts use the opposite order.
        url.append(String.format(AppHolder.getApplication().getString(R.string.otherCreateTags),
                AccountManager.getInstance().getUserId(), baseQuery.userId, baseQuery.cursor, baseQuery.pageSize));
        return url.toString();
    }

    public static String getModifyTagInfoServerStr(Context context) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.getModifyTagInfo), AccountManager.getInstance().getUserId()));
        return url.toString();
    }

    public static String getShareTagServerStr(Context context, String hashTag) {
        // This one starts from getHttpServerBuilder rather than getServerBuilder like the rest.
        StringBuilder url = getHttpServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.getShareHashTag), hashTag));
        return url.toString();
    }

    public static String getForwardTopicTellServerStr(Context context, long topicId) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.forwardTopicTellServer), topicId, AccountManager.getInstance().getUserId()));
        return url.toString();
    }

    public static String getDeleteMessageServerStr(Context context, long privateMsgId) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.getDeletePrivateMessage), AccountManager.getInstance().getUserId(), privateMsgId));
        return url.toString();
    }

    public static String getLogoutStr(Context context) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.logoutRequestUrl), AccountManager.getInstance().getUserId()));
        return url.toString();
    }

    public static String getUserNewestTagStr(Context context) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.userNewestTagTime), AccountManager.getInstance().getUserId()));
        return url.toString();
    }

    public static String getInItemDailyChannelInfoStr(Context context, long InItemId) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.itemChannelResponse), InItemId));
        return url.toString();
    }

    public static String getItemInfoByIdStr(Context context, long itemId, long lastGmtModified, boolean needComments, boolean needRecommendsItem) {
        StringBuilder url = getServerBuilder();
        // The flags below are appended with "&", so the formatted resource must already contain a
        // query string. With both flags true the URL ends in
        // "&needComments=1&needRecommendItems=1".
        url.append(String.format(AppHolder.getApplication().getString(R.string.getItemDetailById), itemId, AccountManager.getInstance().getUserId(), lastGmtModified));
        if (needComments) {
            url.append("&needComments=1");
        }
        if (needRecommendsItem) {
            url.append("&needRecommendItems=1");
        }
        return url.toString();
    }

    public static String getItemCommentsStr(Context context, long itemId, ItemInfoQuery mContentQuery) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.getItemComments), itemId, mContentQuery.cursor, mContentQuery.pageSize));
        return url.toString();
    }

    public static String cancelFacoriteItem(Context context, long itemId) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.deleteItemFavorite), AccountManager.getInstance().getUserId(), itemId));
        return url.toString();
    }

    public static String favoriteItem(Context context, long itemId) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.sendItemFavorite), AccountManager.getInstance().getUserId(), itemId));
        return url.toString();
    }

    public static String getInItemDailyWaterfall(Context context, long channelId, BaseQuery mContentQuery) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.inItemDailyWaterfall), channelId, AccountManager.getInstance().getUserId(), mContentQuery.cursor, mContentQuery.pageSize));
        return url.toString();
    }

    public static String getItemSaleWaterfall(Context context, long channelId, long lastGmtModified, int orderType, BaseQuery mContentQuery) {
        // getString(id, args) formats the resource with the given arguments, as String.format does
        // elsewhere. The base here is EnvironmentUtils.getServerUrl() itself.
        StringBuilder url = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The user id comes from the query, not from AccountManager.
        url.append(AppHolder.getApplication().getString(R.string.itemSaleWaterfall, channelId, mContentQuery.userId, lastGmtModified, orderType, mContentQuery.cursor, mContentQuery.pageSize));
        return url.toString();
    }

    //获取橱窗瀑布流顶部信息
    public static String getItemSaleWaterfallHeader(Context context, long channelId, long userId) {
        StringBuilder url = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The current time in milliseconds is the last argument, so two calls give different URLs
        // unless they fall within the same millisecond.
        url.append(AppHolder.getApplication().getString(R.string.itemSaleWaterfallHeader, channelId, userId, System.currentTimeMillis()));
        return url.toString();
    }

    public static String getFavoriteItemInfoList(Context context, BaseQuery query) {
        StringBuilder url = getServerBuilder();
        // Paged by pageIndex, unlike the tag lists above, which pass cursor.
        url.append(String.format(AppHolder.getApplication().getString(R.string.favoriteItemList), query.userId, query.pageIndex, query.pageSize));
        return url.toString();
    }

    public static String getOtherFavoriteItemInfoList(Context context, ItemInfoQuery query) {
        StringBuilder url = getServerBuilder();
        // Viewed user first, viewer second.
        url.append(String.format(AppHolder.getApplication().getString(R.string.otherFavoriteItemList), query.userId, AccountManager.getInstance().getUserId(), query.pageIndex, query.pageSize));
        return url.toString();
    }

    public static String sendCommentToItem(Context context, ItemInfoQuery itemInfoQuery) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.sendItemComment), AccountManager.getInstance().getUserId(), itemInfoQuery.getItemId()));
        return url.toString();
    }

    public static String  deleteCommentToItem(Context context, long deleteInItemCommentId) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.deleteItemComment), AccountManager.getInstance().getUserId(), deleteInItemCommentId));
        return url.toString();
    }

    public static String fowardInItem(Context context, long itemId) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.fowardInItem), itemId, AccountManager.getInstance().getUserId()));
        return url.toString();
    }

    public static String getForwardItemChannelStr(long itemChannelId) {
        final String serverUrl = EnvironmentUtils.getServerUrl();
        StringBuilder sb = new StringBuilder(serverUrl);
        sb.append(AppHolder.getApplication().getString(R.string.itemChannelForward, itemChannelId, AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    //获取搭配内容
    public static String getItemSpecStr(Context context, long itemChannelId, long spec) {
        final String serverUrl = EnvironmentUtils.getServerUrl();
        StringBuilder sb = new StringBuilder(serverUrl);
        sb.append(AppHolder.getApplication().getString(R.string.itemSpec, itemChannelId, spec));
        return sb.toString();
    }

    //调研问卷地址
    public static String getCollectMobileInfoStr(Context context) {
        StringBuilder url = getServerBuilder();
        // Appended without formatting, so any '%' in this resource stays literal. In the formatted
        // resources a literal percent must be written as "%%".
        url.append(AppHolder.getApplication().getString(R.string.collectMobileInfo));
        return url.toString();
    }

    public static String getForumInfoStr(Context context) {
        StringBuilder url = getServerBuilder();
        url.append(AppHolder.getApplication().getString(R.string.forumInfo));
        return url.toString();
    }

    public static String getForumInfoForPublishStr(Context context) {
        StringBuilder url = getServerBuilder();
        url.append(AppHolder.getApplication().getString(R.string.forumInfoForPublish));
        return url.toString();
    }

    public static String getPostDetailByIdStr(Context context, long belongPostId, String traceId, boolean needComments) {
        StringBuilder url = getServerBuilder();
        // The page is fixed at index 1 with 20 per page. A null traceId is written as the text
        // "null".
        url.append(String.format(AppHolder.getApplication().getString(R.string.postDetailById), belongPostId, traceId, AccountManager.getInstance().getUserId(), 1, 20));
        return url.toString();
    }

    //从推荐页面点击post
    public static String getPostDetailByIdStrFromRec(Context context, long belongPostId, String traceId, boolean needComments, Integer isFromRec) {
        StringBuilder url = getServerBuilder();
        // Same fixed paging as above. A null isFromRec is written as "null" rather than throwing.
        url.append(String.format(AppHolder.getApplication().getString(R.string.postDetailByIdFromRec), belongPostId, traceId, AccountManager.getInstance().getUserId(), 1, 20, isFromRec));
        return url.toString();
    }

    public static String getPicScoreById(Context context, long belongPostId) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.picScoreById), belongPostId));
        return url.toString();
    }

    public static String getAddPicScore(Context context) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.addPicScore), AccountManager.getInstance().getUserId()));
        return url.toString();
    }

    public static String getPostDetailComments(Context context, PostInfoQuery query) {
        return EnvironmentUtils.getServerUrl() +
                String.format(AppHolder.getApplication().getString(R.string.postDetailComment), query.postId, query.pageIndex, query.pageSize);
    }

    public static String sendPostDetailComment(Context context, long belongPostId, String traceId) {
        // The resource is read through the passed context, so context must not be null here,
        // unlike the methods that read it from AppHolder.
        return getServerBuilder().append(String.format(context.getString(R.string.postDetailSendComment),
                AccountManager.getInstance().getUserId(), belongPostId, traceId)).toString();
    }

    public static String cancelPostDetailComment(Context context, long deletedCommentId, String traceId) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.postDetailCancelComment),
                AccountManager.getInstance().getUserId(), deletedCommentId, traceId));
        return url.toString();
    }

    public static String sendPraiseToPost(Context context, long postId, String traceId) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.sendPraiseToPost),
                AccountManager.getInstance().getUserId(), postId, traceId));
        return url.toString();
    }

    /**
     * 取消喜欢帖子
     */
    public static String cancelPraiseToPost(Context context, long postId, String traceId) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.cancelPraiseToPost),
                AccountManager.getInstance().getUserId(), postId, traceId));
        return url.toString();
    }

    public static String fowardPost(Context context, long belongPostId, String traceId) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.fowardPost), belongPostId,
                AccountManager.getInstance().getUserId(), traceId));
        return url.toString();
    }

    public static String collectPost(Context context, long belongPostId) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.collectPost),
                AccountManager.getInstance().getUserId(), belongPostId));
        return url.toString();
    }

    public static String cancelCollectPost(Context context, long belongPostId) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.cancelCollectPost),
                AccountManager.getInstance().getUserId(), belongPostId));
        return url.toString();
    }

    public static String addPostPlayCounter(Context context, long postId) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.addPostPlayCounter), postId));
        return url.toString();
    }

    public static String postWaterfall(Context context, PostInfoQuery query) {
        StringBuilder url = getServerBuilder();
        // A signed-in id is sent as text, and a user id of 0 or below becomes an empty value. The
        // matching placeholder must therefore be %s, because %d rejects a String.
        url.append(String.format(AppHolder.getApplication().getString(R.string.postWaterfall), query.pageIndex, query.pageSize,
                AccountManager.getInstance().getUserId() > 0 ? String.valueOf(AccountManager.getInstance().getUserId()) : "",
                query.subForumId, query.orderType));
        // A value of 0 means there is no previous page marker and leaves the parameter off. For
        // example, 1500 appends "&lastGmtModified=1500".
        if (query.lastGmtModified != 0) {
            url.append("&lastGmtModified=").append(query.lastGmtModified);
        }
        return url.toString();
    }

    //新版泡泡
    public static String newPostWaterfall(Context context, PostInfoQuery query) {
        StringBuilder url = getServerBuilder();
        // The user id is passed as a number even when it is 0 or below, unlike postWaterfall.
        url.append(String.format(AppHolder.getApplication().getString(R.string.newPostWaterfall), query.pageIndex, query.pageSize, AccountManager.getInstance().getUserId()));
        // Same rule as lastGmtModified in postWaterfall: 0 omits the parameter.
        if (query.lastGmtCreated != 0) {
            url.append("&lastGmtCreated=").append(query.lastGmtCreated);
        }
        return url.toString();
    }

    /**
     * 获取通知列表
     */
    public static String userEventWaterfall(Context context, PostInfoQuery query) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(AppHolder.getApplication().getString(R.string.userEventWaterfall), query.pageIndex, query.pageSize,
                AccountManager.getInstance().getUserId() > 0 ? String.valueOf(AccountManager.getInstance().getUserId()) : ""));
        if (query.lastGmtCreated != 0) {
            url.append("&lastGmtCreated=").append(query.lastGmtCreated);
        }
        return url.toString();
    }

    /**
     * 用户发布的二手
     */
    public static String releaseEventWaterfall(BaseQuery query) {
        StringBuilder url = getServerBuilder();
        // Uses the queried user's id, not the signed-in one. Ids of 0 or below become an empty
        // value, so the placeholder must be %s.
        url.append(String.format(AppHolder.getApplication().getString(R.string.releaseEventWaterfall), query.pageIndex, query.pageSize,
                query.userId > 0 ? String.valueOf(query.userId) : ""));
        return url.toString();
    }

    public static String deletePost(Context context, long postId) {
        StringBuilder url = getServerBuilder();
        // context is dereferenced here, so it must not be null.
        url.append(String.format(context.getApplicationContext().getString(R.string.deletePost),
                AccountManager.getInstance().getUserId(), postId));
        return url.toString();
    }

    public static String postPrivateToPublic(Context context, long postId) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(context.getApplicationContext().getString(R.string.postPrivateToPublic),
                AccountManager.getInstance().getUserId(), postId));
        return url.toString();
    }

    public static String addPost(Context context) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(context.getApplicationContext().getString(R.string.addPost),
                AccountManager.getInstance().getUserId()));
        return url.toString();
    }

    public static String updatePosts(Context context, Long postId) {
        StringBuilder url = getServerBuilder();
        // A null postId is written as "null" in the URL.
        url.append(String.format(context.getApplicationContext().getString(R.string.updatePosts),
                AccountManager.getInstance().getUserId(), postId));
        return url.toString();
    }

    public static String getUploadTokensServer(Context context, Integer isVideo) {
        StringBuilder url = getServerBuilder();
        // A null isVideo becomes an empty value instead of the text "null". The placeholder must
        // be %s to accept both a String and an Integer.
        url.append(String.format(context.getString(R.string.getUploadTokens), AccountManager.getInstance().getUserId(), null == isVideo ? "" : isVideo));
        return url.toString();
    }

    //发现页面
    public static String getDiscoverContent(Context context, BaseQuery query) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(context.getApplicationContext().getString(R.string.discoveryPage), query.pageIndex, query.pageSize));
        return url.toString();
    }

    //响应发现页推荐图
    public static String getNewDiscoverContent(Context context) {
        long userId = AccountManager.getInstance().getUserId();
        StringBuilder url = getServerBuilder();
        // Only exactly 0 becomes empty here, so a negative id is sent as a number. The waterfall
        // methods instead blank anything not above 0.
        url.append(String.format(context.getApplicationContext().getString(R.string.newDiscoveryPage), userId == 0 ? "" : String.valueOf(userId)));
        return url.toString();
    }

    //获取精选页面内容
    public static String getNewFeaturedPage(Context context, BaseQuery query) {
        StringBuilder url = getServerBuilder();
        // Only the page size is formatted in; no page index or user id is sent.
        url.append(context.getApplicationContext().getString(R.string.newFeaturedPage, query.pageSize));
        return url.toString();
    }

    //获取大家页面内容
    public static String getRecomendUsers(Context context, BaseQuery baseQuery) {
        StringBuilder url = getServerBuilder();
        // The ternary yields either a Long or an empty String, so the first placeholder must be
        // %s.
        url.append(String.format(context.getApplicationContext().getString(R.string.recommendUsers),
                AccountManager.getInstance().getUserId() > 0 ? AccountManager.getInstance().getUserId() : "",
                baseQuery.pageIndex, baseQuery.pageSize, baseQuery.type));
        return url.toString();
    }

    public static String getRecommendUsersPage(Context context, BaseQuery baseQuery) {
        StringBuilder url = getServerBuilder();
        // The constant 1 fills the fourth placeholder, between pageSize and type.
        url.append(String.format(context.getString(R.string.recommendUsersPage),
                AccountManager.getInstance().getUserId() > 0 ? AccountManager.getInstance().getUserId() : "",
                baseQuery.pageIndex, baseQuery.pageSize, 1, baseQuery.type));
        return url.toString();
    }

    public static String getRecommendTagInfoStr(Context context, BaseQuery baseQuery) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(context.getApplicationContext().getString(R.string.relatedHashtags), AccountManager.getInstance().getUserId(), baseQuery.cursor, baseQuery.pageSize));
        return url.toString();
    }

    /**
     * 获取已选帖子
     */
    public static String getReleasePosts(Context context, BaseQuery baseQuery) {
        StringBuilder url = getServerBuilder();
        url.append(String.format(context.getApplicationContext().getString(R.string.releasePosts), AccountManager.getInstance().getUserId(), baseQuery.pageIndex, baseQuery.pageSize));
        return url.toString();
    }

    public static String getOtherReleasePosts(Context context, BaseQuery baseQuery) {
        StringBuilder url = getServerBuilder();
        // Viewed user first, viewer second, as in getOtherFavoriteItemInfoList.
        url.append(String.format(context.getApplicationContext().getString(R.string.otherReleasePosts), baseQuery.userId, AccountManager.getInstance().getUserId(), baseQuery.pageIndex, baseQuery.pageSize));
        return url.toString();
    }
}
