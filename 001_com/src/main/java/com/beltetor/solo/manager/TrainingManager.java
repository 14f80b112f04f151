/*
 * Gives the app one shared entry point for the training, course, feedback and purchase endpoints.
 * Each method makes an endpoint URL, mostly through ResStringUtil and a few times by appending
 * query text or a fixed path. It then hands one asynchronous request to the shared OkHttpUtils
 * client, along with the HTTP method, an optional body, the caller's callback, a tag and a
 * fastjson type reference for the expected result. None of the methods returns data directly:
 * results reach callers only through the callback. The class keeps no per-request state, only the
 * singleton and its client field.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.CourseMarketTabResponse;
import com.beltetor.solo.dto.FinishSetResponse;
import com.beltetor.solo.dto.ForwardTextRequest;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.SearchTrainingCourseResponse;
import com.beltetor.solo.dto.TrainingCategoryClassroomResponse;
import com.beltetor.solo.dto.TrainingCategoryDetailResponse;
import com.beltetor.solo.dto.TrainingCategoryResponse;
import com.beltetor.solo.dto.TrainingCategoryTotalResponse;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.TrainingChapterQueryRequest;
import com.beltetor.solo.dto.TrainingChapterResponse;
import com.beltetor.solo.dto.TrainingClassScheduleResponse;
import com.beltetor.solo.dto.TrainingCompleteInfoResponse;
import com.beltetor.solo.dto.TrainingCompleteRequest;
import com.beltetor.solo.dto.TrainingCourseResponse;
import com.beltetor.solo.dto.TrainingDynamicResponse;
import com.beltetor.solo.dto.TrainingFeedBackRequest;
import com.beltetor.solo.dto.TrainingFeedBackResponse;
import com.beltetor.solo.dto.TrainingForwardImgResponse;
import com.beltetor.solo.dto.TrainingInfoSyncRequest;
import com.beltetor.solo.dto.TrainingMiniLessonInfoResponse;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.dto.TrainingPreDownloadRequest;
import com.beltetor.solo.dto.TrainingPreDownloadResponse;
import com.beltetor.solo.dto.TrainingPrePurseAmountResponse;
import com.beltetor.solo.dto.TrainingPurseUnlockConfirmRequest;
import com.beltetor.solo.dto.TrainingPurseUnlockRequest;
import com.beltetor.solo.dto.TrainingSetDetailMiniResponse;
import com.beltetor.solo.dto.TrainingSpecialChapterResponse;
import com.beltetor.solo.dto.TrainingUnlockConfirmResponse;
import com.beltetor.solo.dto.UserTrainingResponse;
import com.beltetor.solo.dto.request.TrainingHomePageRequest;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseCategoryInfoMiniResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.query.ExpendQuery;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.query.SpecialTrainingQuery;
import com.beltetor.solo.query.TrainFeedbackQuery;
import com.beltetor.solo.query.TrainingQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.AccountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stateless facade: every public method builds one URL and issues one sendAsync call, so callers
 * may invoke them in any order and from any thread that may call sendAsync.
 */
public class TrainingManager {

    /**
     * volatile makes a thread that reads a non-null value here see a fully constructed instance
     * under double-checked locking.
     */
    private static volatile TrainingManager instance;
    /**
     * Captured once when the singleton is built and shared by every request method below.
     */
    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
    /**
     * Public codes for a search kind: set is 0, chapter is 1, all courses is 2.
     */
    public static final int SEARCH_TYPE_SET = 0;
    public static final int SEARCH_TYPE_CHAPTER = 1;
    public static final int SEARCH_TYPE_ALL_COURSE = 2;

    private TrainingManager() {
    }

    /**
     * Lazily creates the single instance, taking the class lock only while it is still null.
     */
    public static TrainingManager getInstance() {
        // Fast path: once the instance exists, calls return it without locking.
        if (instance == null) {
            synchronized (TrainingManager.class) {
                // Second check under the lock, so two threads that both saw null on the first
                // check still create only one instance.
                if (instance == null) {
                    instance = new TrainingManager();
                }
            }
        }
        return instance;
    }


    /**
     * Fetches a training set's detail by id with GET and no body, using the querySetDetail
     * resource to build the URL and the set-detail type reference to read the result.
     */
    public void postTrainingSetDetail(Context context, long id, OkHttpRequestCallBack<TrainingSetDetailMiniResponse> okHttpRequestCallBack, Object tag) {
        String getURLString = ResStringUtil.getUrlByUserIdBizId(R.string.querySetDetail, id);
        okHttpUtils.sendAsync("GET", getURLString, null, okHttpRequestCallBack, tag, TypeReferenceList.trainingSetDeatilRef);
    }

    /**
     * Same request shape and response type as postTrainingSetDetail, but the URL comes from the
     * newQuerySetDetail resource, so the two hit different endpoints for the same id.
     */
    public void newPostTrainingSetDetail(Context context, long id, OkHttpRequestCallBack<TrainingSetDetailMiniResponse> okHttpRequestCallBack, Object tag) {
        String getURLString = ResStringUtil.getUrlByUserIdBizId(R.string.newQuerySetDetail, id);
        okHttpUtils.sendAsync("GET", getURLString, null, okHttpRequestCallBack, tag, TypeReferenceList.trainingSetDeatilRef);
    }

    /**
     * Paged GET of training feedback. The URL, including paging, is produced entirely from the
     * TrainFeedbackQuery by ResStringUtil.trainMomentStr.
     */
    public void getTrainingFeedback(Context context, TrainFeedbackQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingFeedBackResponse>>> okHttpRequestCallBack, Object tag) {
        String url = ResStringUtil.trainMomentStr(query);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, tag, TypeReferenceList.trainingFeedBackRef);
    }

    /**
     * Paged GET of posts under one feedback entry; the feedbackId and the paging query are both
     * folded into the URL.
     */
    public void getTrainingComment(Context context, Long feedbackId, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> okHttpRequestCallBack, Object tag) {
        String url = ResStringUtil.getTrainingCommentPosts(feedbackId, query);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, tag, TypeReferenceList.paginationResultPostWaterfallResponse);
    }

    /**
     * Paged GET of feedback posts. It reuses the same post-waterfall pagination type as
     * getTrainingComment, but its URL is built from a TrainingQuery.
     */
    public void getTrainingFeedbackPosts(Context context, TrainingQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> okHttpRequestCallBack, Object tag) {
        String url = ResStringUtil.getTrainingFeedbackPosts(query);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, tag, TypeReferenceList.paginationResultPostWaterfallResponse);
    }

    /**
     * 动态 和带章节，或者带歌曲的动态
     */
    public void getAggregationFeedback(Context context, TrainFeedbackQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingFeedBackResponse>>> okHttpRequestCallBack, Object tag) {
        // Uses the same query and response types as getTrainingFeedback, but a different URL
        // builder, so only the endpoint differs between the two.
        String url = ResStringUtil.trainSetWithChpterMomentStr(query);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, tag, TypeReferenceList.trainingFeedBackRef);
    }

    /**
     * 该用户该课程的 学员状态
     */
    public void getTrainingInfoByUserId(Context context, OkHttpRequestCallBack<UserTrainingResponse> okHttpRequestCallBack, Object tag) {
        // Takes no id argument, so ResStringUtil.trainingInfo alone decides which user and course
        // the URL refers to.
        String url = ResStringUtil.trainingInfo();
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, tag, TypeReferenceList.userTrainingResponseRef);
    }

    /**
     * 某个用户训练的课程主页
     */
    public void getTrainingSetsByUserId(Context context, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>> okHttpRequestCallBack, Object tag) {
        // The paging and filter values from the BaseQuery go into the URL; the result is a page of
        // mini set responses.
        String getURLString = ResStringUtil.traingingSets(query);
        okHttpUtils.sendAsync("GET", getURLString, null, okHttpRequestCallBack, tag, TypeReferenceList.paginationTrainingDetailRespRef);
    }

    /**
     * Paged GET of training categories, with the URL built from the BaseQuery.
     */
    public void getTrainingCategory(Context context, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingCategoryResponse>>> okHttpRequestCallBack, Object tag) {
        String url = ResStringUtil.queryTrainingCategory(query);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, tag, TypeReferenceList.paginationTrainingCategoryRespRef);
    }

    /**
     * Paged GET of sets within a category. The category and paging values come from the
     * TrainingQuery that is turned into the URL.
     */
    public void getTrainingSetsByCategory(Context context, TrainingQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>> okHttpRequestCallBack, Object tag) {
        String url = ResStringUtil.queryTrainingSetsByCategory(query);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, tag, TypeReferenceList.paginationTrainingMiniSetRespRef);
    }

    /**
     * Sends the chapter query as a POST body rather than in the URL; the reply is read as one
     * TrainingChapterInfo.
     */
    public void postSingleChapterDetail(Context context, TrainingChapterQueryRequest trainingChapterQueryRequest, final OkHttpRequestCallBack<TrainingChapterInfo> response, Object tag) {
        String url = ResStringUtil.querySingleChapterDetailStr();
        okHttpUtils.sendAsync("POST", url, trainingChapterQueryRequest, response, tag, TypeReferenceList.trainingChapterRespRef);
    }

    /**
     * Paged GET of recommended sets. It returns the same mini set page type as
     * getTrainingSetsByCategory.
     */
    public void getRecommendTrainingSet(Context context, TrainingQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>> okHttpRequestCallBack, Object tag) {
        String url = ResStringUtil.queryRecommendTrainingSet(query);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, tag, TypeReferenceList.paginationTrainingMiniSetRespRef);
    }

    /**
     * Paged GET of finished sets, read into FinishSetResponse items.
     */
    public void getFinishedTrainingSet(Context context, TrainingQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<FinishSetResponse>>> okHttpRequestCallBack, Object tag) {
        String url = ResStringUtil.queryFinishSet(query);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, tag, TypeReferenceList.paginationFinishSetRespRef);
    }


    /**
     * POSTs a new feedback entry as the request body. The tag passed is null, and the reply is
     * read as a single feedback response.
     */
    public void sendFeedBack(final Context context, TrainingFeedBackRequest trainingFeedBackRequest, OkHttpRequestCallBack<TrainingFeedBackResponse> okHttpRequestCallBack) {
        String url = ResStringUtil.sendFeedBack();
        okHttpUtils.sendAsync("POST", url, trainingFeedBackRequest, okHttpRequestCallBack, null, TypeReferenceList.trainingFeedBackDetailRef);
    }

    /**
     * 退出训练营
     *
     * @param context
     * @param setId
     * @param okHttpRequestCallBack
     */
    public void quitTraining(final Context context, Long setId, OkHttpRequestCallBack<Long> okHttpRequestCallBack) {
        // POST with no body; the set id travels only in the URL and the reply is read as a Long.
        String url = ResStringUtil.quitTraining(setId);
        okHttpUtils.sendAsync("POST", url, null, okHttpRequestCallBack, null, TypeReferenceList.longTypeReference);
    }

    /**
     * 单个小课
     *
     * @param context
     * @param setId
     * @param okHttpRequestCallBack
     */
    public void queryMiniLesson(final Context context, Long setId, OkHttpRequestCallBack<TrainingMiniLessonInfoResponse> okHttpRequestCallBack) {
        // GET of one mini lesson for the given set id. The tag passed is null.
        String url = ResStringUtil.queryMiniLesson(setId);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, null, TypeReferenceList.trainingMiniLessonInfoRespRef);
    }

    /**
     * 获取下载信息
     */
    public void getPreDownloadUrl(Context context, TrainingPreDownloadRequest trainingPreDownloadRequest, OkHttpRequestCallBack<TrainingPreDownloadResponse> okHttpRequestCallBack, Object tag) {
        // POSTs the pre-download request body to a fixed endpoint and reads the download info
        // reply.
        String url = ResStringUtil.getDownloadUrl();
        okHttpUtils.sendAsync("POST", url, trainingPreDownloadRequest, okHttpRequestCallBack, tag, TypeReferenceList.trainingPreDownloadRespRef);
    }

    /**
     * 加入训练营
     *
     * @param context
     * @param setId
     * @param okHttpRequestCallBack
     */
    public void joinTrainingSet(final Context context, Long setId, OkHttpRequestCallBack<ArrayList<TrainingChapterResponse>> okHttpRequestCallBack) {
        // POST with no body. The reply is read as a list of chapter responses for the joined set.
        String url = ResStringUtil.joinTraining(setId);
        okHttpUtils.sendAsync("POST", url, null, okHttpRequestCallBack, null, TypeReferenceList.trainingChapterListRespRef);
    }

    /**
     * 分享训练营
     *
     * @param context
     * @param okHttpRequestCallBack
     */
    public void shareTraining(final Context context, Integer levelType, long chapterId, OkHttpRequestCallBack<Long> okHttpRequestCallBack) {
        // The level type and chapter id are both folded into the URL; the POST has no body and the
        // reply is read as a Long.
        String url = ResStringUtil.shareTraining(levelType, chapterId);
        okHttpUtils.sendAsync("POST", url, null, okHttpRequestCallBack, null, TypeReferenceList.longTypeReference);
    }

    /**
     * Uploads a batch of progress sync records as one POST body.
     */
    public void uploadTrainingProgress(final Context context, ArrayList<TrainingInfoSyncRequest> trainingInfoSyncRequests, OkHttpRequestCallBack<Long> okHttpRequestCallBack) {
        // The request is sent only when ListUtils.isNotEmpty accepts the list; otherwise the
        // method returns without a request, and the callback is never invoked.
        if (ListUtils.isNotEmpty(trainingInfoSyncRequests)) {
            String url = ResStringUtil.uploadTrainingProgress();
            okHttpUtils.sendAsync("POST", url, trainingInfoSyncRequests, okHttpRequestCallBack, null, TypeReferenceList.longTypeReference);
        }
    }

    /**
     * POST with no body that unlocks a chapter. The id and chapterId go into the URL, and the
     * result is read as a Long.
     */
    public void unlockByKedou(Context context, int id, long chapterId, OkHttpRequestCallBack<Long> okHttpRequestCallBack, Object tag) {
        String url = ResStringUtil.unlockByKedouStr(id, chapterId);
        okHttpUtils.sendAsync("POST", url, null, okHttpRequestCallBack, tag, TypeReferenceList.longTypeReference);
    }

    /**
     * 转发
     */
    public void forwardTraining(Context context, int id, long chapterId, OkHttpRequestCallBack<Long> okHttpRequestCallBack, Object tag) {
        // Same shape as unlockByKedou: id and chapterId go into the URL, the POST has no body, and
        // the reply is read as a Long.
        String url = ResStringUtil.forwardTrainingStr(id, chapterId);
        okHttpUtils.sendAsync("POST", url, null, okHttpRequestCallBack, tag, TypeReferenceList.longTypeReference);
    }

    /**
     * 获取转发分享文案
     */
    public void getForwardText(Context context, ForwardTextRequest forwardTextRequest, OkHttpRequestCallBack<ArrayList<ForwardTextResponse>> okHttpRequestCallBack) {
        // POSTs the ForwardTextRequest as the body and reads the reply as a list of share texts.
        String url = ResStringUtil.getForwardText();
        okHttpUtils.sendAsync("POST", url, forwardTextRequest, okHttpRequestCallBack, null, TypeReferenceList.forwardTextListRespRef);
    }

    /**
     * 获取分享图文
     */
    public void getForwardImg(Context context, ForwardTextRequest forwardTextRequest, OkHttpRequestCallBack<TrainingForwardImgResponse> okHttpRequestCallBack) {
        // Takes the same ForwardTextRequest body as getForwardText but hits a different endpoint.
        // Its reply is read as one image response.
        String url = ResStringUtil.getForwardImg();
        okHttpUtils.sendAsync("POST", url, forwardTextRequest, okHttpRequestCallBack, null, TypeReferenceList.trainingForwardImgResponse);
    }

    /**
     * 对某个反馈点赞
     */
    public void sendPraiseToFeedBack(Context context, OkHttpRequestCallBack<Long> okHttpRequestCallBack, long feedBackId) {
        // Adds a like with POST; the feedback id is carried only in the URL.
        String url = ResStringUtil.strSendPraiseToFeedBack(feedBackId);
        okHttpUtils.sendAsync("POST", url, null, okHttpRequestCallBack, null, TypeReferenceList.longTypeReference);
    }

    /**
     * 取消赞某个反馈
     */
    public void cancelPraiseToFeedBack(Context context, OkHttpRequestCallBack<Long> okHttpRequestCallBack, long feedBackId) {
        // Undoes sendPraiseToFeedBack. It uses DELETE against the like URL for the same feedback
        // id instead of POST.
        String url = ResStringUtil.strCancelPraiseToFeedBack(feedBackId);
        okHttpUtils.sendAsync("DELETE", url, null, okHttpRequestCallBack, null, TypeReferenceList.longTypeReference);
    }

    /**
     * Paged GET of one user's feedback; the user id and paging go into the URL. The context is
     * passed in the tag position.
     */
    public void getPersonalTrainingFeedbacks(Context context, Long userId, OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingFeedBackResponse>>> okHttpRequestCallBack, BaseQuery baseQuery) {
        String url = ResStringUtil.getPersonalTrainingFeedbacks(userId, baseQuery);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, context, TypeReferenceList.trainingFeedBackRef);
    }

    /**
     * 获取所有training分类
     *
     * @param context
     */
    public void getAllCategory(Context context, OkHttpRequestCallBack<TrainingCategoryTotalResponse> okHttpRequestCallBack) {
        // GET of every training category. The reply is read as a single total response, not as a
        // page.
        String url = ResStringUtil.getAllTrainingCategory();
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, context, TypeReferenceList.trainingCategoryRespListRef);
    }

    /**
     * 获取用户选择的training分类ids
     *
     * @param context
     */
    public void getTrainingCategoryIds(Context context, OkHttpRequestCallBack<List<Long>> okHttpRequestCallBack) {
        // Reads the user's chosen category ids; the URL builder is the same one
        // putTrainingCategoryIds writes to.
        String url = ResStringUtil.trainingCategoryIds();
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, context, TypeReferenceList.longListTypeReference);
    }

    /**
     * 保存用户选择的training分类ids
     *
     * @param context
     */
    public void putTrainingCategoryIds(Context context, List<Long> paramers, OkHttpRequestCallBack okHttpRequestCallBack) {
        // Writes the chosen ids as a PUT body to the same URL that getTrainingCategoryIds reads
        // with GET. The raw callback is parsed with a String type reference.
        String url = ResStringUtil.trainingCategoryIds();
        okHttpUtils.sendAsync("PUT", url, paramers, okHttpRequestCallBack, context, TypeReferenceList.stringTypeReference);
    }

    /**
     * 获取Category的详情
     *
     * @param context
     */
    public void getTrainingInfo(Context context, Long categoryId, OkHttpRequestCallBack<TrainingCategoryDetailResponse> okHttpRequestCallBack) {
        // GET of one category's detail, keyed only by categoryId in the URL.
        String url = ResStringUtil.getTrainingInfo(categoryId);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, context, TypeReferenceList.trainingCategoryDetailRef);
    }

    /**
     * 跟新学习到的分类的最后一个训练id
     *
     * @param context
     * @param chapterId
     */
    public void putLastTrainingChapterId(Context context, long chapterId) {
        // The user id comes from AccountManager at call time rather than from a parameter, so the
        // URL reflects whichever account is current when this runs.
        String url = ResStringUtil.putLastTrainingChapter(AccountManager.getInstance().getUserId(), chapterId);
        // Uses the seven-argument sendAsync with a null callback and a void type reference. The
        // caller therefore gets no result and no error from this update.
        okHttpUtils.sendAsync("PUT", url, null, null, context, TypeReferenceList.voidTypeReference, null);
    }

    /**
     * 开始参与某个training分类
     *
     * @param context
     */
    public void beginParticipateTrainingCategory(Context context, long categoryId, OkHttpRequestCallBack<TrainingCategoryDetailResponse> okHttpRequestCallBack, Object tag) {
        // POST with no body that starts participation in a category. It returns the same detail
        // type as getTrainingInfo.
        String url = ResStringUtil.beginParticipateTrainingCategory(categoryId);
        okHttpUtils.sendAsync("POST", url, null, okHttpRequestCallBack, tag, TypeReferenceList.trainingCategoryDetailRef);
    }

    /**
     * 获取最新的学习的课程
     *
     * @param context
     */
    public void getLatestCategoryId(Context context, OkHttpRequestCallBack<Long> okHttpRequestCallBack) {
        // GET that reads the latest category id as a Long.
        String url = ResStringUtil.getLatestCategoryId();
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, context, TypeReferenceList.longTypeReference);
    }

    /**
     * 单节课购课前查询
     * postPrePurseUnlock
     */


    public void postPrePurseUnlock(Context context, long type, OkHttpRequestCallBack<TrainingPrePurseAmountResponse> okHttpRequestCallBack, TrainingPurseUnlockRequest trainingPurseUnlockRequest) {
        // The purchase type selects the URL, and the unlock request goes as the POST body. The
        // reply is read as a pre-purchase amount.
        String url = ResStringUtil.postPrePurseUnlock(type);
        okHttpUtils.sendAsync("POST", url, trainingPurseUnlockRequest, okHttpRequestCallBack, context, TypeReferenceList.prePurseAmountRef);
    }

    /**
     * 单课购买确认
     * postPurseUnlockConfirm
     */


    public void postPurseUnlockConfirm(Context context, long type, OkHttpRequestCallBack<TrainingUnlockConfirmResponse> okHttpRequestCallBack, TrainingPurseUnlockConfirmRequest confirmRequest) {
        // Confirm step that follows postPrePurseUnlock. Its type goes into the URL and the confirm
        // request into the body; nothing in this class makes the pre-query run before it.
        String url = ResStringUtil.postPurseUnlockConfirm(type);
        okHttpUtils.sendAsync("POST", url, confirmRequest, okHttpRequestCallBack, context, TypeReferenceList.purseUnlockConfirmRef);
    }

    /**
     * GET of set activity; both the user id and the type are placed in the URL.
     */
    public void getTrainingSetDynamic(Context context, long uid, long type, OkHttpRequestCallBack<TrainingDynamicResponse> okHttpRequestCallBack) {
        String url = ResStringUtil.getTrainingSetDynamic(uid, type);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, context, TypeReferenceList.trainingDynamicRef);
    }

    /**
     * 查询专项训练章节
     * getQuerySpecialTraining
     */

    public void getQuerySpecialTraining(Context context, SpecialTrainingQuery specialTrainingQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingSpecialChapterResponse>>> okHttpRequestCallBack) {
        // Paged GET of special-training chapters. It shares the chapter pagination type with
        // searchTrainingChapter.
        String url = ResStringUtil.getQuerySpecialTraining(specialTrainingQuery);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, context, TypeReferenceList.trainingChapterPaginationRef);
    }

    /**
     * Paged GET of system training sets built from a TrainingQuery.
     */
    public void getQuerySystemTraining(Context context, TrainingQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>> okHttpRequestCallBack) {
        String url = ResStringUtil.getQuerySystemTraining(query);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, context, TypeReferenceList.paginationTrainingMiniSetRespRef);
    }

    /**
     * Same query and response types as getQuerySystemTraining, but the URL comes from the
     * without-login builder.
     */
    public void getQuerySystemTrainingWithoutLogin(Context context, TrainingQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>> okHttpRequestCallBack) {
        String url = ResStringUtil.getQuerySystemTrainingWithoutLogin(query);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, context, TypeReferenceList.paginationTrainingMiniSetRespRef);
    }

    /**
     * 选择个性化后生成方案并返回方案详情
     */
    public void postTrainingParticipate(Context context, TrainingHomePageRequest trainingParticipateRequest, OkHttpRequestCallBack<TrainingCategoryClassroomResponse> okHttpRequestCallBack) {
        // POSTs the personalised selection as the body and reads the generated plan as a classroom
        // response.
        String url = ResStringUtil.postParticipate();
        okHttpUtils.sendAsync("POST", url, trainingParticipateRequest, okHttpRequestCallBack, context, TypeReferenceList.trainingClassroomRef);
    }

    /**
     * 获取对应个性化筛选结果的训练营,可为已生成训练或者未生成训练
     */
    public void getTrainingClass(Context context, long feedBackId, long selectedId, OkHttpRequestCallBack<ArrayList<TrainingCourseResponse>> okHttpRequestCallBack) {
        // GET keyed by the feedback id and the selected id in the URL. The reply is read as a list
        // of course responses.
        String url = ResStringUtil.getTrainingClass(feedBackId, selectedId);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, context, TypeReferenceList.trainingCourseRef);
    }

    /**
     * 获取已生成的课程表
     */
    public void getTrainingProgram(Context context, long userId, long id, long programId, OkHttpRequestCallBack<TrainingClassScheduleResponse> okHttpRequestCallBack) {
        // GET of a generated schedule; the userId, id and programId all go into the URL.
        String url = ResStringUtil.getTrainingProgram(userId, id, programId);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, context, TypeReferenceList.trainingClassScheduleRef);
    }

    /**
     * 按所选系列课和开始时间生成方案
     */
    public void createTrainingProgram(Context context, long userId, long id, long dirId, long startTime, OkHttpRequestCallBack<Long> okHttpRequestCallBack) {
        // Base URL from the user id and id. The course and start values are then appended, which
        // only yields a well-formed query when this base carries no query string of its own.
        String url = ResStringUtil.createTrainingProgram(userId, id);
        // Locale.US keeps %d as ASCII digits under any device locale. For example, dirId 12 and
        // startTime 5000 append ?courseId=12&startDate=5000.
        url += String.format(Locale.US, "?courseId=%d&startDate=%d", dirId, startTime);
        okHttpUtils.sendAsync("POST", url, null, okHttpRequestCallBack, context, TypeReferenceList.longTypeReference);
    }

    /**
     * 取消系列课
     */
    public void cancelTrainingProgram(Context context, Long userId, Long id, Long programId, OkHttpRequestCallBack okHttpRequestCallBack) {
        // Base URL from the user id and id; programId is added afterwards as query text.
        String url = ResStringUtil.cancelTrainingProgram(userId, id);
        // Formatted with Locale.US, so programId 7 appends ?programId=7. A null programId is
        // formatted as the text null, because %d prints null for a null argument.
        url += String.format(Locale.US, "?programId=%d", programId);
        okHttpUtils.sendAsync("POST", url, null, okHttpRequestCallBack, context, TypeReferenceList.intTypeRef);
    }

    /**
     * 系列课搜索提示词
     * limit为返回的提示词个数
     */
    public void searchSuggest(Context context, String keywords, int limit, OkHttpRequestCallBack<ArrayList<String>> okHttpRequestCallBack) {
        // Both the keywords and the limit are put into the URL by ResStringUtil.searchSuggest. The
        // reply is read as a list of strings.
        String url = ResStringUtil.searchSuggest(keywords, limit);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, context, TypeReferenceList.stringListReference);
    }

    /**
     * 根据关键词搜索课程
     */
    public void searchTrainingSet(Context context, SearchQuery searchQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>> okHttpRequestCallBack) {
        // searchTrainingSet, searchTrainingChapter and searchTrainingCourse all build their URL
        // with the same searchTraining(searchQuery). What the server returns therefore depends on
        // the query contents, and this method reads the reply as a mini set page.
        String url = ResStringUtil.searchTraining(searchQuery);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, context, TypeReferenceList.paginationTrainingMiniSetRespRef);
    }

    /**
     * 根据关键词搜索章节
     */
    public void searchTrainingChapter(Context context, SearchQuery searchQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingSpecialChapterResponse>>> okHttpRequestCallBack) {
        // Same URL builder as searchTrainingSet, but the reply is read as a page of chapter
        // responses.
        String url = ResStringUtil.searchTraining(searchQuery);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, context, TypeReferenceList.trainingChapterPaginationRef);
    }

    /**
     * 根据关键词搜索课程
     */
    public void searchTrainingCourse(Context context, SearchQuery searchQuery, OkHttpRequestCallBack<SearchTrainingCourseResponse> okHttpRequestCallBack) {
        // Same URL builder again, with the reply read as one SearchTrainingCourseResponse.
        String url = ResStringUtil.searchTraining(searchQuery);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, context, TypeReferenceList.searchCourseRef);
    }

    /**
     * POST with no body; the id, type and chapterId are all placed in the URL.
     */
    public void addUserTrainingParticipate(Context context, long id, int type, long chapterId, OkHttpRequestCallBack<Long> okHttpRequestCallBack) {
        String url = ResStringUtil.addUserTrainingParticipate(id, type, chapterId);
        okHttpUtils.sendAsync("POST", url, null, okHttpRequestCallBack, context, TypeReferenceList.longTypeReference);
    }

    /**
     * Mirror of addUserTrainingParticipate. It takes the same three URL values but uses a separate
     * cancel endpoint, still with POST.
     */
    public void cancelUserTrainingParticipate(Context context, long id, int type, long chapterId, OkHttpRequestCallBack<Long> okHttpRequestCallBack) {
        String url = ResStringUtil.cancelUserTrainingParticipate(id, type, chapterId);
        okHttpUtils.sendAsync("POST", url, null, okHttpRequestCallBack, context, TypeReferenceList.longTypeReference);
    }

    /**
     * Reads five fields straight from expendQuery, so a null query throws NullPointerException
     * before any request is made.
     */
    public void getTrainingRelatedDevice(Context context, ExpendQuery expendQuery, OkHttpRequestCallBack okHttpRequestCallBack) {
        // Fills the getTrainRelativeItem template with the biz type, biz id, page index, page size
        // and user id, in that order.
        String getURLString = ResStringUtil.getUrlByBizTypeIdPage(R.string.getTrainRelativeItem, expendQuery.bizType,
                expendQuery.bizId, expendQuery.pageIndex, expendQuery.pageSize, expendQuery.userId);
        okHttpUtils.sendAsync("GET", getURLString, null, okHttpRequestCallBack, context, TypeReferenceList.trainDeviceListRef);
    }

    /**
     * POSTs the completion request as the body and reads the completion info.
     */
    public void getTrainingCompleteInfo(Context context, TrainingCompleteRequest request, OkHttpRequestCallBack<TrainingCompleteInfoResponse> okHttpRequestCallBack) {
        String url = ResStringUtil.getTrainingCompleteInfo();
        okHttpUtils.sendAsync("POST", url, request, okHttpRequestCallBack, context, TypeReferenceList.trainingCompleteRef);
    }

    /**
     * 训练课程 TAB（课程）  获取
     *
     * @param ctx
     * @param traningHomePageRequest
     * @param okHttpRequestCallBack
     */
    public void getCourseMarketTab(final Context ctx, TrainingHomePageRequest traningHomePageRequest, OkHttpRequestCallBack<ArrayList<CourseMarketTabResponse>> okHttpRequestCallBack) {
        // POSTs the home page request as the body. The reply is read as a list of course market
        // tabs.
        String url = ResStringUtil.getCourseMarketTab();
        okHttpUtils.sendAsync("POST", url, traningHomePageRequest, okHttpRequestCallBack, ctx, TypeReferenceList.courseMarketTabRespListRef);
    }

    /**
     * 课程市场落地页TAB筛选
     *
     * @param ctx
     */
    public void getCourseLandingTab(final Context ctx, OkHttpRequestCallBack<ArrayList<CourseCategoryInfoMiniResponse>> okHttpRequestCallBack) {
        // The only URL here built inline: a fixed path appended to the server base from
        // ResStringUtil.getServerBuilder.
        String url = ResStringUtil.getServerBuilder().append("/api/v1.3/course/item/category").toString();
        // The anonymous TypeReference subclass keeps the full generic result type available at
        // runtime, so fastjson can parse the nested list.
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, ctx, new TypeReference<TuoResult<ArrayList<CourseCategoryInfoMiniResponse>>>() {
        });
    }

    /**
     * 获取我的点播课程
     */
    public void getMyTrainingCourse(Context context, OkHttpRequestCallBack<SearchTrainingCourseResponse> okHttpRequestCallBack) {
        // GET with no parameters. It reuses the SearchTrainingCourseResponse type that
        // searchTrainingCourse uses.
        String url = ResStringUtil.getMyTrainingCourse();
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, context, TypeReferenceList.searchCourseRef);
    }

    /**
     * 获取我的直播课程
     */
    public void getMyLivingCourse(Context context, long courseCategoryId, BaseQuery query, OkHttpRequestCallBack<PaginationResult<List<CourseItemInfoResponse>>> okHttpRequestCallBack) {
        // Paged GET of live courses for a course category. The category id and paging go into the
        // URL, and the items are read as CourseItemInfoResponse.
        String url = ResStringUtil.getMyLivingCourse(courseCategoryId, query);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, context, TypeReferenceList.courseItemInfoPaginationRef);
    }


}
