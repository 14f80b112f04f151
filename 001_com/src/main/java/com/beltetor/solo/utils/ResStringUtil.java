/*
 * Builds the absolute URLs the app uses to call its backend, open H5 pages and share links. Almost
 * every method starts from a new StringBuilder seeded by getServerBuilder (API base) or
 * getHttpServerBuilder (HTTP/H5 base), both read from EnvironmentUtils. It then appends a path
 * template from string resources, filled with ids, paging fields and often the logged-in user id
 * taken from AccountManager at call time. Templates are filled either by String.format, often with
 * Locale.US, or by getString(id, args); the argument order in each call must match the placeholder
 * order in its resource. A few methods instead return plain resource text, platform keys from
 * EnvironmentUtils, or a picture host joined to a path. The class keeps no state of its own, so
 * each result reflects the environment and account current at the moment of the call.
 */
package com.beltetor.solo.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.beltetor.library.AppHolder;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.host.R;
import com.beltetor.solo.query.MusicTrackQuery;
import com.beltetor.solo.query.OpusInfoQuery;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.query.UserSearchQuery;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.AccountManager;

import java.util.Locale;
import com.beltetor.solo.query.ItemInfoQuery;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.dto.LogisticsOrderResponse;
import com.beltetor.solo.query.TrainFeedbackQuery;
import com.beltetor.solo.query.TrainingQuery;
import android.os.Build;
import com.beltetor.solo.live.models.http.CourseQuery;
import com.beltetor.solo.query.RewarderListQuery;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.query.ChannelQuery;
import com.beltetor.solo.query.SpecialTrainingQuery;
import com.beltetor.solo.dto.ChangeItemRecommendedQuery;
import com.beltetor.solo.dto.ChangePostRecommendedQuery;
import com.beltetor.solo.dto.UserThirdRelationRequest;
import com.beltetor.solo.query.ExpendQuery;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.query.PostsExtendQuery;
import com.beltetor.solo.query.ThirdRelationQuery;
import com.beltetor.solo.live.models.http.TeacherBadNetRequest;

// Builds server and request URL strings from resource templates and the current account.
public class ResStringUtil {
    /**
     * Each call returns a new builder, so a caller can append to it without changing any other
     * URL. The base is read from EnvironmentUtils on every call, so after an environment switch
     * the next URL built uses the new server.
     */
    public static StringBuilder getServerBuilder() {
        return new StringBuilder(EnvironmentUtils.getServerUrl());
    }

    /**
     * Same pattern as getServerBuilder, but seeded with getHttpServerUrl. In this class it backs
     * the share, forward, rule and validate links rather than the API endpoints.
     */
    public static StringBuilder getHttpServerBuilder() {
        return new StringBuilder(EnvironmentUtils.getHttpServerUrl());
    }

    /**
     * Plain resource lookup with no server prefix. The text follows the app's current resource
     * configuration, and getShareWeiboTail below works the same way.
     */
    public static String getShareTitle() {
        return AppHolder.getApplication().getString(R.string.shareTitle);
    }

    public static String getShareWeiboTail() {
        return AppHolder.getApplication().getString(R.string.shareWeiboTail);
    }

    /**
     * getString(id, args) fills the template with the post id and then the channel, using the
     * locale of the app's resource configuration rather than a fixed one. The result is appended
     * to the HTTP base, not the API base.
     */
    public static String getPostForwardStr(Context context, long id, String channel) {
        StringBuilder sb = getHttpServerBuilder();
        sb.append(AppHolder.getApplication().getString(R.string.getPostForwardStr, id, channel));
        return sb.toString();
    }

    /**
     * Same shape as getPostForwardStr: the HTTP base plus a template filled with the id first and
     * the channel second.
     */
    public static String getShareChannelServerStr(Context context, long id, String channel) {
        StringBuilder sb = getHttpServerBuilder();
        sb.append(AppHolder.getApplication().getString(R.string.getShareChannel, id, channel));
        return sb.toString();
    }

    /**
     * The item id takes the first placeholder and the channel the second, on the HTTP base.
     */
    public static String getFowardItemStr(Context context, long itemId, String channel) {
        StringBuilder sb = getHttpServerBuilder();
        sb.append(AppHolder.getApplication().getString(R.string.fowardInItemUrl, itemId, channel));
        return sb.toString();
    }

    /**
     * 专业课(set)详情页H5地址
     */
    public static String getSetCourseTrainingForwardUrl(Long setId, String channel) {
        // setId is a boxed Long. The formatter renders a null argument as the text "null" rather
        // than throwing, so a missing id produces a URL without any error.
        StringBuilder sb = getHttpServerBuilder();
        sb.append(AppHolder.getApplication().getString(R.string.trainingSetCourseShareH5, setId, channel));
        return sb.toString();
    }

    /**
     * 专业课视频页H5地址
     */
    public static String getChapterTrainingForwardUrl(Long chapterId, String channel) {
        // As with the set course link, a null chapterId is rendered as "null" inside the URL
        // instead of failing.
        StringBuilder sb = getHttpServerBuilder();
        sb.append(AppHolder.getApplication().getString(R.string.trainingChapterShareH5, chapterId, channel));
        return sb.toString();
    }

    public static String getWeiboRegisterUrl() {
        StringBuilder sb = getHttpServerBuilder();
        // getString with no format arguments returns the stored template unchanged, so the
        // resource must already hold the complete path.
        sb.append(AppHolder.getApplication().getString(R.string.shareWeiboRegister));
        return sb.toString();
    }

    /**
     * 构造调研url
     */
    public static String getAspectUrl(String userId) {
        StringBuilder sb = getServerBuilder();
        sb.append(userId);
        return sb.toString();
    }

    public static String getAspectShareUrl(String tokenUrl) {
        // Same raw concatenation as getAspectUrl. tokenUrl is neither escaped nor checked, and a
        // null is appended by StringBuilder as "null".
        StringBuilder sb = getServerBuilder();
        sb.append(tokenUrl);
        return sb.toString();
    }

    /*
     * 创建专题
     */
    public static String getCreateNewTopicServer(Context context) {
        StringBuilder sb = getServerBuilder();
        // The user id is read from AccountManager when the call is made. Locale.US keeps it in
        // ASCII digits whatever the device locale, which a %d under some default locales would
        // not.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.createNewTopic), AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    /*
     * 拉取关注的专题
     */
    public static String getFocusTagsServerStr(Context context, BaseQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        long userId = AccountManager.getInstance().getUserId();
        // Picks the template by comparing the queried owner with the logged-in id. For equal ids
        // the own-list template gets three arguments; otherwise the other-user template gets the
        // viewer first and the owner second. For example, login 7 querying 7 gives getFocusTags(7,
        // cursor, size), and querying 9 gives getOtherFocusTags(7, 9, cursor, size).
        if (searchQuery.userId == userId) {
            // String.format without a locale uses the device's default format locale, unlike the
            // Locale.US calls elsewhere in this class.
            sb.append(String.format(AppHolder.getApplication().getString(R.string.getFocusTags), searchQuery.userId, searchQuery.cursor, searchQuery.pageSize));
        } else {
            sb.append(String.format(AppHolder.getApplication().getString(R.string.getOtherFocusTags), userId, searchQuery.userId, searchQuery.cursor, searchQuery.pageSize));
        }
        return sb.toString();
    }

    /*
     * 关注/取消关注 专题
     */
    public static String getDoFocusTagsServerStr(Context context, long userId, String tagName) {
        StringBuilder sb = getServerBuilder();
        // The tag name goes through UrlEscapeUtils.escapeUrlSpecialSignInName before insertion.
        // The user id here comes from the caller, not from AccountManager.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.focusTag), userId, UrlEscapeUtils.escapeUrlSpecialSignInName(tagName)));
        return sb.toString();
    }

    /**
     * 批量关注tag
     */
    public static String getBatchFocusTopicServerStr(Context context) {
        StringBuilder sb = getServerBuilder();
        // Only the logged-in user id is formatted in; the tags themselves are not part of the URL.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.batchFocusTags), AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    /**
     * 根据name来查询tagInfo
     */
    public static String getTagInfoStr(Context context, String tagName) {
        StringBuilder sb = getServerBuilder();
        // Reads the template through the given context's application context. The escaped tag name
        // fills the first placeholder and the login id the second.
        sb.append(String.format(Locale.US, context.getApplicationContext().getString(R.string.getTagInfo), UrlEscapeUtils.escapeUrlSpecialSignInName(tagName), AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    /*
     * 关注列表
     */
    public static String getFollowingsServerStr(Context context, BaseQuery searchQuery) {
        StringBuilder sb = getServerBuilder();

        long userId = AccountManager.getInstance().getUserId();
        // Same own/other split as getFocusTagsServerStr. Viewing your own list passes three
        // arguments; viewing another user's list passes the viewer id ahead of the target id.
        if (searchQuery.userId == userId) {
            sb.append(String.format(AppHolder.getApplication().getString(R.string.followings), searchQuery.userId, searchQuery.cursor, searchQuery.pageSize));
        } else {
            sb.append(String.format(AppHolder.getApplication().getString(R.string.otherFollowings), userId, searchQuery.userId, searchQuery.cursor, searchQuery.pageSize));
        }
        return sb.toString();
    }

    /*
     * 粉丝列表
     */
    public static String getFansServerStr(Context context, BaseQuery searchQuery) {
        StringBuilder sb = getServerBuilder();

        long userId = AccountManager.getInstance().getUserId();
        // Fans follow the same self-versus-other rule as followings, each with its own pair of
        // templates.
        if (searchQuery.userId == userId) {
            sb.append(String.format(AppHolder.getApplication().getString(R.string.fans), searchQuery.userId, searchQuery.cursor, searchQuery.pageSize));
        } else {
            sb.append(String.format(AppHolder.getApplication().getString(R.string.otherFans), userId, searchQuery.userId, searchQuery.cursor, searchQuery.pageSize));
        }
        return sb.toString();
    }

    /*
     * 关键字搜索
     */
    public static String getKeywordSearchServerStr(Context context, SearchQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        // String.format does no URL encoding, so spaces or '&' in keywords reach the URL as typed.
        // The argument order is keywords, login id, cursor, offset.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.search), searchQuery.keywords, AccountManager.getInstance().getUserId(), searchQuery.cursor, searchQuery.offset));
        return sb.toString();
    }

    /*
	 * 获取用户profile信息
	 */
    public static String getUserProfileInfo(Context context, long userId) {
        StringBuilder sb = getServerBuilder();
        long id = AccountManager.getInstance().getUserId();
        // Your own profile needs only userId. Another user's profile passes the viewer id first
        // and the target id second, so the templates differ in placeholder count.
        if (userId == id) {
            sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.userInfo), userId));
        } else {
            sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.otherUserInfo), id, userId));
        }

        return sb.toString();
    }

    /*
     * 用户主页
     */
    public static String getUserHomePageInfo(long userId) {
        StringBuilder sb = getServerBuilder();

        long loginUserId = AccountManager.getInstance().getUserId();
        // Inline paths instead of resources. For example, login 5 viewing user 8 yields
        // "/api/v1.0/otherExtendProfiles?userId=5&otherUserId=8".
        if (userId == loginUserId) {
            sb.append(String.format(Locale.US, "/api/v1.0/users/%d/extendProfile", userId));//自己
        } else {
            sb.append(String.format(Locale.US, "/api/v1.0/otherExtendProfiles?userId=%d&otherUserId=%d", loginUserId, userId));
        }

        return sb.toString();
    }

    /*
     * 喜欢乐曲
     */
    public static String doFavoriteMusicTrack(Context context, MusicTrackQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        // The login id fills the first placeholder and musicId the second.
        // cancelFavoriteMusicTrack keeps the same order.
        sb.append(String.format(Locale.US, context.getString(R.string.favoriteMusicTrack), AccountManager.getInstance().getUserId(), searchQuery.musicId));
        return sb.toString();
    }

    /*
     * 取消喜欢乐曲
     */
    public static String cancelFavoriteMusicTrack(Context context, MusicTrackQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        // Same argument order as doFavoriteMusicTrack: the user first, then the track.
        sb.append(String.format(Locale.US, context.getString(R.string.cancelFavoriteMusicTrack), AccountManager.getInstance().getUserId(), searchQuery.musicId));
        return sb.toString();
    }

    /*
     * 乐曲信息
     */
    public static String queryMusicTrackById(Context context, MusicTrackQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        // The order here is reversed from favourite and cancel: the music id comes first and the
        // login id second.
        sb.append(String.format(Locale.US, context.getString(R.string.queryMusicTrackById), searchQuery.musicId, AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    public static String querySimpleMusicTrackById(Context context, MusicTrackQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        // Inline path with the same argument order as queryMusicTrackById, music id then user id.
        sb.append(String.format(Locale.US, "/api/v1.0/simple/musicInfoResponse/%d?userId=%d", searchQuery.musicId, AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    public static String queryFavoriteAndUploadMusicTrack(Context context, SearchQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        // Takes searchQuery.userId rather than the login id, so it can list another user's tracks.
        // It pages by pageIndex and pageSize, not by cursor.
        sb.append(String.format(context.getString(R.string.queryFavoriteAndUploadMusicTrack), searchQuery.userId, searchQuery.pageIndex, searchQuery.pageSize));
        return sb.toString();
    }

    /*
     * 喜欢的列表
     */
    public static String queryFavoriteMusicTrack(Context context, SearchQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        // Same owner-from-query rule and the same pageIndex paging as
        // queryFavoriteAndUploadMusicTrack.
        sb.append(String.format(context.getString(R.string.queryFavoriteMusicTrack), searchQuery.userId, searchQuery.pageIndex, searchQuery.pageSize));
        return sb.toString();
    }

    /*
     * 删除上传的
     */
    public static String deleteMineUploadMusicTrack(Context context, long musicId) {
        StringBuilder sb = getServerBuilder();

        // The login id comes first and the track to delete second. The deleting user is therefore
        // always the current account, whatever the caller holds.
        sb.append(String.format(Locale.US, context.getString(R.string.deleteMineUploadMusicTrack), AccountManager.getInstance().getUserId(), musicId));
        return sb.toString();
    }

    /*
     * 上传列表
     */
    public static String queryMineUploadMusicTrack(Context context, SearchQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        // The owner comes from searchQuery.userId and the format uses the default locale.
        sb.append(String.format(context.getString(R.string.queryMineUploadMusicTrack), searchQuery.userId, searchQuery.pageIndex, searchQuery.pageSize));
        return sb.toString();
    }

    public static String getMusicConfInfo(Context context) {
        StringBuilder sb = getServerBuilder();
        // Fixed path with no arguments; only the server base changes between environments.
        sb.append(context.getString(R.string.getMusicConfInfo));
        return sb.toString();
    }

    public static String getMusicPageDetail(Context context, MusicTrackQuery requestDto) {
        StringBuilder sb = getServerBuilder();
        // The request's own userId is used, followed by musicSize.
        sb.append(String.format(context.getString(R.string.getMusicPageDetail), requestDto.userId, requestDto.musicSize));
        return sb.toString();
    }

    public static String getMusicPageDetailWaterfall(Context context, MusicTrackQuery requestDto) {
        StringBuilder sb = getServerBuilder();
        // Paged by cursor and offset, unlike getMusicPageDetail, which takes a size only.
        sb.append(String.format(context.getString(R.string.getMusicPageDetailWaterfall), requestDto.userId, requestDto.cursor, requestDto.offset));
        return sb.toString();
    }

    /***************
     * business method
     *******************/

    /**
     * 用户信息更新
     */
    public static String getUpdateUserInfoServer(Context context) {
        StringBuilder sb = getServerBuilder();
        // Only the login id is substituted; the updated profile fields are not part of the URL.
        sb.append(String.format(Locale.US, context.getString(R.string.userInfoUpdate), AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    /*
 * 获取热词
 */
    public static String getTopKeywordServer(Context context, BaseQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        // No user id: only cursor and page size fill the template.
        sb.append(String.format(AppHolder.getApplication().getString(R.string.topKeyword), searchQuery.cursor, searchQuery.pageSize));
        return sb.toString();
    }

	/*
     * searchTag
	 */

    public static String getTagsByKeywordServer(Context context, SearchQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        // The user slot uses searchQuery.userId, not AccountManager, so the caller decides whose
        // view of the results is requested.
        sb.append(String.format(AppHolder.getApplication().getString(R.string.searchTags), searchQuery.keywords, searchQuery.userId, searchQuery.cursor, searchQuery.offset));
        return sb.toString();
    }

    /*
     * 搜索用户
     */
    public static String getUsersByKeywordServer(Context context, UserSearchQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        // keywords pass through StringUtils.nullToEmpty before formatting. A null filterRecommend
        // becomes 0 and any other value is unboxed, so the fifth placeholder always receives an
        // int: null gives 0 and Integer 1 gives 1.
        sb.append(String.format(AppHolder.getApplication().getString(R.string.searchUsers), StringUtils.nullToEmpty(searchQuery.keywords),
                searchQuery.userId, searchQuery.cursor, searchQuery.offset,
                searchQuery.filterRecommend != null ? searchQuery.filterRecommend.intValue() : 0));
        return sb.toString();
    }

    /*
	 * searchPosts
	 */

    public static String getPostsByKeywordServer(Context context, SearchQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        // The order is keywords, login id, cursor, offset, and keywords are inserted without URL
        // encoding.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.searchPosts), searchQuery.keywords, AccountManager.getInstance().getUserId(), searchQuery.cursor, searchQuery.offset));
        return sb.toString();
    }

    /*
	 * searchMusicTrack
	 */

    public static String getMusicTrackByKeywordServer(Context context, SearchQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        // Same argument layout as the post search, against the music track template.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.searchMusicTrack), searchQuery.keywords, AccountManager.getInstance().getUserId(), searchQuery.cursor, searchQuery.offset));
        return sb.toString();
    }

    /*
     * 专题下作品查询
     */
    public static String getWaterfallOpusByTopic(Context context, OpusInfoQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        // The tag name is escaped; the order is tag, cursor, page size, login id, then
        // searchQuery.type.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.getOpusWaterfallByTag), UrlEscapeUtils.escapeUrlSpecialSignInName(searchQuery.tagName), searchQuery.cursor, searchQuery.pageSize, AccountManager.getInstance().getUserId(), searchQuery.type));
        return sb.toString();
    }

    /*
     * 关注机构接口
     */
    public static String getFocusOrg(Context context, long userId, long focusUserId) {
        StringBuilder sb = getServerBuilder();
        // Both ids come from the caller. The organisation and user follow methods below share this
        // argument order.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.focusOrg), userId, focusUserId));
        return sb.toString();
    }

    /*
	 * 关注用户接口
	 */
    public static String getFocusUserStr(Context context, long userId, long focusUserId) {
        StringBuilder sb = getServerBuilder();
        // The follower id takes the first placeholder and the followed id the second.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.focusUser), userId, focusUserId));
        return sb.toString();
    }

    /*
     * 关注后推荐用户
     */
    public static String getRecommendUserAfterFollow(Context context, long userId, long focusUserId) {
        StringBuilder sb = getServerBuilder();
        // Takes the same pair of ids as getFocusUserStr, in the same order.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.recommendUserAfterFollow), userId, focusUserId));
        return sb.toString();
    }

    public static String postSignUp() {
        StringBuilder sb = getServerBuilder();
        // Fixed sign-up path on the API base, with no arguments.
        sb.append(AppHolder.getApplication().getString(R.string.signup));
        return sb.toString();
    }

    /**
     * 获取登录URL
     */
    public static String getLoginStr(Context context) {
        StringBuilder sb = getServerBuilder();
        // Fixed path. The credentials are not part of the URL.
        sb.append(AppHolder.getApplication().getString(R.string.login));
        return sb.toString();
    }

    /**
     * 获取手机登录URL
     */
    public static String getMobileLoginStr(Context context) {
        StringBuilder sb = getServerBuilder();
        // Reads the same resource as getLoginStr, so both methods return identical URLs.
        sb.append(AppHolder.getApplication().getString(R.string.login));
        return sb.toString();
    }

    public static String getSocialCheckStr(Context context, CreateUserRequest requestDto) {
        StringBuilder sb = getServerBuilder();
        sb.append(AppHolder.getApplication().getString(R.string.socialCheck));
        // The query string is built inline. A null providerId is rendered by the formatter as
        // "null", and the null check below keeps intValue() from throwing. accountNo is inserted
        // without escaping.
        sb.append(String.format(Locale.US, "?providerId=%d&accountNo=%s", requestDto.getProviderId(), requestDto.getAccountNo()));
        // provider 2 is WeChat, which also needs the union id
        if (requestDto.getProviderId() != null && 2 == requestDto.getProviderId().intValue()) {
            // The union id is appended only when present; otherwise the URL carries just
            // providerId and accountNo.
            if (requestDto.getWechatUnionId() != null) {
                sb.append(String.format(Locale.getDefault(), "&wechatUnionId=%s", requestDto.getWechatUnionId()));
            }
        }
        return sb.toString();
    }

    /*
     * 绑定帐户信息
     */
    public static String bindAccountInfoStr() {
        StringBuilder sb = getServerBuilder();
        // The login id is the only argument; the account details travel outside the URL.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.bindAccountInfo), AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    /*
     * 获取帐户信息
     */
    public static String getAccountInfoStr() {
        StringBuilder sb = getServerBuilder();
        // Returns the account-info endpoint for the logged-in user.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.accountInfo), AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    /*
     * 删除账户信息
     */
    public static String getDelAccountInfoStr(String accountNo, String code) {
        StringBuilder sb = getServerBuilder();
        // accountNo and code are inserted as given after the login id, with no URL encoding.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.deleteAccountInfo), AccountManager.getInstance().getUserId(), accountNo, code));
        return sb.toString();
    }

    /*************** 私信模块 start *****************/
    public static String getMessageList(BaseQuery requestDto) {
        StringBuilder sb = getServerBuilder();
        // Uses requestDto.userId instead of the login id, with the device's default locale.
        sb.append(String.format(AppHolder.getApplication().getString(R.string.messageList), requestDto.userId, requestDto.cursor, requestDto.pageSize));
        return sb.toString();
    }

    public static String getPrivateMessageDetail(BaseQuery requestDto) {
        StringBuilder sb = getServerBuilder();
        // The viewer is taken from AccountManager and the conversation partner from
        // requestDto.userId, in that order.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.privateMessageDetail), AccountManager.getInstance().getUserId(), requestDto.userId, requestDto.cursor, requestDto.pageSize));
        return sb.toString();
    }

    public static String sendMessage() {
        StringBuilder sb = getServerBuilder();
        // Only the sender's login id goes into the URL.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.sendMessage), AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    public static String getMessageDetail(BaseQuery requestDto, long otherId) {
        StringBuilder sb = getServerBuilder();
        // Both participants come from the caller: requestDto.userId first, then otherId, then the
        // paging fields.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.messageDetail), requestDto.userId, otherId, requestDto.cursor, requestDto.pageSize));
        return sb.toString();
    }

    public static String getMessageById(long messageId) {
        StringBuilder sb = getServerBuilder();
        // The login id comes first and the message id second.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.getMessageById), AccountManager.getInstance().getUserId(), messageId));
        return sb.toString();
    }

    public static String clearPrivateUnRead(long userFromId) {
        StringBuilder sb = getServerBuilder();
        // The reader's login id comes first and the sender id second.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.clearPrivateUnRead), AccountManager.getInstance().getUserId(), userFromId));
        return sb.toString();
    }

    /**
     * 一键清除未读消息
     */
    public static String clearAllUnRead() {
        StringBuilder sb = getServerBuilder();
        // Takes the login id alone, so all unread items of the current account are targeted.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.clearAllMessage), AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    public static String hasUnRead() {
        StringBuilder sb = getServerBuilder();
        // Login id only, formatted with Locale.US.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.hasUnRead), AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    public static String submitLocation(AMapLocation mapLocation) {
        StringBuilder sb = getServerBuilder();
        // Latitude and longitude are doubles. With Locale.US, any %f placeholder prints '.' as the
        // decimal separator, whereas Locale.GERMANY would print 31.2 as "31,200000". mapLocation
        // must not be null, or the getter calls throw.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.submitLocation), AccountManager.getInstance().getUserId(), mapLocation.getLatitude(), mapLocation.getLongitude()));
        return sb.toString();
    }

    /*************** 私信模块  end *****************/
    public static String getWeixinAppId() {
        // Pass-through to EnvironmentUtils, so the value follows the selected environment. The
        // other three app-key getters below work the same way.
        return EnvironmentUtils.getWeixinAppID();
    }

    public static String getWeixinAppSecret() {
        return EnvironmentUtils.getWeixinAppSecret();
    }

    /**
     * Returns the EnvironmentUtils value directly, with no server base or formatting.
     */
    public static String getQQAppId() {
        return EnvironmentUtils.getQqAppId();
    }

    public static String getQQAppKey() {
        return EnvironmentUtils.getQqAppKey();
    }

    public static String getCommendHeader(Context context) {
        StringBuilder sb = getServerBuilder();
        // Only the login id is substituted.
        sb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.getCommendHeader), AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    public static String getSystemMessageList(BaseQuery mQueryParam) {
        StringBuilder url = getServerBuilder();
        // The owner comes from mQueryParam.userId, and the format uses the default locale.
        url.append(String.format(AppHolder.getApplication().getString(R.string.getSystemMessageList), mQueryParam.userId, mQueryParam.cursor, mQueryParam.pageSize));
        return url.toString();
    }

    public static String getUnReadNotifyNum() {
        StringBuilder url = getServerBuilder();
        // Login id only, with Locale.US.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.getUnReadNotifyNum), AccountManager.getInstance().getUserId()));
        return url.toString();
    }

    public static String getMyCreateTagsServerStr(Context context, BaseQuery baseQuery) {
        StringBuilder url = getServerBuilder();
        // baseQuery.userId is the owner of the created tags; the format uses the default locale.
        url.append(String.format(AppHolder.getApplication().getString(R.string.myCreateTags), baseQuery.userId, baseQuery.cursor, baseQuery.pageSize));
        return url.toString();
    }

    public static String getOtherCreateTagsServerStr(Context context, BaseQuery baseQuery) {
        StringBuilder url = getServerBuilder();
        // The viewer comes first and the tag owner second, mirroring the other-user templates
        // above.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.otherCreateTags),
                AccountManager.getInstance().getUserId(), baseQuery.userId, baseQuery.cursor, baseQuery.pageSize));
        return url.toString();
    }

    public static String getModifyTagInfoServerStr(Context context) {
        StringBuilder url = getServerBuilder();
        // Login id only; the tag fields are not in the URL.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.getModifyTagInfo), AccountManager.getInstance().getUserId()));
        return url.toString();
    }

    public static String getShareTagServerStr(Context context, String hashTag) {
        StringBuilder url = getHttpServerBuilder();
        // Goes on the HTTP base, and hashTag is inserted raw. Unlike the tag lookups above, it
        // does not pass through UrlEscapeUtils.
        url.append(String.format(AppHolder.getApplication().getString(R.string.getShareHashTag), hashTag));
        return url.toString();
    }

    public static String getForwardTopicTellServerStr(Context context, long topicId) {
        StringBuilder url = getServerBuilder();
        // The topic id comes before the login id.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.forwardTopicTellServer), topicId, AccountManager.getInstance().getUserId()));
        return url.toString();
    }

    public static String getDeleteMessageServerStr(Context context, long privateMsgId) {
        StringBuilder url = getServerBuilder();
        // The login id comes first and the private message id second.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.getDeletePrivateMessage), AccountManager.getInstance().getUserId(), privateMsgId));
        return url.toString();
    }

    public static String getLogoutStr(Context context) {
        StringBuilder url = getServerBuilder();
        // Returns the logout endpoint for the current login id.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.logoutRequestUrl), AccountManager.getInstance().getUserId()));
        return url.toString();
    }

    public static String getUserNewestTagStr(Context context) {
        StringBuilder url = getServerBuilder();
        // Login id only.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.userNewestTagTime), AccountManager.getInstance().getUserId()));
        return url.toString();
    }

    public static String getInItemDailyChannelInfoStr(Context context, long InItemId) {
        StringBuilder url = getServerBuilder();
        // Only the item id; no user is involved.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.itemChannelResponse), InItemId));
        return url.toString();
    }

    public static String getItemInfoByIdStr(Context context, long itemId, long lastGmtModified, boolean needComments, boolean needRecommendsItem) {
        StringBuilder url = getServerBuilder();
        // Both flags are appended with '&', so they rely on the formatted template already ending
        // inside a query string. Both true adds "&needComments=1&needRecommendItems=1"; both false
        // leaves the template alone.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.getItemDetailById), itemId, AccountManager.getInstance().getUserId(), lastGmtModified));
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
        // The item id comes from the parameter; cursor and page size come from the query.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.getItemComments), itemId, mContentQuery.cursor, mContentQuery.pageSize));
        return url.toString();
    }

    public static String cancelFacoriteItem(Context context, long itemId) {
        StringBuilder url = getServerBuilder();
        // The login id comes first and the item id second.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.deleteItemFavorite), AccountManager.getInstance().getUserId(), itemId));
        return url.toString();
    }

    public static String favoriteItem(Context context, long itemId) {
        StringBuilder url = getServerBuilder();
        // Same argument order as cancelFacoriteItem.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.sendItemFavorite), AccountManager.getInstance().getUserId(), itemId));
        return url.toString();
    }

    public static String getInItemDailyWaterfall(Context context, long channelId, BaseQuery mContentQuery) {
        StringBuilder url = getServerBuilder();
        // The order is channel id, login id, cursor, page size.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.inItemDailyWaterfall), channelId, AccountManager.getInstance().getUserId(), mContentQuery.cursor, mContentQuery.pageSize));
        return url.toString();
    }

    public static String getItemSaleWaterfall(Context context, long channelId, long lastGmtModified, int orderType, BaseQuery mContentQuery) {
        // Builds the same API base directly instead of calling getServerBuilder. The owner comes
        // from mContentQuery.userId, and the argument order is channelId, userId, lastGmtModified,
        // orderType, cursor, pageSize.
        StringBuilder url = new StringBuilder(EnvironmentUtils.getServerUrl());
        url.append(AppHolder.getApplication().getString(R.string.itemSaleWaterfall, channelId, mContentQuery.userId, lastGmtModified, orderType, mContentQuery.cursor, mContentQuery.pageSize));
        return url.toString();
    }

    //获取橱窗瀑布流顶部信息
    public static String getItemSaleWaterfallHeader(Context context, long channelId, long userId) {
        StringBuilder url = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The current time is the third argument, so two calls a moment apart produce different
        // URLs.
        url.append(AppHolder.getApplication().getString(R.string.itemSaleWaterfallHeader, channelId, userId, System.currentTimeMillis()));
        return url.toString();
    }

    public static String getFavoriteItemInfoList(Context context, BaseQuery query) {
        StringBuilder url = getServerBuilder();
        // The owner comes from query.userId, paged by pageIndex, using the default locale.
        url.append(String.format(AppHolder.getApplication().getString(R.string.favoriteItemList), query.userId, query.pageIndex, query.pageSize));
        return url.toString();
    }

    public static String getOtherFavoriteItemInfoList(Context context, ItemInfoQuery query) {
        StringBuilder url = getServerBuilder();
        // The viewed owner comes first and the login id second, the reverse of the own-list
        // pattern.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.otherFavoriteItemList), query.userId, AccountManager.getInstance().getUserId(), query.pageIndex, query.pageSize));
        return url.toString();
    }

    public static String sendCommentToItem(Context context, ItemInfoQuery itemInfoQuery) {
        StringBuilder url = getServerBuilder();
        // The item id comes from itemInfoQuery.getItemId() and follows the login id.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.sendItemComment), AccountManager.getInstance().getUserId(), itemInfoQuery.getItemId()));
        return url.toString();
    }

    public static String  deleteCommentToItem(Context context, long deleteInItemCommentId) {
        StringBuilder url = getServerBuilder();
        // The login id comes first and the comment id second.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.deleteItemComment), AccountManager.getInstance().getUserId(), deleteInItemCommentId));
        return url.toString();
    }

    public static String fowardInItem(Context context, long itemId) {
        StringBuilder url = getServerBuilder();
        // The item id comes before the login id.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.fowardInItem), itemId, AccountManager.getInstance().getUserId()));
        return url.toString();
    }

    public static String getForwardItemChannelStr(long itemChannelId) {
        // Same base as getServerBuilder, taken through a local variable. getString fills the
        // channel id and then the login id.
        final String serverUrl = EnvironmentUtils.getServerUrl();
        StringBuilder sb = new StringBuilder(serverUrl);
        sb.append(AppHolder.getApplication().getString(R.string.itemChannelForward, itemChannelId, AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    //获取搭配内容
    public static String getItemSpecStr(Context context, long itemChannelId, long spec) {
        final String serverUrl = EnvironmentUtils.getServerUrl();
        StringBuilder sb = new StringBuilder(serverUrl);
        // Channel id and spec only; no user id.
        sb.append(AppHolder.getApplication().getString(R.string.itemSpec, itemChannelId, spec));
        return sb.toString();
    }

    //调研问卷地址
    public static String getCollectMobileInfoStr(Context context) {
        StringBuilder url = getServerBuilder();
        // Fixed path, no arguments.
        url.append(AppHolder.getApplication().getString(R.string.collectMobileInfo));
        return url.toString();
    }

    public static String getForumInfoStr(Context context) {
        StringBuilder url = getServerBuilder();
        // Fixed path; the publish variant below uses a separate resource.
        url.append(AppHolder.getApplication().getString(R.string.forumInfo));
        return url.toString();
    }

    public static String getForumInfoForPublishStr(Context context) {
        StringBuilder url = getServerBuilder();
        // Fixed path, no arguments.
        url.append(AppHolder.getApplication().getString(R.string.forumInfoForPublish));
        return url.toString();
    }

    public static String getPostDetailByIdStr(Context context, long belongPostId, String traceId, boolean needComments) {
        StringBuilder url = getServerBuilder();
        // The last two arguments are the constants 1 and 20, so the page window is fixed here.
        // traceId is inserted as given.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.postDetailById), belongPostId, traceId, AccountManager.getInstance().getUserId(), 1, 20));
        return url.toString();
    }

    //从推荐页面点击post
    public static String getPostDetailByIdStrFromRec(Context context, long belongPostId, String traceId, boolean needComments, Integer isFromRec) {
        StringBuilder url = getServerBuilder();
        // Same as getPostDetailByIdStr plus isFromRec. A null Integer there is rendered as the
        // text "null".
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.postDetailByIdFromRec), belongPostId, traceId, AccountManager.getInstance().getUserId(), 1, 20, isFromRec));
        return url.toString();
    }

    public static String getPicScoreById(Context context, long belongPostId) {
        StringBuilder url = getServerBuilder();
        // Only the post id fills the template.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.picScoreById), belongPostId));
        return url.toString();
    }

    public static String getAddPicScore(Context context) {
        StringBuilder url = getServerBuilder();
        // Login id only; the score itself is sent outside the URL.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.addPicScore), AccountManager.getInstance().getUserId()));
        return url.toString();
    }

    public static String getPostDetailComments(Context context, PostInfoQuery query) {
        // Joins strings directly instead of using a builder; the result is the same API base plus
        // the formatted path, using the default locale.
        return EnvironmentUtils.getServerUrl() +
                String.format(AppHolder.getApplication().getString(R.string.postDetailComment), query.postId, query.pageIndex, query.pageSize);
    }

    public static String sendPostDetailComment(Context context, long belongPostId, String traceId) {
        // Reads the template through the passed context, not AppHolder. The order is login id,
        // post id, traceId.
        return getServerBuilder().append(String.format(Locale.US, context.getString(R.string.postDetailSendComment),
                AccountManager.getInstance().getUserId(), belongPostId, traceId)).toString();
    }

    public static String cancelPostDetailComment(Context context, long deletedCommentId, String traceId) {
        StringBuilder url = getServerBuilder();
        // The login id comes first, then the comment id, then traceId.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.postDetailCancelComment),
                AccountManager.getInstance().getUserId(), deletedCommentId, traceId));
        return url.toString();
    }

    public static String sendPraiseToPost(Context context, long postId, String traceId) {
        StringBuilder url = getServerBuilder();
        // Same three-argument order as the comment calls: user, post, trace id.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.sendPraiseToPost),
                AccountManager.getInstance().getUserId(), postId, traceId));
        return url.toString();
    }

    /**
     * 取消喜欢帖子
     */
    public static String cancelPraiseToPost(Context context, long postId, String traceId) {
        StringBuilder url = getServerBuilder();
        // Mirrors sendPraiseToPost with the cancel template.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.cancelPraiseToPost),
                AccountManager.getInstance().getUserId(), postId, traceId));
        return url.toString();
    }

    public static String fowardPost(Context context, long belongPostId, String traceId) {
        StringBuilder url = getServerBuilder();
        // Here the post id comes before the login id, unlike praise and comment.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.fowardPost), belongPostId,
                AccountManager.getInstance().getUserId(), traceId));
        return url.toString();
    }

    public static String collectPost(Context context, long belongPostId) {
        StringBuilder url = getServerBuilder();
        // The login id comes first and the post id second.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.collectPost),
                AccountManager.getInstance().getUserId(), belongPostId));
        return url.toString();
    }

    public static String cancelCollectPost(Context context, long belongPostId) {
        StringBuilder url = getServerBuilder();
        // Same order as collectPost.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.cancelCollectPost),
                AccountManager.getInstance().getUserId(), belongPostId));
        return url.toString();
    }

    public static String addPostPlayCounter(Context context, long postId) {
        StringBuilder url = getServerBuilder();
        // Post id only; the counter is not tied to a user.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.addPostPlayCounter), postId));
        return url.toString();
    }

    public static String postWaterfall(Context context, PostInfoQuery query) {
        StringBuilder url = getServerBuilder();
        // A logged-out id (zero or below) becomes the empty string and a logged-in id becomes its
        // decimal text, so the third placeholder always receives a String. For example, 42 gives
        // "42" and 0 gives "".
        url.append(String.format(AppHolder.getApplication().getString(R.string.postWaterfall), query.pageIndex, query.pageSize,
                AccountManager.getInstance().getUserId() > 0 ? String.valueOf(AccountManager.getInstance().getUserId()) : "",
                query.subForumId, query.orderType));
        // lastGmtModified is appended only when it is non-zero; zero leaves the parameter out.
        if (query.lastGmtModified != 0) {
            url.append("&lastGmtModified=").append(query.lastGmtModified);
        }
        return url.toString();
    }

    //新版泡泡
    public static String newPostWaterfall(Context context, PostInfoQuery query) {
        StringBuilder url = getServerBuilder();
        // The login id is passed even when it is zero, formatted with Locale.US.
        url.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.newPostWaterfall), query.pageIndex, query.pageSize, AccountManager.getInstance().getUserId()));
        // lastGmtCreated is appended only when it is non-zero.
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
        // Same empty-string rule for logged-out users as postWaterfall.
        url.append(String.format(AppHolder.getApplication().getString(R.string.userEventWaterfall), query.pageIndex, query.pageSize,
                AccountManager.getInstance().getUserId() > 0 ? String.valueOf(AccountManager.getInstance().getUserId()) : ""));
        // Zero leaves lastGmtCreated off the URL.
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
        // Uses query.userId rather than the login id; an id of zero or below becomes "".
        url.append(String.format(AppHolder.getApplication().getString(R.string.releaseEventWaterfall), query.pageIndex, query.pageSize,
                query.userId > 0 ? String.valueOf(query.userId) : ""));
        return url.toString();
    }

    public static String deletePost(Context context, long postId) {
        StringBuilder url = getServerBuilder();
        // The template comes from the context's application context; the login id comes first and
        // the post id second.
        url.append(String.format(Locale.US, context.getApplicationContext().getString(R.string.deletePost),
                AccountManager.getInstance().getUserId(), postId));
        return url.toString();
    }

    public static String postPrivateToPublic(Context context, long postId) {
        StringBuilder url = getServerBuilder();
        // Same argument order as deletePost.
        url.append(String.format(Locale.US, context.getApplicationContext().getString(R.string.postPrivateToPublic),
                AccountManager.getInstance().getUserId(), postId));
        return url.toString();
    }

    public static String addPost(Context context) {
        StringBuilder url = getServerBuilder();
        // Login id only.
        url.append(String.format(Locale.US, context.getApplicationContext().getString(R.string.addPost),
                AccountManager.getInstance().getUserId()));
        return url.toString();
    }

    public static String updatePosts(Context context, Long postId) {
        StringBuilder url = getServerBuilder();
        // A null postId is rendered as "null" by the formatter.
        url.append(String.format(Locale.US, context.getApplicationContext().getString(R.string.updatePosts),
                AccountManager.getInstance().getUserId(), postId));
        return url.toString();
    }

    public static String getUploadTokensServer(Context context, Integer isVideo) {
        StringBuilder url = getServerBuilder();
        // A null isVideo becomes "", otherwise the Integer is passed, so the second placeholder
        // must accept both, such as %s.
        url.append(String.format(Locale.US, context.getString(R.string.getUploadTokens), AccountManager.getInstance().getUserId(), null == isVideo ? "" : isVideo));
        return url.toString();
    }

    //发现页面
    public static String getDiscoverContent(Context context, BaseQuery query) {
        StringBuilder url = getServerBuilder();
        // Page index and size only; no user id.
        url.append(String.format(context.getApplicationContext().getString(R.string.discoveryPage), query.pageIndex, query.pageSize));
        return url.toString();
    }

    //响应发现页推荐图
    public static String getNewDiscoverContent(Context context) {
        long userId = AccountManager.getInstance().getUserId();
        StringBuilder url = getServerBuilder();
        // Logged-out users, with id 0, get an empty string in the only placeholder.
        url.append(String.format(context.getApplicationContext().getString(R.string.newDiscoveryPage), userId == 0 ? "" : String.valueOf(userId)));
        return url.toString();
    }

    //获取精选页面内容
    public static String getNewFeaturedPage(Context context, BaseQuery query) {
        StringBuilder url = getServerBuilder();
        // getString formats the page size directly, with the resource configuration's locale.
        url.append(context.getApplicationContext().getString(R.string.newFeaturedPage, query.pageSize));
        return url.toString();
    }

    //获取大家页面内容
    public static String getRecomendUsers(Context context, BaseQuery baseQuery) {
        StringBuilder url = getServerBuilder();
        // The first argument is either a Long or the String "", so its placeholder must accept
        // both, such as %s; %d would throw IllegalFormatConversionException for "".
        url.append(String.format(context.getApplicationContext().getString(R.string.recommendUsers),
                AccountManager.getInstance().getUserId() > 0 ? AccountManager.getInstance().getUserId() : "",
                baseQuery.pageIndex, baseQuery.pageSize, baseQuery.type));
        return url.toString();
    }

    public static String getRecommendUsersPage(Context context, BaseQuery baseQuery) {
        StringBuilder url = getServerBuilder();
        // Same Long-or-empty first argument. The fourth argument is the constant 1 and
        // baseQuery.type is last.
        url.append(String.format(Locale.US, context.getString(R.string.recommendUsersPage),
                AccountManager.getInstance().getUserId() > 0 ? AccountManager.getInstance().getUserId() : "",
                baseQuery.pageIndex, baseQuery.pageSize, 1, baseQuery.type));
        return url.toString();
    }

    public static String getRecommendTagInfoStr(Context context, BaseQuery baseQuery) {
        StringBuilder url = getServerBuilder();
        // The order is login id, cursor, page size.
        url.append(String.format(Locale.US, context.getApplicationContext().getString(R.string.relatedHashtags), AccountManager.getInstance().getUserId(), baseQuery.cursor, baseQuery.pageSize));
        return url.toString();
    }

    /**
     * 获取已选帖子
     */
    public static String getReleasePosts(Context context, BaseQuery baseQuery) {
        StringBuilder url = getServerBuilder();
        // The login id comes first, then pageIndex and pageSize.
        url.append(String.format(Locale.US, context.getApplicationContext().getString(R.string.releasePosts), AccountManager.getInstance().getUserId(), baseQuery.pageIndex, baseQuery.pageSize));
        return url.toString();
    }

    public static String getOtherReleasePosts(Context context, BaseQuery baseQuery) {
        StringBuilder url = getServerBuilder();
        // The owner comes first and the viewer second.
        url.append(String.format(Locale.US, context.getApplicationContext().getString(R.string.otherReleasePosts), baseQuery.userId, AccountManager.getInstance().getUserId(), baseQuery.pageIndex, baseQuery.pageSize));
        return url.toString();
    }

    /**
     * 根据话题名称, 获取该话题下的贴子
     *
     * @param context       上下文
     * @param paramUtil 参数工具类
     * @return 最终的字符串
     */
    public static String getPostsWaterfallByTopic(Context context, PostInfoQuery paramUtil) {
        StringBuilder uriStrb = getServerBuilder();
        // The tag name is escaped, followed by the login id and the paging fields.
        uriStrb.append(String.format(Locale.US, context.getApplicationContext().getString(R.string.postsWaterfallByTopic)
                , UrlEscapeUtils.escapeUrlSpecialSignInName(paramUtil.tagName), AccountManager.getInstance().getUserId(), paramUtil.pageIndex, paramUtil.pageSize));
        // A non-zero lastGmtModified is appended by string concatenation, which uses
        // Long.toString, so it is never locale-formatted.
        if (paramUtil.lastGmtModified != 0) {
            uriStrb.append("&lastGmtModified=" + paramUtil.lastGmtModified);
        }
        return uriStrb.toString();
    }

    public static String getTopTags(Context context, BaseQuery paramUtil) {
        StringBuilder uriStrb = getServerBuilder();
        // Cursor paging, default locale.
        uriStrb.append(String.format(context.getApplicationContext().getString(R.string.getTopTags), paramUtil.cursor, paramUtil.pageSize));
        return uriStrb.toString();
    }

    public static String getBestTags(Context context, BaseQuery paramUtil) {
        StringBuilder uriStrb = getServerBuilder();
        // Page-index paging; the top-tags call above uses a cursor instead.
        uriStrb.append(String.format(context.getApplicationContext().getString(R.string.getBestTags), paramUtil.pageIndex, paramUtil.pageSize));
        return uriStrb.toString();
    }

    //获取收藏廊列表
    public static String getCollectPostOfMine(Context context, BaseQuery paramUtil) {
        StringBuilder uriStrb = getServerBuilder();
        // Login id with page index and size.
        uriStrb.append(String.format(Locale.US, context.getApplicationContext().getString(R.string.getCollectPostOfMine),
                AccountManager.getInstance().getUserId(), paramUtil.pageIndex, paramUtil.pageSize));
        return uriStrb.toString();
    }

    //获取收藏贴列表
    public static String getCollectPostNew(Context context, BaseQuery paramUtil) {
        StringBuilder uriStrb = getServerBuilder();
        // Same arguments as getCollectPostOfMine against a different template.
        uriStrb.append(String.format(Locale.US, context.getApplicationContext().getString(R.string.getCollectPostNew),
                AccountManager.getInstance().getUserId(), paramUtil.pageIndex, paramUtil.pageSize));
        return uriStrb.toString();
    }

    public static String getSingleForumInfoStr(Context context, long forumId) {
        StringBuilder uriStrb = getServerBuilder();
        // Forum id only.
        uriStrb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.singleForumInfo), forumId));
        return uriStrb.toString();
    }

    public static String getIncPointMissionRule() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The second argument is the constant 0.
        uriStrb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.getPointMissionRule), AccountManager.getInstance().getUserId(), 0));
        return uriStrb.toString();
    }

    public static String getIncPointHtml5() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getHttpServerUrl());
        // The token starts empty and is replaced only when both the OAuth holder and its
        // access-token object exist. A logged-out user therefore yields an empty token slot
        // instead of a NullPointerException.
        String accessToken = "";
        if (AccountManager.getInstance().getOauth() != null && AccountManager.getInstance().getOauth().getOAuth2AccessToken() != null) {
            accessToken = AccountManager.getInstance().getOauth().getOAuth2AccessToken().getAccess_token();
        }
        // Goes on the HTTP base; the login id comes first and the token second, both through
        // Locale.US.
        uriStrb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.getIncPointHtml5), AccountManager.getInstance().getUserId(), accessToken));
        return uriStrb.toString();
    }

    public static String getWhatsIncPoint() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getHttpServerUrl());
        // Fixed path on the HTTP base.
        uriStrb.append(AppHolder.getApplication().getString(R.string.getWhatsIncPoint));
        return uriStrb.toString();
    }

    public static String getSmsVerify(String phoneNumber) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The phone number is inserted as given, with the default locale.
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.getSmsVerify), phoneNumber));
        return uriStrb.toString();
    }

    public static String checkSmsVerify(String phoneNumber, String smsValidateKey) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The phone number comes first and the validation key second, both unescaped.
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.checkSmsVerify), phoneNumber, smsValidateKey));
        return uriStrb.toString();
    }

    public static String getShippingAddress(BaseQuery paramUtil) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // Login id plus paging.
        uriStrb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.getShippingAddress),
                AccountManager.getInstance().getUserId(), paramUtil.pageIndex, paramUtil.pageSize));
        return uriStrb.toString();
    }

    public static String createShippingAddress() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // Login id only; the address body is sent separately.
        uriStrb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.createShippingAddress),
                AccountManager.getInstance().getUserId()));
        return uriStrb.toString();
    }

    public static String modifyShippingAddress(Long shippingAddressId) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // A null shippingAddressId formats as "null".
        uriStrb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.modifyShippingAddress),
                AccountManager.getInstance().getUserId(), shippingAddressId));
        return uriStrb.toString();
    }

    public static String createTradeOrder() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // Login id only.
        uriStrb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.createTradeOrder),
                AccountManager.getInstance().getUserId()));
        return uriStrb.toString();
    }

    public static String paySuccessCallback(String deliveryCode) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The login id comes first and deliveryCode second.
        uriStrb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.paySuccessCallback),
                AccountManager.getInstance().getUserId(), deliveryCode));
        return uriStrb.toString();
    }

    public static String getDefaultShippingAddress() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // Login id only.
        uriStrb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.queryDefaultShippingAddress),
                AccountManager.getInstance().getUserId()));
        return uriStrb.toString();
    }

    public static String getPromotionDynamic() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // Login id only.
        uriStrb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.buyDataChange), AccountManager.getInstance().getUserId()));
        return uriStrb.toString();
    }

    public static String getGoodsSearchKeywordsList() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // Fixed path.
        uriStrb.append(AppHolder.getApplication().getString(R.string.itemKeywords));
        return uriStrb.toString();
    }

    public static String getIncPointMissionList(BaseQuery paramUtil) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // Login id, page index, page size.
        uriStrb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.getPointMissionList), AccountManager.getInstance().getUserId(), paramUtil.pageIndex, paramUtil.pageSize));
        return uriStrb.toString();
    }

    public static String getGoodsSearchResult(SearchQuery paramUtil) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The order is login id, keywords, cursor, offset, orderType, lastId, lastScore. The last
        // two pass through StringUtils.nullToEmpty first.
        uriStrb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.itemSearch), AccountManager.getInstance().getUserId()
                , paramUtil.keywords, paramUtil.cursor, paramUtil.offset, paramUtil.orderType, StringUtils.nullToEmpty(paramUtil.lastId)
                , StringUtils.nullToEmpty(paramUtil.lastScore)));
        return uriStrb.toString();
    }

    public static String getRecommendItems(SearchQuery paramUtil) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.recommendItems),
                paramUtil.pageIndex, paramUtil.pageSize, AccountManager.getInstance().getUserId(), paramUtil.orderType));
        // lastGmtModified is a reference type here, so only null skips it. A value of 0 is still
        // appended as "&lastGmtModified=0", unlike the primitive checks in the post waterfalls.
        if (paramUtil.lastGmtModified != null) {
            uriStrb.append("&lastGmtModified=" + paramUtil.lastGmtModified);
        }
        return uriStrb.toString();
    }

    public static String getOrderInfoByOrderCode(String orderCode) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // getString with the login id and then the order code.
        uriStrb.append(AppHolder.getApplication().getString(R.string.getOrderInfoByOrderCode,  AccountManager.getInstance().getUserId(), orderCode));
        return uriStrb.toString();
    }

    public static String getOrderStates(BaseQuery paramUtil, int orderSataes) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(AppHolder.getApplication().getString(R.string.getOrderState, AccountManager.getInstance().getUserId(), paramUtil.pageIndex, paramUtil.pageSize));
        // Any value of -1 or below omits the state filter. Zero and up append the orderState
        // fragment, so -1 gives no filter and 3 appends the fragment formatted with 3.
        if (orderSataes > -1) {
            uriStrb.append(AppHolder.getApplication().getString(R.string.orderState, orderSataes));
        }
        return uriStrb.toString();
    }

    public static String getPrePay(String orderCode) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The login id comes first and the order code second.
        uriStrb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.prePay),  AccountManager.getInstance().getUserId(), orderCode));
        return uriStrb.toString();
    }

    public static String getCancelOrder(String orderCode) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // Same argument order as getPrePay.
        uriStrb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.cancelOrder),  AccountManager.getInstance().getUserId(), orderCode));
        return uriStrb.toString();
    }

    public static String getDeleteOrder(String orderCode) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // Inline path: the user id goes into %d and the order code into %s.
        uriStrb.append(String.format(Locale.US, "/api/v1.0/users/%d/orders/%s/deleteOrder",  AccountManager.getInstance().getUserId(), orderCode));
        return uriStrb.toString();
    }

    public static String getConfirmOrder(String orderCode) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // Login id, then the order code.
        uriStrb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.confirmOrder),  AccountManager.getInstance().getUserId(), orderCode));
        return uriStrb.toString();
    }

    public static String getLogisticsInfo(LogisticsOrderResponse orderResponse) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The company name and tracking number are inserted raw with the default locale; no user
        // id.
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.logisticeInfo), orderResponse.getLogisticsCompanyName(), orderResponse.getLogisticsNo()));
        return uriStrb.toString();
    }

    public static String getMallBanners() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // getResources().getString returns the same text as getString on the application.
        uriStrb.append(AppHolder.getApplication().getResources().getString(R.string.mallBanners));
        return uriStrb.toString();
    }

    public static String getMallCntStr(BaseQuery pu) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // Page index and size only.
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.mallContent), pu.pageIndex, pu.pageSize));
        return uriStrb.toString();
    }

    public static String getCategoryWaterfallStr(SearchQuery pu) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The order is category, page index, page size, login id, orderType.
        uriStrb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.categoryWaterfall), pu.categoryId, pu.pageIndex, pu.pageSize, AccountManager.getInstance().getUserId(), pu.orderType));
        // lastScore and then lastId are appended, each only when non-null, so either can appear
        // alone.
        if (pu.lastScore != null) {
            uriStrb.append("&lastScore=" + pu.lastScore);
        }
        if (pu.lastId != null) {
            uriStrb.append("&lastId=" + pu.lastId);
        }
        return uriStrb.toString();
    }

    public static String getGoodCategories() {
        // Fixed path, built in one chain.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.goodCategories)).toString();
    }

    public static String outGuideItemTradeSuccess() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        uriStrb.append(AppHolder.getApplication().getString(R.string.outGuideItemTradeSuccess));
        // Fixed path.
        return uriStrb.toString();
    }

    public static String getH5url(String h5url) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The caller's h5url is inserted into a template on the API base, not the HTTP base.
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.h5url), h5url));
        return uriStrb.toString();
    }

    public static String querySetDetail(TrainingQuery query) {
        // The user comes from query.userId, followed by courseId and paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.querySetDetail, query.userId, query.courseId, query.pageIndex, query.pageSize)).toString();
    }

    public static String trainMomentStr(TrainFeedbackQuery paramUtil) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The order is level type, level type id, page index, page size, then paramUtil.userId.
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.trainMoment), paramUtil.trainingLevelType, paramUtil.trainingLevelTypeId, paramUtil.pageIndex, paramUtil.pageSize, paramUtil.userId));
        return uriStrb.toString();
    }

    public static String trainSetWithChpterMomentStr(TrainFeedbackQuery paramUtil) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // Same as trainMomentStr without the level type.
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.queryAggregationFeedback), paramUtil.trainingLevelTypeId, paramUtil.pageIndex, paramUtil.pageSize, paramUtil.userId));
        return uriStrb.toString();
    }

    public static String trainingInfo() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // Login id only.
        uriStrb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.trainingInfo), AccountManager.getInstance().getUserId()));
        return uriStrb.toString();
    }

    public static String traingingSets(BaseQuery pu) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // Login id plus paging.
        uriStrb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.trainingSets), AccountManager.getInstance().getUserId(), pu.pageIndex, pu.pageSize));
        return uriStrb.toString();
    }

    public static String queryTrainingCategory(BaseQuery pu) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // No user id.
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.queryTrainingCategory), pu.pageIndex, pu.pageSize));
        return uriStrb.toString();
    }

    public static String queryTrainingSetsByCategory(TrainingQuery pu) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // The login id comes before the category id.
        uriStrb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.queryTraingingSetsByCategory), AccountManager.getInstance().getUserId(), pu.categoryId, pu.pageIndex, pu.pageSize));
        return uriStrb.toString();
    }

    public static String querySingleChapterDetailStr() {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // Fixed path.
        uriStrb.append(AppHolder.getApplication().getString(R.string.singleChapterDetail));
        return uriStrb.toString();
    }


    public static String queryRecommendTrainingSet(TrainingQuery util) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // Paging only.
        uriStrb.append(String.format(AppHolder.getApplication().getString(R.string.queryRecommendTrainingSet), util.pageIndex, util.pageSize));
        return uriStrb.toString();
    }

    public static String queryFinishSet(TrainingQuery util) {
        StringBuilder uriStrb = new StringBuilder(EnvironmentUtils.getServerUrl());
        // Login id plus paging.
        uriStrb.append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.queryFinishSet), AccountManager.getInstance().getUserId(), util.pageIndex, util.pageSize));
        return uriStrb.toString();
    }

    public static String sendFeedBack() {
        // Login id only.
        return getServerBuilder().append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.trainingFeedBack), AccountManager.getInstance().getUserId())).toString();
    }

    public static String getDownloadUrl() {
        // Login id only, via getString.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.preDownloadUrl, AccountManager.getInstance().getUserId())).toString();
    }

    public static String joinTraining(Long setId) {
        // The login id comes first and the set id second.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.trainingJoinSet, AccountManager.getInstance().getUserId(), setId)).toString();
    }

    public static String shareTraining(Integer levelType, Long setId) {
        // The order is login id, level type, set id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.trainingShare, AccountManager.getInstance().getUserId(), levelType, setId)).toString();
    }

    public static String uploadTrainingProgress() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.uploadTrainingProgerss, AccountManager.getInstance().getUserId())).toString();
    }

    public static String quitTraining(Long setId) {
        // A null setId formats as "null".
        return getServerBuilder().append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.quitTraining), AccountManager.getInstance().getUserId(), setId)).toString();
    }

    public static String queryMiniLesson(Long lessonId) {
        // Lesson id only, without any user id.
        return getServerBuilder().append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.queryMiniLesson), lessonId)).toString();
    }


    public static String forwardTrainingStr(int trainingLevelType, long trainingLevelTypeId) {
        // The order is login id, level type, level type id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.forwardTraining, AccountManager.getInstance().getUserId(), trainingLevelType, trainingLevelTypeId)).toString();
    }

    public static String unlockByKedouStr(int trainingLevelType, long trainingLevelTypeId) {
        // Same argument order as forwardTrainingStr.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.unlockByKedou, AccountManager.getInstance().getUserId(), trainingLevelType, trainingLevelTypeId)).toString();
    }

    public static String getForwardText() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getForwardText)).toString();
    }

    public static String getTrainingInfo(Long categoryId) {
        // The category is appended only when it is non-null and positive. For example, 12 adds
        // "&categoryId=12", while null or 0 leaves it out. Both branches fill the base template
        // the same way.
        if (categoryId != null && categoryId > 0) {
            return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTrainingInfo, AccountManager.getInstance().getUserId())).append(String.format(Locale.US, "&categoryId=%d", categoryId)).toString();
        }
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTrainingInfo, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getLoadingInfo() {
        // Login id only.
        return getServerBuilder().append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.getLoadingInfo), AccountManager.getInstance().getUserId())).toString();
    }

    public static String getCacheLoadingInfo() {
        // Same argument as getLoadingInfo against the cache template.
        return getServerBuilder().append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.getCacheLoadingInfo), AccountManager.getInstance().getUserId())).toString();
    }

    // Passes user id 0 when common-use forums are not wanted
    public static String getForumList(boolean needCommonForums) {
        // The 0L literal keeps the argument a long in both branches of the ternary.
        return getServerBuilder().append(String.format(AppHolder.getApplication().getString(R.string.getForumList), needCommonForums ? AccountManager.getInstance().getUserId() : 0L)).toString();
    }

    public static String strSendPraiseToFeedBack(long feedbackId) {
        // The login id comes first and the feedback id second.
        return getServerBuilder().append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.postPraiseToFeedBack), AccountManager.getInstance().getUserId(), feedbackId)).toString();
    }

    public static String strCancelPraiseToFeedBack(long feedbackId) {
        // Same argument order as strSendPraiseToFeedBack.
        return getServerBuilder().append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.cancelPraiseToFeedBack), AccountManager.getInstance().getUserId(), feedbackId)).toString();
    }

    public static String getPersonalTrainingFeedbacks(Long userId, BaseQuery baseQuery) {
        // The profile owner comes first, then paging, then the viewer's login id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getMyTrainingFeedBacks, userId, baseQuery.pageIndex, baseQuery.pageSize, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getCommentPicTokens() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getResources().getString(R.string.getCommentPictureToken)).toString();
    }



    /**
     * Formats with String.format in Locale.US instead of passing the arguments to
     * getString. The resource needs two placeholders: user id first, then post id.
     */
    public static String postComments(long userId,long postId){
        return getServerBuilder().append(String.format(Locale.US, AppHolder.getApplication().getResources().getString(R.string.sendComment),userId,postId)).toString();
    }

    public static String strHandlePostComment(long userId,long postCommentId){
        // The user id comes from the caller, followed by the comment id, with Locale.US.
        return getServerBuilder().append(String.format(Locale.US, AppHolder.getApplication().getResources().getString(R.string.postPraiseToComment),userId,postCommentId)).toString();
    }

    public static String savePushInfo(){
        // Fixed path; the push details are sent separately.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.savePushInfo)).toString();
    }


    public static String getPushConf(){
        // Build.BRAND, the device brand string, fills the only placeholder.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getPushConf,Build.BRAND)).toString();
    }


    public static String getUserMessageInfo(){
         // The second argument is always the empty string.
         return getServerBuilder().append(AppHolder.getApplication().getString(R.string.userMessageInfo, AccountManager.getInstance().getUserId(), "")).toString();
    }

    public static String getMessageByType(BaseQuery query){
        // The order is login id, type, page index, page size.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getMessageByType,AccountManager.getInstance().getUserId(), query.type, query.pageIndex, query.pageSize)).toString();
    }

    public static String clearMessageByType(int messageType){
        // The login id comes first and the message type second.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.clearByType, AccountManager.getInstance().getUserId(), messageType)).toString();

    }

    public static String getJoinedMessage(BaseQuery query){
        // Login id plus paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getJoinedMessage, AccountManager.getInstance().getUserId(),query.pageIndex, query.pageSize)).toString();
    }

    public static String clearJoinedMessage(){
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.clearJoinedMessage, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getDefaultAtUser(){
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.defaultAtUser, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getCommentSearchUser(SearchQuery searchQuery){
        // keywords are inserted raw and no user id is added.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.commentSearchUser, searchQuery.keywords)).toString();
    }

    public static String getUnReadCount(){
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getUnReadCount, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getNewestPrivateMessage(long otherUserId){
        // The login id comes first and the other user second.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getNewestPrivateMessage, AccountManager.getInstance().getUserId(), otherUserId)).toString();
    }

    public static String sendFeedback(){
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.userFeedback, AccountManager.getInstance().getUserId())).toString();
    }

    public static String sendSyncPrivateMessage(){
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getSyncPrivateMessage, AccountManager.getInstance().getUserId())).toString();
    }

    public static String sendShieldUser(Long shieldUserid){
        // A null shieldUserid formats as "null".
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.sendShieldUser, AccountManager.getInstance().getUserId(),shieldUserid)).toString();
    }


    public static String getSyncPrivateMessagePassword(){
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.syncImPassword, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getClientLogUploadToken(){
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getClientLogUploadToken)).toString();
    }

    public static String getTrainingFeedbackPosts(TrainingQuery trainingQuery){
        long userId = AccountManager.getInstance().getUserId();
        // Logged-out users, with id 0, get "" in the user slot. The course id comes first.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTrainingFeedbackPosts, trainingQuery.courseId, userId == 0 ? "" : String.valueOf(userId), trainingQuery.pageIndex, trainingQuery.pageSize)).toString();
    }

    public static String getTrainingCommentPosts(Long chapterId, BaseQuery query){
        long userId = AccountManager.getInstance().getUserId();
        // Same empty-id rule, keyed by chapter id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTrainingCommentPosts, chapterId, userId == 0 ? "" : String.valueOf(userId), query.pageIndex, query.pageSize)).toString();
    }

    public static String getAllTrainingCategory() {
        long userId = AccountManager.getInstance().getUserId();
        // Same empty-id rule, with the user as the only argument.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getAllTrainingCategory, userId == 0 ? "" : String.valueOf(userId) )).toString();
    }

    public static String putLastTrainingChapter(long userId,long chapterId){
        // Both ids come from the caller.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.lastTrainingChapter,userId,chapterId)).toString();
    }

    public static String beginParticipateTrainingCategory(long categoryId){
        // The login id comes first and the category second.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.beginParticipateTrainingCategory, AccountManager.getInstance().getUserId(),categoryId)).toString();
    }

    public static String trainingCategoryIds(){
        long userId = AccountManager.getInstance().getUserId();
        // String.valueOf is always used, so a logged-out user yields "0" here rather than the ""
        // of getAllTrainingCategory.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.trainingCategoryIds,String.valueOf(userId))).toString();
    }

    public static String getRankUrl() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getRankURL)).toString();
    }

    public static String getForwardImg() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getForwardImg)).toString();
    }

    public static String getLatestCategoryId() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getLatestCategory,AccountManager.getInstance().getUserId())).toString();
    }

    public static String getMyVisitorUrl(BaseQuery request) {
        // Login id plus paging.
        return getServerBuilder().append(
                AppHolder.getApplication().getString(R.string.getMyVisitors, AccountManager.getInstance().getUserId(), request.pageIndex, request.pageSize)).toString();
    }

    public static String getMyVisitorsCountUrl(BaseQuery request) {
        // Only the page size follows the login id; there is no page index.
        return getServerBuilder().append(
                AppHolder.getApplication().getString(R.string.getMyVisitorsCount, AccountManager.getInstance().getUserId(), request.pageSize)).toString();
    }

    public static String getPurchaseLogListUrl(BaseQuery purchaseQuery) {
        // Login id plus paging.
        StringBuilder allPurchase = getServerBuilder().append(AppHolder.getApplication().
                getString(R.string.getPurchaseLogList, AccountManager.getInstance().getUserId(),
                        purchaseQuery.pageIndex, purchaseQuery.pageSize));
        return allPurchase.toString();
    }

    public static String getPurchaseLogDetailUrl(long logId) {
        // The login id comes first and the log id second.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getPurchaseLogDetail, AccountManager.getInstance().getUserId(),logId)).toString();
    }

    public static String getFreezeLogListUrl(BaseQuery purchaseQuery) {
        // Same layout as the purchase log list.
        StringBuilder allPurchase = getServerBuilder().append(AppHolder.getApplication().
                getString(R.string.getFreezeLogList, AccountManager.getInstance().getUserId(),
                        purchaseQuery.pageIndex, purchaseQuery.pageSize));
        return allPurchase.toString();
    }

    public static String getFreezeLogDetailUrl(long logId) {
        // Same layout as the purchase log detail.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getFreezeLogDetail, AccountManager.getInstance().getUserId(),logId)).toString();
    }

    public static String pointExchangeOrderUrl() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.pointExchangeOrder, AccountManager.getInstance().getUserId())).toString();
    }

    public static String pointExchangeUrl() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.pointExchange, AccountManager.getInstance().getUserId())).toString();
    }

    public static String pointRateUrl(){
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.pointRate, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getTopPage(BaseQuery request) {
        // The first argument is a Long or "", so its placeholder must accept a String. The page
        // size follows.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTopPage,
                AccountManager.getInstance().getUserId() > 0 ? AccountManager.getInstance().getUserId() : "", request.pageSize)).toString();
    }

    public static String getVestTopPage(BaseQuery request) {
        // Same mixed-type first argument as getTopPage.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getVestTopPage,
                AccountManager.getInstance().getUserId() > 0 ? AccountManager.getInstance().getUserId() : "", request.pageSize)).toString();
    }

    public static String getHistoryPage(BaseQuery request) {
        // Same pattern with the history template.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getHistoryPage,
                AccountManager.getInstance().getUserId() > 0 ? AccountManager.getInstance().getUserId() : "", request.pageSize)).toString();
    }

    public static String getVestHistoryPage(BaseQuery request) {
        // Same pattern with the vest history template.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getVestHistoryPage,
                AccountManager.getInstance().getUserId() > 0 ? AccountManager.getInstance().getUserId() : "", request.pageSize)).toString();
    }

    public static String getTopPosts(BaseQuery request) {
        // Adds the cursor before the page size.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTopPosts,
                AccountManager.getInstance().getUserId() > 0 ? AccountManager.getInstance().getUserId() : "", request.cursor, request.pageSize)).toString();
    }

    public static String getRecommendFollowingUsers() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getRecommendFollowingUsers, AccountManager.getInstance().getUserId())).toString();
    }

    public static String batchFollowingUsers() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.batchFollowingUsers, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getRewardRandomUrl(long userId) {
        // The user id comes from the caller.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.rewardRandom, userId)).toString();
    }

    public static String getRewardGift(long userId, long bizId, long bizType) {
        // The order is user id, biz id, biz type, all from the caller.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.rewardGift, userId, bizId, bizType)).toString();
    }

    /**
     * 赞赏用户，送礼物
     */
    public static String getDoRewardUrl(long userId) {
        // Uses the same doReward resource as getDoPropRewardUrl and getDoLiveRewardURL; this one
        // takes the user id from the caller.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.doReward, userId)).toString();
    }

    /**
     * 赞赏（送礼物，送乐币）统一接口
     */
    public static String getDoPropRewardUrl() {
        // Same resource as getDoRewardUrl, filled with the login id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.doReward, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getRewarderListUrl(RewarderListQuery request) {
        // Default-locale String.format with bizId, type, pageIndex, pageSize; no user id.
        StringBuilder builder = new StringBuilder(EnvironmentUtils.getServerUrl());
        builder.append(String.format(AppHolder.getApplication().getString(R.string.rewardList), request.bizId, request.type, request.pageIndex, request.pageSize));
        return builder.toString();
    }

    public static String getAccountBalanceUrl(long userId) {
        // The user id comes from the caller.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.accountBalance, userId)).toString();
    }

    public static String getWechatPayRechargeUrl(long userId) {
        // The user id comes from the caller.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.whchatPayRecharge, userId)).toString();
    }

    public static String getWechatPayRechargeResultUrl(long userId) {
        // The user id comes from the caller.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.wechatPayRechargeResult, userId)).toString();
    }

    public static String strGetUserTags() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getUserTags)).toString();
    }

    public static String getInstrumentList() {
        // Inline path on the API base.
        return getServerBuilder().append("/api/v1.2/services/musicalPreferences").toString();
    }

    public static String getUniqueTokenUrl(long userId,Integer fundType) {
        // A null fundType formats as "null"; Locale.US.
        return getServerBuilder().append(String.format(Locale.US, AppHolder.getApplication().getString(R.string.uniqueToken),userId,fundType)).toString();
    }

    public static String getUnicodeTokenUrl(int fundType) {
        // Uses a different resource from getUniqueTokenUrl, with the login id and an int fund
        // type.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getUniqueToken,AccountManager.getInstance().getUserId(),fundType)).toString();
    }

    public static String preWithdrawUlr() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.preWithdraw, AccountManager.getInstance().getUserId())).toString();
    }

    public static String teacherWithdraw() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.teacherWithdraw, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getFundsRuleUrl() {
        // Fixed path on the HTTP base.
        return getHttpServerBuilder().append(AppHolder.getApplication().getString(R.string.fundsRulePath)).toString();
    }

    public static String getChangeRuleUrl() {
        // Fixed path on the HTTP base.
        return getHttpServerBuilder().append(AppHolder.getApplication().getString(R.string.changeRulePath)).toString();
    }

    public static String userLevel(long userId) {
        // The user id comes from the caller.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.userLevel, userId)).toString();
    }


    public static String userRankingList(BaseQuery requestBase) {
        // Checks isUserAuthLogined instead of the id's sign. When logged in the id is passed,
        // otherwise "", after type, page index and page size.
        return getServerBuilder().append(AppHolder.getApplication().getString(
                R.string.topRankingList,
                requestBase.type,
                requestBase.pageIndex,
                requestBase.pageSize,
                AccountManager.getInstance().isUserAuthLogined() ? AccountManager.getInstance().getUserId() : "")).toString();
    }

    public static String fingerTvScan() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.fingerTvScan, AccountManager.getInstance().getUserId())).toString();
    }

    public static String qrcodeLogin() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.qrcodeLogin, AccountManager.getInstance().getUserId())).toString();
    }
    
    public static String postServiceConf(){
    	// Fixed path.
    	return getServerBuilder().append(AppHolder.getApplication().getString(R.string.serviceConfig)).toString();
    }

    public static String getRectPost(BaseQuery request) {
        // The owner comes from request.userId, then type and paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.rectPost,
                request.userId, request.type, request.pageIndex, request.pageSize)).toString();
    }

    public static String getTopUserDetailDlg(BaseQuery request) {
        // request.userId, then type.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.topUserDetailDlg,
                request.userId, request.type)).toString();
    }

    public static String saveDownloadLog() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.saveDownloadLog)).toString();
    }

    /***
     * @return 新建课程
     */
    public static String getCreateCourse() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.createCourse, AccountManager.getInstance().getUserId())).toString();
    }

    /***
     *
     * @return 获得课程详情
     */
    public static String getCourseDetail(long courseId) {
        // The id is passed as decimal text when logged in, otherwise "".
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseDetail, courseId,
                AccountManager.getInstance().isUserAuthLogined() ? String.valueOf(AccountManager.getInstance().getUserId()) : "")).toString();
    }

    /***
     *
     * @return 课程列表
     */
    public static String getCourseList(CourseQuery courseQuery) {
        // A type of -1 and null status or order each become "". For example, type -1, status null
        // and order 2 give "", "", 2 in those slots. The user slot follows the same logged-in rule
        // as getCourseDetail.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseList,
                AccountManager.getInstance().isUserAuthLogined() ? String.valueOf(AccountManager.getInstance().getUserId()) : "",
                courseQuery.type == -1 ? "" : courseQuery.type, courseQuery.status == null ? "" : courseQuery.status,
                courseQuery.order == null ? "" : courseQuery.order, courseQuery.pageIndex, courseQuery.pageSize)).toString();
    }

    public static String getLivePlaza() {
        // The login id or "" is the only argument.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.livePlaza,
                AccountManager.getInstance().isUserAuthLogined() ? AccountManager.getInstance().getUserId() : "")).toString();
    }

    public static String getSysInfoURL() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.sysInfo, AccountManager.getInstance().getUserId()))
                .toString();
    }

    public static String getLiveCommonInfoURL() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveCommonInfo, AccountManager.getInstance().getUserId()))
                .toString();
    }

    public static String getCallingListURL(long liveId) {
        // The login id comes first and the live id second.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveCallings, AccountManager.getInstance().getUserId(), liveId))
                .toString();
    }



    public static String getEntertainCallingListURL(long liveId) {
        // Same order as getCallingListURL.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.entertainLiveCallings, AccountManager.getInstance().getUserId(),liveId))
                .toString();
    }

    public static String getRewardListURL(long liveId,BaseQuery requestBase) {
        // Login id, live id, then paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveRewards, AccountManager.getInstance().getUserId(), liveId, requestBase.pageIndex, requestBase.pageSize))
                .toString();
    }

    public static String getDefaultRewardUrl(long liveId) {
        // Login id, live id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveDefaultRewards, AccountManager.getInstance().getUserId(), liveId))
                .toString();
    }



    public static String getLinkRequestURL(long liveId) {
        // Login id, live id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveLinkRequest, AccountManager.getInstance().getUserId(), liveId))
                .toString();
    }


    public static String getEntertainLinkRequestURL(long liveId) {
        // Same order as getLinkRequestURL.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.entertainLiveLinkRequest, AccountManager.getInstance().getUserId(), liveId))
                .toString();
    }


    public static String getOtherUsersInfoURL(long liveId,long otherUserId) {
        // The order is login id, live id, other user.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveOtherUserInfo, AccountManager.getInstance().getUserId(), liveId,otherUserId))
                .toString();
    }

    public static String getAcceptUserLinkMicURL(long liveId,long callingUserId) {
        // The order is login id, live id, calling user.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.acceptCalling, AccountManager.getInstance().getUserId(), liveId,callingUserId))
                .toString();
    }

    public static String getEnterAcceptUserLinkMicURL(long liveId,long callingUserId) {
        // Same order as getAcceptUserLinkMicURL.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.enterAcceptCalling, AccountManager.getInstance().getUserId(), liveId,callingUserId))
                .toString();
    }

    public static String getForbiddenSpokenURL(long liveId,long otherUserId) {
        // The order is login id, live id, the muted user.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveForbidden, AccountManager.getInstance().getUserId(), liveId,otherUserId))
                .toString();
    }

    /**
     * 禁止发言
     * @param liveId
     * @param otherUserId
     * @return
     */
    public static String getEnterForbiddenSpokenURL(long liveId, long otherUserId) {
        // Same three-argument order as getForbiddenSpokenURL.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.enterLiveForbidden, AccountManager.getInstance().getUserId(), liveId, otherUserId)).toString();
    }

    /**
     * 取消禁止发言
     * @param liveId
     * @param otherUserId
     * @return
     */
    public static String getUnforbiddenSpokenURL(long liveId, long otherUserId) {
        // Same order, against the lift template.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveLifted, AccountManager.getInstance().getUserId(), liveId, otherUserId)).toString();
    }

    /**
     * 进入直播间取消禁止发言
     * @param liveId
     * @param otherUserId
     * @return
     */
    public static String getEnterUnforbiddenSpokenURL(long liveId, long otherUserId) {
        // Same order as getUnforbiddenSpokenURL.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.enterLiveLifted, AccountManager.getInstance().getUserId(), liveId, otherUserId)).toString();
    }

    /**
     * 获取直播数据信息
     * @param scheduleId
     * @return
     */
    public static String getLiveInfoURL(long scheduleId) {
        // The login id comes first and the schedule id second.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveInfoUrl, AccountManager.getInstance().getUserId(), scheduleId)).toString();
    }

    /**
     * 获取海绵直播数据信息
     * @param scheduleId
     * @return
     */
    public static String getEntertainLiveInfoURL(long scheduleId) {
        // Same order as getLiveInfoURL.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.entertainLiveInfoUrl, AccountManager.getInstance().getUserId(), scheduleId)).toString();
    }

    /**
     * 获取海绵直播间数据信息
     * @param scheduleId
     * @return
     */
    public static String getEntertainLiveInnerInfoURL(long scheduleId) {
        // The third argument is the constant 0.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.entertainLiveInnerInfoUrl, AccountManager.getInstance().getUserId(), scheduleId, 0)).toString();
    }

    /**
     * 预约直播间后跳转到直播间中
     * @param courseId
     * @return
     */
    public static String getUnsignedLiveInfoURL(long courseId) {
        // The login id comes first and the course id second.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.unsigedLiveInfoUrl, AccountManager.getInstance().getUserId(), courseId)).toString();
    }

    /**
     * 主播推流回执
     * @param scheduleId
     * @return
     */
    public static String getHostStartURL(long scheduleId) {
        // Login id, schedule id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.hostStartLive, AccountManager.getInstance().getUserId(), scheduleId)).toString();
    }

    /**
     * （海绵）主播推流回执
     * @return
     */
    public static String getEntertainHostStartURL() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.entertainHostStartLive, AccountManager.getInstance().getUserId())).toString();
    }

    /**
     * 关闭直播接口
     * @param liveId
     * @return
     */
    public static String getHostCloseLiveURL(long liveId) {
        // Login id, live id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.hostCloseLive, AccountManager.getInstance().getUserId(), liveId)).toString();
    }

    /**
     * （海绵）关闭直播接口
     * @param liveId
     * @return
     */
    public static String getEntertainHostCloseLiveURL(long liveId) {
        // Same order as getHostCloseLiveURL.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.entertainHostCloseLive, AccountManager.getInstance().getUserId(), liveId)).toString();
    }

    /**
     * 打赏
     * @return
     */
    public static String getDoLiveRewardURL() {
        // Same resource and argument as getDoPropRewardUrl, so the two return the same URL.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.doReward, AccountManager.getInstance().getUserId())).toString();
    }

    /**
     * 直播间关闭后获取直播间信息
     * @param liveId
     * @return
     */
    public static String getStudentCloseLiveInfoURL(Long liveId) {
        // A null liveId formats as "null".
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.studentCloseLiveInfoURL, AccountManager.getInstance().getUserId(), liveId)).toString();
    }

    /**
     * 检查支付状态
     */
    public static String getCheckPayStatusCallback(){
       // Login id only.
       return getServerBuilder().append(AppHolder.getApplication().getString(R.string.checkPayStatusCallback, AccountManager.getInstance().getUserId())).toString();
    }

    /**
     * 主播获取打赏信息
     */
    public static String getRewardInfoURL(){
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.rewardInfo, AccountManager.getInstance().getUserId())).toString();
    }

    /**
     * 我的课程列表
     * @return
     */
    public static String getSignUpURL(){
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getSignUpURL, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getSignUpCheckURL(){
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getSignUpCheckURL, AccountManager.getInstance().getUserId())).toString();
    }

    /**
     * 评论前获取老师推荐理由Url
     * @param scheduleId
     * @return
     */
    public static String getCommentTagInfo(Long scheduleId){
        // A null scheduleId formats as "null".
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCommentTag, AccountManager.getInstance().getUserId(), scheduleId)).toString();
    }

    public static String getLiveCommentURL(Long scheduleId){
        // Login id, schedule id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.setLiveComment, AccountManager.getInstance().getUserId(), scheduleId)).toString();
    }

    public static String getCancelOrderURL(){
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.cancelOrderURL, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getPostNavTabs(){
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getPostNavTab)).toString();
    }


    public static String postPurseUnlockConfirm(long uid){
        // The user id comes from the caller.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.purseUnlockConfirm, uid)).toString();

    }

    public static String postPrePurseUnlock(long uid){
        // The user id comes from the caller.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.prePurseUnlock, uid)).toString();

    }

    public static String discoveryUrl(long uid){
        // The user id comes from the caller.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.discoverUrl,uid)).toString();
    }

    public static String iconVApplyUrl(){
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.iconVApply)).toString();
    }

    public static String getDiscoveryChannels(ChannelQuery query){
        // The order is user, page index, page size, sequence, id, all taken from the query.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.categoryChannels,query.userId,query.pageIndex,query.pageSize,query.sequence,query.id)).toString();
    }

    public static String putCheckPaySuccess(long uid){
        // The user id comes from the caller.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.checkPaySuccesss,uid)).toString();
    }


    public static String userDetailForeground() {
        // Returns resource text only, with no server base.
        return AppHolder.getApplication().getString(R.string.userDetailForeground);
    }


    public static String courseInfoForeground() {
        // Resource text only, with no server base.
        return AppHolder.getApplication().getString(R.string.courseInfoForeground);
    }

    public static String validateUrl() {
        // Fixed path on the HTTP base.
        return getHttpServerBuilder().append(AppHolder.getApplication().getString(R.string.validateUrl)).toString();
    }


    /**
     * 打开app记录
     * @return
     */
    public static String openAppRecord() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.openAppRecord, AccountManager.getInstance().getUserId())).toString();
    }

    /**
     * 录播学习记录
     * @param scheduleId
     * @param courseItemId
     * @return
     */
    public static String getCourseRecord(long scheduleId,long courseItemId) {
        // The order is login id, schedule id, course item id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseRecord, AccountManager.getInstance().getUserId(),scheduleId,courseItemId)).toString();
    }

    /**
     * 进入课程页面记录
     * @param scheduleId
     * @return
     */
    public static String getEnterCourseRecord(long scheduleId) {
        // Login id, schedule id.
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
        // All four arguments come from the caller; isExpired is an int flag.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.couponInfo, userId,pageIndex,pageSize,isExpired)).toString();
    }

    /**
     * 优惠券详情
     * @param couponId
     * @return
     */
    public static String getCouponDetail(long couponId) {
        // Login id, coupon id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCouponDetail, AccountManager.getInstance().getUserId(), couponId)).toString();
    }

    /**
     * 学生课程列表
     * @param baseQuery
     * @return
     */
    public static String getStudentCourses(BaseQuery baseQuery){
        // Login id plus paging.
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
        // The order is login id, schedule id, cursor, offset.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseMsg, AccountManager.getInstance().getUserId(),scheduleId,cursor,offset)).toString();
    }

    /**
     * 获取直播消息
     * @param scheduleId
     * @param intervalTime
     * @return
     */
    public static String getCourseMsgSeparation(long scheduleId, long intervalTime) {
        // The order is login id, schedule id, interval.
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
        // Same layout as getCourseMsg.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEnterCourseMsg, AccountManager.getInstance().getUserId(),scheduleId,cursor,offset)).toString();
    }

    /**
     * 获取直播消息
     * @param scheduleId
     * @param intervalTime
     * @return
     */
    public static String getEnterCourseMsgSeparation(long scheduleId, long intervalTime) {
        // Same layout as getCourseMsgSeparation.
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
        // String.format on the raw template, like getString(id, args) here, but it formats
        // with Locale.US, not the default locale as getString does. The application context is taken from the
        // given context.
        stringBuilder.append(String.format(Locale.US, context.getApplicationContext().getString(R.string.getVideoPosts), AccountManager.getInstance().getUserId(), baseQuery.pageIndex ,baseQuery.pageSize));
        return stringBuilder.toString();
    }

    public static String getTeacherDetail(long teacherId){
        // The viewer slot holds the decimal id when logged in, otherwise "".
        String userId= AccountManager.getInstance().isUserAuthLogined() ? String.valueOf(AccountManager.getInstance().getUserId()) : "";
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherDetail,teacherId,userId)).toString();
    }

    public static String getTeacherEvaluations(long teacherId, BaseQuery baseQuery){
        // pageSize is passed before pageIndex, so the template's placeholders must follow that
        // order.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherEvaluation,teacherId, AccountManager.getInstance().getUserId(),baseQuery.pageSize,baseQuery.pageIndex)).toString();
    }

    public static String getTeacherCourses(long teacherId, BaseQuery baseQuery){
        long uid=AccountManager.getInstance().getUserId();
        // A logged-out id of 0 becomes "". pageSize again comes before pageIndex.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherCourse,teacherId,uid==0?"":uid,baseQuery.pageSize, baseQuery.pageIndex)).toString();
    }




//    ==================================================================中人初认证功能 Start==================================================================
    public static String teacherCertify(){
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.teacherCertify, AccountManager.getInstance().getUserId())).toString();
    }

    public static String updateTeacherInfo(){
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.updateTeacherInfo, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getTeacherStatus(){
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherStatus, AccountManager.getInstance().getUserId())).toString();
    }

//    ==================================================================中人初认证功能 End==============================================================

    /**
     * 上课心跳
     * @param liveId
     * @return
     */
    public static String liveHeartBeat(long liveId){
        // Login id, live id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveHeartBeat, AccountManager.getInstance().getUserId(),liveId)).toString();
    }

    /**
     * （海绵）直播心跳
     * @param liveId
     * @return
     */
    public static String entertainLiveHeartBeat(long liveId){
        // Same order as liveHeartBeat.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.entertainLiveHeartBeat, AccountManager.getInstance().getUserId(),liveId)).toString();
    }

    public static String liveLinkerHeartBeat(long liveId){
        // Same order, against the calling heartbeat template.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveCallingHeartBeat, AccountManager.getInstance().getUserId(),liveId)).toString();
    }

    /**
     * 支付后调用确认报名
     * @return
     */
    public static String signUpConfirm(){
        // Reads the same resource as getSignUpCheckURL, so both return the same URL.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getSignUpCheckURL, AccountManager.getInstance().getUserId())).toString();
    }

    public static String cancelCourse(long scheduleId){
        // Login id, schedule id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.cancelCourse,AccountManager.getInstance().getUserId(),scheduleId)).toString();
    }

    public static String teacherManual(long teacherId,boolean showDeployBtn){
        long uid=AccountManager.getInstance().getUserId();
        // A logged-out id becomes "", and showDeployBtn is passed as 1 or 0.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.teacherManual,uid==0?"":uid,teacherId,showDeployBtn?1:0)).toString();
    }

    public static String teacherRules() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.teacherRules)).toString();
    }

    public static String getTrainingSetDynamic(long uid,long setId){
        // setId fills the first placeholder and uid the second, the reverse of the parameter
        // order.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.trainingSetDynamic,setId,uid)).toString();
    }

    /**
     * 每日打卡
     * @return
     */
    public static String postDailySign(){
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.dailySign, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getUploadTokens(){
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.uploadTokens)).toString();
    }

    public static String getQuerySpecialTraining(SpecialTrainingQuery specialTrainingQuery){
        // The order is user, category, orderType, difficultLevel, type, pageIndex, pageSize, all
        // from the query.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.querySpecialTraining,specialTrainingQuery.userId,specialTrainingQuery.categoryId,
                specialTrainingQuery.orderType,specialTrainingQuery.difficultLevel,specialTrainingQuery.type,specialTrainingQuery.pageIndex,specialTrainingQuery.pageSize)).toString();
    }

    public static String getQuerySystemTraining(TrainingQuery trainingQuery){
        // The user comes from the query, followed by category and paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.querySystemTraining,trainingQuery.userId,trainingQuery.categoryId,
                trainingQuery.pageIndex,trainingQuery.pageSize)).toString();
    }

    public static String getQuerySystemTrainingWithoutLogin(TrainingQuery trainingQuery){
        // Same as getQuerySystemTraining with no user argument.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.querySystemTrainingWithoutLogin,trainingQuery.categoryId,
                trainingQuery.pageIndex,trainingQuery.pageSize)).toString();
    }

    public static String postParticipate(){
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.participate)).toString();
    }

    public static String getTrainingClass(long classId,long subClassId){
        // Class id, then sub-class id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTrainingClass,classId,subClassId)).toString();
    }

    public static String getTrainingProgram(long userId,long classId,long subClassId){
        // The user comes first, then class and sub-class.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTrainingProgram,userId,classId,subClassId)).toString();
    }

    public static String createTrainingProgram(long userId,long subClassId){
        // User, sub-class.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.createTrainingProgram,userId,subClassId)).toString();
    }

    public static String cancelTrainingProgram(long userId,long subClassId){
        // Same order as createTrainingProgram.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.cancelTrainingProgram,userId,subClassId)).toString();
    }

    /**
     * 获取支付订单列表
     * @return
     */
    public static String getPayOrders(int pageIndex,int pageSize) {
        // Login id plus paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.payOrderLogList, AccountManager.getInstance().getUserId(),pageIndex,pageSize)).toString();
    }

    /**
     * 订单详情
     * @return
     */
    public static String getPayDetail(long payOrderId) {
        // Login id, pay order id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.payOrderDetail, AccountManager.getInstance().getUserId(),payOrderId)).toString();
    }

    public static String getLiveForwardUrl(long scheduleId) {
        // Schedule id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveForwardUrl, scheduleId)).toString();
    }

    public static String getNewLiveForwardUrl(long scheduleId) {
        // Adds the login id after the schedule id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.newLiveForwardUrl, scheduleId, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getEnterLiveForwardUrl(long scheduleId) {
        // Schedule id only, against its own template.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.EnterLiveForwardUrl, scheduleId)).toString();
    }

    /**
     * 直播协议
     * @return
     */
    public static String getLiveAgreement() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.liveAgreement)).toString();
    }

    public static String concatServerPicPath(String address) {
        // Plain concatenation of the host from ServiceConfig and the address, with no separator
        // inserted. A null host appears as the text "null".
        return ServiceConfig.getInstance().getCommon_pic_host() + address;
    }

    public static String cancelCourseReason(long scheduleId) {
        // Login id, schedule id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.cancelCourseReason, AccountManager.getInstance().getUserId(),scheduleId)).toString();
    }

    public static String auditionConfirm(long scheduleId) {
        // Login id, schedule id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.auditionConfirm, AccountManager.getInstance().getUserId(),scheduleId)).toString();
    }

    public static String getCourseEvaluation(long courseId,BaseQuery query) {
        // courseId is passed twice, followed by the login id and paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseEvaluation, courseId,courseId, AccountManager.getInstance().getUserId(),query.pageIndex,query.pageSize)).toString();
    }

    public static String getScheduleEvaluation(long scheduleId,BaseQuery query) {
        // scheduleId is passed twice, in the same layout as getCourseEvaluation.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getScheduleEvaluation, scheduleId,scheduleId, AccountManager.getInstance().getUserId(),query.pageIndex,query.pageSize)).toString();
    }

    public static String getCommonForwardUrl() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCommonForward)).toString();
    }

    public static String getEnterCommonForwardUrl(long entertainId) {
        // Login id, entertain id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEnterCommonForward, AccountManager.getInstance().getUserId(),entertainId)).toString();
    }


    public static String getSig() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getSig, AccountManager.getInstance().getUserId())).toString();
    }

    /**
     * c2c聊天AppId
     *
     * @return
     */
    public static int getC2CAppId() {
        // Integer.parseInt throws NumberFormatException when the configured value is null or not a
        // decimal int.
        return Integer.parseInt(EnvironmentUtils.getC2cAppId());
    }

    /**
     * 聊天室AppId
     *
     * @return
     */
    public static int getChatRoomAppId() {
        // Reads the same EnvironmentUtils value as getC2CAppId and can throw in the same way.
        return Integer.parseInt(EnvironmentUtils.getC2cAppId());
    }

    /**
     * c2c聊天AccountType
     *
     * @return
     */
    public static String getC2CAccountType() {
        // Pass-through to EnvironmentUtils.
        return EnvironmentUtils.getC2cAccountType();
    }

    public static String getChatRoomAccountType() {
        // Returns the same value as getC2CAccountType.
        return EnvironmentUtils.getC2cAccountType();
    }

    public static String getCurrentLink(long connectorId) {
        // Login id, connector id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCurrentLink, AccountManager.getInstance().getUserId(),connectorId)).toString();
    }

    public static String getEntertainCurrentLink(long liveId) {
        // Login id, live id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEntertainCurrentLink, AccountManager.getInstance().getUserId(), liveId)).toString();
    }

    public static String studentOffConnect(long liveId) {
        // Login id, live id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.studentOffConnect, AccountManager.getInstance().getUserId(), liveId)).toString();
    }

    public static String entertainStudentOffConnect(long liveId) {
        // Same order as studentOffConnect.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.entertainStudentOffConnect, AccountManager.getInstance().getUserId(), liveId)).toString();
    }

    public static String teacherOffConnect(long liveId, long linkerId) {
        // The order is login id, live id, linker id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.teacherOffConnect, AccountManager.getInstance().getUserId(), liveId, linkerId)).toString();
    }

    public static String entertainTeacherOffConnect(long liveId, long linkerId) {
        // Same order as teacherOffConnect.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.entertainTeacherOffConnect, AccountManager.getInstance().getUserId(), liveId, linkerId)).toString();
    }

    public static String getLiveRewardAmount(long liveId) {
        // Login id, live id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getLiveRewardAmount, AccountManager.getInstance().getUserId(), liveId)).toString();
    }

    public static String getLiveUserList(long liveId, BaseQuery query) {
        // No user id: live id, then paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getLiveUserList, liveId, query.pageIndex, query.pageSize)).toString();
    }

    public static String getLiveRewardRank(long liveId, BaseQuery query) {
        // Login id, live id, then paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getLiveRewardRank, AccountManager.getInstance().getUserId(), liveId, query.pageIndex, query.pageSize)).toString();
    }

    public static String getEntertainLiveRewardRank(long liveId, BaseQuery query, int type) {
        // Same as getLiveRewardRank with type last.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEntertainLiveRewardRank, AccountManager.getInstance().getUserId(), liveId, query.pageIndex, query.pageSize, type)).toString();
    }

    public static String searchSuggest(String keywords, int limit) {
        // keywords are inserted raw; limit follows.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.searchSuggest, keywords, limit)).toString();
    }

    public static String searchTraining(SearchQuery query) {
        // query.type selects the search kind: 1 gives "search_chapter", 0 gives "search_set", and
        // 2 gives "search_course" with empty paging slots. Any other type returns the literal text
        // "error link" rather than a URL.
        if (query.type == 1) {
            return getServerBuilder().append(AppHolder.getApplication().getString(R.string.searchTraining, "search_chapter", AccountManager.getInstance().getUserId(), query.keywords, query.categoryId, query.pageIndex, query.pageSize)).toString();
        } else if (query.type == 0) {
            return getServerBuilder().append(AppHolder.getApplication().getString(R.string.searchTraining, "search_set", AccountManager.getInstance().getUserId(), query.keywords, query.categoryId, query.pageIndex, query.pageSize)).toString();
        } else if (query.type == 2) {
            return getServerBuilder().append(AppHolder.getApplication().getString(R.string.searchTraining, "search_course", AccountManager.getInstance().getUserId(), query.keywords, query.categoryId, "", "")).toString();
        } else {
            return "error link";
        }
    }

    public static String addUserTrainingParticipate(long categoryId, int type, long bizId) {
        // The order is login id, category, type, biz id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.addUserTrainingParticipate, AccountManager.getInstance().getUserId(), categoryId, type, bizId)).toString();
    }

    public static String cancelUserTrainingParticipate(long categoryId, int type, long bizId) {
        // Same order as addUserTrainingParticipate.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.cancelUserTrainingParticipate, AccountManager.getInstance().getUserId(), categoryId, type, bizId)).toString();
    }

    public static String getCourseKeywords(Long categoryId) {
        // A null categoryId formats as "null".
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.searchCourseKeywords, categoryId)).toString();
    }

    public static String getClientUpdateInfo(String versionCode, String channelName) {
        // The platform slot is always the literal "android", followed by the version and channel.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getClientUpdate, "android", versionCode, channelName)).toString();
    }

    public static String getPostRecommendedByPostsCategoryId(PostsExtendQuery query) {
        // Category id, then paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getPostRecommendedByPostsCategoryId, query.postsCategoryId, query.pageIndex, query.pageSize)).toString();
    }

    public static String getPostRecommendedTopPage(PostsExtendQuery query) {
        // Category id, then page size.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getPostRecommendedTopPage, query.postsCategoryId, query.pageSize)).toString();
    }

    public static String getPostRecommendedCategoryTab() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getPostRecommendedCategoryTab)).toString();
    }

    public static String getPostRecommendedByType(PostsExtendQuery query) {
        // The user slot holds the id when logged in, otherwise "", followed by type, orderType and
        // paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getPostRecommendedByType, AccountManager.getInstance().isUserAuthLogined() ? AccountManager.getInstance().getUserId() : "", query.type, query.orderType, query.pageIndex, query.pageSize)).toString();
    }

    public static String getPostRecommendedByTypeTopPage(PostsExtendQuery query) {
        // Same as getPostRecommendedByType with page size only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getPostRecommendedByTypeTopPage, AccountManager.getInstance().isUserAuthLogined() ? AccountManager.getInstance().getUserId() : "", query.type, query.orderType, query.pageSize)).toString();
    }

    public static String getChangePostRecommended() {
        // With no format arguments, getString returns the changePostRecommended template as
        // stored. getRefreshPostRecommended fills the same resource with three ids.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.changePostRecommended)).toString();
    }

    public static String getRefreshPostRecommended(ChangePostRecommendedQuery query) {
        // The three post ids fill the same resource that getChangePostRecommended returns
        // unformatted.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.changePostRecommended, query.postsId1, query.postsId2, query.postsId3)).toString();
    }

    public static String getChangeItemRecommended(ChangeItemRecommendedQuery query) {
        // Two item ids only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.changeItemRecommended, query.itemId1, query.itemId2)).toString();
    }

    public static String getRelatedHashTags() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getRelatedHashTags, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getForumDetail(Long forumId) {
        // Forum id, then login id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getForumDetail, forumId, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getForumLatestPostList(ExpendQuery expendQuery) {
        // Forum id from bizId, then login id and paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getForumLatestPostList, expendQuery.bizId, AccountManager.getInstance().getUserId(), expendQuery.pageIndex, expendQuery.pageSize)).toString();
    }

    public static String getForumRecommendList(ExpendQuery expendQuery) {
        // Same layout as getForumLatestPostList.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getForumRecommendList, expendQuery.bizId, AccountManager.getInstance().getUserId(), expendQuery.pageIndex, expendQuery.pageSize)).toString();
    }

    public static String getForumRecommendBanner(Long forumId) {
        // Forum id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getForumRecommendBanner, forumId)).toString();
    }

    public static String getFingerClassRoomList(BaseQuery query) {
        // pageSize comes before pageIndex.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getFingerClassRoomList, query.pageSize, query.pageIndex)).toString();
    }

    public static String getCouseUpdatePost(BaseQuery query) {
        // The user comes from query.userId.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseUpdatePost, query.userId, query.pageIndex, query.pageSize)).toString();
    }

    public static String importUserRelationShip(UserThirdRelationRequest thirdRelationRequest) {
        // The order is login id, override flag, source, both read through the request getters.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.importThirdRelationShip, AccountManager.getInstance().getUserId(), thirdRelationRequest.getOverride(), thirdRelationRequest.getSource())).toString();
    }

    public static String getThirdRelationShip(ThirdRelationQuery thirdRelationQuery) {
        // Login id, source, then paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getThirdFriendRelation, AccountManager.getInstance().getUserId(), thirdRelationQuery.source, thirdRelationQuery.pageIndex, thirdRelationQuery.pageSize)).toString();
    }

    public static String getCourseItemDetail(Long courseItemId, String operatePage) {
        // The order is course item id, login id, operatePage.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseItemDetail, courseItemId, AccountManager.getInstance().getUserId(), operatePage)).toString();
    }

    public static String getUnpublishedCourseItemDetail(Long courseItemId) {
        // The login id comes before the item id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getUnpublishedCourseItemDetail, AccountManager.getInstance().getUserId(), courseItemId)).toString();
    }

    public static String getCourseItemSku(Long courseItemId) {
        // Item id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseItemSku, courseItemId)).toString();
    }

    public static String getUnpublishedCourseItemSku(Long courseItemId) {
        // The login id comes before the item id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getUnpublishedCourseItemSku, AccountManager.getInstance().getUserId(), courseItemId)).toString();
    }

    public static String getDeployFormInit(Long courseItemId) {
        // Login id, item id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getDeployFormInit, AccountManager.getInstance().getUserId(), courseItemId)).toString();
    }

    public static String deployPreviewTransform() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.deployPreviewTransform, AccountManager.getInstance().getUserId())).toString();
    }

    public static String createItemRequest() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.createItemRequest, AccountManager.getInstance().getUserId())).toString();
    }

    public static String createEntertainRequest() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.createEntertainRequest, AccountManager.getInstance().getUserId())).toString();
    }

    public static String teacherApplyRequest() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.teacherApplyRequest, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getTagSuggest(String keyWord, Integer limit) {
        // keyWord is inserted raw, and a null limit formats as "null".
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTagSuggest, keyWord, limit)).toString();
    }

    public static String getLiveTeacherCenter(long userId) {
        // The user id comes from the caller.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherCenter, userId)).toString();
    }

    public static String getCourseItemManage(LiveQuery query) {
        // The order is user, status, paging, all from the query.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseItemManage, query.userId, query.status, query.pageIndex, query.pageSize)).toString();
    }

    public static String getCourseSkuDetail(LiveQuery query) {
        // Adds courseItemId after the user id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseItemManageDetail, query.userId, query.courseItemId, query.status, query.pageIndex, query.pageSize)).toString();
    }

    public static String changeCourseStatus(LiveQuery query) {
        // The order is user, item, status.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.changeCourseStatus, query.userId, query.courseItemId, query.status)).toString();
    }

    public static String getTeacherStoreTop(Long teacherUserId) {
        // Login id, teacher id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherStoreTop, AccountManager.getInstance().getUserId(), teacherUserId)).toString();
    }

    public static String getTeacherStoreAbout(Long teacherUserId) {
        // Same order as getTeacherStoreTop.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherStoreAbout, AccountManager.getInstance().getUserId(), teacherUserId)).toString();
    }

    public static String getTeacherCourseItem(Long teacherUserId, BaseQuery query) {
        // pageSize comes before pageIndex.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherCourseItem, AccountManager.getInstance().getUserId(), teacherUserId, query.pageSize, query.pageIndex)).toString();
    }

    public static String checkTeacherCount(String phoneNumer) {
        // The phone number is inserted as given.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.checkTeacherCount, AccountManager.getInstance().getUserId(), phoneNumer)).toString();
    }

    public static String getTeacherCourseTable(LiveQuery query) {
        // Login id, biz type, paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherCourseTable, AccountManager.getInstance().getUserId(), query.getBizType(), query.pageIndex, query.pageSize)).toString();
    }

    public static String getStudentCourseTable(LiveQuery query) {
        // Same layout as getTeacherCourseTable.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getStudentCourseTable, AccountManager.getInstance().getUserId(), query.getBizType(), query.pageIndex, query.pageSize)).toString();
    }

    public static String validateSchedule() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.validateSchedule, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getCourseItemPlazaTop(int pageSize) {
        // Page size first, login id last.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseItemPlazaTop, pageSize,AccountManager.getInstance().getUserId())).toString();
    }

    public static String getCourseItemPlazaList(BaseQuery query) {
        // Paging first, login id last.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseItemPlazaList, query.pageIndex, query.pageSize,AccountManager.getInstance().getUserId())).toString();
    }

    public static String getCourseItemPlazaHot(BaseQuery query) {
        // Page size first, login id last.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseItemPlazaHot, query.pageSize,AccountManager.getInstance().getUserId())).toString();
    }

    public static String getCourseItemPlazaHotList(BaseQuery query) {
        // Same as getCourseItemPlazaList with the hot template.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseItemPlazaHotList, query.pageIndex, query.pageSize,AccountManager.getInstance().getUserId())).toString();
    }

    public static String getPlazaFilterInit(Long courseCategoryId) {
        // A null category formats as "null".
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getPlazaFilterInit, courseCategoryId)).toString();
    }

    public static String getNewPlazaFilterInit(Long courseCategoryId) {
        // Same single argument as getPlazaFilterInit.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getNewPlazaFilterInit, courseCategoryId)).toString();
    }

    public static String getCourseItemCategory() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseItemCategory, AccountManager.getInstance().getUserId())).toString();
    }

    //老师个人中心 收益统计
    public static String queryTeacherEarnings(LiveQuery query) {
        // Login id plus paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherSkuEarnings, AccountManager.getInstance().getUserId(), query.pageIndex, query.pageSize)).toString();
    }

    //老师个人中心 套课收益详情
    public static String queryTeacherSkuEarningDetail(long skuId) {
        // Login id, SKU id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherSkuEarningDetail, AccountManager.getInstance().getUserId(), skuId)).toString();
    }

    //老师个人中心 套课中课程统计
    public static String queryTeacherSkuEarningList(LiveQuery query) {
        // Login id, SKU id, paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherSkuEarningList, AccountManager.getInstance().getUserId(), query.getSkuId(), query.pageIndex, query.pageSize)).toString();
    }

    public static String queryTeacherSingleReplayEarningList(LiveQuery query) {
        // Login id, course item id, paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherSingleReplayEarningList, AccountManager.getInstance().getUserId(), query.getCourseItemId(), query.pageIndex, query.pageSize)).toString();
    }

    public static String queryTeacherRecordSkuEarningDetail(long skuId) {
        // Login id, SKU id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherRecordSkuEarningDetail, AccountManager.getInstance().getUserId(), skuId)).toString();
    }

    //老师个人中心 单点点播收益详情
    public static String queryTeacherSingleReplayEarningDetail(long courseItemId) {
        // Login id, course item id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherSingleReplayEarningDetail, AccountManager.getInstance().getUserId(), courseItemId)).toString();
    }

    public static String queryTeacherSkuEarningLogs(LiveQuery query) {
        // Same layout as queryTeacherSkuEarningList.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherSkuEarningLogs, AccountManager.getInstance().getUserId(), query.getSkuId(), query.pageIndex, query.pageSize)).toString();
    }

    public static String queryTeacherSingleReplayLogs(BaseQuery query, Long courseItemId) {
        // The course item id comes from the parameter, the paging from the query.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherSingleReplayLogs, AccountManager.getInstance().getUserId(), courseItemId, query.pageIndex, query.pageSize)).toString();
    }

    public static String queryTeacherPurseOrders(LiveQuery query) {
        // The order is login id, paging, type.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherPurseOrders, AccountManager.getInstance().getUserId(), query.pageIndex, query.pageSize, query.getType())).toString();
    }

    public static String queryStudentPurseOrders(LiveQuery liveQuery) {
        // Same order as queryTeacherPurseOrders.
        return getServerBuilder()
                .append(AppHolder.getApplication().getString(R.string.queryStudentPurseOrders, AccountManager.getInstance().getUserId(),
                        liveQuery.pageIndex, liveQuery.pageSize, liveQuery.getType()))
                .toString();
    }

    public static String queryTeacherBalanceManage() {
        // Login id only.
        return getServerBuilder()
                .append(AppHolder.getApplication().getString(R.string.queryTeacherBalanceManage, AccountManager.getInstance().getUserId()))
                .toString();
    }

    public static String queryStudentBalanceManage() {
        // Login id only.
        return getServerBuilder()
                .append(AppHolder.getApplication().getString(R.string.queryStudentBalanceManage, AccountManager.getInstance().getUserId()))
                .toString();
    }

    public static String queryTeacherLiveEntry(LiveQuery liveQuery) {
        // Login id, schedule id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherLiveEntry, AccountManager.getInstance().getUserId(),
                liveQuery.getScheduleId())).toString();
    }

    public static String queryStudentLiveEntry(LiveQuery liveQuery) {
        // Same order as queryTeacherLiveEntry.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryStudentLiveEntry, AccountManager.getInstance().getUserId(),
                liveQuery.getScheduleId())).toString();
    }

    public static String queryRecordStudentLiveEntry(LiveQuery liveQuery) {
        // Same order with the record template.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryRecordStudentLiveEntry, AccountManager.getInstance().getUserId(),
                liveQuery.getScheduleId())).toString();
    }

    public static String queryTeacherEarningDetails(long scheduleId) {
        // Both ids are converted with String.valueOf, so the template needs %s; a %d there would
        // throw IllegalFormatConversionException.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherEarningDetails, String.valueOf(AccountManager.getInstance().getUserId()), String.valueOf(scheduleId))).toString();
    }

    public static String queryStudentEarningDetails(long scheduleId) {
        // Same String-only arguments as queryTeacherEarningDetails.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryStudentEarningDetails, String.valueOf(AccountManager.getInstance().getUserId()), String.valueOf(scheduleId))).toString();
    }

    public static String queryTeacherWithdrawDetails() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.queryTeacherWithdrawDetails, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getCourseSearchInit() {
        // The only argument is the constant 20.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseSearchInit, 20)).toString();
    }

    public static String adjustScheduleTime() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.adjustScheduleTime, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getAttachmentFiles(Long courseItemContentId) {
        // A null content id formats as "null".
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getAttachmentFiles, courseItemContentId)).toString();
    }

    public static String getEarnH5Url(int entryType) {
        // Entry type only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEarnH5Url, entryType)).toString();
    }

    public static String getOrganizationChargeUrl() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getOrganizationChargeUrl)).toString();
    }

    public static String getFingerWebH5Url() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getFingerWebH5Url)).toString();
    }

    public static String getTeacherIntroduce() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherIntroduce, AccountManager.getInstance().getUserId())).toString();
    }

    public static String editTeacherInfo() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.editTeacherInfo, AccountManager.getInstance().getUserId())).toString();
    }

    public static String editTeacherMajorField() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.editTeacherMajorField, AccountManager.getInstance().getUserId())).toString();
    }

    public static String editTeacherStudent() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.editTeacherStudent, AccountManager.getInstance().getUserId())).toString();
    }

    public static String editTeacherExperience() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.editTeacherExperience, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getItemPurchaseSuccess() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getItemPurchaseSuccess, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getH5WebTest() {
        // Resource text only, with no server base.
        return AppHolder.getApplication().getString(R.string.h5_web_test);
    }

    public static String getCourseItemForwardText(LiveQuery liveQuery) {
        // The biz id comes from getBizId(), followed by the bizNo field.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseItemForwardText, liveQuery.getBizId(), liveQuery.bizNo)).toString();
    }

    public static String getEntertainItemForwardText(LiveQuery liveQuery) {
        // Same arguments as getCourseItemForwardText.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEntertainItemForwardText, liveQuery.getBizId(), liveQuery.bizNo)).toString();
    }

    public static String getTeacherOperateGuideUrl() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherOperateGuideUrl)).toString();
    }

    public static String getTeacherWithdrawToken() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getTeacherWithdrawToken, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getLiveInit(Long scheduleId) {
        // Login id, schedule id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getLiveInit, AccountManager.getInstance().getUserId(), scheduleId)).toString();
    }

    public static String acceptLinkSuccess(Long liveId) {
        // Login id, live id.
        return getServerBuilder().append(
                AppHolder.getApplication().getString(R.string.acceptLinkSuccess, AccountManager.getInstance().getUserId(), liveId)).toString();
    }

    /**
     * Same order as acceptLinkSuccess.
     */
    public static String acceptEnterLinkSuccess(Long liveId) {
        return getServerBuilder().append(
                AppHolder.getApplication().getString(R.string.acceptEnterLinkSuccess, AccountManager.getInstance().getUserId(), liveId)).toString();
    }

    public static String getShenceSaAddress() {
        // Pass-through to EnvironmentUtils, with no server base.
        return EnvironmentUtils.getShenceUrl();
    }

    public static String getShenceConfigAddress() {
        // Pass-through to EnvironmentUtils.
        return EnvironmentUtils.getShenceConfigUrl();
    }

    public static String getUrlByUserIdBizId(int resId, long bizId) {
        // The caller chooses the resource, which must accept the login id and then the biz id.
        return getServerBuilder().append(AppHolder.getApplication().getString(resId, AccountManager.getInstance().getUserId(), bizId)).toString();
    }

    public static String getUrlByBizTypeIdPage(int resId, int bizType, long bizId, int pageIndex, int pageSize, long userId) {
        // The caller's resource must take bizType, bizId, pageIndex, pageSize, userId in that
        // order.
        return getServerBuilder().append(AppHolder.getApplication().getString(resId,
                bizType, bizId, pageIndex, pageSize, userId)).toString();
    }

    public static String getItemSkuSchedules(Long skuId) {
        // SKU id only.
        return getServerBuilder()
                .append(AppHolder.getApplication().getString(R.string.getItemSkuSchedules, skuId))
                .toString();
    }

    public static String getSoldOutItemSkus(Long courseItemId, Long userId, Integer pageIndex, Integer pageSize) {
        // userId fills the first placeholder ahead of courseItemId, although the parameter order
        // is reversed.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getSoldOutItemSku, userId, courseItemId, pageIndex, pageSize)).toString();
    }

    public static String setSoldSku(Long userId, Long itemSkuId) {
        // User, then SKU.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.setSoldSku, userId, itemSkuId)).toString();
    }

    public static String getPurchasedCourseList(LiveQuery liveQuery) {
        // Login id plus paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getPurchasedCourseList,
                AccountManager.getInstance().getUserId(), liveQuery.pageIndex, liveQuery.pageSize)).toString();
    }

    public static String getTrainingCompleteInfo() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.trainingCompleteInfo)).toString();
    }

    public static String getCourseMarketTab() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCourseMarketTab)).toString();
    }

    public static String getGeneralSearch() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.generalSearch)).toString();
    }

    public static String getGeneralSearchKeyword() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.generalSearchKeyWords)).toString();
    }

    public static String getGeneralSearchHint() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.generalSearchHint)).toString();
    }

    public static String getGeneralSearchVideoCourse(String keyword, Long categoryId, Integer pageIndex, Integer pageSize) {
        String categoryStr;
        // A null category becomes "", and any other value becomes its decimal text.
        if (categoryId == null) {
            categoryStr = "";
        } else {
            categoryStr = String.valueOf(categoryId);
        }
        // The order is login id, keyword, category text, page index, page size.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.generalSearchVideoCourse, AccountManager.getInstance().getUserId(),
                keyword, categoryStr, pageIndex, pageSize)).toString();
    }

    public static String getLivingSquareRecommend(int pageSize) {
        // Login id, page size.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.living_square_tab_recommend,
                AccountManager.getInstance().getUserId(), pageSize)).toString();
    }

    public static String getLivingSquareRecommendPagination(BaseQuery baseQuery) {
        // Login id plus paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.living_square_tab_recommend_pagination,
                AccountManager.getInstance().getUserId(), baseQuery.pageIndex, baseQuery.pageSize)).toString();
    }

    public static String getOrganizationAgreement() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.organization_apply_agreement)).toString();
    }

    public static String getEvaluationByTypeFirstPage(Integer entrance, Long bizId, Integer sortType, Integer bizType, BaseQuery baseQuery) {
        // The order is entrance, biz id, page index, page size, sort type, login id, biz type.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEvaluationByTypeFirstPage, entrance, bizId,
                baseQuery.pageIndex, baseQuery.pageSize, sortType, AccountManager.getInstance().getUserId() , bizType)).toString();
    }


    public static String getPageEnterUrl() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.pageEnter)).toString();
    }

    public static String getCourseEnterUrl() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.courseEnter)).toString();
    }

    public static String getAdEnterUrl() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.adEnter)).toString();
    }

    public static String getUploadGeneralSearchClick(Long userId) {
        // A null userId formats as "null".
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.generalSearchPostClick, userId)).toString();
    }

    public static String getCouponCanReceiveList(Long itemSkuId) {
        // Login id, SKU id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCouponCanReceiveList, AccountManager.getInstance().getUserId(), itemSkuId)).toString();
    }

    public static String receiveCoupon() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.receiveCoupon, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getSingleReplayEntry(Long scheduleNo, Long fileId) {
        // The order is login id, schedule number, file id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getSingleReplayEntry, AccountManager.getInstance().getUserId(), scheduleNo, fileId)).toString();
    }

    public static String getEvaluationByType(Integer entrance, Long bizId, Integer sortType, Integer bizType, BaseQuery baseQuery) {
        // Same argument order as getEvaluationByTypeFirstPage, with its own template.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEvaluationByType, entrance, bizId,
                baseQuery.pageIndex, baseQuery.pageSize, sortType, AccountManager.getInstance().getUserId() , bizType)).toString();
    }

    public static String evaluationSingleReplay(Long fileId) {
        // Login id, file id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.evaluationSingleReplay, AccountManager.getInstance().getUserId(), fileId)).toString();
    }

    public static String evaluationSingleReplayPre(Long fileId) {
        // Same order as evaluationSingleReplay.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.evaluationSingleReplayPre, AccountManager.getInstance().getUserId(), fileId)).toString();
    }

    public static String getUserProtocolUrl() {
        // Inline static page path on the API base.
        return getServerBuilder().append("/static/html/agreement.html").toString();
    }

    public static String getIsComputerLiving(Long scheduleId, Integer liveType) {
        // The order is login id, schedule id, live type.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getIsComputerLiving, AccountManager.getInstance().getUserId(), scheduleId, liveType)).toString();
    }

    public static String getRecommendUserAfterEmpty(Integer pageSize, Integer entrance) {
        // The order is login id, page size, entrance.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getRecommendUserAfterEmpty, AccountManager.getInstance().getUserId(), pageSize, entrance)).toString();
    }

    public static String postRecommendUserDelete() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.postRecommendUserDelete, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getLiveSquareList(BaseQuery baseQuery) {
        // Login id plus paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEntertainLiveSquareList, AccountManager.getInstance().getUserId(), baseQuery.pageIndex, baseQuery.pageSize)).toString();
    }

    public static String getEnterSesameAuthUrl() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEnterSesameAuthUrl, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getCheckSesameAuthUrl(String sesameToken) {
        // The token is inserted as given after the login id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCheckSesameAuthUrl, AccountManager.getInstance().getUserId(), sesameToken)).toString();
    }

    public static String getEnterLiveCover() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getEnterLiveCover, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getEnterCreateCheck() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.checkEnterCreate, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getForbiddenLiveUrl() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.forbiddenLive, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getDeleteHotUrl() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.deleteHot, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getMyEnterLives(BaseQuery baseQuery) {
        // Login id plus paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getMyEntertainLives, AccountManager.getInstance().getUserId(), baseQuery.pageIndex, baseQuery.pageSize)).toString();
    }

    public static String getLearnMusicStatistics() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getLearnMusicStatistics, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getLearnMusicMyMusic(int pageIndex, int pageSize) {
        // Login id plus paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getLearnMusicMyMusic, AccountManager.getInstance().getUserId(), pageIndex, pageSize)).toString();
    }

    public static String getMyTrainingCourse() {
        // Concatenating the long uses Long.toString, so the id always appears as plain ASCII
        // digits, independent of locale.
        return getServerBuilder().append("/api/v1.0/users/" + AccountManager.getInstance().getUserId() + "/getUserTrainingParticipate").toString();
    }

    public static String getMyLivingCourse(long courseTypeId, BaseQuery baseQuery) {
        // The query is built from appends. For example, userId 3, type 4, page 1 and size 20 give
        // "/api/v1.0/course/item/live/ing?userId=3&courseCategoryId=4&pageIndex=1&pageSize=20".
        return getServerBuilder().append("/api/v1.0/course/item/live/ing")
                .append("?userId=" + AccountManager.getInstance().getUserId())
                .append("&courseCategoryId=" + courseTypeId)
                .append("&pageIndex="+baseQuery.pageIndex)
                .append("&pageSize="+baseQuery.pageSize)
                .toString();
    }

    public static String getAspectHomePage() {
        // Login id only.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getAspectHomePage, AccountManager.getInstance().getUserId())).toString();
    }

    public static String getAspectList(BaseQuery baseQuery) {
        // Login id plus paging.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getAspectList, AccountManager.getInstance().getUserId(), baseQuery.pageIndex, baseQuery.pageSize)).toString();
    }


    public static String getAspectDetail(long poseId) {
        // The pose id comes before the login id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getAspectDetail, poseId, AccountManager.getInstance().getUserId())).toString();
    }


    public static String deleteMyEnterLives(long liveId) {
        // Login id, live id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.deleteMyEnterLives, AccountManager.getInstance().getUserId(), liveId)).toString();
    }

    public static String getAspectForwardText(Long postsId) {
        // The post id comes before the login id.
        return getServerBuilder().append(
                AppHolder.getApplication().getString(R.string.getAspectForwardText, postsId, AccountManager.getInstance().getUserId()))
                .toString();
    }

    public static String reportTeacherNetwork(TeacherBadNetRequest request) {
        // The order is login id, schedule id, type, count, all read through the request getters.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getReportTeacherNetwork, AccountManager.getInstance().getUserId(), request.getScheduleId(), request.getType(), request.getCount())).toString();
    }

    public static String deleteInvalidMusic(Long invalidId) {
        // Login id, then the invalid entry id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.deleteInvalidMusic, AccountManager.getInstance().getUserId(), invalidId)).toString();
    }

    public static String getCommentInfo(LiveQuery query) {
        // The order is login id, schedule id, evaluation id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getCommentInfo,
                AccountManager.getInstance().getUserId(), query.getScheduleId(), query.getRelationEvaluationId())).toString();
    }

    public static String doTeacherSendReply(LiveQuery query) {
        // Login id, evaluation id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.doTeacherSendReply,
                AccountManager.getInstance().getUserId(), query.getRelationEvaluationId())).toString();
    }

    public static String getRecordCommentInfo(long fileId, LiveQuery query) {
        // The order is login id, file id, evaluation id.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getRecordCommentInfo,
                AccountManager.getInstance().getUserId(), fileId, query.getRelationEvaluationId())).toString();
    }

    /**
     * %d accepts only an integral user id; any other type makes String.format throw
     * IllegalFormatConversionException. This call formats with Locale.US.
     */
    public static String getTradeOrderCount() {
        return getServerBuilder()
                .append(String.format(Locale.US, "/api/v1.0/users/%d/orders/tradeOrderCounter",
                        AccountManager.getInstance().getUserId()))
                .toString();
    }


    public static String getForumSelectList(String location) {
        // location is inserted raw.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.getForumTagList,location)).toString();
    }

    public static String retrievePwd() {
        // Fixed path.
        return getServerBuilder().append(AppHolder.getApplication().getString(R.string.retrievePwd)).toString();
    }

    public static String getIsTeacherLogin() {
        // The template is read first, then filled with the login id under Locale.US.
        return getServerBuilder()
                .append(String.format(Locale.US, AppHolder.getApplication()
                        .getString(R.string.isTeacherLogin), AccountManager.getInstance().getUserId()))
                .toString();
    }
}
