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

// Builds server and request URL strings from resource templates and the current account.
public class ResStringUtil {
    /**
     * Each call returns a new builder over the environment's base URL, so appends made by one
     * builder never leak into the next. API endpoints start from this base.
     */
    public static StringBuilder getServerBuilder() {
        return new StringBuilder(EnvironmentUtils.getServerUrl());
    }

    /**
     * Share, forward and registration pages start from this second base URL instead of the API
     * one. Keep new H5 page links on this builder.
     */
    public static StringBuilder getHttpServerBuilder() {
        return new StringBuilder(EnvironmentUtils.getHttpServerUrl());
    }

    public static String getShareTitle() {
        return AppHolder.getApplication().getString(R.string.shareTitle);
    }

    public static String getShareWeiboTail() {
        return AppHolder.getApplication().getString(R.string.shareWeiboTail);
    }

    public static String getPostForwardStr(Context context, long id, String channel) {
        StringBuilder sb = getHttpServerBuilder();
        // Resources.getString with format arguments fills the template directly. The id comes
        // before the channel, matching the template's placeholder order.
        sb.append(AppHolder.getApplication().getString(R.string.getPostForwardStr, id, channel));
        return sb.toString();
    }

    public static String getShareChannelServerStr(Context context, long id, String channel) {
        StringBuilder sb = getHttpServerBuilder();
        sb.append(AppHolder.getApplication().getString(R.string.getShareChannel, id, channel));
        return sb.toString();
    }

    public static String getFowardItemStr(Context context, long itemId, String channel) {
        StringBuilder sb = getHttpServerBuilder();
        sb.append(AppHolder.getApplication().getString(R.string.fowardInItemUrl, itemId, channel));
        return sb.toString();
    }

    /**
     * 专业课(set)详情页H5地址
     */
    public static String getSetCourseTrainingForwardUrl(Long setId, String channel) {
        StringBuilder sb = getHttpServerBuilder();
        sb.append(AppHolder.getApplication().getString(R.string.trainingSetCourseShareH5, setId, channel));
        return sb.toString();
    }

    /**
     * 专业课视频页H5地址
     */
    public static String getChapterTrainingForwardUrl(Long chapterId, String channel) {
        StringBuilder sb = getHttpServerBuilder();
        sb.append(AppHolder.getApplication().getString(R.string.trainingChapterShareH5, chapterId, channel));
        return sb.toString();
    }

    public static String getWeiboRegisterUrl() {
        StringBuilder sb = getHttpServerBuilder();
        sb.append(AppHolder.getApplication().getString(R.string.shareWeiboRegister));
        return sb.toString();
    }

    /**
     * 构造调研url
     */
    public static String getAspectUrl(String userId) {
        StringBuilder sb = getServerBuilder();
        // The argument goes straight after the base URL, with no separator or escaping added, so
        // it must already start with the path it needs.
        sb.append(userId);
        return sb.toString();
    }

    public static String getAspectShareUrl(String tokenUrl) {
        StringBuilder sb = getServerBuilder();
        sb.append(tokenUrl);
        return sb.toString();
    }

    /*
     * 创建专题
     */
    public static String getCreateNewTopicServer(Context context) {
        StringBuilder sb = getServerBuilder();
        // String.format over a resource template fails at run time if the template's placeholders
        // and the arguments differ in count or type. %d, for example, needs an integer argument
        // and throws on text. Change the template and the call together.
        sb.append(String.format(AppHolder.getApplication().getString(R.string.createNewTopic), AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    /*
     * 拉取关注的专题
     */
    public static String getFocusTagsServerStr(Context context, BaseQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        long userId = AccountManager.getInstance().getUserId();
        // A list belonging to the logged-in user uses the short template with the query's own id.
        // Anyone else's list uses the "other" template, whose first id is the viewer and second is
        // the owner. Swapping them asks for the wrong relation.
        if (searchQuery.userId == userId) {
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
        // The tag name is user-visible text placed inside the path or query. It goes through
        // UrlEscapeUtils first, and the same escaping is applied wherever a tag name is inserted.
        sb.append(String.format(AppHolder.getApplication().getString(R.string.focusTag), userId, UrlEscapeUtils.escapeUrlSpecialSignInName(tagName)));
        return sb.toString();
    }

    /**
     * 批量关注tag
     */
    public static String getBatchFocusTopicServerStr(Context context) {
        StringBuilder sb = getServerBuilder();
        sb.append(String.format(AppHolder.getApplication().getString(R.string.batchFocusTags), AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    /**
     * 根据name来查询tagInfo
     */
    public static String getTagInfoStr(Context context, String tagName) {
        StringBuilder sb = getServerBuilder();
        // Unlike its neighbours, this reads the string through the given context. A null context
        // throws here, although the other builders ignore the parameter.
        sb.append(String.format(context.getApplicationContext().getString(R.string.getTagInfo), UrlEscapeUtils.escapeUrlSpecialSignInName(tagName), AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    /*
     * 关注列表
     */
    public static String getFollowingsServerStr(Context context, BaseQuery searchQuery) {
        StringBuilder sb = getServerBuilder();

        long userId = AccountManager.getInstance().getUserId();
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
        // Every search builder keeps the order keywords, user id, cursor, offset. This one and the
        // post and music-track searches send the logged-in id, while the tag search sends the
        // query's id.
        sb.append(String.format(AppHolder.getApplication().getString(R.string.search), searchQuery.keywords, AccountManager.getInstance().getUserId(), searchQuery.cursor, searchQuery.offset));
        return sb.toString();
    }

    /*
	 * 获取用户profile信息
	 */
    public static String getUserProfileInfo(Context context, long userId) {
        StringBuilder sb = getServerBuilder();
        // The account id is read on every call, so a URL built before a logout or account switch
        // still carries the old id. Build it again instead of caching it.
        long id = AccountManager.getInstance().getUserId();
        if (userId == id) {
            sb.append(String.format(AppHolder.getApplication().getString(R.string.userInfo), userId));
        } else {
            sb.append(String.format(AppHolder.getApplication().getString(R.string.otherUserInfo), id, userId));
        }

        return sb.toString();
    }

    /*
     * 用户主页
     */
    public static String getUserHomePageInfo(long userId) {
        StringBuilder sb = getServerBuilder();

        // Same self/other split as the list builders, but with literal paths. For example, userId
        // 5 viewed by logged-in user 7 gives
        // "/api/v1.0/otherExtendProfiles?userId=7&otherUserId=5". Viewing yourself as 7 gives
        // "/api/v1.0/users/7/extendProfile".
        long loginUserId = AccountManager.getInstance().getUserId();
        if (userId == loginUserId) {
            sb.append(String.format("/api/v1.0/users/%d/extendProfile", userId));//自己
        } else {
            sb.append(String.format("/api/v1.0/otherExtendProfiles?userId=%d&otherUserId=%d", loginUserId, userId));
        }

        return sb.toString();
    }

    /*
     * 喜欢乐曲
     */
    public static String doFavoriteMusicTrack(Context context, MusicTrackQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        sb.append(String.format(context.getString(R.string.favoriteMusicTrack), AccountManager.getInstance().getUserId(), searchQuery.musicId));
        return sb.toString();
    }

    /*
     * 取消喜欢乐曲
     */
    public static String cancelFavoriteMusicTrack(Context context, MusicTrackQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        sb.append(String.format(context.getString(R.string.cancelFavoriteMusicTrack), AccountManager.getInstance().getUserId(), searchQuery.musicId));
        return sb.toString();
    }

    /*
     * 乐曲信息
     */
    public static String queryMusicTrackById(Context context, MusicTrackQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        sb.append(String.format(context.getString(R.string.queryMusicTrackById), searchQuery.musicId, AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    public static String querySimpleMusicTrackById(Context context, MusicTrackQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        sb.append(String.format("/api/v1.0/simple/musicInfoResponse/%d?userId=%d\n", searchQuery.musicId, AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    public static String queryFavoriteAndUploadMusicTrack(Context context, SearchQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        // These music-track lists page by pageIndex and pageSize, not by the cursor that the
        // social lists use.
        sb.append(String.format(context.getString(R.string.queryFavoriteAndUploadMusicTrack), searchQuery.userId, searchQuery.pageIndex, searchQuery.pageSize));
        return sb.toString();
    }

    /*
     * 喜欢的列表
     */
    public static String queryFavoriteMusicTrack(Context context, SearchQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        sb.append(String.format(context.getString(R.string.queryFavoriteMusicTrack), searchQuery.userId, searchQuery.pageIndex, searchQuery.pageSize));
        return sb.toString();
    }

    /*
     * 删除上传的
     */
    public static String deleteMineUploadMusicTrack(Context context, long musicId) {
        StringBuilder sb = getServerBuilder();

        sb.append(String.format(context.getString(R.string.deleteMineUploadMusicTrack), AccountManager.getInstance().getUserId(), musicId));
        return sb.toString();
    }

    /*
     * 上传列表
     */
    public static String queryMineUploadMusicTrack(Context context, SearchQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        sb.append(String.format(context.getString(R.string.queryMineUploadMusicTrack), searchQuery.userId, searchQuery.pageIndex, searchQuery.pageSize));
        return sb.toString();
    }

    public static String getMusicConfInfo(Context context) {
        StringBuilder sb = getServerBuilder();
        sb.append(context.getString(R.string.getMusicConfInfo));
        return sb.toString();
    }

    public static String getMusicPageDetail(Context context, MusicTrackQuery requestDto) {
        StringBuilder sb = getServerBuilder();
        // The user id comes from the request object, not from AccountManager, so the caller
        // chooses whose page is fetched.
        sb.append(String.format(context.getString(R.string.getMusicPageDetail), requestDto.userId, requestDto.musicSize));
        return sb.toString();
    }

    public static String getMusicPageDetailWaterfall(Context context, MusicTrackQuery requestDto) {
        StringBuilder sb = getServerBuilder();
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
        sb.append(String.format(context.getString(R.string.userInfoUpdate), AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    /*
 * 获取热词
 */
    public static String getTopKeywordServer(Context context, BaseQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        sb.append(String.format(AppHolder.getApplication().getString(R.string.topKeyword), searchQuery.cursor, searchQuery.pageSize));
        return sb.toString();
    }

	/*
     * searchTag
	 */

    public static String getTagsByKeywordServer(Context context, SearchQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        sb.append(String.format(AppHolder.getApplication().getString(R.string.searchTags), searchQuery.keywords, searchQuery.userId, searchQuery.cursor, searchQuery.offset));
        return sb.toString();
    }

    /*
     * 搜索用户
     */
    public static String getUsersByKeywordServer(Context context, UserSearchQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        // Keywords are turned from null into empty text so the URL never carries the literal
        // "null". A missing filterRecommend is sent as 0, so this method tolerates a partly filled
        // query. The other search builders pass keywords unchanged.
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
        sb.append(String.format(AppHolder.getApplication().getString(R.string.searchPosts), searchQuery.keywords, AccountManager.getInstance().getUserId(), searchQuery.cursor, searchQuery.offset));
        return sb.toString();
    }

    /*
	 * searchMusicTrack
	 */

    public static String getMusicTrackByKeywordServer(Context context, SearchQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        sb.append(String.format(AppHolder.getApplication().getString(R.string.searchMusicTrack), searchQuery.keywords, AccountManager.getInstance().getUserId(), searchQuery.cursor, searchQuery.offset));
        return sb.toString();
    }

    /*
     * 专题下作品查询
     */
    public static String getWaterfallOpusByTopic(Context context, OpusInfoQuery searchQuery) {
        StringBuilder sb = getServerBuilder();
        // The arguments must stay in the resource template's placeholder order: escaped tag,
        // cursor, page size, viewer id, then type. String.format matches by position, not by name.
        sb.append(String.format(AppHolder.getApplication().getString(R.string.getOpusWaterfallByTag), UrlEscapeUtils.escapeUrlSpecialSignInName(searchQuery.tagName), searchQuery.cursor, searchQuery.pageSize, AccountManager.getInstance().getUserId(), searchQuery.type));
        return sb.toString();
    }

    /*
     * 关注机构接口
     */
    public static String getFocusOrg(Context context, long userId, long focusUserId) {
        StringBuilder sb = getServerBuilder();
        sb.append(String.format(AppHolder.getApplication().getString(R.string.focusOrg), userId, focusUserId));
        return sb.toString();
    }

    /*
	 * 关注用户接口
	 */
    public static String getFocusUserStr(Context context, long userId, long focusUserId) {
        StringBuilder sb = getServerBuilder();
        sb.append(String.format(AppHolder.getApplication().getString(R.string.focusUser), userId, focusUserId));
        return sb.toString();
    }

    /*
     * 关注后推荐用户
     */
    public static String getRecommendUserAfterFollow(Context context, long userId, long focusUserId) {
        StringBuilder sb = getServerBuilder();
        sb.append(String.format(AppHolder.getApplication().getString(R.string.recommendUserAfterFollow), userId, focusUserId));
        return sb.toString();
    }

    public static String postSignUp() {
        StringBuilder sb = getServerBuilder();
        sb.append(AppHolder.getApplication().getString(R.string.signup));
        return sb.toString();
    }

    /**
     * 获取登录URL
     */
    public static String getLoginStr(Context context) {
        StringBuilder sb = getServerBuilder();
        sb.append(AppHolder.getApplication().getString(R.string.login));
        return sb.toString();
    }

    /**
     * 获取手机登录URL
     */
    public static String getMobileLoginStr(Context context) {
        StringBuilder sb = getServerBuilder();
        sb.append(AppHolder.getApplication().getString(R.string.login));
        return sb.toString();
    }

    public static String getSocialCheckStr(Context context, CreateUserRequest requestDto) {
        StringBuilder sb = getServerBuilder();
        sb.append(AppHolder.getApplication().getString(R.string.socialCheck));
        // A null provider id does not throw here, because %d prints a null argument as "null", so
        // the URL reads "providerId=null". The account number goes in as given, with no escaping.
        sb.append(String.format("?providerId=%d&accountNo=%s", requestDto.getProviderId(), requestDto.getAccountNo()));
        // provider 2 is WeChat, which also needs the union id
        if (requestDto.getProviderId() != null && 2 == requestDto.getProviderId().intValue()) {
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
        sb.append(String.format(AppHolder.getApplication().getString(R.string.bindAccountInfo), AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    /*
     * 获取帐户信息
     */
    public static String getAccountInfoStr() {
        StringBuilder sb = getServerBuilder();
        sb.append(String.format(AppHolder.getApplication().getString(R.string.accountInfo), AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    /*
     * 删除账户信息
     */
    public static String getDelAccountInfoStr(String accountNo, String code) {
        StringBuilder sb = getServerBuilder();
        // The account number and code are inserted as given, after the logged-in user id, in the
        // template's order.
        sb.append(String.format(AppHolder.getApplication().getString(R.string.deleteAccountInfo), AccountManager.getInstance().getUserId(), accountNo, code));
        return sb.toString();
    }

    /*************** 私信模块 start *****************/
    public static String getMessageList(BaseQuery requestDto) {
        StringBuilder sb = getServerBuilder();
        sb.append(String.format(AppHolder.getApplication().getString(R.string.messageList), requestDto.userId, requestDto.cursor, requestDto.pageSize));
        return sb.toString();
    }

    public static String getPrivateMessageDetail(BaseQuery requestDto) {
        StringBuilder sb = getServerBuilder();
        sb.append(String.format(AppHolder.getApplication().getString(R.string.privateMessageDetail), AccountManager.getInstance().getUserId(), requestDto.userId, requestDto.cursor, requestDto.pageSize));
        return sb.toString();
    }

    public static String sendMessage() {
        StringBuilder sb = getServerBuilder();
        sb.append(String.format(AppHolder.getApplication().getString(R.string.sendMessage), AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    public static String getMessageDetail(BaseQuery requestDto, long otherId) {
        StringBuilder sb = getServerBuilder();
        // This takes the owner id from the request, not from the logged-in account, while
        // getPrivateMessageDetail uses the logged-in id. Callers must fill requestDto.userId.
        sb.append(String.format(AppHolder.getApplication().getString(R.string.messageDetail), requestDto.userId, otherId, requestDto.cursor, requestDto.pageSize));
        return sb.toString();
    }

    public static String getMessageById(long messageId) {
        StringBuilder sb = getServerBuilder();
        sb.append(String.format(AppHolder.getApplication().getString(R.string.getMessageById), AccountManager.getInstance().getUserId(), messageId));
        return sb.toString();
    }

    public static String clearPrivateUnRead(long userFromId) {
        StringBuilder sb = getServerBuilder();
        sb.append(String.format(AppHolder.getApplication().getString(R.string.clearPrivateUnRead), AccountManager.getInstance().getUserId(), userFromId));
        return sb.toString();
    }

    /**
     * 一键清除未读消息
     */
    public static String clearAllUnRead() {
        StringBuilder sb = getServerBuilder();
        sb.append(String.format(AppHolder.getApplication().getString(R.string.clearAllMessage), AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    public static String hasUnRead() {
        StringBuilder sb = getServerBuilder();
        sb.append(String.format(AppHolder.getApplication().getString(R.string.hasUnRead), AccountManager.getInstance().getUserId()));
        return sb.toString();
    }

    public static String submitLocation(AMapLocation mapLocation) {
        StringBuilder sb = getServerBuilder();
        // The order is user id, latitude, longitude. Both coordinates are doubles, so the template
        // needs floating-point placeholders for them.
        sb.append(String.format(AppHolder.getApplication().getString(R.string.submitLocation), AccountManager.getInstance().getUserId(), mapLocation.getLatitude(), mapLocation.getLongitude()));
        return sb.toString();
    }

    /*************** 私信模块  end *****************/
    public static String getWeixinAppId() {
        // These credentials come from EnvironmentUtils, so they follow whichever server
        // environment is selected, just as the base URLs do.
        return EnvironmentUtils.getWeixinAppID();
    }

    public static String getWeixinAppSecret() {
        return EnvironmentUtils.getWeixinAppSecret();
    }

    public static String getQQAppId() {
        return EnvironmentUtils.getQqAppId();
    }

    public static String getQQAppKey() {
        return EnvironmentUtils.getQqAppKey();
    }

    public static String getCommendHeader(Context context) {
        StringBuilder sb = getServerBuilder();
        // The logged-in user id is the only value filled into this template.
        sb.append(String.format(AppHolder.getApplication().getString(R.string.getCommendHeader), AccountManager.getInstance().getUserId()));
        return sb.toString();
    }
}
