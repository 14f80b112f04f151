package com.beltetor.solo.constants;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.AccountInfoDO;
import com.beltetor.solo.dto.AspectPostsResponse;
import com.beltetor.solo.dto.BuyDataOrderChangeResponse;
import com.beltetor.solo.dto.CommonClientUpdateResponse;
import com.beltetor.solo.dto.ContentTypeForumSetResponse;
import com.beltetor.solo.dto.CourseMarketTabResponse;
import com.beltetor.solo.dto.DefaultAtUserListResponse;
import com.beltetor.solo.dto.DiscoveryResponse;
import com.beltetor.solo.dto.FileTokenResponse;
import com.beltetor.solo.dto.FinishSetResponse;
import com.beltetor.solo.dto.FocusWaterfallResponse;
import com.beltetor.solo.dto.ForumDetailResponse;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.dto.GiftRewardResponse;
import com.beltetor.solo.dto.HotMusicResponse;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.dto.ImUser;
import com.beltetor.solo.dto.IncPointMissionDesResponse;
import com.beltetor.solo.dto.IncPointMissionItem;
import com.beltetor.solo.dto.ItemCategoryResponse;
import com.beltetor.solo.dto.ItemChannelResponse;
import com.beltetor.solo.dto.ItemCommentResponse;
import com.beltetor.solo.dto.ItemSpecResponse;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.dto.MusicConfInfoResponse;
import com.beltetor.solo.dto.MusicTrackPageDetailResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.NewWaterfallBaseLayout;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.OAuthUserResponseV1;
import com.beltetor.solo.dto.PayOrderDetailResponse;
import com.beltetor.solo.dto.PayOrderLogResponse;
import com.beltetor.solo.dto.PointRateResponse;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.PostNavTabResponse;
import com.beltetor.solo.dto.PostRecommendedResponse;
import com.beltetor.solo.dto.PostRecommendedTypeDetailResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsAspectDetail;
import com.beltetor.solo.dto.PostsAspectResponse;
import com.beltetor.solo.dto.PostsExtendCategoryResponse;
import com.beltetor.solo.dto.PostsNavTabsResponse;
import com.beltetor.solo.dto.PostsStreamResponse;
import com.beltetor.solo.dto.PropDoRewardResponse;
import com.beltetor.solo.dto.PurseAmountResponse;
import com.beltetor.solo.dto.PurseLogDetailResponse;
import com.beltetor.solo.dto.PurseLogResponse;
import com.beltetor.solo.dto.PursePreWithdrawCashResponse;
import com.beltetor.solo.dto.PurseWeixinRechargeResponse;
import com.beltetor.solo.dto.RecommendUserOutlineResponse;
import com.beltetor.solo.dto.ResourceResponse;
import com.beltetor.solo.dto.RewardInfoResponse;
import com.beltetor.solo.dto.RewardOrder;
import com.beltetor.solo.dto.SearchDetailsResponse;
import com.beltetor.solo.dto.SearchResponse;
import com.beltetor.solo.dto.SearchResult;
import com.beltetor.solo.dto.SearchResultResponse;
import com.beltetor.solo.dto.SearchTrainingCourseResponse;
import com.beltetor.solo.dto.SearchUserListResponse;
import com.beltetor.solo.dto.TVLoginResponse;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.dto.TencentTlsUser;
import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;
import com.beltetor.solo.dto.TopPageResponse;
import com.beltetor.solo.dto.TopUserListResp;
import com.beltetor.solo.dto.TradeOrderCreateResultResponse;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.dto.TradeOrderPaySuccessResponse;
import com.beltetor.solo.dto.TradeOrderPrePayResponse;
import com.beltetor.solo.dto.TrainingCategoryClassroomResponse;
import com.beltetor.solo.dto.TrainingCategoryDetailResponse;
import com.beltetor.solo.dto.TrainingCategoryResponse;
import com.beltetor.solo.dto.TrainingCategoryTotalResponse;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.TrainingChapterResponse;
import com.beltetor.solo.dto.TrainingClassScheduleResponse;
import com.beltetor.solo.dto.TrainingCompleteInfoResponse;
import com.beltetor.solo.dto.TrainingCourseResponse;
import com.beltetor.solo.dto.TrainingDynamicResponse;
import com.beltetor.solo.dto.TrainingFeedBackResponse;
import com.beltetor.solo.dto.TrainingForwardImgResponse;
import com.beltetor.solo.dto.TrainingMiniLessonInfoResponse;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.dto.TrainingPreDownloadResponse;
import com.beltetor.solo.dto.TrainingPrePurseAmountResponse;
import com.beltetor.solo.dto.TrainingSetDetailMiniResponse;
import com.beltetor.solo.dto.TrainingSpecialChapterResponse;
import com.beltetor.solo.dto.TrainingTimeRankResponse;
import com.beltetor.solo.dto.TrainingUnlockConfirmResponse;
import com.beltetor.solo.dto.UniqueTokenResponse;
import com.beltetor.solo.dto.UserFreezeLogResponse;
import com.beltetor.solo.dto.UserFreezePurseResponse;
import com.beltetor.solo.dto.UserLevelResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.dto.UserTrainingResponse;
import com.beltetor.solo.dto.VisitorCountResponse;
import com.beltetor.solo.dto.VisitorResponse;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.live.models.http.CommonEvaluationDefaultResponse;
import com.beltetor.solo.live.models.http.CouponDetailResponse;
import com.beltetor.solo.live.models.http.CouponInfoResponse;
import com.beltetor.solo.live.models.http.CouponReceiveResponse;
import com.beltetor.solo.live.models.http.CourseCreateResponse;
import com.beltetor.partner.course.dto.CourseDetailResponse;
import com.beltetor.solo.live.models.http.CourseItemDetailNewResponse;
import com.beltetor.solo.live.models.http.CourseItemFormInitResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.CourseItemOptionResponse;
import com.beltetor.solo.live.models.http.CourseItemSkuResponse;
import com.beltetor.solo.live.models.http.CourseItemSpecsResponse;
import com.beltetor.solo.live.models.http.CourseItemTeacherSummaryResponse;
import com.beltetor.solo.live.models.http.CourseItemTopListResponse;
import com.beltetor.solo.live.models.http.EntertainmentCheckResponse;
import com.beltetor.solo.live.models.http.EntertainmentCourseResponse;
import com.beltetor.solo.live.models.http.FileProperty;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.partner.liveBase.dto.LiveInfoResponse;
import com.beltetor.solo.live.models.http.LiveSearchInitResponse;
import com.beltetor.solo.live.models.http.LiveTeacherCenterResponse;
import com.beltetor.solo.live.models.http.NewRewardOrder;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.live.models.http.PrePayOrder;
import com.beltetor.solo.live.models.http.PurchaseSuccessInfoResponse;
import com.beltetor.solo.live.models.http.StudentCourseItemCommonConsoleResponse;
import com.beltetor.solo.live.models.http.StudentWaitLiveResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemLiveRecordSkuEarningDetailResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemLiveSkuEarningDetailResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemSkuEarningLogResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemSkuEarningResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemSkuMixEarningResponse;
import com.beltetor.solo.live.models.http.TeacherDetailResponse;
import com.beltetor.solo.live.models.http.TeacherEarningResponse;
import com.beltetor.solo.live.models.http.TeacherEvaluationResponse;
import com.beltetor.solo.live.models.http.TeacherIntroduceResponse;
import com.beltetor.solo.live.models.http.TeacherPreWithdrawResponse;
import com.beltetor.solo.live.models.http.TeacherPurseOrderDetailResponse;
import com.beltetor.solo.live.models.http.TeacherPurseOrderResponse;
import com.beltetor.solo.live.models.http.TeacherWaitLiveResponse;
import com.beltetor.solo.live.models.http.UserCouponInfoResponse;
import com.beltetor.solo.live.models.model.CourseItemInfoModel;
import com.beltetor.solo.live.models.model.CourseItemSkuScheduleCollectionResponse;
import com.beltetor.solo.live.models.model.CourseTableListModel;
import com.beltetor.solo.live.models.model.ScheduleDateConflictResponse;
import com.beltetor.solo.view.learn_music.dto.response.MusicWaterfallResponse;
import com.beltetor.solo.view.main.dto.FeaturedPostsResponse;
import com.beltetor.solo.view.search.general.dto.SearchResourceInfoResponse;
import com.beltetor.solo.view.shopping_cart.bean.response.CourseShoppingCartResponse;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * fastjson type references shared by the managers: each one names the type the server's
 * envelope (TuoResult) carries for a request, so OkHttpUtils can parse the reply into it.
 */
public class TypeReferenceList {

    public static final TypeReference<TuoResult<ArrayList<AccountInfoDO>>> accountInfoListTypeRef = new TypeReference<TuoResult<ArrayList<AccountInfoDO>>>() {
    };
    public static final TypeReference<TuoResult<AccountInfoDO>> accountInfoTypeRef = new TypeReference<TuoResult<AccountInfoDO>>() {
    };
    public static final TypeReference<TuoResult<ArrayList<? extends WaterfallBaseResp>>> bannerListTypeRef = new TypeReference<TuoResult<ArrayList<? extends WaterfallBaseResp>>>() {
    };
    public static final TypeReference<TuoResult<Boolean>> booleanTypeRef = new TypeReference<TuoResult<Boolean>>() {
    };
    public static final TypeReference<TuoResult<BuyDataOrderChangeResponse>> buyOrderChargeResponseRef = new TypeReference<TuoResult<BuyDataOrderChangeResponse>>() {
    };
    public static final TypeReference<TuoResult<List<ItemWaterfallResponse>>> changeItemRecommededRef = new TypeReference<TuoResult<List<ItemWaterfallResponse>>>() {
    };
    public static final TypeReference<TuoResult<List<PostWaterfallResponse>>> changePostRecoomendedRef = new TypeReference<TuoResult<List<PostWaterfallResponse>>>() {
    };
    public static final TypeReference<TuoResult<CommonClientUpdateResponse>> clientUpdateRef = new TypeReference<TuoResult<CommonClientUpdateResponse>>() {
    };
    public static final TypeReference<TuoResult<ArrayList<ContentTypeForumSetResponse>>> contentTypeForumSetListResp = new TypeReference<TuoResult<ArrayList<ContentTypeForumSetResponse>>>() {
    };
    public static final TypeReference<TuoResult<CourseCreateResponse>> courseCreateResponseRef = new TypeReference<TuoResult<CourseCreateResponse>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<CourseDetailResponse>>>> courseDetailResponseListRef = new TypeReference<TuoResult<PaginationResult<ArrayList<CourseDetailResponse>>>>() {
    };
    public static final TypeReference<TuoResult<CourseDetailResponse>> courseDetailResponseRef = new TypeReference<TuoResult<CourseDetailResponse>>() {
    };
    public static final TypeReference<TuoResult<CourseItemDetailNewResponse>> courseItemDetailRef = new TypeReference<TuoResult<CourseItemDetailNewResponse>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<List<CourseItemInfoResponse>>>> courseItemInfoPaginationRef = new TypeReference<TuoResult<PaginationResult<List<CourseItemInfoResponse>>>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<List<CourseItemInfoResponse>>>> courseItemInfoRef = new TypeReference<TuoResult<PaginationResult<List<CourseItemInfoResponse>>>>() {
    };
    public static final TypeReference<TuoResult<List<CourseItemOptionResponse>>> courseItemOptListRef = new TypeReference<TuoResult<List<CourseItemOptionResponse>>>() {
    };
    public static final TypeReference<TuoResult<CourseItemSpecsResponse>> courseItemSkuRef = new TypeReference<TuoResult<CourseItemSpecsResponse>>() {
    };
    public static final TypeReference<TuoResult<CourseItemTopListResponse>> courseItemTopListRef = new TypeReference<TuoResult<CourseItemTopListResponse>>() {
    };
    public static final TypeReference<TuoResult<ArrayList<CourseMarketTabResponse>>> courseMarketTabRespListRef = new TypeReference<TuoResult<ArrayList<CourseMarketTabResponse>>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<CourseTableListModel>>>> courseTableRespRef = new TypeReference<TuoResult<PaginationResult<ArrayList<CourseTableListModel>>>>() {
    };
    public static final TypeReference<TuoResult<CourseItemTeacherSummaryResponse>> courseTeacherSummaryRef = new TypeReference<TuoResult<CourseItemTeacherSummaryResponse>>() {
    };
    public static final TypeReference<TuoResult<DefaultAtUserListResponse>> defaultAtUserListResponseRef = new TypeReference<TuoResult<DefaultAtUserListResponse>>() {
    };
    public static final TypeReference<TuoResult<CourseItemFormInitResponse>> deployFormInitRef = new TypeReference<TuoResult<CourseItemFormInitResponse>>() {
    };
    public static final TypeReference<TuoResult<DiscoveryResponse>> discoverResponseRef = new TypeReference<TuoResult<DiscoveryResponse>>() {
    };
    public static final TypeReference<TuoResult<EntertainmentCheckResponse>> entertainmentCheckResponse = new TypeReference<TuoResult<EntertainmentCheckResponse>>() {
    };
    public static final TypeReference<TuoResult<List<FileProperty>>> filePropertyListRef = new TypeReference<TuoResult<List<FileProperty>>>() {
    };
    public static final TypeReference<TuoResult<List<FileTokenResponse>>> fileTokenResponseTypeReference = new TypeReference<TuoResult<List<FileTokenResponse>>>() {
    };
    public static final TypeReference<TuoResult<ForumDetailResponse>> forumDetailRef = new TypeReference<TuoResult<ForumDetailResponse>>() {
    };
    public static final TypeReference<TuoResult<ArrayList<ForumInfoResponse>>> forumInfoResponse = new TypeReference<TuoResult<ArrayList<ForumInfoResponse>>>() {
    };
    public static final TypeReference<TuoResult<ArrayList<ForwardTextResponse>>> forwardTextListRespRef = new TypeReference<TuoResult<ArrayList<ForwardTextResponse>>>() {
    };
    public static final TypeReference<TuoResult<ForwardTextResponse>> forwardTextRespRef = new TypeReference<TuoResult<ForwardTextResponse>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<UserFreezeLogResponse>>>> freezeListRef = new TypeReference<TuoResult<PaginationResult<ArrayList<UserFreezeLogResponse>>>>() {
    };
    public static final TypeReference<TuoResult<String>> generalSearchHintRef = new TypeReference<TuoResult<String>>() {
    };
    public static final TypeReference<TuoResult<SearchResourceInfoResponse>> generalSearchKeywordRef = new TypeReference<TuoResult<SearchResourceInfoResponse>>() {
    };
    public static final TypeReference<TuoResult<SearchResultResponse>> generalSearchResultRef = new TypeReference<TuoResult<SearchResultResponse>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TrainingMiniSetResponse>>>> generalSearchVideoCourseListRef = new TypeReference<TuoResult<PaginationResult<ArrayList<TrainingMiniSetResponse>>>>() {
    };
    public static final TypeReference<TuoResult<PostsAspectDetail>> getAspectDetailById = new TypeReference<TuoResult<PostsAspectDetail>>() {
    };
    public static final TypeReference<TuoResult<AspectPostsResponse>> getAspectHomePageResponse = new TypeReference<TuoResult<AspectPostsResponse>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<List<PostsAspectResponse>>>> getAspectListResponse = new TypeReference<TuoResult<PaginationResult<List<PostsAspectResponse>>>>() {
    };
    public static final TypeReference<TuoResult<CommonEvaluationDefaultResponse>> getCommonEvaluationDefaultResponse = new TypeReference<TuoResult<CommonEvaluationDefaultResponse>>() {
    };
    public static final TypeReference<TuoResult<List<CouponInfoResponse>>> getCouponCanReceiveList = new TypeReference<TuoResult<List<CouponInfoResponse>>>() {
    };
    public static final TypeReference<TuoResult<CouponDetailResponse>> getCouponDetailResponse = new TypeReference<TuoResult<CouponDetailResponse>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<CourseItemInfoModel>>>> getCourseItemManageResponseRef = new TypeReference<TuoResult<PaginationResult<ArrayList<CourseItemInfoModel>>>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<CourseItemSkuResponse>>>> getCourseSkuDetail = new TypeReference<TuoResult<PaginationResult<ArrayList<CourseItemSkuResponse>>>>() {
    };
    public static final TypeReference<TuoResult<FeaturedPostsResponse>> getFeaturedPostsResponse = new TypeReference<TuoResult<FeaturedPostsResponse>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<PostsNavTabsResponse>>>> getFingerClassRoomListTypeRef = new TypeReference<TuoResult<PaginationResult<ArrayList<PostsNavTabsResponse>>>>() {
    };
    public static final TypeReference<TuoResult<PurchaseSuccessInfoResponse>> getItemPurchaseSuccessReference = new TypeReference<TuoResult<PurchaseSuccessInfoResponse>>() {
    };
    public static final TypeReference<TuoResult<CourseItemSkuScheduleCollectionResponse>> getItemSkuSchedulesRespRef = new TypeReference<TuoResult<CourseItemSkuScheduleCollectionResponse>>() {
    };
    public static final TypeReference<TuoResult<List<NewWaterfallBaseLayout<HotMusicResponse>>>> getMusicPageDetailWaterfall = new TypeReference<TuoResult<List<NewWaterfallBaseLayout<HotMusicResponse>>>>() {
    };
    public static final TypeReference<TuoResult<MusicTrackPageDetailResponse>> getMusicTrackPageDetailResponse = new TypeReference<TuoResult<MusicTrackPageDetailResponse>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<MusicWaterfallResponse>>>> getMusicWaterfallResponseList = new TypeReference<TuoResult<PaginationResult<ArrayList<MusicWaterfallResponse>>>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<GoodsInfoDetailResponse>>>> getPurchasedCourseList = new TypeReference<TuoResult<PaginationResult<ArrayList<GoodsInfoDetailResponse>>>>() {
    };
    public static final TypeReference<TuoResult<List<RecommendUserOutlineResponse>>> getRecommendUserOutlineResponse = new TypeReference<TuoResult<List<RecommendUserOutlineResponse>>>() {
    };
    public static final TypeReference<TuoResult<CourseShoppingCartResponse>> getShoppingCartResponse = new TypeReference<TuoResult<CourseShoppingCartResponse>>() {
    };
    public static final TypeReference<TuoResult<StudentCourseItemCommonConsoleResponse>> getSingleReplayEntry = new TypeReference<TuoResult<StudentCourseItemCommonConsoleResponse>>() {
    };
    public static final TypeReference<TuoResult<List<ScheduleDateConflictResponse>>> getValidateScheduleResponse = new TypeReference<TuoResult<List<ScheduleDateConflictResponse>>>() {
    };
    public static final TypeReference<TuoResult<ImUser>> imUserRef = new TypeReference<TuoResult<ImUser>>() {
    };
    public static final TypeReference<TuoResult<ItemChannelResponse>> inItemDailyChannelInfoTypeReference = new TypeReference<TuoResult<ItemChannelResponse>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<IncPointMissionItem>>>> incPointMissionList = new TypeReference<TuoResult<PaginationResult<ArrayList<IncPointMissionItem>>>>() {
    };
    public static final TypeReference<TuoResult<IncPointMissionDesResponse>> incPointMissionRules = new TypeReference<TuoResult<IncPointMissionDesResponse>>() {
    };
    public static final TypeReference<TuoResult<Integer>> intTypeRef = new TypeReference<TuoResult<Integer>>() {
    };
    public static final TypeReference<TuoResult<ArrayList<ItemCategoryResponse>>> itemCategoryResponse = new TypeReference<TuoResult<ArrayList<ItemCategoryResponse>>>() {
    };
    public static final TypeReference<TuoResult<ItemCommentResponse>> itemCommentTypeReference = new TypeReference<TuoResult<ItemCommentResponse>>() {
    };
    public static final TypeReference<TuoResult<ArrayList<ItemCommentResponse>>> itemCommentsReference = new TypeReference<TuoResult<ArrayList<ItemCommentResponse>>>() {
    };
    public static final TypeReference<TuoResult<ItemSpecResponse>> itemSpecResponse = new TypeReference<TuoResult<ItemSpecResponse>>() {
    };
    public static final TypeReference<TuoResult<ArrayList<ItemWaterfallResponse>>> itemWaterfallListRespTypeRef = new TypeReference<TuoResult<ArrayList<ItemWaterfallResponse>>>() {
    };
    public static final TypeReference<TuoResult<ItemWaterfallResponse>> itemWaterfallResponse = new TypeReference<TuoResult<ItemWaterfallResponse>>() {
    };
    public static final TypeReference<TuoResult<LiveBaseResponse>> liveBaseRes = new TypeReference<TuoResult<LiveBaseResponse>>() {
    };
    public static final TypeReference<TuoResult<PayOrderConfirmResponse>> liveDoReward = new TypeReference<TuoResult<PayOrderConfirmResponse>>() {
    };
    public static final TypeReference<TuoResult<LiveInfoResponse>> liveInfoRes = new TypeReference<TuoResult<LiveInfoResponse>>() {
    };
    public static final TypeReference<TuoResult<PrePayOrder>> liveSignUpResRef = new TypeReference<TuoResult<PrePayOrder>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<EntertainmentCourseResponse>>>> liveSquareListResRef = new TypeReference<TuoResult<PaginationResult<ArrayList<EntertainmentCourseResponse>>>>() {
    };
    public static final TypeReference<TuoResult<LiveTeacherCenterResponse>> liveTeacherCenterResponseRef = new TypeReference<TuoResult<LiveTeacherCenterResponse>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<CourseItemInfoResponse>>>> livingSquareRecommendPaginationRef = new TypeReference<TuoResult<PaginationResult<ArrayList<CourseItemInfoResponse>>>>() {
    };
    public static final TypeReference<TuoResult<CourseItemTopListResponse>> livingSquareRecommendRef = new TypeReference<TuoResult<CourseItemTopListResponse>>() {
    };
    public static final TypeReference<TuoResult<ArrayList<ResourceResponse>>> loadingCacheRespRef = new TypeReference<TuoResult<ArrayList<ResourceResponse>>>() {
    };
    public static final TypeReference<TuoResult<ResourceResponse>> loadingRespRef = new TypeReference<TuoResult<ResourceResponse>>() {
    };
    public static final TypeReference<TuoResult<List<Long>>> longListTypeReference = new TypeReference<TuoResult<List<Long>>>() {
    };
    public static final TypeReference<TuoResult<Long>> longTypeReference = new TypeReference<TuoResult<Long>>() {
    };
    public static final TypeReference<TuoResult<SearchResult>> musicTrackSearchResultTypeReference = new TypeReference<TuoResult<SearchResult>>() {
    };
    public static final TypeReference<TuoResult<OAuthUserResponse>> oAuthUserResponseTypeReference = new TypeReference<TuoResult<OAuthUserResponse>>() {
    };
    public static final TypeReference<TuoResult<OAuthUserResponseV1>> oAuthUserResponseV1TypeReference = new TypeReference<TuoResult<OAuthUserResponseV1>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<FinishSetResponse>>>> paginationFinishSetRespRef = new TypeReference<TuoResult<PaginationResult<ArrayList<FinishSetResponse>>>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<FocusWaterfallResponse>>>> paginationResultFocusWaterfallResponse = new TypeReference<TuoResult<PaginationResult<ArrayList<FocusWaterfallResponse>>>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<ItemWaterfallResponse>>>> paginationResultItemWaterRes = new TypeReference<TuoResult<PaginationResult<ArrayList<ItemWaterfallResponse>>>>() {
    };
    public static final TypeReference<TuoResult<MusicConfInfoResponse>> paginationResultMusicConfInfoResponse = new TypeReference<TuoResult<MusicConfInfoResponse>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<MusicTrackResponse>>>> paginationResultMusicTrackResponse = new TypeReference<TuoResult<PaginationResult<ArrayList<MusicTrackResponse>>>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<PostWaterfallResponse>>>> paginationResultPostWaterfallResponse = new TypeReference<TuoResult<PaginationResult<ArrayList<PostWaterfallResponse>>>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<PostsStreamResponse>>>> paginationResultPostsStreamResponse = new TypeReference<TuoResult<PaginationResult<ArrayList<PostsStreamResponse>>>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList>>> paginationResultTypeReference = new TypeReference<TuoResult<PaginationResult<ArrayList>>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TagInfo>>>> paginationTagsList = new TypeReference<TuoResult<PaginationResult<ArrayList<TagInfo>>>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TagInfo>>>> paginationTagsListRef = new TypeReference<TuoResult<PaginationResult<ArrayList<TagInfo>>>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TradeOrderDetailResponse>>>> paginationTradeOrderStates = new TypeReference<TuoResult<PaginationResult<ArrayList<TradeOrderDetailResponse>>>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TrainingCategoryResponse>>>> paginationTrainingCategoryRespRef = new TypeReference<TuoResult<PaginationResult<ArrayList<TrainingCategoryResponse>>>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TrainingMiniSetResponse>>>> paginationTrainingDetailRespRef = new TypeReference<TuoResult<PaginationResult<ArrayList<TrainingMiniSetResponse>>>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TrainingMiniSetResponse>>>> paginationTrainingMiniSetRespRef = new TypeReference<TuoResult<PaginationResult<ArrayList<TrainingMiniSetResponse>>>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<VisitorResponse>>>> paginationVisitorInfoRef = new TypeReference<TuoResult<PaginationResult<ArrayList<VisitorResponse>>>>() {
    };
    public static final TypeReference<TuoResult<PayOrderDetailResponse>> payOrderDetailRef = new TypeReference<TuoResult<PayOrderDetailResponse>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<PayOrderLogResponse>>>> payOrdersRef = new TypeReference<TuoResult<PaginationResult<ArrayList<PayOrderLogResponse>>>>() {
    };
    public static final TypeReference<TuoResult<PointRateResponse>> pointRateRespRef = new TypeReference<TuoResult<PointRateResponse>>() {
    };
    public static final TypeReference<TuoResult<PostCommentResponse>> postCommentTypeReference = new TypeReference<TuoResult<PostCommentResponse>>() {
    };
    public static final TypeReference<TuoResult<PostWaterfallResponse>> postDetailById = new TypeReference<TuoResult<PostWaterfallResponse>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<PostCommentResponse>>>> postDetailComments = new TypeReference<TuoResult<PaginationResult<ArrayList<PostCommentResponse>>>>() {
    };
    public static final TypeReference<TuoResult<ArrayList<PostNavTabResponse>>> postNavTabTypeRef = new TypeReference<TuoResult<ArrayList<PostNavTabResponse>>>() {
    };
    public static final TypeReference<TuoResult<PostRecommendedResponse>> postRecommendResponseRef = new TypeReference<TuoResult<PostRecommendedResponse>>() {
    };
    public static final TypeReference<TuoResult<PostRecommendedTypeDetailResponse>> postRecommendTypeDetailResponseRef = new TypeReference<TuoResult<PostRecommendedTypeDetailResponse>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<RewardInfoResponse>>>> postRewarderListResRef = new TypeReference<TuoResult<PaginationResult<ArrayList<RewardInfoResponse>>>>() {
    };
    public static final TypeReference<TuoResult<ArrayList<PostsExtendCategoryResponse>>> postsExtendCategoryRespListRef = new TypeReference<TuoResult<ArrayList<PostsExtendCategoryResponse>>>() {
    };
    public static final TypeReference<TuoResult<SearchResult>> postsSearchResultTypeReference = new TypeReference<TuoResult<SearchResult>>() {
    };
    public static final TypeReference<TuoResult<TrainingPrePurseAmountResponse>> prePurseAmountRef = new TypeReference<TuoResult<TrainingPrePurseAmountResponse>>() {
    };
    public static final TypeReference<TuoResult<PursePreWithdrawCashResponse>> preWithdrawResRef = new TypeReference<TuoResult<PursePreWithdrawCashResponse>>() {
    };
    public static final TypeReference<TuoResult<PropDoRewardResponse>> propDoReward = new TypeReference<TuoResult<PropDoRewardResponse>>() {
    };
    public static final TypeReference<TuoResult<PurseLogDetailResponse>> purchaseLogDetailRef = new TypeReference<TuoResult<PurseLogDetailResponse>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<PurseLogResponse>>>> purchaseLogListRef = new TypeReference<TuoResult<PaginationResult<ArrayList<PurseLogResponse>>>>() {
    };
    public static final TypeReference<TuoResult<PurseAmountResponse>> purseAmountRef = new TypeReference<TuoResult<PurseAmountResponse>>() {
    };
    public static final TypeReference<TuoResult<TrainingUnlockConfirmResponse>> purseUnlockConfirmRef = new TypeReference<TuoResult<TrainingUnlockConfirmResponse>>() {
    };
    public static final TypeReference<TuoResult<MusicTrackResponse>> queryMusicTrackByIdTypeReference = new TypeReference<TuoResult<MusicTrackResponse>>() {
    };
    public static final TypeReference<TuoResult<StudentWaitLiveResponse>> queryStudentLiveEntry = new TypeReference<TuoResult<StudentWaitLiveResponse>>() {
    };
    public static final TypeReference<TuoResult<TeacherEarningResponse>> queryTeacherBalanceManage = new TypeReference<TuoResult<TeacherEarningResponse>>() {
    };
    public static final TypeReference<TuoResult<TeacherPurseOrderDetailResponse>> queryTeacherEarningDetails = new TypeReference<TuoResult<TeacherPurseOrderDetailResponse>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TeacherCourseItemSkuEarningResponse>>>> queryTeacherEarnings = new TypeReference<TuoResult<PaginationResult<ArrayList<TeacherCourseItemSkuEarningResponse>>>>() {
    };
    public static final TypeReference<TuoResult<TeacherWaitLiveResponse>> queryTeacherLiveEntry = new TypeReference<TuoResult<TeacherWaitLiveResponse>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TeacherPurseOrderResponse>>>> queryTeacherPurseOrders = new TypeReference<TuoResult<PaginationResult<ArrayList<TeacherPurseOrderResponse>>>>() {
    };
    public static final TypeReference<TuoResult<TeacherCourseItemLiveRecordSkuEarningDetailResponse>> queryTeacherRecordSkuEarningDetail = new TypeReference<TuoResult<TeacherCourseItemLiveRecordSkuEarningDetailResponse>>() {
    };
    public static final TypeReference<TuoResult<TeacherCourseItemLiveSkuEarningDetailResponse>> queryTeacherSkuEarningDetail = new TypeReference<TuoResult<TeacherCourseItemLiveSkuEarningDetailResponse>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TeacherCourseItemSkuMixEarningResponse>>>> queryTeacherSkuEarningList = new TypeReference<TuoResult<PaginationResult<ArrayList<TeacherCourseItemSkuMixEarningResponse>>>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TeacherCourseItemSkuEarningLogResponse>>>> queryTeacherSkuEarningLogs = new TypeReference<TuoResult<PaginationResult<ArrayList<TeacherCourseItemSkuEarningLogResponse>>>>() {
    };
    public static final TypeReference<TuoResult<TeacherPreWithdrawResponse>> queryTeacherWithdrawDetails = new TypeReference<TuoResult<TeacherPreWithdrawResponse>>() {
    };
    public static final TypeReference<TuoResult<CouponReceiveResponse>> receiveCouponResponse = new TypeReference<TuoResult<CouponReceiveResponse>>() {
    };
    public static final TypeReference<TuoResult<ArrayList<RecommendUserOutlineResponse>>> recomendUsersListRef = new TypeReference<TuoResult<ArrayList<RecommendUserOutlineResponse>>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<List<UserOutlineResponse>>>> recomendUsersPaginationRef = new TypeReference<TuoResult<PaginationResult<List<UserOutlineResponse>>>>() {
    };
    public static final TypeReference<TuoResult<GiftRewardResponse>> rewardGiftRef = new TypeReference<TuoResult<GiftRewardResponse>>() {
    };
    public static final TypeReference<TuoResult<NewRewardOrder>> rewardInfo = new TypeReference<TuoResult<NewRewardOrder>>() {
    };
    public static final TypeReference<TuoResult<RewardOrder>> rewardOrderRef = new TypeReference<TuoResult<RewardOrder>>() {
    };
    public static final TypeReference<TuoResult<LiveInfoResponse>> scheduleInitRef = new TypeReference<TuoResult<LiveInfoResponse>>() {
    };
    public static final TypeReference<TuoResult<SearchTrainingCourseResponse>> searchCourseRef = new TypeReference<TuoResult<SearchTrainingCourseResponse>>() {
    };
    public static final TypeReference<TuoResult<LiveSearchInitResponse>> searchInitResponse = new TypeReference<TuoResult<LiveSearchInitResponse>>() {
    };
    public static final TypeReference<TuoResult<SearchDetailsResponse>> searchItemWaterRes = new TypeReference<TuoResult<SearchDetailsResponse>>() {
    };
    public static final TypeReference<TuoResult<SearchResponse>> searchResultTypeReference = new TypeReference<TuoResult<SearchResponse>>() {
    };
    public static final TypeReference<TuoResult<SearchDetailsResponse>> searchTagsRef = new TypeReference<TuoResult<SearchDetailsResponse>>() {
    };
    public static final TypeReference<TuoResult<SearchUserListResponse>> searchUserListResponseRef = new TypeReference<TuoResult<SearchUserListResponse>>() {
    };
    public static final TypeReference<TuoResult<HashMap<String, String>>> serviceConfigRef = new TypeReference<TuoResult<HashMap<String, String>>>() {
    };
    public static final TypeReference<TuoResult<ForumInfoResponse>> singleForumInfoResponse = new TypeReference<TuoResult<ForumInfoResponse>>() {
    };
    public static final TypeReference<TuoResult<ArrayList<String>>> stringListReference = new TypeReference<TuoResult<ArrayList<String>>>() {
    };
    public static final TypeReference<TuoResult<String>> stringTypeReference = new TypeReference<TuoResult<String>>() {
    };
    public static final TypeReference<TuoResult<ArrayList<TagInfo>>> tagInfoListTypeRef = new TypeReference<TuoResult<ArrayList<TagInfo>>>() {
    };
    public static final TypeReference<TuoResult<TagInfo>> tagInfoTypeReference = new TypeReference<TuoResult<TagInfo>>() {
    };
    public static final TypeReference<TuoResult<ArrayList<TagInfo>>> tagsList = new TypeReference<TuoResult<ArrayList<TagInfo>>>() {
    };
    public static final TypeReference<TuoResult<TeacherDetailResponse>> teacherDetailResRef = new TypeReference<TuoResult<TeacherDetailResponse>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TeacherEvaluationResponse>>>> teacherEvaluationRepRef = new TypeReference<TuoResult<PaginationResult<ArrayList<TeacherEvaluationResponse>>>>() {
    };
    public static final TypeReference<TuoResult<TeacherIntroduceResponse>> teacherIntroduceRef = new TypeReference<TuoResult<TeacherIntroduceResponse>>() {
    };
    public static final TypeReference<TuoResult<TencentTlsUser>> tencentTlsRes = new TypeReference<TuoResult<TencentTlsUser>>() {
    };
    public static final TypeReference<TuoResult<ThirdPayOrRechargeSuccessResponse>> thirdPaySuccessRef = new TypeReference<TuoResult<ThirdPayOrRechargeSuccessResponse>>() {
    };
    public static final TypeReference<TuoResult<TopPageResponse>> topPageRespRef = new TypeReference<TuoResult<TopPageResponse>>() {
    };
    public static final TypeReference<HashMap<String, Long>> topicLastReadTimeTypeRef = new TypeReference<HashMap<String, Long>>() {
    };
    public static final TypeReference<TuoResult<TradeOrderCreateResultResponse>> tradeOrderCreateResultRef = new TypeReference<TuoResult<TradeOrderCreateResultResponse>>() {
    };
    public static final TypeReference<TuoResult<TradeOrderDetailResponse>> tradeOrderDetailResponseRef = new TypeReference<TuoResult<TradeOrderDetailResponse>>() {
    };
    public static final TypeReference<TuoResult<TradeOrderPaySuccessResponse>> tradeOrderPaySuccessResponseRef = new TypeReference<TuoResult<TradeOrderPaySuccessResponse>>() {
    };
    public static final TypeReference<TuoResult<TradeOrderPrePayResponse>> tradeOrderPrePayResponseRef = new TypeReference<TuoResult<TradeOrderPrePayResponse>>() {
    };
    public static final TypeReference<TuoResult<Long>> trainDeviceListRef = new TypeReference<TuoResult<Long>>() {
    };
    public static final TypeReference<TuoResult<TrainingCategoryDetailResponse>> trainingCategoryDetailRef = new TypeReference<TuoResult<TrainingCategoryDetailResponse>>() {
    };
    public static final TypeReference<TuoResult<TrainingCategoryTotalResponse>> trainingCategoryRespListRef = new TypeReference<TuoResult<TrainingCategoryTotalResponse>>() {
    };
    public static final TypeReference<TuoResult<ArrayList<TrainingChapterResponse>>> trainingChapterListRespRef = new TypeReference<TuoResult<ArrayList<TrainingChapterResponse>>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TrainingSpecialChapterResponse>>>> trainingChapterPaginationRef = new TypeReference<TuoResult<PaginationResult<ArrayList<TrainingSpecialChapterResponse>>>>() {
    };
    public static final TypeReference<TuoResult<TrainingChapterInfo>> trainingChapterRespRef = new TypeReference<TuoResult<TrainingChapterInfo>>() {
    };
    public static final TypeReference<TuoResult<TrainingClassScheduleResponse>> trainingClassScheduleRef = new TypeReference<TuoResult<TrainingClassScheduleResponse>>() {
    };
    public static final TypeReference<TuoResult<TrainingCategoryClassroomResponse>> trainingClassroomRef = new TypeReference<TuoResult<TrainingCategoryClassroomResponse>>() {
    };
    public static final TypeReference<TuoResult<TrainingCompleteInfoResponse>> trainingCompleteRef = new TypeReference<TuoResult<TrainingCompleteInfoResponse>>() {
    };
    public static final TypeReference<TuoResult<ArrayList<TrainingCourseResponse>>> trainingCourseRef = new TypeReference<TuoResult<ArrayList<TrainingCourseResponse>>>() {
    };
    public static final TypeReference<TuoResult<TrainingDynamicResponse>> trainingDynamicRef = new TypeReference<TuoResult<TrainingDynamicResponse>>() {
    };
    public static final TypeReference<TuoResult<TrainingFeedBackResponse>> trainingFeedBackDetailRef = new TypeReference<TuoResult<TrainingFeedBackResponse>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<TrainingFeedBackResponse>>>> trainingFeedBackRef = new TypeReference<TuoResult<PaginationResult<ArrayList<TrainingFeedBackResponse>>>>() {
    };
    public static final TypeReference<TuoResult<TrainingForwardImgResponse>> trainingForwardImgResponse = new TypeReference<TuoResult<TrainingForwardImgResponse>>() {
    };
    public static final TypeReference<TuoResult<TrainingMiniLessonInfoResponse>> trainingMiniLessonInfoRespRef = new TypeReference<TuoResult<TrainingMiniLessonInfoResponse>>() {
    };
    public static final TypeReference<TuoResult<TrainingPreDownloadResponse>> trainingPreDownloadRespRef = new TypeReference<TuoResult<TrainingPreDownloadResponse>>() {
    };
    public static final TypeReference<TuoResult<TrainingSetDetailMiniResponse>> trainingSetDeatilRef = new TypeReference<TuoResult<TrainingSetDetailMiniResponse>>() {
    };
    public static final TypeReference<TuoResult<TrainingTimeRankResponse>> trainingTimeRankRespRef = new TypeReference<TuoResult<TrainingTimeRankResponse>>() {
    };
    public static final TypeReference<TuoResult<TVLoginResponse>> tvLoginRes = new TypeReference<TuoResult<TVLoginResponse>>() {
    };
    public static final TypeReference<TuoResult<UniqueTokenResponse>> uniqueTockenRef = new TypeReference<TuoResult<UniqueTokenResponse>>() {
    };
    public static final TypeReference<TuoResult<UniqueTokenResponse>> uniqueTokenResRef = new TypeReference<TuoResult<UniqueTokenResponse>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<UserCouponInfoResponse>>>> userCouponInfosRef = new TypeReference<TuoResult<PaginationResult<ArrayList<UserCouponInfoResponse>>>>() {
    };
    public static final TypeReference<TuoResult<UserFreezePurseResponse>> userFreezeRef = new TypeReference<TuoResult<UserFreezePurseResponse>>() {
    };
    public static final TypeReference<TuoResult<UserLevelResponse>> userLevelResRef = new TypeReference<TuoResult<UserLevelResponse>>() {
    };
    public static final TypeReference<TuoResult<TopUserListResp>> userListResRef = new TypeReference<TuoResult<TopUserListResp>>() {
    };
    public static final TypeReference<TuoResult<UserProfile>> userProfileTypeRef = new TypeReference<TuoResult<UserProfile>>() {
    };
    public static final TypeReference<TuoResult<SearchResult>> userSearchResultTypeReference = new TypeReference<TuoResult<SearchResult>>() {
    };
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<UserShippingAddressInfoResponse>>>> userShippingAddressListRef = new TypeReference<TuoResult<PaginationResult<ArrayList<UserShippingAddressInfoResponse>>>>() {
    };
    public static final TypeReference<TuoResult<UserShippingAddressInfoResponse>> userShippingAddressRef = new TypeReference<TuoResult<UserShippingAddressInfoResponse>>() {
    };
    public static final TypeReference<TuoResult<List<IdNamePair>>> userTagsRespTypeRef = new TypeReference<TuoResult<List<IdNamePair>>>() {
    };
    public static final TypeReference<TuoResult<PayOrderDetailResponse>> userThirdRelationListRef = new TypeReference<TuoResult<PayOrderDetailResponse>>() {
    };
    public static final TypeReference<TuoResult<UserTrainingResponse>> userTrainingResponseRef = new TypeReference<TuoResult<UserTrainingResponse>>() {
    };
    public static final TypeReference<TuoResult<VisitorCountResponse>> visitorCountRef = new TypeReference<TuoResult<VisitorCountResponse>>() {
    };
    public static final TypeReference<TuoResult<Void>> voidTypeReference = new TypeReference<TuoResult<Void>>() {
    };
    public static final TypeReference<TuoResult<PurseWeixinRechargeResponse>> wechatPayRechargeResRef = new TypeReference<TuoResult<PurseWeixinRechargeResponse>>() {
    };
    public static final TypeReference<TuoResult<ThirdPayOrRechargeSuccessResponse>> wechatPayRechargeResultResRef = new TypeReference<TuoResult<ThirdPayOrRechargeSuccessResponse>>() {
    };
}
