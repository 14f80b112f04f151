/*
 * Wraps the app's user-related server endpoints behind one lazily created shared instance. Each
 * public method builds a URL through ResStringUtil or the server builder, picks an HTTP verb and a
 * body, and hands them to the shared OkHttpUtils with a TypeReference describing how to parse the
 * TuoResult envelope into the callback's data type. Most methods return at once and deliver
 * results only through the OkHttpRequestCallBack passed in, usually along with a cancel tag. A few
 * do more: refreshToken swaps the OAuth data held by AccountManager, initUserProfile reloads the
 * current profile and replays an instrument choice kept in PrefUtils, and several follow and
 * unfollow calls also send an analytics event.
 */
package com.beltetor.solo.manager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.AccountInfoDO;
import com.beltetor.solo.dto.ChooseInstrumentResp;
import com.beltetor.solo.dto.CreateUserAccountRequest;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.DefaultAtUserListResponse;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.dto.ImUser;
import com.beltetor.solo.dto.MusicalPreferencesBaseResponse;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.OAuthUserResponseV1;
import com.beltetor.solo.dto.PayOrderDetailResponse;
import com.beltetor.solo.dto.PayOrderLogResponse;
import com.beltetor.solo.dto.PointExchangeOrderRequest;
import com.beltetor.solo.dto.PointExchangeRequest;
import com.beltetor.solo.dto.PointRateResponse;
import com.beltetor.solo.dto.PurseLogDetailResponse;
import com.beltetor.solo.dto.PurseLogResponse;
import com.beltetor.solo.dto.PursePreWithdrawCashResponse;
import com.beltetor.solo.dto.PurseWithdrawCashRequest;
import com.beltetor.solo.dto.QrCodeLoginRequest;
import com.beltetor.solo.dto.RecommendUserOutlineResponse;
import com.beltetor.solo.dto.TVLoginResponse;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.dto.TopUserListResp;
import com.beltetor.solo.dto.TvLoginRequest;
import com.beltetor.solo.dto.UniqueTokenResponse;
import com.beltetor.solo.dto.UserFreezeLogResponse;
import com.beltetor.solo.dto.UserFreezePurseResponse;
import com.beltetor.solo.dto.UserLevelResponse;
import com.beltetor.solo.dto.UserOnOff;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.UserProfileRequest;
import com.beltetor.solo.dto.UserTag;
import com.beltetor.solo.dto.UserThirdRelationRequest;
import com.beltetor.solo.dto.VisitorCountResponse;
import com.beltetor.solo.dto.VisitorResponse;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.event.UserProfileUpdateEvent;
import com.beltetor.solo.live.models.http.CouponDetailResponse;
import com.beltetor.solo.live.models.http.UserAccountResponse;
import com.beltetor.solo.live.models.http.UserCouponInfoResponse;
import com.beltetor.solo.query.ThirdRelationQuery;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.userdetail.dto.UserNewProfile;
import com.beltetor.solo.vip.SelectCategoryHunter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UserInfoManager {
    /**
     * Parses a response whose data is a list of user outlines; getFans and getFollowings both use
     * it. The empty anonymous subclass body keeps the full generic type at runtime, which fastjson
     * needs to build the nested TuoResult and list types.
     */
    public static final TypeReference<TuoResult<ArrayList<UserOutlineResponse>>> userOutlineResponseListTypeRef                = new TypeReference<TuoResult<ArrayList<UserOutlineResponse>>>() {
                                                                                                                                   };
    /**
     * Parses OAuth user data; refreshToken, postSignUp and addProfile use this one, while the
     * login calls use the one in TypeReferenceList.
     */
    public static final TypeReference<TuoResult<OAuthUserResponse>>              oauthTypeReference                        = new TypeReference<TuoResult<OAuthUserResponse>>() {
                                                                                                                                   };
    /**
     * Envelope with no data payload; sendFavoriteInstrument uses this field, while the other calls
     * that expect no data use TypeReferenceList.voidTypeReference.
     */
    public static final TypeReference<TuoResult<Void>>                           voidTypeReference                         = new TypeReference<TuoResult<Void>>() {
                                                                                                                                   };
    /**
     * 关注用户返回值
     */
    public static final TypeReference<TuoResult<ArrayList<RecommendUserOutlineResponse>>> recommendUserOutlineResponseListTypeRef   = new TypeReference<TuoResult<ArrayList<RecommendUserOutlineResponse>>>() {
                                                                                                                                   };
    /**
     * Volatile so that the double-checked lock in getInstance cannot publish a partly constructed
     * instance to another thread.
     */
    private static volatile UserInfoManager                                      instance;
    /**
     * Boolean envelope used by socialExistCheck.
     */
    private TypeReference<TuoResult<Boolean>>                                    booleanTypeReference                      = new TypeReference<TuoResult<Boolean>>() {
                                                                                                                                   };
    /**
     * Captured once when the singleton is built; every request in this class goes through this one
     * client.
     */
    private OkHttpUtils                                                          okHttpUtils                               = OkHttpUtils.getInstance();

    /** 本次启动中用户是否已完成登录 */
    private boolean                                                              loggedIn;

    /**
     * Private so the only instance comes from getInstance.
     */
    private UserInfoManager() {
    }


    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each creating one.
     */
    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Exchanges the stored refresh token for new OAuth data. With no stored OAuth it calls
     * refreshTokenError right away and sends nothing. Otherwise the old OAuth is removed before
     * the request goes out, so while it is in flight and after any failure no old token stays in
     * AccountManager; success stores the new data through initOauth, and both business and system
     * failures end in refreshTokenError.
     */
    public void refreshToken(Context ctx) {
        String server = ResStringUtil.getLoginStr(ctx.getApplicationContext());
        HashMap<String, String> params = new HashMap<>();
        if (AccountManager.getInstance().getOauth() == null) {
            IntentUtils.refreshTokenError();
        } else {
            // Read before removeOauth is called below, because the value comes from the OAuth
            // object that call removes.
            String refreshToken = AccountManager.getInstance().getOauth().getOAuth2AccessToken().getRefresh_token();
            params.put("grant_type", "refresh_token");
            params.put("refresh_token", refreshToken);
            AccountManager.getInstance().removeOauth();
            OkHttpRequestCallBack<OAuthUserResponse> callback = new OkHttpRequestCallBack<OAuthUserResponse>(ctx) {
                @Override
                public void onBizSuccess(OAuthUserResponse data) {
                    AccountManager.getInstance().initOauth(data);
                }

                @Override
                public void onBizFailure(TuoResult tuoResult) {
                    IntentUtils.refreshTokenError();
                }

                @Override
                public void onSystemFailure(String requestUrl, String errorMsg) {
                    IntentUtils.refreshTokenError();
                }
            };
            // Sends the refresh form with a null cancel tag, unlike most calls here, and parses
            // the reply with this class's oauthTypeReference.
            okHttpUtils.sendAsync("POST", server, params, callback, null, oauthTypeReference);
        }
    }

    /**
     * The query is folded into the URL by ResStringUtil; a GET sends no body, so null is passed.
     */
    public void getFans(Context ctx, BaseQuery baseQuery, OkHttpRequestCallBack<ArrayList<UserOutlineResponse>> callBack,
            Object cancelTag) {
        String url = ResStringUtil.getFansServerStr(ctx, baseQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, userOutlineResponseListTypeRef);
    }

    /**
     * Same flow as getFans, against the followings URL and with the same list parser.
     */
    public void getFollowings(Context ctx, BaseQuery baseQuery, OkHttpRequestCallBack<ArrayList<UserOutlineResponse>> callBack,
            Object cancelTag) {
        String url = ResStringUtil.getFollowingsServerStr(ctx, baseQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, userOutlineResponseListTypeRef);
    }

    /**
     * Delegates to getUserProfile with the user id AccountManager holds for the signed-in user.
     */
    public void getCurrentUserInfo(Context ctx, OkHttpRequestCallBack<UserProfile> callBack, Object cancelTag) {
        getUserProfile(ctx, AccountManager.getInstance().getUserId(), callBack, cancelTag);
    }

    /**
     * Parses into UserProfile with the shared reference from TypeReferenceList.
     */
    public void getUserProfile(Context ctx, long currentPageUserId, final OkHttpRequestCallBack<UserProfile> callBack, Object cancelTag) {
        String url = ResStringUtil.getUserProfileInfo(ctx, currentPageUserId);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.userProfileTypeRef);
    }

    /**
     * Builds a fresh anonymous TypeReference on each call instead of reusing a field; the URL
     * takes no Context.
     */
    public void getInstruemntList(Context ctx, OkHttpRequestCallBack<ChooseInstrumentResp> callBack, Object cancelTag) {
        String server = ResStringUtil.getInstrumentList();
        okHttpUtils.sendAsync("GET", server, null, callBack, cancelTag, new TypeReference<TuoResult<ChooseInstrumentResp>>() {
        });
    }

    /**
     * Takes no Context, unlike getUserProfile; the URL is built from the user id alone and a new
     * TypeReference is created per call.
     */
    public void getUserHomePage(long currentPageUserId, final OkHttpRequestCallBack<UserNewProfile> callBack, Object cancelTag) {
        String url = ResStringUtil.getUserHomePageInfo(currentPageUserId);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, new TypeReference<TuoResult<UserNewProfile>>() {
        });
    }

    /**
     * Posts the target's id as the body and passes the whole target object as the trailing
     * sendAsync argument, the same object cancelFocusOrg passes for its DELETE on the same URL.
     */
    public void focusOrg(Context ctx, long currentUserId, final UserOutlineResponse targetUser, OkHttpRequestCallBack<Void> callBack,
            Object cancelTag, @Nullable String umengAnalyseValue) {
        String server = ResStringUtil.getFocusOrg(ctx, currentUserId, targetUser.getUserId());
        okHttpUtils.sendAsync("POST", server, targetUser.getUserId(), callBack, cancelTag, TypeReferenceList.voidTypeReference, targetUser);
    }

    /**
     * Posts the target id as the body and also passes it as the trailing sendAsync argument.
     */
    public void focusUser(Context ctx, long currentUserId, final long targetUserId, String operatePage, OkHttpRequestCallBack<Void> callBack,
            Object cancelTag) {
        String server = ResStringUtil.getFocusUserStr(ctx, currentUserId, targetUserId);
        // operatePage joins the query the path already has, only when it has text. Null or empty
        // leaves the URL unchanged.
        if (StringUtils.isNotEmpty(operatePage)) {
            server += String.format("&operatePage=%s", operatePage);
        }
        okHttpUtils.sendAsync("POST", server, targetUserId, callBack, cancelTag, TypeReferenceList.voidTypeReference, targetUserId);
    }

    /**
     * Builds the follow URL with up to two query parameters and, unlike focusUser, posts no body.
     * A non-empty accountNo is added as relationAccountNo after a question mark; a non-empty page
     * value then joins with an ampersand if the URL already holds a question mark, else with a
     * question mark. Example: accountNo a1 and page home give the base URL followed by
     * ?relationAccountNo=a1&operatePage=home.
     */
    public void focusUserBehaviour(Context ctx, long currentUserId, final long targetUserId, String accountNo, OkHttpRequestCallBack<Void> callBack,
            Object cancelTag, @Nullable String umengAnalyseValue) {
        String server = ResStringUtil.getFocusUserStr(ctx, currentUserId, targetUserId);
        if (StringUtils.isNotEmpty(accountNo)) {
            server += String.format("?relationAccountNo=%s", accountNo);
        }
        if (StringUtils.isNotEmpty(umengAnalyseValue)) {
            // The separator is chosen from the URL built so far, so the page parameter lands
            // correctly whether or not relationAccountNo was added first.
            if (server.contains("?"))
                server += "&";
            else
                server += "?";
            server += String.format("operatePage=%s", umengAnalyseValue);
        }
        okHttpUtils.sendAsync("POST", server, null, callBack, cancelTag, TypeReferenceList.voidTypeReference, targetUserId);
        // The event is sent right after the request is queued, not on its result, and fires for
        // any non-null value, including an empty string that the URL check above skipped.
        if (umengAnalyseValue != null) {
            AnalyzeUtil.sendEvent(ctx, EventDesc.e_user_002, "操作页面", umengAnalyseValue, "操作类型", "关注");
        }
    }

    /**
     * Adds the group id as a URL-encoded groupId query parameter only when it has text, then posts
     * the target id as the body; the analytics rule matches focusUserBehaviour.
     */
    public void focusUserFromChatroom(Context ctx, long currentUserId, final long targetUserId, String groupId, OkHttpRequestCallBack<Void> callBack,
                                      Object cancelTag, @Nullable String umengAnalyseValue) {
        String server = ResStringUtil.getFocusUserStr(ctx, currentUserId, targetUserId);
        if (!TextUtils.isEmpty(groupId)) {
            server = server + "?groupId=" + StringUtils.encodeUrl(groupId);
        }
        okHttpUtils.sendAsync("POST", server, targetUserId, callBack, cancelTag, TypeReferenceList.voidTypeReference, targetUserId);
        if (umengAnalyseValue != null) {
            AnalyzeUtil.sendEvent(ctx, EventDesc.e_user_002, "操作页面", umengAnalyseValue, "操作类型", "关注");
        }
    }

    /**
     * Uses this class's recommendUserOutlineResponseListTypeRef rather than the TypeReferenceList
     * reference that getRecommendFollowingUsers uses.
     */
    public void getRecommendUserAfterFollow(Context ctx, long mineUserId, long followedUserId,
            OkHttpRequestCallBack<ArrayList<RecommendUserOutlineResponse>> callBack, Object cancelTag) {
        String server = ResStringUtil.getRecommendUserAfterFollow(ctx, mineUserId, followedUserId);
        okHttpUtils.sendAsync("GET", server, null, callBack, cancelTag, recommendUserOutlineResponseListTypeRef);
    }

    /**
     * Same URL as focusOrg with DELETE instead of POST, so the verb alone picks follow or
     * unfollow; records an unfollow event when the analysis value is non-null.
     */
    public void cancelFocusOrg(Context ctx, long currentUserId, final UserOutlineResponse targetUser, OkHttpRequestCallBack<Void> callBack,
            Object cancelTag, @Nullable String umengAnalyseValue) {
        String server = ResStringUtil.getFocusOrg(ctx, currentUserId, targetUser.getUserId());
        okHttpUtils.sendAsync("DELETE", server, targetUser.getUserId(), callBack, cancelTag, TypeReferenceList.voidTypeReference, targetUser);
        if (umengAnalyseValue != null) {
            AnalyzeUtil.sendEvent(ctx, EventDesc.e_user_002, "操作页面", umengAnalyseValue, "操作类型", "取消关注");
        }
    }

    /**
     * Overload taking the full target object; it sends no analytics event, unlike the overload
     * that takes an id.
     */
    public void cancelFocusUser(Context ctx, long currentUserId, final UserOutlineResponse targetUser, OkHttpRequestCallBack<Void> callBack,
            Object cancelTag) {
        String server = ResStringUtil.getFocusUserStr(ctx, currentUserId, targetUser.getUserId());
        okHttpUtils.sendAsync("DELETE", server, targetUser.getUserId(), callBack, cancelTag, TypeReferenceList.voidTypeReference, targetUser);
    }

    /**
     * DELETE on the same URL that focusUser posts to, with the target id as both body and trailing
     * argument; the event is recorded only for a non-null analysis value.
     */
    public void cancelFocusUser(Context ctx, long currentUserId, final long targetUserId, OkHttpRequestCallBack<Void> callBack, Object cancelTag,
            @Nullable String umengAnalyseValue) {
        String server = ResStringUtil.getFocusUserStr(ctx, currentUserId, targetUserId);
        okHttpUtils.sendAsync("DELETE", server, targetUserId, callBack, cancelTag, TypeReferenceList.voidTypeReference, targetUserId);
        if (umengAnalyseValue != null) {
            AnalyzeUtil.sendEvent(ctx, EventDesc.e_user_002, "操作页面", umengAnalyseValue, "操作类型", "取消关注");
        }
    }

    /**
     * Reads the cached profile JSON stored under CURRENT_USER_INFO and wraps the user's onOff
     * value. With nothing cached it starts a profile fetch with a null callback and returns a
     * UserOnOff of 0 at once, so that call returns the zero value whatever the server holds; this
     * method stores nothing from the fetch.
     */
    public UserOnOff getOnOffFromLocal(Context context) {
        String jsonStr = PrefUtils.getFromPrefs(context.getApplicationContext(), "CURRENT_USER_INFO", "");
        UserOnOff off;
        if (StringUtils.isNotEmpty(jsonStr)) {
            // Expects the cached JSON to carry a user object, since getUser() is dereferenced
            // without a check.
            UserProfile userProfile = JSONObject.parseObject(jsonStr, UserProfile.class);
            off = new UserOnOff(userProfile.getUser().getOnOff());
        } else {
            // The application context doubles as the cancel tag for this background fetch.
            getUserProfile(context, AccountManager.getInstance().getUserId(), null, context.getApplicationContext());
            off = new UserOnOff(0L);
        }
        return off;

    }

    /**
     * Sends an OAuth password grant with the phone number as username. The device id travels in
     * the DID header, as in the other login calls and logout.
     */
    public void mobileLogin(Context context, String mobile, String password, OkHttpRequestCallBack<OAuthUserResponse> callBack, Object cancelTag) {
        String server = ResStringUtil.getMobileLoginStr(context);

        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "password");
        params.put("username", mobile);
        params.put("password", password);
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("DID", DeviceUtils.getDeviceId(context));

        okHttpUtils.sendAsync("POST", server, params, headerParams, callBack, cancelTag, TypeReferenceList.oAuthUserResponseTypeReference);
    }

    /**
     * Sends a social grant built from the request's provider account number, provider id and
     * WeChat union id, with the DID header.
     */
    public void socialLogin(Context context, CreateUserRequest request, OkHttpRequestCallBack<OAuthUserResponse> callBack,
            Object cancelTag) {
        String server = ResStringUtil.getLoginStr(context);

        HashMap<String, Object> params = new HashMap<>();
        params.put("grant_type", "social");
        params.put("providerUserId", request.getAccountNo());
        params.put("providerId", request.getProviderId());
        // A fixed one-space value fills access_token; the provider identity is carried by
        // providerUserId and providerId.
        params.put("access_token", " ");
        params.put("wechatUnionId", request.getWechatUnionId());
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("DID", DeviceUtils.getDeviceId(context));

        okHttpUtils.sendAsync("POST", server, params, headerParams, callBack, cancelTag, TypeReferenceList.oAuthUserResponseTypeReference);
    }

    /**
     * Verification-code grant; the reply parses into OAuthUserResponseV1, not OAuthUserResponse
     * like mobileLogin and socialLogin.
     */
    public void verifyLogin(Context context, String username, String code, OkHttpRequestCallBack<OAuthUserResponseV1> callBack, Object cancelTag) {
        String server = ResStringUtil.getLoginStr(context);

        HashMap<String, Object> params = new HashMap<>();
        params.put("grant_type", "verification_code");
        params.put("username", username);
        params.put("code", code);
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("DID", DeviceUtils.getDeviceId(context));

        okHttpUtils.sendAsync("POST", server, params, headerParams, callBack, cancelTag, TypeReferenceList.oAuthUserResponseV1TypeReference);
    }

    /**
     * PUTs the whole request object as the body and expects no data back.
     */
    public void updateUserInfo(Context context, UserProfileRequest request, OkHttpRequestCallBack<Void> callBack, Object cancelTag) {
        String url = ResStringUtil.getUpdateUserInfoServer(context);
        okHttpUtils.sendAsync("PUT", url, request, callBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    /**
     * Sends the DID header with no body.
     */
    public void logout(Context context, OkHttpRequestCallBack<Void> callBack, Object cancelTag) {
        String url = ResStringUtil.getLogoutStr(context);
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("DID", DeviceUtils.getDeviceId(context));
        okHttpUtils.sendAsync("POST", url, null, headerParams, callBack, cancelTag, TypeReferenceList.voidTypeReference);

    }

    public void getUserNewestTag(Context context, OkHttpRequestCallBack<TagInfo> callBack, Object cancelTag) {
        String url = ResStringUtil.getUserNewestTagStr(context);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.tagInfoTypeReference);
    }

    /**
     * Posts the request as the body and parses one AccountInfoDO from the reply; the context is
     * not used.
     */
    public void bindAccountInfo(Context context, CreateUserAccountRequest request, OkHttpRequestCallBack<AccountInfoDO> callback, Object cancelTag) {
        String server = ResStringUtil.bindAccountInfoStr();
        okHttpUtils.sendAsync("POST", server, request, callback, cancelTag, TypeReferenceList.accountInfoTypeRef);
    }

    /**
     * The account number and SMS key go into the URL, while providerId is sent as the DELETE body.
     */
    public void unbindAccountInfo(Context context, String accountNo, String uniqueSmsKey, int providerId, OkHttpRequestCallBack<Void> callback,
            Object cancelTag) {
        String server = ResStringUtil.getDelAccountInfoStr(accountNo, uniqueSmsKey);
        okHttpUtils.sendAsync("DELETE", server, providerId, callback, cancelTag, TypeReferenceList.voidTypeReference);
    }

    /**
     * Returns every bound account as a list; the context is not used.
     */
    public void getAccountInfo(Context context, OkHttpRequestCallBack<ArrayList<AccountInfoDO>> callback, Object cancelTag) {
        String server = ResStringUtil.getAccountInfoStr();
        okHttpUtils.sendAsync("GET", server, null, callback, cancelTag, TypeReferenceList.accountInfoListTypeRef);
    }

    public void getDefaultAtUserList(Context context, OkHttpRequestCallBack<DefaultAtUserListResponse> callback, Object cancelTag) {
        String server = ResStringUtil.getDefaultAtUser();
        okHttpUtils.sendAsync("GET", server, null, callback, cancelTag, TypeReferenceList.defaultAtUserListResponseRef);
    }

    /**
     * POST here and DELETE in deleteShieldUser share one URL built from the user id; neither
     * passes a cancel tag.
     */
    public void addShieldUser(Context context, Long shieldUserId, OkHttpRequestCallBack<Void> callBack) {
        String server = ResStringUtil.sendShieldUser(shieldUserId);
        okHttpUtils.sendAsync("POST", server, null, callBack, null, TypeReferenceList.voidTypeReference);
    }

    /**
     * Same URL as addShieldUser; only the verb differs.
     */
    public void deleteShieldUser(Context context, Long shieldUserId, OkHttpRequestCallBack<Void> callBack) {
        String server = ResStringUtil.sendShieldUser(shieldUserId);
        okHttpUtils.sendAsync("DELETE", server, null, callBack, null, TypeReferenceList.voidTypeReference);
    }

    /**
     * No Context and no cancel tag; the reply parses into ImUser.
     */
    public void getSyncPrivateMessagePassword(OkHttpRequestCallBack<ImUser> callBack) {
        String server = ResStringUtil.getSyncPrivateMessagePassword();
        okHttpUtils.sendAsync("GET", server, null, callBack, null, TypeReferenceList.imUserRef);
    }

    /**
     * Returns one page of visitors wrapped in PaginationResult; paging comes from the query.
     */
    public void getMyVisitorList(Context context, OkHttpRequestCallBack<PaginationResult<ArrayList<VisitorResponse>>> callback, BaseQuery query,
            Object cacelTag) {
        String server = ResStringUtil.getMyVisitorUrl(query);
        okHttpUtils.sendAsync("GET", server, null, callback, cacelTag, TypeReferenceList.paginationVisitorInfoRef);
    }

    /**
     * The count endpoint takes the same query type as the visitor list.
     */
    public void getMyVisitorsCountList(Context context, OkHttpRequestCallBack<VisitorCountResponse> callback, BaseQuery query, Object cancelTag) {
        String server = ResStringUtil.getMyVisitorsCountUrl(query);
        okHttpUtils.sendAsync("GET", server, null, callback, cancelTag, TypeReferenceList.visitorCountRef);
    }

    /**
     * Paged list of purse log entries; the query supplies the paging.
     */
    public void getPurchaseLogList(Context context, OkHttpRequestCallBack<PaginationResult<ArrayList<PurseLogResponse>>> callBack, BaseQuery query,
            Object cancelTag) {
        String server = ResStringUtil.getPurchaseLogListUrl(query);
        okHttpUtils.sendAsync("GET", server, null, callBack, cancelTag, TypeReferenceList.purchaseLogListRef);
    }

    /**
     * The log id builds the URL and is also handed to sendAsync in the body position.
     */
    public void getPurchaseLogDetail(Context context, OkHttpRequestCallBack<PurseLogDetailResponse> callBack, long logId, Object cancelTag) {
        String server = ResStringUtil.getPurchaseLogDetailUrl(logId);
        okHttpUtils.sendAsync("GET", server, logId, callBack, cancelTag, TypeReferenceList.purchaseLogDetailRef);
    }

    /**
     * Paged freeze log list, built the same way as getPurchaseLogList.
     */
    public void getFreezeLogList(Context context, OkHttpRequestCallBack<PaginationResult<ArrayList<UserFreezeLogResponse>>> callBack, BaseQuery query,
            Object cancelTag) {
        String server = ResStringUtil.getFreezeLogListUrl(query);
        okHttpUtils.sendAsync("GET", server, null, callBack, cancelTag, TypeReferenceList.freezeListRef);
    }

    /**
     * Detail for one freeze log, built the same way as getPurchaseLogDetail.
     */
    public void getFreezeLogDetail(Context context, OkHttpRequestCallBack<UserFreezePurseResponse> callBack, long logId, Object cancelTag) {
        String server = ResStringUtil.getFreezeLogDetailUrl(logId);
        okHttpUtils.sendAsync("GET", server, logId, callBack, cancelTag, TypeReferenceList.userFreezeRef);
    }

    /**
     * Posts the request body and parses the reply's data as a Long.
     */
    public void pointExchangeOrder(Context context, OkHttpRequestCallBack<Long> callBack, PointExchangeOrderRequest request, Object cancelTag) {
        String server = ResStringUtil.pointExchangeOrderUrl();
        okHttpUtils.sendAsync("POST", server, request, callBack, cancelTag, TypeReferenceList.longTypeReference);
    }

    /**
     * Posts the exchange request and expects no data back.
     */
    public void pointExchange(Context context, OkHttpRequestCallBack<Void> callBack, PointExchangeRequest request, Object cancelTag) {
        String server = ResStringUtil.pointExchangeUrl();
        okHttpUtils.sendAsync("POST", server, request, callBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    /**
     * GET with no parameters; the reply parses into PointRateResponse.
     */
    public void pointRate(Context context, OkHttpRequestCallBack<PointRateResponse> callBack, Object cancelTag) {
        String server = ResStringUtil.pointRateUrl();
        okHttpUtils.sendAsync("GET", server, null, callBack, cancelTag, TypeReferenceList.pointRateRespRef);
    }

    /**
     * No cancel tag, so the request is not tied to any caller.
     */
    public void getRecommendFollowingUsers(Context context, OkHttpRequestCallBack<ArrayList<RecommendUserOutlineResponse>> callBack) {
        String server = ResStringUtil.getRecommendFollowingUsers();
        okHttpUtils.sendAsync("GET", server, null, callBack, null, TypeReferenceList.recomendUsersListRef);
    }

    /**
     * Posts the id list as the body. The event reports the list size, or 0 for a null or empty
     * list, and takes the application from AppHolder rather than the passed context.
     */
    public void batchFollowingUsers(Context context, ArrayList<Long> userIds, OkHttpRequestCallBack<Void> callBack,
            @Nullable String umengAnalyseValue) {
        String server = ResStringUtil.batchFollowingUsers();
        okHttpUtils.sendAsync("POST", server, userIds, callBack, null, TypeReferenceList.voidTypeReference);
        if (umengAnalyseValue != null) {
            AnalyzeUtil.sendEvent(AppHolder.getApplication(), EventDesc.e_user_001, "操作页面", umengAnalyseValue, "关注数量",
                    ListUtils.isEmpty(userIds) ? 0 : userIds.size());
        }
    }

    /**
     * Parses a list of IdNamePair values from the user tag endpoint.
     */
    public void getUserTags(Context ctx, OkHttpRequestCallBack<List<IdNamePair>> callBack, Object cancelTag) {
        String server = ResStringUtil.strGetUserTags();
        okHttpUtils.sendAsync("GET", server, null, callBack, cancelTag, TypeReferenceList.userTagsRespTypeRef);

    }

    /**
     * The type picks the URL variant; it is a POST with no body.
     */
    public void getUniqueToken(Context context, int type, OkHttpRequestCallBack<UniqueTokenResponse> callBack, Object cancelTag) {
        String server = ResStringUtil.getUnicodeTokenUrl(type);
        okHttpUtils.sendAsync("POST", server, null, callBack, cancelTag, TypeReferenceList.uniqueTokenResRef);
    }

    /**
     * Posts the withdraw request and parses the pre-withdraw result; teacherWithdraw shares the
     * request and result types.
     */
    public void preWithdraw(Context context, PurseWithdrawCashRequest request, OkHttpRequestCallBack<PursePreWithdrawCashResponse> callback,
            Object cancelTag) {
        String server = ResStringUtil.preWithdrawUlr();
        okHttpUtils.sendAsync("POST", server, request, callback, cancelTag, TypeReferenceList.preWithdrawResRef);
    }

    /**
     * Passes cancelTag a second time as the trailing sendAsync argument, as userRankingList does.
     */
    public void userLevel(Context ctx, long userId, OkHttpRequestCallBack<UserLevelResponse> response, Object cancelTag) {
        String url = ResStringUtil.userLevel(userId);
        okHttpUtils.sendAsync("GET", url, null, response, cancelTag, TypeReferenceList.userLevelResRef, cancelTag);
    }

    /**
     * The query is folded into the URL; cancelTag is passed twice, as in userLevel.
     */
    public void userRankingList(Context ctx, BaseQuery query, OkHttpRequestCallBack<TopUserListResp> response, Object cancelTag) {
        String url = ResStringUtil.userRankingList(query);
        okHttpUtils.sendAsync("GET", url, null, response, cancelTag, TypeReferenceList.userListResRef, cancelTag);
    }

    /**
     * Wraps the device id in a TvLoginRequest body.
     */
    public void fingerTVLogin(Context context, String deviceId, OkHttpRequestCallBack<TVLoginResponse> callBack, Object cancelTag) {
        String server = ResStringUtil.fingerTvScan();
        TvLoginRequest request = new TvLoginRequest();
        request.setDeviceId(deviceId);
        okHttpUtils.sendAsync("POST", server, request, callBack, cancelTag, TypeReferenceList.tvLoginRes);
    }


    /**
     * Posts the request as given, with no cancel tag.
     */
    public void qrcodeLogin(Context context, QrCodeLoginRequest qrCodeLoginRequest, OkHttpRequestCallBack<Void> callBack) {
        String url = ResStringUtil.qrcodeLogin();
        okHttpUtils.sendAsync("POST", url, qrCodeLoginRequest, callBack, null, TypeReferenceList.voidTypeReference);
    }

    /**
     * Uses the context as the cancel tag, as do the calls below that take no separate tag.
     */
    public void getTopUserDetail(Context context, BaseQuery query, OkHttpRequestCallBack<ArrayList<String>> callBack) {
        String url = ResStringUtil.getTopUserDetailDlg(query);
        okHttpUtils.sendAsync("GET", url, null, callBack, context, TypeReferenceList.stringListReference);
    }

    /**
     * Unpacks user id, page index, page size and type from the query into the URL builder.
     */
    public void getCouponInfo(Context context, BaseQuery baseQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<UserCouponInfoResponse>>> callBack) {
        String url = ResStringUtil.getCouponInfo(baseQuery.userId, baseQuery.pageIndex, baseQuery.pageSize, baseQuery.type);
        okHttpUtils.sendAsync("GET", url, null, callBack, context,
                TypeReferenceList.userCouponInfosRef);
    }

    /**
     * The coupon id builds the URL; the context is the cancel tag.
     */
    public void getCouponDetail(Context context, Long couponId, OkHttpRequestCallBack<CouponDetailResponse> callBack) {
        String url = ResStringUtil.getCouponDetail(couponId);
        okHttpUtils.sendAsync("GET", url, null, callBack, context, TypeReferenceList.getCouponDetailResponse);
    }

    /**
     * POST with no body and no data in the reply.
     */
    public void postDailySign(Context context, OkHttpRequestCallBack<Void> callBack) {
        String url = ResStringUtil.postDailySign();
        okHttpUtils.sendAsync("POST", url, null, callBack, context, TypeReferenceList.voidTypeReference);
    }

    /**
     * Posts the sign-up request and parses OAuth data with this class's oauthTypeReference.
     */
    public void postSignUp(Context context, OkHttpRequestCallBack<OAuthUserResponse> callBack, CreateUserRequest request) {
        String url = ResStringUtil.postSignUp();
        okHttpUtils.sendAsync("POST", url, request, callBack, context, oauthTypeReference);
    }

    /**
     * The reply's data parses as a single String.
     */
    public void getUpLoadTokens(Context context, OkHttpRequestCallBack<String> callBack) {
        String url = ResStringUtil.getUploadTokens();
        okHttpUtils.sendAsync("GET", url, null, callBack, context, TypeReferenceList.stringTypeReference);
    }

    /**
     * Only the page index and size of the query are used.
     */
    public void getPayOrderLogList(Context context, BaseQuery baseQuery, final OkHttpRequestCallBack<PaginationResult<ArrayList<PayOrderLogResponse>>> callBack) {
        String url = ResStringUtil.getPayOrders(baseQuery.pageIndex, baseQuery.pageSize);
        okHttpUtils.sendAsync("GET", url, null, callBack, context, TypeReferenceList.payOrdersRef);
    }

    /**
     * The order id builds the URL; the context is the cancel tag.
     */
    public void getPayOrderDetail(Context context, long payOrderId, final OkHttpRequestCallBack<PayOrderDetailResponse> callBack) {
        String url = ResStringUtil.getPayDetail(payOrderId);
        okHttpUtils.sendAsync("GET", url, null, callBack, context, TypeReferenceList.payOrderDetailRef);
    }


    /**
     * Fetches the signed-in user's profile when forced or when AccountManager has none; otherwise
     * it does nothing. Error popups are turned off on the callback and no cancel tag is set. On
     * success it stores the profile, replays any pending instrument choice, opens the instrument
     * chooser if the profile still has no tags, then posts a UserProfileUpdateEvent and clears
     * showLoginPop.
     */
    public void initUserProfile(boolean forceUpdate) {
        if (forceUpdate || AccountManager.getInstance().getUserProfile() == null) {
            UserInfoManager.getInstance().getCurrentUserInfo(AppHolder.getApplication(), new OkHttpRequestCallBack<UserProfile>() {
                @Override
                public void onBizSuccess(final UserProfile data) {
                    AccountManager.getInstance().setUserProfile(data, true);
                    //登录成功时选择了乐器并且发送了乐器请求失败，那就在成功拿到profile的时候处理了乐器
                    if (PrefUtils.getBoolean("favorite_instrument_is_login_success", true)) {
                        // Built before the profile is edited; the request and the local tags both
                        // come from the same stored preference keys.
                        ArrayList<UserTag> request = assembleRequest();
                        final UserProfile userProfile = AccountManager.getInstance().getUserProfile();
                        // The profile is changed locally before the server confirms, so readers of
                        // AccountManager see the chosen instrument at once.
                        userProfile.setUserTags(updateUserTags());
                        AccountManager.getInstance().setUserProfile(userProfile, true);
                        UserInfoManager.getInstance().sendFavoriteInstrument(request, data.getUser().getUserId(), new OkHttpRequestCallBack<Void>() {
                            @Override
                            public void onBizSuccess(Void data) {
                                MLog.d("MobileLoginActivity->sendFavoriteInstrument", "onBizSuccess");
                                // Posts the locally edited profile captured above, not the server
                                // copy in data.
                                EventBusUtil.post(new UserProfileUpdateEvent(userProfile));
                                PrefUtils.setBoolean("favorite_instrument_is_login_success", false);
                            }
                        });
                        // Opens only for a VIP category, and the flag is set right after
                        // navigating, so later loads skip the guide.
                        if (!PrefUtils.getHasShowedVipGuide() && SelectCategoryHunter.isVipCategory()) {
                            FRouter.build("/member/evaluation_guide").withLong("categoryId", SelectCategoryHunter.getCategoryId()).navigation();
                            PrefUtils.setHasShowedVipGuide(true);
                        }
                    }
                    // Checked on the profile now held by AccountManager, which includes the tag
                    // set by the replay above; when the replay ran, the list holds one entry and
                    // this branch is skipped.
                    if (ListUtils.isEmpty(AccountManager.getInstance().getUserProfile().getUserTags())) {
                        // Writes fixed default preference values before opening the chooser, so
                        // the keys read by assembleRequest and updateUserTags hold values even if
                        // no choice is made.
                        PrefUtils.setLong("favoriteInstrumentId", 1L);
                        PrefUtils.setLong("favorite_instrument_course_category_id", 1L);
                        PrefUtils.setString("favoriteInstrumentIdName", "弹唱吉他");
                        PrefUtils.setBoolean("favorite_instrument_is_vip", true);
                        FRouter.build("/app/choose_instrument").navigation();
                    }
                    // Posts the server profile in data; when the replay ran, a second event with
                    // the edited profile follows once the send succeeds.
                    EventBusUtil.post(new UserProfileUpdateEvent(data));
                    PrefUtils.setBoolean("showLoginPop", false);
                }
            }.setDisableErrorInfo(true).setDisableSystemErrorInfo(true), null);
        }
    }


    /**
     * One-element tag list from the stored preferences; an unset id reads as 0 and an unset name
     * as an empty string.
     */
    private ArrayList<UserTag> assembleRequest() {
        ArrayList<UserTag> userTags = new ArrayList<>();
        userTags.add(new UserTag(PrefUtils.getLong("favoriteInstrumentId", 0L), PrefUtils.getString("favoriteInstrumentIdName", "")));
        return userTags;
    }

    /**
     * Local copy of the stored choice in the profile's tag form; unset keys fall back to -1 for
     * both ids, false for the VIP flag and a placeholder name.
     */
    private List<MusicalPreferencesBaseResponse> updateUserTags() {
        List<MusicalPreferencesBaseResponse> musicalPreferencesBaseResponses = new ArrayList<>();
        MusicalPreferencesBaseResponse response = new MusicalPreferencesBaseResponse();
        response.setVip(PrefUtils.getBoolean("favorite_instrument_is_vip", false));
        response.setCategoryId(PrefUtils.getLong("favorite_instrument_course_category_id", -1L));
        response.setName(PrefUtils.getString("favoriteInstrumentIdName", "选择乐器"));
        response.setId(PrefUtils.getLong("favoriteInstrumentId", -1L));
        musicalPreferencesBaseResponses.add(response);
        return musicalPreferencesBaseResponses;
    }

    /**
     * The URL is built from the whole request, while only its inner request list is posted as the
     * body; the reply parses as an int.
     */
    public void uploadThirdUserRelation(Context context, UserThirdRelationRequest thirdRelationRequest, OkHttpRequestCallBack callBack) {
        String url = ResStringUtil.importUserRelationShip(thirdRelationRequest);
        okHttpUtils.sendAsync("POST", url, thirdRelationRequest.getImportUserRelationshipsRequestList(), callBack, context,
                TypeReferenceList.intTypeRef);
    }

    /**
     * The relation query is folded into the URL; the callback is raw, so its data type is fixed
     * only by the TypeReference.
     */
    public void getThirdUserRelation(Context context, ThirdRelationQuery relationQuery, OkHttpRequestCallBack callBack) {
        String url = ResStringUtil.getThirdRelationShip(relationQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, context, TypeReferenceList.userThirdRelationListRef);
    }

    /**
     * Same body and reply types as preWithdraw, sent to the teacher withdraw endpoint.
     */
    public void teacherWithdraw(Context context, PurseWithdrawCashRequest request, OkHttpRequestCallBack<PursePreWithdrawCashResponse> callback, Object cancelTag) {
        String url = ResStringUtil.teacherWithdraw();
        okHttpUtils.sendAsync("POST", url, request, callback, cancelTag, TypeReferenceList.preWithdrawResRef);
    }

    /**
     * 登录流程走完时记下已登录
     */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Stores the isUnionIdCheck flag on the callback before sending; the request itself is built
     * from the CreateUserRequest and the application context.
     */
    public void socialExistCheck(CreateUserRequest request, OkHttpRequestCallBack<Boolean> response, boolean isUnionIdCheck) {
        response.setUserTag(isUnionIdCheck);
        String server = ResStringUtil.getSocialCheckStr(AppHolder.getApplication(), request);
        okHttpUtils.sendAsync("GET", server, null, response, null, booleanTypeReference);
    }

    public void sendFavoriteInstrument(ArrayList<UserTag> request, long userId, OkHttpRequestCallBack<Void> callBack) {
        // Builds the path here with Locale.US so the user id is formatted with ASCII digits
        // whatever the device locale.
        String url = ResStringUtil.getServerBuilder().append(String.format(Locale.US, "/api/v1.0/users/%d/musicalPreferences", userId)).toString();
        okHttpUtils.sendAsync("POST", url, request, callBack, null, voidTypeReference);
    }

    public void modifyUserPhone(CreateUserAccountRequest request, OkHttpRequestCallBack<UserAccountResponse> callBack, Object cancelTag) {
        // Uses the id AccountManager holds for the signed-in user, so it is meant for calls made
        // while logged in; the reply parses into UserAccountResponse.
        String url = ResStringUtil.getServerBuilder().append(String.format(Locale.US, "/api/v1.0/users/%d/accounts", AccountManager.getInstance().getUserId())).toString();
        okHttpUtils.sendAsync("PUT", url, request, callBack, cancelTag, new TypeReference<TuoResult<UserAccountResponse>>() {
        });
    }

    public void addProfile(Context context, OkHttpRequestCallBack<OAuthUserResponse> callBack,CreateUserRequest request) {
        // Posts the request to a fixed path and parses OAuth data in the same way as postSignUp.
        String url = ResStringUtil.getServerBuilder().append("/api/v1.0/addProfile").toString();
        okHttpUtils.sendAsync("POST", url, request, callBack, context, oauthTypeReference);
    }
}
