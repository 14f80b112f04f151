/*
 * Wraps the live-course HTTP endpoints in one process-wide singleton. Each request method builds a
 * URL and makes exactly one call to the shared OkHttpUtils.sendAsync. That call receives the HTTP
 * verb, the URL, an optional body, the caller's OkHttpRequestCallBack, an optional cancel tag and
 * a fastjson TypeReference describing the reply. Most URLs come from ResStringUtil helpers. A few
 * are formatted inline onto ResStringUtil.getServerBuilder() from AccountManager's current user
 * id. Apart from getInstance every method is void, so results reach callers only through the
 * callback, and the class imposes no order between requests.
 */
package com.beltetor.solo.live.manager;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.live.models.http.CommonEvaluationDefaultResponse;
import com.beltetor.solo.live.models.http.CouponInfoResponse;
import com.beltetor.solo.live.models.http.CouponReceiveRequest;
import com.beltetor.solo.live.models.http.CouponReceiveResponse;
import com.beltetor.solo.live.models.http.CourseCancelReasonCreateRequest;
import com.beltetor.solo.live.models.http.CourseCancelRequest;
import com.beltetor.solo.live.models.http.CourseCreateRequest;
import com.beltetor.solo.live.models.http.CourseCreateResponse;
import com.beltetor.partner.course.dto.CourseDetailResponse;
import com.beltetor.solo.live.models.http.CourseItemDetailNewResponse;
import com.beltetor.solo.live.models.http.CourseItemDetailResponse;
import com.beltetor.solo.live.models.http.CourseItemFormInitResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.CourseItemOptionResponse;
import com.beltetor.solo.live.models.http.CourseItemScheduleAdjustRequest;
import com.beltetor.solo.live.models.http.CourseItemScheduleValidateRequest;
import com.beltetor.solo.live.models.http.CourseItemSelectRequest;
import com.beltetor.solo.live.models.http.CourseItemSkuResponse;
import com.beltetor.solo.live.models.http.CourseItemSpecsResponse;
import com.beltetor.solo.live.models.http.CourseItemTeacherSummaryResponse;
import com.beltetor.solo.live.models.http.CourseItemTopListResponse;
import com.beltetor.solo.live.models.http.CourseQuery;
import com.beltetor.solo.live.models.http.CourseSignUpConfirm;
import com.beltetor.solo.live.models.http.CourseSignUpRequest;
import com.beltetor.solo.live.models.http.CreateCourseItemRequest;
import com.beltetor.solo.live.models.http.CreateTeacherV1Request;
import com.beltetor.solo.live.models.http.EditTeacherInfoRequest;
import com.beltetor.solo.live.models.http.EntertainmentCheckResponse;
import com.beltetor.solo.live.models.http.EntertainmentCourseResponse;
import com.beltetor.solo.live.models.http.EvaluationResponse;
import com.beltetor.solo.live.models.http.FileProperty;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.live.models.http.LiveCategoryIdRequest;
import com.beltetor.solo.live.models.http.LiveCreateRequest;
import com.beltetor.partner.liveBase.dto.LiveInfoResponse;
import com.beltetor.solo.live.models.http.LiveSearchInitResponse;
import com.beltetor.solo.live.models.http.LiveTeacherCenterResponse;
import com.beltetor.solo.live.models.http.NewRewardOrder;
import com.beltetor.solo.live.models.http.NewRewardRequest;
import com.beltetor.solo.live.models.http.PayCancelRequest;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.live.models.http.PrePayOrder;
import com.beltetor.solo.live.models.http.PurchaseSuccessInfoResponse;
import com.beltetor.solo.live.models.http.SkuRecordSetRequest;
import com.beltetor.solo.live.models.http.StudentCourseItemCommonConsoleResponse;
import com.beltetor.solo.live.models.http.StudentWaitLiveResponse;
import com.beltetor.solo.live.models.http.TeacherCenterUpdateRequest;
import com.beltetor.solo.live.models.http.TeacherCourseItemLiveRecordSkuEarningDetailResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemLiveSkuEarningDetailResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemSkuEarningLogResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemSkuEarningResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemSkuMixEarningResponse;
import com.beltetor.solo.live.models.http.TeacherCreateRequest;
import com.beltetor.solo.live.models.http.TeacherDetailResponse;
import com.beltetor.solo.live.models.http.TeacherEarningResponse;
import com.beltetor.solo.live.models.http.TeacherEvaluationResponse;
import com.beltetor.solo.live.models.http.TeacherExcellentStudentRequest;
import com.beltetor.solo.live.models.http.TeacherExperienceRequest;
import com.beltetor.solo.live.models.http.TeacherIntroduceResponse;
import com.beltetor.solo.live.models.http.TeacherPreWithdrawResponse;
import com.beltetor.solo.live.models.http.TeacherPurseOrderDetailResponse;
import com.beltetor.solo.live.models.http.TeacherPurseOrderResponse;
import com.beltetor.solo.live.models.http.TeacherVerifyInitResponse;
import com.beltetor.solo.live.models.http.TeacherWaitLiveResponse;
import com.beltetor.solo.live.models.model.CourseItemInfoModel;
import com.beltetor.solo.live.models.model.CourseItemSkuScheduleCollectionResponse;
import com.beltetor.solo.live.models.model.CourseTableListModel;
import com.beltetor.solo.live.models.model.ScheduleDateConflictResponse;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.order.constant.TradeOrderCounter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every request method follows one shape: derive the URL, then hand everything to
 * okHttpUtils.sendAsync. The inline cases pair OkHttpRequestCallBack<X> with
 * TypeReference<TuoResult<X>>, so the reply type is written twice and the two are kept in step by
 * hand. The TypeReferenceList constants used elsewhere are shared across methods, so editing one
 * changes parsing for every method that uses it.
 */
public class LiveManager {
    /**
     * Declared volatile so that a thread which sees a non-null value in the unsynchronized first
     * check also sees a fully constructed object. Without it, double-checked locking can expose a
     * LiveManager whose okHttpUtils field is not yet visible to that thread.
     */
    private static volatile LiveManager instance;

    /**
     * Read once from OkHttpUtils.getInstance() when the single LiveManager is constructed. Every
     * request method then sends through this one object, so all traffic from this class shares
     * whatever client state OkHttpUtils keeps.
     */
    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();

    /**
     * Double-checked locking. The outer null test lets every call after the first skip the lock
     * entirely. The synchronized block serializes the first racing callers. The inner test stops a
     * thread that waited on the lock from building a second instance.
     */
    public static LiveManager getInstance() {
        if (instance == null) {
            synchronized (LiveManager.class) {
                // This re-check is needed because two threads can both pass the outer test while
                // instance is null. Only the first to enter the lock may construct; the second
                // then finds instance set and returns it.
                if (instance == null) {
                    instance = new LiveManager();
                }
            }
        }
        return instance;
    }


    /**
     * POSTs the LiveCreateRequest to the host-start URL that ResStringUtil derives from
     * scheduleId. The reply is parsed with liveInfoRes, the same reference getLiveInfo uses, so
     * both deliver a LiveInfoResponse.
     */
    public void hostStartLive(Context context, long scheduleId, final LiveCreateRequest request, OkHttpRequestCallBack<LiveInfoResponse> callBack, Object cancelTag) {
        String url = ResStringUtil.getHostStartURL(scheduleId);
        okHttpUtils.sendAsync("POST", url, request, callBack, cancelTag, TypeReferenceList.liveInfoRes);
    }

    /**
     * Read-only counterpart of hostStartLive for the same scheduleId. It is a GET with a null
     * body, and the schedule is identified only by the URL.
     */
    public void getLiveInfo(Context context, long scheduleId, OkHttpRequestCallBack<LiveInfoResponse> callBack, Object cancelTag) {
        String url = ResStringUtil.getLiveInfoURL(scheduleId);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.liveInfoRes);
    }

    /**
     * Posts a NewRewardRequest and expects a NewRewardOrder back, parsed through
     * TypeReferenceList.rewardInfo. The URL builder takes no arguments, so every input travels in
     * the request body.
     */
    public void getRewardInfo(Context context, final NewRewardRequest request, OkHttpRequestCallBack<NewRewardOrder> callBack, Object cancelTag) {
        String url = ResStringUtil.getRewardInfoURL();
        okHttpUtils.sendAsync("POST", url, request, callBack, cancelTag, TypeReferenceList.rewardInfo);
    }

    /**
     * Delivers a PrePayOrder. signUpConfirm is a separate call that posts a CourseSignUpConfirm
     * and yields a PayOrderConfirmResponse. Nothing here links the two, so the caller must copy
     * any data from the first result into the second request.
     */
    public void preSignUp(Context context, final CourseSignUpRequest request, OkHttpRequestCallBack<PrePayOrder> callBack, Object cancelTag) {
        String url = ResStringUtil.getSignUpURL();
        okHttpUtils.sendAsync("POST", url, request, callBack, cancelTag, TypeReferenceList.liveSignUpResRef);
    }

    public void signUpConfirm(Context context, final CourseSignUpConfirm request, OkHttpRequestCallBack<PayOrderConfirmResponse> callBack, Object cancelTag) {
        String url = ResStringUtil.signUpConfirm();
        okHttpUtils.sendAsync("POST", url, request, callBack, cancelTag, TypeReferenceList.liveDoReward);
    }

    /**
     * This method has no cancelTag parameter, so sendAsync always receives null in that slot for
     * course creation.
     */
    public void createCourse(Context context, final CourseCreateRequest courseCreateRequest, OkHttpRequestCallBack<CourseCreateResponse> callBack) {
        String url = ResStringUtil.getCreateCourse();
        okHttpUtils.sendAsync("POST", url, courseCreateRequest, callBack, null, TypeReferenceList.courseCreateResponseRef);
    }

    /**
     * Posts the PayCancelRequest to a fixed URL. The reply is parsed with booleanTypeRef, the same
     * reference deleteMyEnterLives uses for its Boolean result.
     */
    public void cancelOrder(final Context context, PayCancelRequest request, OkHttpRequestCallBack<Boolean> callBack, Object cancelTag) {
        String url = ResStringUtil.getCancelOrderURL();
        okHttpUtils.sendAsync("POST", url, request, callBack, cancelTag, TypeReferenceList.booleanTypeRef);
    }

    /**
     * The whole CourseQuery, paging included, is encoded into the URL by
     * ResStringUtil.getCourseList, and the request is a GET with no body. It shares
     * courseDetailResponseListRef with getTeacherCourses, so both yield a PaginationResult of
     * CourseDetailResponse lists.
     */
    public void getCourseList(Context context, CourseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<CourseDetailResponse>>> callBack, Object cancelTag) {
        String url = ResStringUtil.getCourseList(query);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.courseDetailResponseListRef);
    }

    /**
     * Single-course lookup keyed by courseId in the URL. It returns the same CourseDetailResponse
     * type that the list methods return per element, parsed with its own courseDetailResponseRef.
     */
    public void getCourseDetail(Context context, long courseId, OkHttpRequestCallBack<CourseDetailResponse> callBack, Object cancelTag) {
        String url = ResStringUtil.getCourseDetail(courseId);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.courseDetailResponseRef);
    }


    /**
     * In this class, only this method passes the Context on to its URL builder, together with the
     * PostInfoQuery. The cancel tag is fixed to null.
     */
    public void getVideoPosts(Context context, PostInfoQuery postInfoQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> callBack) {
        String url = ResStringUtil.getVideoPosts(context, postInfoQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.paginationResultPostWaterfallResponse);
    }

    /**
     * 精选老师
     *
     * @param context
     * @param teacherId
     * @param callback
     */
    public void getTeacherDetail(Context context, long teacherId, OkHttpRequestCallBack<TeacherDetailResponse> callback, Object cancelTag) {
        // The teacher is addressed only through teacherId in the URL. The reply is parsed with
        // teacherDetailResRef into a TeacherDetailResponse.
        String url = ResStringUtil.getTeacherDetail(teacherId);
        okHttpUtils.sendAsync("GET", url, null, callback, cancelTag, TypeReferenceList.teacherDetailResRef);
    }

    /**
     * 老师主页--课程
     *
     * @param context
     * @param teacherId
     * @param query
     * @param callBack
     */
    public void getTeacherCourses(Context context, long teacherId, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<CourseDetailResponse>>> callBack, Object cancelTag) {
        // Combines teacherId with the paging fields of BaseQuery into one URL. The reply is parsed
        // with the same list reference as getCourseList.
        String url = ResStringUtil.getTeacherCourses(teacherId, query);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.courseDetailResponseListRef);
    }

    /**
     * 老师主页--评价
     *
     * @param context
     * @param teacherId
     * @param query
     * @param callBack
     */
    public void getTeacherEvaluations(Context context, long teacherId, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherEvaluationResponse>>> callBack, Object cancelTag) {
        // teacherEvaluationRepRef is also used by getEvaluationByType, so any change to that
        // reference alters the parsing of both evaluation lists.
        String url = ResStringUtil.getTeacherEvaluations(teacherId, query);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.teacherEvaluationRepRef);
    }

    /**
     * Posts a TeacherCreateRequest and parses the reply with voidTypeReference, so no data object
     * is expected on success.
     */
    public void teacherCertify(Context context, final TeacherCreateRequest request, OkHttpRequestCallBack<Void> callBack, Object cancelTag) {
        String url = ResStringUtil.teacherCertify();
        okHttpUtils.sendAsync("POST", url, request, callBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    /**
     * Uses PUT, unlike the POST of teacherCertify, and likewise expects no payload back through
     * voidTypeReference.
     */
    public void updateTeacherInfo(Context context, final TeacherCenterUpdateRequest request, OkHttpRequestCallBack<Void> callBack, Object cancelTag) {
        String url = ResStringUtil.updateTeacherInfo();
        okHttpUtils.sendAsync("PUT", url, request, callBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    /**
     * The status arrives as a bare Integer via intTypeRef. Interpreting the value is left entirely
     * to the caller.
     */
    public void getTeacherStatus(Context context, OkHttpRequestCallBack<Integer> callBack, Object cancelTag) {
        String url = ResStringUtil.getTeacherStatus();
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.intTypeRef);
    }

    public void cancelCourse(Context context, final CourseCancelRequest request, OkHttpRequestCallBack<Void> callBack,
                             Object cancelTag) {
        // request.getCourseId() is called before anything is sent. A null request therefore throws
        // NullPointerException on the calling thread, and no HTTP call is made. The course id ends
        // up both in the URL and inside the PUT body.
        String url = ResStringUtil.cancelCourse(request.getCourseId());
        okHttpUtils.sendAsync("PUT", url, request, callBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    public void cancelCourseReason(Context context, final CourseCancelReasonCreateRequest request, OkHttpRequestCallBack<Void> callBack,
                                   Object cancelTag) {
        // Same pattern as cancelCourse: the URL needs request.getCourseId(), so request must be
        // non-null. Here the body is sent with POST rather than PUT.
        String url = ResStringUtil.cancelCourseReason(request.getCourseId());
        okHttpUtils.sendAsync("POST", url, request, callBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    /**
     * 获取直播预览页的直播课程详情
     *
     * @param context
     * @param courseItemId
     * @param callBack
     */
    public void getCourseItemDetail(Context context, long courseItemId, String operatePage,
                                    OkHttpRequestCallBack<CourseItemDetailNewResponse> callBack, Object cancelTag) {
        // operatePage is passed to the URL builder alongside courseItemId. Two calls for the same
        // course item with different operatePage values therefore hit different URLs.
        String url = ResStringUtil.getCourseItemDetail(courseItemId, operatePage);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.courseItemDetailRef);
    }

    /**
     * 获取直播未发布的详情
     */
    public void getUnpublishedCourseItemDetail(Context context, long courseItemId,
                                               OkHttpRequestCallBack<CourseItemDetailResponse> callBack, Object cancelTag) {
        // Uses its own URL builder without operatePage but parses with courseItemDetailRef, the
        // reference shared with getCourseItemDetail and deployPreviewTransform.
        String url = ResStringUtil.getUnpublishedCourseItemDetail(courseItemId);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.courseItemDetailRef);
    }

    /**
     * 获取直播详情页直播和回放全部档期
     *
     * @param context
     * @param courseItemId
     * @param callBack
     */
    public void getCourseItemSku(Context context, long courseItemId, OkHttpRequestCallBack<CourseItemSpecsResponse> callBack, Object cancelTag) {
        // Fetches every schedule entry for one course item in a single unpaged GET. The reply is
        // parsed with courseItemSkuRef into a CourseItemSpecsResponse.
        String url = ResStringUtil.getCourseItemSku(courseItemId);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.courseItemSkuRef);
    }

    /**
     * 获取开播初始化页面数据
     *
     * @param context
     * @param callBack
     */
    public void getDeployFormInit(Context context, Long courseItemId, OkHttpRequestCallBack<CourseItemFormInitResponse> callBack) {
        // courseItemId is a boxed Long, so callers may pass null. What URL results in that case is
        // decided by ResStringUtil.getDeployFormInit. There is no cancel tag.
        String url = ResStringUtil.getDeployFormInit(courseItemId);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.deployFormInitRef);
    }

    /**
     * 创建课程预览转换
     *
     * @param context
     * @param createCourseItemRequest
     * @param callBack
     */
    public void deployPreviewTransform(Context context, CreateCourseItemRequest createCourseItemRequest, OkHttpRequestCallBack<CourseItemDetailNewResponse> callBack, Object canceltag) {
        // Posts the same CreateCourseItemRequest type that createCourseItem sends. The reply is
        // parsed with courseItemDetailRef, as getCourseItemDetail's is, rather than as a Long id.
        String url = ResStringUtil.deployPreviewTransform();
        okHttpUtils.sendAsync("POST", url, createCourseItemRequest, callBack, canceltag, TypeReferenceList.courseItemDetailRef);
    }

    /**
     * 创建课程(非直播课程)
     *
     * @param context
     * @param createCourseItemRequest
     * @param callBack
     */
    public void createCourseItem(Context context, CreateCourseItemRequest createCourseItemRequest, OkHttpRequestCallBack<Long> callBack, Object canceltag) {
        // The reply is a single Long parsed with longTypeReference, the same reference used by
        // changeCourseStatus and adjustScheduleTime.
        String url = ResStringUtil.createItemRequest();
        okHttpUtils.sendAsync("POST", url, createCourseItemRequest, callBack, canceltag, TypeReferenceList.longTypeReference);
    }

    /**
     * 老师入驻初始化
     *
     * @param context
     * @param callBack
     */
    public void teacherApplyInit(Context context, OkHttpRequestCallBack<TeacherVerifyInitResponse> callBack) {
        // Builds the path inline from the logged-in user's id. With userId 42 the appended path is
        // "/api/v1.0/users/42/teacher/valid". Locale.US keeps the digits ASCII whatever the device
        // locale is, and %d needs an integral user id or format throws
        // IllegalFormatConversionException.
        String url = ResStringUtil.getServerBuilder().append(String.format(Locale.US, "/api/v1.0/users/%d/teacher/valid", AccountManager.getInstance().getUserId())).toString();
        // The empty-bodied anonymous subclass is how fastjson's TypeReference captures the full
        // generic type TuoResult<TeacherVerifyInitResponse> at runtime. Erasure would lose it if a
        // plain class literal were used.
        okHttpUtils.sendAsync("GET", url, null, callBack, null, new TypeReference<TuoResult<TeacherVerifyInitResponse>>() {
        });
    }

    /**
     * 发布时标签联想查询
     *
     * @param context
     * @param tagTarget
     * @param callBack
     */
    public void getTagSuggest(Context context, String tagTarget, OkHttpRequestCallBack<ArrayList<String>> callBack) {
        // The constant 20 is passed to the URL builder alongside the user's tag text. Results come
        // back as a plain list of strings with no paging wrapper.
        String url = ResStringUtil.getTagSuggest(tagTarget, 20);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.stringListReference);
    }

    /**
     * 老师店铺头部信息
     *
     * @param context
     * @param teacherUserId
     * @param callBack
     */
    public void getTeacherStoreTop(Context context, Long teacherUserId, OkHttpRequestCallBack<CourseItemTeacherSummaryResponse> callBack) {
        // Keyed by the teacher's user id, a boxed Long, rather than by a teacher id. This is also
        // true of the other teacher-store calls.
        String url = ResStringUtil.getTeacherStoreTop(teacherUserId);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.courseTeacherSummaryRef);
    }

    /**
     * 老师店铺老师关于
     *
     * @param context
     * @param teacherUserId
     * @param callBack
     */
    public void getTeacherStoreAbout(Context context, Long teacherUserId, OkHttpRequestCallBack<TeacherIntroduceResponse> callBack) {
        // The reply is parsed with teacherIntroduceRef, which getTeacherIntroduce also uses, so
        // both produce a TeacherIntroduceResponse.
        String url = ResStringUtil.getTeacherStoreAbout(teacherUserId);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.teacherIntroduceRef);
    }

    /**
     * 老师店铺老师课程列表
     *
     * @param context
     * @param teacherUserId
     * @param query
     * @param callBack
     */
    public void getTeacherCourseItem(Context context, Long teacherUserId, BaseQuery query, OkHttpRequestCallBack<PaginationResult<List<CourseItemInfoResponse>>> callBack) {
        // Paged via BaseQuery and delivered as PaginationResult<List<...>> rather than the
        // ArrayList form that most other lists here use.
        String url = ResStringUtil.getTeacherCourseItem(teacherUserId, query);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.courseItemInfoRef);
    }

    /**
     * 直播老师中心聚合接口
     *
     * @param context
     * @param userId
     * @param callBack
     */
    public void getLiveTeacherCenter(Context context, long userId, OkHttpRequestCallBack<LiveTeacherCenterResponse> callBack, Object cancelTag) {
        // Unlike the inline-URL methods lower down, the user id comes from the caller rather than
        // from AccountManager. Any user's center can be requested this way.
        String url = ResStringUtil.getLiveTeacherCenter(userId);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.liveTeacherCenterResponseRef);
    }

    /**
     * 获取管理直播老师课程列表
     *
     * @param context
     * @param liveQuery
     * @param callBack
     * @param cancelTag
     */
    public void getCourseItemManage(Context context, LiveQuery liveQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<CourseItemInfoModel>>> callBack, Object cancelTag) {
        // All filters and paging live in LiveQuery, which ResStringUtil turns into the GET URL.
        String url = ResStringUtil.getCourseItemManage(liveQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.getCourseItemManageResponseRef);
    }

    /**
     * 获取直播老师管理课程详情页展开那一栏的老师课程列表
     *
     * @param context
     * @param liveQuery
     * @param callBack
     * @param cancelTag
     */
    public void getCourseSkuDetail(Context context, LiveQuery liveQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<CourseItemSkuResponse>>> callBack, Object cancelTag) {
        // Parsed with getCourseSkuDetail, the same reference getSoldOutItemSkus uses, so both
        // deliver pages of CourseItemSkuResponse.
        String url = ResStringUtil.getCourseSkuDetail(liveQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.getCourseSkuDetail);
    }

    /**
     * 操作课程上下架
     *
     * @param context
     * @param liveQuery
     * @param callBack
     * @param cancelTag
     */
    public void changeCourseStatus(Context context, LiveQuery liveQuery, OkHttpRequestCallBack<Long> callBack, Object cancelTag) {
        // The status change is sent as a GET with no body, so every input must already be encoded
        // into the URL from liveQuery. The reply is a Long.
        String url = ResStringUtil.changeCourseStatus(liveQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.longTypeReference);
    }

    public void checkTeacherCount(Context context, String expUrl, OkHttpRequestCallBack<Void> callBack) {
        // expUrl is handed to the URL builder as is. No cancel tag is given, and no payload is
        // expected.
        String url = ResStringUtil.checkTeacherCount(expUrl);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.voidTypeReference);
    }

    /**
     * 获取老师课程表
     *
     * @param context
     * @param liveQuery
     * @param callBack
     * @param cancelTag
     */
    public void getTeacherCourseTable(Context context, LiveQuery liveQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<CourseTableListModel>>> callBack, Object cancelTag) {
        // The teacher and student timetables use different URL builders but the same
        // courseTableRespRef. Their replies must therefore keep one common shape.
        String url = ResStringUtil.getTeacherCourseTable(liveQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.courseTableRespRef);

    }

    /**
     * 获取学生课程表
     *
     * @param context
     * @param liveQuery
     * @param callBack
     * @param cancelTag
     */
    public void getStudentCourseTable(Context context, LiveQuery liveQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<CourseTableListModel>>> callBack, Object cancelTag) {
        // Student side of the timetable pair. Only the URL builder differs from
        // getTeacherCourseTable.
        String url = ResStringUtil.getStudentCourseTable(liveQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.courseTableRespRef);
    }

    /**
     * 课程档期重复校验
     *
     * @param context
     * @param validateRequest
     * @param callBack
     */
    public void validateSchedule(Context context, CourseItemScheduleValidateRequest validateRequest, OkHttpRequestCallBack<List<ScheduleDateConflictResponse>> callBack) {
        // The proposed schedule travels in the POST body. The answer is a list of
        // ScheduleDateConflictResponse, parsed with getValidateScheduleResponse.
        String url = ResStringUtil.validateSchedule();
        okHttpUtils.sendAsync("POST", url, validateRequest, callBack, null, TypeReferenceList.getValidateScheduleResponse);
    }

    /**
     * 直播广场-热门和推荐-推荐
     *
     * @param context
     * @param callBack
     */
    public void getCourseItemPlazaTop(Context context, CourseItemSelectRequest request, OkHttpRequestCallBack<CourseItemTopListResponse> callBack) {
        // Passes the fixed value 20 to the URL builder. getRecommendTab instead takes that
        // argument from its caller.
        String url = ResStringUtil.getCourseItemPlazaTop(20);
        okHttpUtils.sendAsync("POST", url, request, callBack, null, TypeReferenceList.courseItemTopListRef);
    }

    /**
     * 老师收入
     *
     * @param context
     * @param liveQuery
     * @param callBack
     * @param cancelTag
     */
    public void queryTeacherEarnings(Context context, LiveQuery liveQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherCourseItemSkuEarningResponse>>> callBack, Object cancelTag) {
        // The LiveQuery supplies filters and paging. The reply is parsed as pages of
        // TeacherCourseItemSkuEarningResponse.
        String url = ResStringUtil.queryTeacherEarnings(liveQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.queryTeacherEarnings);
    }

    /**
     * 老师收入-直播收入-明细
     *
     * @param context
     * @param skuId
     * @param callback
     * @param cancelTag
     */
    public void queryTeacherSkuEarningDetail(Context context, long skuId, OkHttpRequestCallBack<TeacherCourseItemLiveSkuEarningDetailResponse> callback, Object cancelTag) {
        // A single schedule entry is addressed by skuId in the URL, and the reply is parsed with
        // queryTeacherSkuEarningDetail.
        String url = ResStringUtil.queryTeacherSkuEarningDetail(skuId);
        okHttpUtils.sendAsync("GET", url, null, callback, cancelTag, TypeReferenceList.queryTeacherSkuEarningDetail);
    }

    /**
     * 老师收入--直播收入-回放明细（以档期为单位）
     *
     * @param context
     * @param skuId
     * @param callback
     * @param cancelTag
     */
    public void queryTeacherRecordSkuEarningDetail(Context context, long skuId, OkHttpRequestCallBack<TeacherCourseItemLiveRecordSkuEarningDetailResponse> callback, Object cancelTag) {
        // Replay counterpart of queryTeacherSkuEarningDetail, still keyed by skuId but with a
        // different reply type.
        String url = ResStringUtil.queryTeacherRecordSkuEarningDetail(skuId);
        okHttpUtils.sendAsync("GET", url, null, callback, cancelTag, TypeReferenceList.queryTeacherRecordSkuEarningDetail);
    }

    /**
     * 老师收入--直播收入-单次回放明细（以单次回放为单位）
     *
     * @param context
     * @param courseItemId
     * @param callback
     * @param cancelTag
     */
    public void queryTeacherSingleReplayEarningDetail(Context context, long courseItemId, OkHttpRequestCallBack<TeacherCourseItemLiveRecordSkuEarningDetailResponse> callback, Object cancelTag) {
        // Keyed by courseItemId instead of skuId. It is still parsed with the same reference as
        // queryTeacherRecordSkuEarningDetail, so both deliver
        // TeacherCourseItemLiveRecordSkuEarningDetailResponse.
        String url = ResStringUtil.queryTeacherSingleReplayEarningDetail(courseItemId);
        okHttpUtils.sendAsync("GET", url, null, callback, cancelTag, TypeReferenceList.queryTeacherRecordSkuEarningDetail);
    }

    /**
     * 老师收入--直播收入（以档期为主，不区分直播、回放）
     *
     * @param context
     * @param liveQuery
     * @param callback
     * @param cancelTag
     */
    public void queryTeacherSkuEarningList(Context context, LiveQuery liveQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherCourseItemSkuMixEarningResponse>>> callback, Object cancelTag) {
        // Shares queryTeacherSkuEarningList with queryTeacherSingleReplayEarningList. Only the URL
        // builder separates the two lists.
        String url = ResStringUtil.queryTeacherSkuEarningList(liveQuery);
        okHttpUtils.sendAsync("GET", url, null, callback, cancelTag, TypeReferenceList.queryTeacherSkuEarningList);
    }

    /**
     * 老师收入--直播收入（单次回放）
     *
     * @param context
     * @param liveQuery
     * @param callback
     * @param cancelTag
     */
    public void queryTeacherSingleReplayEarningList(Context context, LiveQuery liveQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherCourseItemSkuMixEarningResponse>>> callback, Object cancelTag) {
        // Only the URL builder differs from queryTeacherSkuEarningList; the page element type is
        // the same TeacherCourseItemSkuMixEarningResponse.
        String url = ResStringUtil.queryTeacherSingleReplayEarningList(liveQuery);
        okHttpUtils.sendAsync("GET", url, null, callback, cancelTag, TypeReferenceList.queryTeacherSkuEarningList);
    }

    /**
     * 老师收入 -- 直播收入（以档期为主，不区分直播、回放）--收益明细
     *
     * @param context
     * @param liveQuery
     * @param callback
     * @param cancelTag
     */
    public void queryTeacherSkuEarningLogs(Context context, LiveQuery liveQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherCourseItemSkuEarningLogResponse>>> callback, Object cancelTag) {
        // Paged earning log entries for the query in liveQuery, parsed with
        // queryTeacherSkuEarningLogs.
        String url = ResStringUtil.queryTeacherSkuEarningLogs(liveQuery);
        okHttpUtils.sendAsync("GET", url, null, callback, cancelTag, TypeReferenceList.queryTeacherSkuEarningLogs);
    }

    /**
     * 老师收入--直播收入（单次回放）-收益明细
     *
     * @param context
     * @param liveQuery
     * @param callback
     * @param cancelTag
     */
    public void queryTeacherSingleReplayLogs(Context context, LiveQuery liveQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherCourseItemSkuEarningLogResponse>>> callback, Object cancelTag) {
        // liveQuery.courseItemId is read here as well as inside the builder, so a null liveQuery
        // throws NullPointerException before any request is sent.
        String url = ResStringUtil.queryTeacherSingleReplayLogs(liveQuery, liveQuery.courseItemId);
        okHttpUtils.sendAsync("GET", url, null, callback, cancelTag, TypeReferenceList.queryTeacherSkuEarningLogs);
    }

    /**
     * 老师收入--我的钱包
     *
     * @param context
     * @param liveQuery
     * @param callback
     * @param cancelTag
     */
    public void queryTeacherPurseOrders(Context context, LiveQuery liveQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherPurseOrderResponse>>> callback, Object cancelTag) {
        // Teacher wallet list. queryStudentPurseOrders reuses the same queryTeacherPurseOrders
        // reference, so both sides receive TeacherPurseOrderResponse pages.
        String url = ResStringUtil.queryTeacherPurseOrders(liveQuery);
        okHttpUtils.sendAsync("GET", url, null, callback, cancelTag, TypeReferenceList.queryTeacherPurseOrders);
    }

    /**
     * 学生钱包
     *
     * @param mContext
     * @param liveQuery
     * @param callback
     * @param cancelTag
     */
    public void queryStudentPurseOrders(Context mContext, LiveQuery liveQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherPurseOrderResponse>>> callback, Object cancelTag) {
        // Only the URL builder makes this the student version. Parsing and element type are shared
        // with the teacher wallet.
        String url = ResStringUtil.queryStudentPurseOrders(liveQuery);
        okHttpUtils.sendAsync("GET", url, null, callback, cancelTag, TypeReferenceList.queryTeacherPurseOrders);
    }

    /**
     * 老师收入--余额管理--账目信息和历史收入
     *
     * @param context
     * @param callback
     */
    public void queryTeacherBalanceManage(Context context, OkHttpRequestCallBack<TeacherEarningResponse> callback, Object cancelTag) {
        // Takes no query at all; the URL builder needs no arguments. The reply is a
        // TeacherEarningResponse.
        String url = ResStringUtil.queryTeacherBalanceManage();
        okHttpUtils.sendAsync("GET", url, null, callback, cancelTag, TypeReferenceList.queryTeacherBalanceManage);
    }

    /**
     * 学生余额管理
     *
     * @param context
     * @param callback
     */
    public void queryStudentBalanceManage(Context context, OkHttpRequestCallBack<TeacherEarningResponse> callback, Object cancelTag) {
        // Student balance uses the teacher balance reference and type, so a change to
        // TeacherEarningResponse affects both screens.
        String url = ResStringUtil.queryStudentBalanceManage();
        okHttpUtils.sendAsync("GET", url, null, callback, cancelTag, TypeReferenceList.queryTeacherBalanceManage);
    }

    /**
     * 老师直播，回放入口
     *
     * @param context
     * @param liveQuery
     * @param callback
     * @param cancelTag
     */
    public void queryTeacherLiveEntry(Context context, LiveQuery liveQuery, OkHttpRequestCallBack<TeacherWaitLiveResponse> callback, Object cancelTag) {
        // Teacher entry into a live or replay session, described by liveQuery and answered with a
        // TeacherWaitLiveResponse.
        String url = ResStringUtil.queryTeacherLiveEntry(liveQuery);
        okHttpUtils.sendAsync("GET", url, null, callback, cancelTag, TypeReferenceList.queryTeacherLiveEntry);
    }

    /**
     * 学生直播，回放入口
     *
     * @param context
     * @param liveQuery
     * @param callback
     * @param cancelTag
     */
    public void queryStudentLiveEntry(Context context, LiveQuery liveQuery, OkHttpRequestCallBack<StudentWaitLiveResponse> callback, Object cancelTag) {
        // queryStudentLiveEntry, queryRecordStudentLiveEntry and queryFirstStudentLiveEntry all
        // parse with queryStudentLiveEntry into StudentWaitLiveResponse. They differ only in how
        // the URL is produced.
        String url = ResStringUtil.queryStudentLiveEntry(liveQuery);
        okHttpUtils.sendAsync("GET", url, null, callback, cancelTag, TypeReferenceList.queryStudentLiveEntry);
    }

    /**
     * 学生直播，回放入口
     */
    public void queryRecordStudentLiveEntry(Context context, LiveQuery liveQuery, OkHttpRequestCallBack<StudentWaitLiveResponse> callback, Object cancelTag) {
        // Same reply handling as queryStudentLiveEntry, but the URL comes from
        // queryRecordStudentLiveEntry.
        String url = ResStringUtil.queryRecordStudentLiveEntry(liveQuery);
        okHttpUtils.sendAsync("GET", url, null, callback, cancelTag, TypeReferenceList.queryStudentLiveEntry);
    }

    /**
     * 学生通过该接口查询直播上课状态
     *
     * @param scheduleId
     * @param cancelTag
     */
    public void queryFirstStudentLiveEntry(long scheduleId, OkHttpRequestCallBack<StudentWaitLiveResponse> callBack, Object cancelTag) {
        // Needs no Context and formats the URL inline, putting scheduleId in the query string.
        // With userId 7 and scheduleId 1001 the appended path is
        // "/api/v1.0/users/7/student/firstContent?scheduleId=1001".
        String url = ResStringUtil.getServerBuilder().append(String.format(Locale.US, "/api/v1.0/users/%d/student/firstContent?scheduleId=%d", AccountManager.getInstance().getUserId(), scheduleId)).toString();
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.queryStudentLiveEntry);
    }

    /**
     * 直播广场-热门和推荐-最新折叠列表
     *
     * @param context
     * @param callBack
     */
    public void getCourseItemPlazaList(Context context, CourseItemSelectRequest request, BaseQuery query, OkHttpRequestCallBack<PaginationResult<List<CourseItemInfoResponse>>> callBack) {
        // Splits its inputs: paging from BaseQuery goes into the URL, while the selection criteria
        // are POSTed in the CourseItemSelectRequest body.
        String url = ResStringUtil.getCourseItemPlazaList(query);
        okHttpUtils.sendAsync("POST", url, request, callBack, null, TypeReferenceList.courseItemInfoPaginationRef);
    }

    /**
     * 直播广场-热门和推荐-热门排序
     *
     * @param context
     * @param callBack
     */
    public void getCourseItemPlazaHot(Context context, BaseQuery query, OkHttpRequestCallBack<CourseItemTopListResponse> callBack) {
        // Unpaged hot list returned as a CourseItemTopListResponse. getCourseItemPlazaHotList
        // gives the paged form of the same listing.
        String url = ResStringUtil.getCourseItemPlazaHot(query);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.courseItemTopListRef);
    }

    /**
     * 直播广场-热门和推荐-热门排序(分页)
     *
     * @param context
     * @param query
     * @param callBack
     */
    public void getCourseItemPlazaHotList(Context context, BaseQuery query, OkHttpRequestCallBack<PaginationResult<List<CourseItemInfoResponse>>> callBack) {
        // Parsed with courseItemInfoPaginationRef, shared with getCourseItemPlazaList, so both
        // deliver PaginationResult<List<CourseItemInfoResponse>>.
        String url = ResStringUtil.getCourseItemPlazaHotList(query);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.courseItemInfoPaginationRef);
    }

    /**
     * 直播广场筛选条件
     *
     * @param context
     * @param liveCategoryId
     * @param callBack
     */
    public void getPlazaFilterInit(Context context, Long liveCategoryId, OkHttpRequestCallBack<List<CourseItemOptionResponse>> callBack, int payType) {
        // payType selects the URL builder. Only the exact value 1 uses getPlazaFilterInit; 0, 2 or
        // any other value goes to getNewPlazaFilterInit. Both replies are parsed with the same
        // reference.
        String url;
        if (payType == 1) {
            url = ResStringUtil.getPlazaFilterInit(liveCategoryId);
        } else {
            url = ResStringUtil.getNewPlazaFilterInit(liveCategoryId);
        }

        // Whichever URL was chosen, the reply is read as a list of CourseItemOptionResponse. Both
        // endpoints must therefore answer in that shape.
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.courseItemOptListRef);

    }

    /**
     * 直播广场搜索初始化
     *
     * @param context
     * @param callBack
     */
    public void getCourseSearchInit(Context context, OkHttpRequestCallBack<LiveSearchInitResponse> callBack) {
        // Takes no arguments beyond the callback. The URL is fixed and there is no cancel tag.
        String url = ResStringUtil.getCourseSearchInit();
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.searchInitResponse);
    }


    /**
     * 查询老师收入详情
     *
     * @param context
     * @param callBack
     */
    public void getTeacherEarningDetails(Context context, OkHttpRequestCallBack<TeacherPurseOrderDetailResponse> callBack, long orderId) {
        // orderId comes after the callback in the parameter list, unlike most methods here. The
        // reference is shared with getStudentEarningDetails.
        String url = ResStringUtil.queryTeacherEarningDetails(orderId);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.queryTeacherEarningDetails);

    }

    /**
     * 查询学生余额详情
     *
     * @param context
     * @param callBack
     */
    public void getStudentEarningDetails(Context context, OkHttpRequestCallBack<TeacherPurseOrderDetailResponse> callBack, long orderId) {
        // Only the URL differs from getTeacherEarningDetails. The reply is still parsed as a
        // TeacherPurseOrderDetailResponse.
        String url = ResStringUtil.queryStudentEarningDetails(orderId);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.queryTeacherEarningDetails);

    }

    /**
     * 获取老师提现前置判断
     */
    public void getTeacherWithdrawDetails(Context context, OkHttpRequestCallBack<TeacherPreWithdrawResponse> callBack) {
        // Fixed URL with no inputs. The reply arrives as a TeacherPreWithdrawResponse.
        String url = ResStringUtil.queryTeacherWithdrawDetails();
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.queryTeacherWithdrawDetails);

    }

    /**
     * 获取附件信息
     */
    public void getAttachmentFiles(Context context, Long courseItemContentId, OkHttpRequestCallBack<List<FileProperty>> callBack) {
        // Attachments are looked up by course item content id. The reply is a plain list of
        // FileProperty.
        String url = ResStringUtil.getAttachmentFiles(courseItemContentId);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.filePropertyListRef);

    }

    /**
     * 调整档期时间
     */
    public void adjustScheduleTime(Context context, OkHttpRequestCallBack<Long> callBack, CourseItemScheduleAdjustRequest request) {
        // The callback precedes the request in the parameter list. The POST yields a Long parsed
        // with longTypeReference.
        String url = ResStringUtil.adjustScheduleTime();
        okHttpUtils.sendAsync("POST", url, request, callBack, null, TypeReferenceList.longTypeReference);

    }

    public void getItemPurchaseSuccess(Context context, List<Long> courseItemIds, OkHttpRequestCallBack<PurchaseSuccessInfoResponse> callBack) {
        String url = ResStringUtil.getItemPurchaseSuccess();
        // The List<Long> itself is the POST body, not wrapped in a request object, so the ids are
        // sent as a bare collection.
        okHttpUtils.sendAsync("POST", url, courseItemIds, callBack, null, TypeReferenceList.getItemPurchaseSuccessReference);

    }
    /**
     * 老师入驻信息修改展示
     *
     * @param context
     * @param callBack
     */
    public void getTeacherIntroduce(Context context, OkHttpRequestCallBack<TeacherIntroduceResponse> callBack) {
        // Fixed URL for the current teacher, parsed with teacherIntroduceRef. getTeacherCategory
        // below instead builds its URL inline and uses its own TypeReference.
        String url = ResStringUtil.getTeacherIntroduce();
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.teacherIntroduceRef);
    }


    /**
     * 老师入驻信息修改
     *
     * @param context
     * @param editTeacherInfoRequest
     * @param callBack
     */
    public void editTeacherInfo(Context context, EditTeacherInfoRequest editTeacherInfoRequest, OkHttpRequestCallBack<Void> callBack) {
        // editTeacherInfo and editTeacherMajorField send the same EditTeacherInfoRequest type to
        // different URLs. Which fields matter is decided by the endpoint.
        String url = ResStringUtil.editTeacherInfo();
        okHttpUtils.sendAsync("POST", url, editTeacherInfoRequest, callBack, null, TypeReferenceList.voidTypeReference);
    }

    /**
     * 更新老师类目
     *
     * @param context
     * @param editTeacherInfoRequest
     * @param callBack
     */
    public void editTeacherMajorField(Context context, EditTeacherInfoRequest editTeacherInfoRequest, OkHttpRequestCallBack<Void> callBack) {
        // Same body type and Void result as editTeacherInfo; only the target URL differs.
        String url = ResStringUtil.editTeacherMajorField();
        okHttpUtils.sendAsync("POST", url, editTeacherInfoRequest, callBack, null, TypeReferenceList.voidTypeReference);
    }

    /**
     * 老师入驻修改信息--教学经历
     *
     * @param context
     * @param teacherExperienceRequestList
     * @param callBack
     */
    public void editTeacherExperience(Context context, List<TeacherExperienceRequest> teacherExperienceRequestList, OkHttpRequestCallBack<Void> callBack) {
        String url = ResStringUtil.editTeacherExperience();
        // The whole list is the POST body, so one call replaces or submits every experience entry
        // at once.
        okHttpUtils.sendAsync("POST", url, teacherExperienceRequestList, callBack, null, TypeReferenceList.voidTypeReference);
    }

    /**
     * 老师入驻修改信息--优秀学生
     *
     * @param context
     * @param teacherExcellentStudentRequestList
     * @param callBack
     */
    public void editTeacherStudent(Context context, List<TeacherExcellentStudentRequest> teacherExcellentStudentRequestList, OkHttpRequestCallBack<Void> callBack) {
        String url = ResStringUtil.editTeacherStudent();
        // Like editTeacherExperience, a raw list body with no wrapper object and no expected
        // payload.
        okHttpUtils.sendAsync("POST", url, teacherExcellentStudentRequestList, callBack, null, TypeReferenceList.voidTypeReference);
    }

    /**
     * 评论后的转发带课程文案
     *
     * @param context
     * @param liveQuery
     * @param callBack
     */
    public void getCourseItemForwardText(Context context, LiveQuery liveQuery, OkHttpRequestCallBack<ForwardTextResponse> callBack) {
        String url = ResStringUtil.getCourseItemForwardText(liveQuery);
        // The parameters come from liveQuery, and the reply is a ForwardTextResponse parsed with
        // forwardTextRespRef.
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.forwardTextRespRef);
    }

    /**
     * 直播教室获取倒计时初始化数据
     *
     * @param context
     * @param scheduleId
     * @param callBack
     */
    public void getLiveInit(Context context, Long scheduleId, OkHttpRequestCallBack<LiveInfoResponse> callBack) {
        String url = ResStringUtil.getLiveInit(scheduleId);
        // Returns the same LiveInfoResponse type as getLiveInfo but parses it with scheduleInitRef
        // rather than liveInfoRes.
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.scheduleInitRef);
    }

    /**
     * 获取档期详情底部提示数据
     *
     * @param skuId
     */
    public void getItemSkuSchedules(Context context, Long skuId, OkHttpRequestCallBack<CourseItemSkuScheduleCollectionResponse> callBack) {
        String url = ResStringUtil.getItemSkuSchedules(skuId);
        // Looks up by skuId alone and returns one CourseItemSkuScheduleCollectionResponse.
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.getItemSkuSchedulesRespRef);
    }

    // 获取我已购的课程列表
    public void getPurchasedCourseList(Context context, LiveQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<GoodsInfoDetailResponse>>> callBack) {
        String url = ResStringUtil.getPurchasedCourseList(query);
        // The reply is parsed as pages of GoodsInfoDetailResponse, and the filters and paging come
        // from the LiveQuery.
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.getPurchasedCourseList);
    }

    public void getSoldOutItemSkus(Context context, LiveQuery liveQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<CourseItemSkuResponse>>> callBack) {
        // Unpacks four LiveQuery fields into the builder instead of passing the object, so a null
        // liveQuery throws NullPointerException here. The page reference is shared with
        // getCourseSkuDetail.
        String url = ResStringUtil.getSoldOutItemSkus(liveQuery.courseItemId, liveQuery.userId, liveQuery.pageIndex, liveQuery.pageSize);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.getCourseSkuDetail);

    }

    public void setSoldSku(Context context, Long courseItemId, Long skuId, OkHttpRequestCallBack<Void> callBack) {
        // Only skuId is placed in the body. The course item id and the logged-in user id are
        // carried in the URL built on the next lines.
        SkuRecordSetRequest request = new SkuRecordSetRequest();
        request.setSkuId(skuId);
        // The user id is read from AccountManager at call time, so the request is always made for
        // whoever is logged in when setSoldSku runs.
        String url = ResStringUtil.setSoldSku(AccountManager.getInstance().getUserId(), courseItemId);
        okHttpUtils.sendAsync("POST", url, request, callBack, null, TypeReferenceList.voidTypeReference);
    }
    /**
     * 直播广场-热门和推荐-推荐分页
     */
    public void getRecommendTabPagination(Context context, CourseItemSelectRequest request,BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<CourseItemInfoResponse>>> callBack) {
        // Paging comes from BaseQuery in the URL, while the filters travel in the POST body, the
        // same split used by getCourseItemPlazaList.
        String url = ResStringUtil.getLivingSquareRecommendPagination(query);
        okHttpUtils.sendAsync("POST", url, request, callBack, null, TypeReferenceList.livingSquareRecommendPaginationRef);
    }
    /**
     * 直播广场-热门和推荐-推荐
     */
    public void getRecommendTab(Context context, CourseItemSelectRequest request, int pageSize, OkHttpRequestCallBack<CourseItemTopListResponse> callBack) {
        // pageSize goes straight to the URL builder. This is the caller-controlled version of what
        // getCourseItemPlazaTop fixes at 20.
        String url = ResStringUtil.getLivingSquareRecommend(pageSize);
        okHttpUtils.sendAsync("POST", url, request, callBack, null, TypeReferenceList.livingSquareRecommendRef);
    }

    /**
     * 查询课程的评论列表--有精选
     *
     * @param type
     * @param bizId
     * @param queryType
     * @param baseQuery
     * @param callBack
     */
    public void getEvaluationByTypeFirstPage(Context context, Integer type, Long bizId, Integer queryType, Integer skuType, BaseQuery baseQuery, OkHttpRequestCallBack<CommonEvaluationDefaultResponse> callBack) {
        // The first page comes back as a CommonEvaluationDefaultResponse, while
        // getEvaluationByType returns later pages as a PaginationResult. Callers therefore handle
        // two types for one list.
        okHttpUtils.sendAsync("GET", ResStringUtil.getEvaluationByTypeFirstPage(type, bizId, queryType, skuType, baseQuery), null, callBack, null, TypeReferenceList.getCommonEvaluationDefaultResponse);
    }

    public void getEvaluationByType(Context context, Integer type, Long bizId, Integer queryType, Integer skuType, BaseQuery baseQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<EvaluationResponse>>> callBack) {
        // Takes the same five query inputs as the first-page variant, but parses with
        // teacherEvaluationRepRef, the reference also used by getTeacherEvaluations.
        okHttpUtils.sendAsync("GET", ResStringUtil.getEvaluationByType(type, bizId, queryType, skuType, baseQuery), null, callBack, null, TypeReferenceList.teacherEvaluationRepRef);
    }

    public void getCouponCanReceiveList(Context context, Long courseItemId, OkHttpRequestCallBack<List<CouponInfoResponse>> callBack) {
        // Coupons are looked up per courseItemId, and the reply is a plain list of
        // CouponInfoResponse.
        okHttpUtils.sendAsync("GET", ResStringUtil.getCouponCanReceiveList(courseItemId), null, callBack, null, TypeReferenceList.getCouponCanReceiveList);
    }

    public void receiveCoupon(Context context, CouponReceiveRequest receiveRequest, OkHttpRequestCallBack<CouponReceiveResponse> callBack) {
        // The receive request travels in the POST body to a fixed URL, and the reply is parsed as
        // a CouponReceiveResponse.
        okHttpUtils.sendAsync("POST", ResStringUtil.receiveCoupon(), receiveRequest, callBack, null, TypeReferenceList.receiveCouponResponse);
    }

    public void getSingleReplayEntry(Context context, Long scheduleId, Long courseItemId, OkHttpRequestCallBack<StudentCourseItemCommonConsoleResponse> callBack) {
        // Both scheduleId and courseItemId go into the URL. The reply is a
        // StudentCourseItemCommonConsoleResponse.
        okHttpUtils.sendAsync("GET", ResStringUtil.getSingleReplayEntry(scheduleId, courseItemId), null, callBack, null, TypeReferenceList.getSingleReplayEntry);
    }

    public void getIsComputerLiving(Context context, Long scheduleId, Integer bizType, OkHttpRequestCallBack<Void> callBack) {
        // No payload is parsed. The caller learns only whether the request succeeded or failed for
        // this scheduleId and bizType.
        okHttpUtils.sendAsync("GET", ResStringUtil.getIsComputerLiving(scheduleId, bizType), null, callBack, null, TypeReferenceList.voidTypeReference);
    }

    /**
     * 获取admin交易中心以及钱包页面的状态统计
     *
     * @param callBack
     * @param canceTag
     */
    public void getTradeOrderCount(Context context, OkHttpRequestCallBack<TradeOrderCounter> callBack, Object canceTag) {
        // Builds its TypeReference inline, rather than taking one from TypeReferenceList, to parse
        // a TuoResult<TradeOrderCounter>.
        String url = ResStringUtil.getTradeOrderCount();
        okHttpUtils.sendAsync("GET", url, null, callBack, canceTag, new TypeReference<TuoResult<TradeOrderCounter>>() {
        });
    }

    /**
     * 【1.1】老师入驻初始化
     */
    public void teacherVerifyInit(OkHttpRequestCallBack<TeacherVerifyInitResponse> callBack) {
        // Uses the v1.1 path. For userId 42 the appended path is
        // "/api/v1.1/users/42/teacher/verify/init". It returns the same TeacherVerifyInitResponse
        // type as the v1.0 teacherApplyInit.
        String url = ResStringUtil.getServerBuilder().append(String.format(Locale.US, "/api/v1.1/users/%d/teacher/verify/init", AccountManager.getInstance().getUserId())).toString();
        okHttpUtils.sendAsync("GET", url, null, callBack, null, new TypeReference<TuoResult<TeacherVerifyInitResponse>>() {
        });

    }

    /**
     * 【1.1】老师创建
     */
    public void teacherCreate(CreateTeacherV1Request request, OkHttpRequestCallBack<Void> callBack) {
        // The user id comes from AccountManager at call time, and the CreateTeacherV1Request is
        // POSTed with no payload expected back.
        String url = ResStringUtil.getServerBuilder().append(String.format(Locale.US, "/api/v1.1/users/%d/teacher/create", AccountManager.getInstance().getUserId())).toString();
        okHttpUtils.sendAsync("POST", url, request, callBack, null, new TypeReference<TuoResult<Void>>() {
        });
    }

    /**
     * 老师类目回填
     */
    public void getTeacherCategory(OkHttpRequestCallBack<TeacherIntroduceResponse> callBack) {
        // Inline v1.0 introduce path for the current user. It is parsed into a
        // TeacherIntroduceResponse through its own TypeReference.
        String url = ResStringUtil.getServerBuilder().append(String.format(Locale.US, "/api/v1.0/users/%d/teacher/introduce", AccountManager.getInstance().getUserId())).toString();
        okHttpUtils.sendAsync("GET", url, null, callBack, null, new TypeReference<TuoResult<TeacherIntroduceResponse>>() {
        });
    }

    /**
     * 获取类目详情
     */
    public void getTeacherVerifyCategory(List<LiveCategoryIdRequest> request, OkHttpRequestCallBack<Void> callBack) {
        // A bare list of LiveCategoryIdRequest is the POST body, and the reply carries no payload.
        String url = ResStringUtil.getServerBuilder().append(String.format(Locale.US, "/api/v1.1/users/%d/teacher/verify", AccountManager.getInstance().getUserId())).toString();
        okHttpUtils.sendAsync("POST", url, request, callBack, null, new TypeReference<TuoResult<Void>>() {
        });
    }

    /**
     * 老师信息是否完整判断
     */
    public void isTeacherDataComplete(OkHttpRequestCallBack<Boolean> callBack) {
        // POST with a null body; the answer is a single Boolean. The user being checked is
        // identified only by the id in the path.
        String url = ResStringUtil.getServerBuilder().append(String.format(Locale.US, "/api/v1.0/users/%d/teacher/info/check", AccountManager.getInstance().getUserId())).toString();
        okHttpUtils.sendAsync("POST", url, null, callBack, null, new TypeReference<TuoResult<Boolean>>() {
        });
    }

    /**
     * 我的娱乐活动课程列表
     *
     * @param query
     * @param callBack
     * @param canceltag
     */
    public void getMyEnterLives(Context context, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<EntertainmentCourseResponse>>> callBack, Object canceltag) {
        // Parsed with liveSquareListResRef, the same reference as getLiveSquareList, so both
        // deliver pages of EntertainmentCourseResponse.
        String url = ResStringUtil.getMyEnterLives(query);
        okHttpUtils.sendAsync("GET", url, null, callBack, canceltag, TypeReferenceList.liveSquareListResRef);
    }

    /**
     * 删除我的娱乐活动课程列表
     *
     * @param callBack
     * @param canceltag
     */
    public void deleteMyEnterLives(Context context, long courseId, OkHttpRequestCallBack<Boolean> callBack, Object canceltag) {
        // The only DELETE in this class. The course is identified by courseId in the URL, and the
        // reply is a Boolean.
        String url = ResStringUtil.deleteMyEnterLives(courseId);
        okHttpUtils.sendAsync("DELETE", url, null, callBack, canceltag, TypeReferenceList.booleanTypeRef);
    }

    /**
     * 支持创建活动直播
     *
     * @param context
     * @param callBack
     * @param cancelTag
     */
    public void checkEnterCreate(Context context, OkHttpRequestCallBack<EntertainmentCheckResponse> callBack, Object cancelTag) {
        String url = ResStringUtil.getEnterCreateCheck();
        // POST with a null body. The reply is an EntertainmentCheckResponse parsed with
        // entertainmentCheckResponse.
        okHttpUtils.sendAsync("POST", url, null, callBack, cancelTag, TypeReferenceList.entertainmentCheckResponse);
    }

    /**
     * 直播广场娱乐列表
     *
     * @param context
     * @param query
     * @param callBack
     * @param canceltag
     */
    public void getLiveSquareList(Context context, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<EntertainmentCourseResponse>>> callBack, Object canceltag) {
        String url = ResStringUtil.getLiveSquareList(query);
        // Paging comes from BaseQuery, and the reply shape is shared with getMyEnterLives.
        okHttpUtils.sendAsync("GET", url, null, callBack, canceltag, TypeReferenceList.liveSquareListResRef);
    }


    /**
     * 娱乐活动详情
     *
     * @param scheduleId
     * @param cancelTag
     */
    public void getEnterLiveInfo(Context context, long scheduleId, OkHttpRequestCallBack<LiveBaseResponse> callBack, Object cancelTag) {
        String url = ResStringUtil.getEntertainLiveInfoURL(scheduleId);
        // Uses liveBaseRes and LiveBaseResponse, not the LiveInfoResponse that getLiveInfo returns
        // for a scheduleId.
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.liveBaseRes);
    }
}
