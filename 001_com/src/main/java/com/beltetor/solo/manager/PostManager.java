/*
 * Sends post-related requests through one shared OkHttpUtils instance. Each request method, either
 * directly or through an overload, builds a URL with ResStringUtil. It may then append an optional
 * query parameter or assemble a body, and passes the HTTP verb, URL, body, callback, a tag and a
 * fastjson TypeReference to sendAsync. No method returns data: results reach the caller only
 * through the OkHttpRequestCallBack it supplies, parsed by the matching TypeReference. The only
 * state is the lazily created singleton and the OkHttpUtils reference it holds. Overloads without
 * a traceId forward to their full form with an empty string.
 */
package com.beltetor.solo.manager;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.CommentRequest;
import com.beltetor.solo.dto.ForumDetailResponse;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.dto.ForwardType;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.PostInfoRequest;
import com.beltetor.solo.dto.PostNavTabResponse;
import com.beltetor.solo.dto.PostRecommendedResponse;
import com.beltetor.solo.dto.PostRecommendedTypeDetailResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsAspectDetail;
import com.beltetor.solo.dto.PostsExtendCategoryResponse;
import com.beltetor.solo.dto.PostsNavTabsResponse;
import com.beltetor.solo.dto.PostsStreamResponse;
import com.beltetor.solo.query.ExpendQuery;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.query.PostsExtendQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.AccountManager;

import java.util.ArrayList;
import java.util.HashMap;

public class PostManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads. Because it is public, code can also read or overwrite it directly
     * without going through getInstance.
     */
    public static volatile PostManager instance;
    /**
     * Declared as an anonymous subclass so fastjson can recover the full nested generic type at
     * runtime, a page of PostWaterfallResponse wrapped in TuoResult. Unlike the other references
     * used here, it is kept in this class rather than in TypeReferenceList, and
     * getCourseUpdatePostList passes it to sendAsync.
     */
    public static final TypeReference<TuoResult<PaginationResult<ArrayList<PostWaterfallResponse>>>> courseUpdate =
            new TypeReference<TuoResult<PaginationResult<ArrayList<PostWaterfallResponse>>>>() {
            };

    /**
     * Obtained once when the manager is constructed and shared by every request method below, so
     * all of them go through the same OkHttpUtils instance.
     */
    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();

    public static PostManager getInstance() {
        // The first null check skips the lock once the instance exists. The second check, made
        // inside the lock, stops two threads that both saw null from each constructing a manager.
        if (instance == null) {
            synchronized (PostManager.class) {
                if (instance == null) {
                    instance = new PostManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches a page of comments for the post described by postInfoQuery, parsed by
     * TypeReferenceList.postDetailComments. No tag is passed.
     */
    public void getPostDetailComments(Context context, PostInfoQuery postInfoQuery,
            long lastGmtCrated, OkHttpRequestCallBack<PaginationResult<ArrayList<PostCommentResponse>>> postDetailCommentsCallback) {
        String strUrl = ResStringUtil.getPostDetailComments(context, postInfoQuery);
        // A value of -1 means no cursor, and the URL is left as built. Any other value is appended
        // with '&': for example, 1500 adds "&lastGmtCreated=1500". The query key is spelled
        // lastGmtCreated even though the parameter name differs.
        if (lastGmtCrated != -1) {
            strUrl = strUrl + "&lastGmtCreated=" + lastGmtCrated;
        }
        okHttpUtils.sendAsync("GET", strUrl, null, postDetailCommentsCallback, null,
                TypeReferenceList.postDetailComments);
    }

    /**
     * Passes -1 as commentId, so the full overload adds no commentId parameter to the URL.
     */
    public void getPostDetailById(Context context, long postId,String trackId,
            OkHttpRequestCallBack<PostWaterfallResponse> postDetailCallback, boolean isExcuting) {
        getPostDetailById(context, postId, trackId,-1, postDetailCallback, isExcuting);
    }

    public void getPostDetailById(Context context, long postId,String trackId, long commentId,
            OkHttpRequestCallBack<PostWaterfallResponse> postDetailCallback, boolean isExcuting) {
        String strUrl = ResStringUtil.getPostDetailByIdStr(context,postId,trackId,isExcuting);
        // Uses the same -1 sentinel as the comment list: -1 leaves the URL untouched, while a real
        // id such as 42 appends "&commentId=42". The response is parsed as a single
        // PostWaterfallResponse.
        if (commentId != -1) {
            strUrl = strUrl + "&commentId=" + commentId;
        }
        okHttpUtils.sendAsync("GET", strUrl, null, postDetailCallback, null,
                TypeReferenceList.postDetailById);
    }

    public void getPostDetailByIdFromRec(Context context, long postId,String trackId, long commentId,
            OkHttpRequestCallBack<PostWaterfallResponse> postDetailCallback, boolean isExcuting,Integer isFromRec) {
        // Differs from getPostDetailById only in the URL builder, which also receives isFromRec.
        // The commentId handling and the result type are identical.
        String strUrl = ResStringUtil.getPostDetailByIdStrFromRec(context,postId,trackId,isExcuting,isFromRec);
        if (commentId != -1) {
            strUrl = strUrl + "&commentId=" + commentId;
        }
        okHttpUtils.sendAsync("GET", strUrl, null, postDetailCallback, null,
                TypeReferenceList.postDetailById);
    }

    /**
     * Sends commentRequest as the POST body and expects the created PostCommentResponse. The
     * activity goes in the tag slot, where most other methods pass null or a context.
     */
    public void sendCommentToPost(Context context, CommentRequest commentRequest,
            OkHttpRequestCallBack<PostCommentResponse> commentCallback, long sendCommentToPostId, Activity activity,String traceId) {
        String strUrl = ResStringUtil.sendPostDetailComment(context, sendCommentToPostId,traceId);
        okHttpUtils.sendAsync("POST", strUrl, commentRequest, commentCallback, activity,
                TypeReferenceList.postCommentTypeReference);
    }

    /**
     * Forwards to the full overload with an empty traceId.
     */
    public void sendCommentToPost(Context context, CommentRequest commentRequest,
            OkHttpRequestCallBack<PostCommentResponse> commentCallback, long sendCommentToPostId, Activity activity) {
        sendCommentToPost(context,commentRequest,commentCallback,sendCommentToPostId,activity,"");
    }

    public void deletePostDetailComment(Context context, long deleteCommentToPostId,
            OkHttpRequestCallBack<Void> commentCallback, Object cancelTag,String traceId) {
        String strUrl = ResStringUtil.cancelPostDetailComment(context, deleteCommentToPostId,traceId);
        // DELETE with no body. It also passes the comment id as the trailing sendAsync argument,
        // and the callback receives Void.
        okHttpUtils.sendAsync("DELETE", strUrl, null, commentCallback, cancelTag,
                TypeReferenceList.voidTypeReference, deleteCommentToPostId);
    }

    public void deletePostDetailComment(Context context, long deleteCommentToPostId,
            OkHttpRequestCallBack<Void> commentCallback, Object cancelTag) {
        deletePostDetailComment(context, deleteCommentToPostId,commentCallback,cancelTag,"");
    }

    /**
     * postId is sent both as the request body and as the trailing sendAsync argument. The traceId
     * only reaches the URL builder.
     */
    public void sendPraiseToPost(Context context, OkHttpRequestCallBack<Void> callback, long postId,@Nullable String analyse,String traceId) {
        String url = ResStringUtil.sendPraiseToPost(context, postId,traceId);
        okHttpUtils.sendAsync("POST", url, postId, callback, null,
                TypeReferenceList.voidTypeReference, postId);
    }

    public void sendPraiseToPost(Context context, OkHttpRequestCallBack<Void> callback, long postId,@Nullable String analyse) {
        sendPraiseToPost(context,callback,postId,analyse,"");
    }

    /**
     * Mirrors sendPraiseToPost with the same argument layout, but sends a DELETE to the cancel
     * URL.
     */
    public void cancelPraiseToPost(Context context, OkHttpRequestCallBack<Void> callback, long postId,@Nullable String analyse,String traceId) {
        String url = ResStringUtil.cancelPraiseToPost(context, postId,traceId);
        okHttpUtils.sendAsync("DELETE", url, postId, callback, null,
                TypeReferenceList.voidTypeReference, postId);
    }

    public void cancelPraiseToPost(Context context, OkHttpRequestCallBack<Void> callback, long postId,@Nullable String analyse) {
        cancelPraiseToPost(context,callback,postId,analyse,"");
    }

    public void fowardPost(Context context, String title, ForwardType forwardType,
            OkHttpRequestCallBack<Void> callback, long postId,String traceId) {
        String url = ResStringUtil.fowardPost(context, postId,traceId);
        // The body is a map rather than a DTO. forwardType must be non-null because getValue is
        // called on it, and the user id is read from AccountManager at the moment of the call.
        HashMap<String, Object> param = new HashMap<>();
        param.put("forwardTypeValue", forwardType.getValue());
        param.put("userId", AccountManager.getInstance().getUserId());
        okHttpUtils.sendAsync("POST", url, param, callback, null,
                TypeReferenceList.voidTypeReference, postId);
    }

    public void fowardPost(Context context, String title, ForwardType forwardType,
            OkHttpRequestCallBack<Void> callback, long postId) {
        fowardPost(context,title,forwardType,callback,postId,"");
    }

    /**
     * Together with cancelCollectPost, forms a pair of bodyless requests to different URLs: POST
     * here to collect, DELETE there to undo it. Both report Void.
     */
    public void collectPost(Context context, OkHttpRequestCallBack<Void> callback, long postId) {
        String strUrl = ResStringUtil.collectPost(context, postId);
        okHttpUtils.sendAsync("POST", strUrl, null, callback, null,
                TypeReferenceList.voidTypeReference, postId);
    }

    public void cancelCollectPost(Context context, OkHttpRequestCallBack<Void> callback, long postId) {
        String strUrl = ResStringUtil.cancelCollectPost(context, postId);
        okHttpUtils.sendAsync("DELETE", strUrl, null, callback, null,
                TypeReferenceList.voidTypeReference, postId);
    }

    /**
     * Has the same shape as collectPost: a bodyless POST with a Void result and postId as the
     * trailing argument.
     */
    public void addPostPlayCounter(Context context, OkHttpRequestCallBack<Void> callback, long postId) {
        String strUrl = ResStringUtil.addPostPlayCounter(context, postId);
        okHttpUtils.sendAsync("POST", strUrl, null, callback, null,
                TypeReferenceList.voidTypeReference, postId);
    }

    /**
     * The only DELETE in this class whose callback receives a value, an Integer parsed via
     * intTypeRef.
     */
    public void deletePost(Context context, OkHttpRequestCallBack<Integer> callback, long postId) {
        String url = ResStringUtil.deletePost(context, postId);
        okHttpUtils.sendAsync("DELETE", url, null, callback, null,
                TypeReferenceList.intTypeRef, postId);
    }

    /**
     * @param context
     * @param callBack
     * @param postInfoRequest
     * @param postId (updateParam,if postId is null,then add post)
     */
    public void addPost(Context context, OkHttpRequestCallBack<Long> callBack,
            PostInfoRequest postInfoRequest, Long postId) {
        String strUrl;
        // A non-null postId selects the update URL; for example, postId 7 builds
        // updatePosts(context, 7). A null postId selects the add URL. Both paths POST the same
        // PostInfoRequest body and expect a Long.
        if (postId != null) {
            strUrl = ResStringUtil.updatePosts(context, postId);
        } else {
            strUrl = ResStringUtil.addPost(context);
        }
        okHttpUtils.sendAsync("POST", strUrl, postInfoRequest, callBack, null,
                TypeReferenceList.longTypeReference);
    }

    /**
     * Reuses addPost's PostInfoRequest body and Long result, but always targets the
     * private-to-public URL for postId and also passes postId as the trailing argument.
     */
    public void postPrivateToPublic(Context context,OkHttpRequestCallBack<Long> callBack,long postId,PostInfoRequest postInfoReq){
        String url = ResStringUtil.postPrivateToPublic(context,postId);
        okHttpUtils.sendAsync("POST",url,postInfoReq,callBack,null,TypeReferenceList.longTypeReference,postId);
    }

    /**
     * This method and getOtherReleasePosts differ only in the URL builder. Both parse a page of
     * waterfall items and pass the caller's tag through unchanged.
     */
    public void getReleasePosts(Context context, BaseQuery postsQuery,
            OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> callBack,Object tag) {
        String url = ResStringUtil.getReleasePosts(context, postsQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, tag,
                TypeReferenceList.paginationResultPostWaterfallResponse);
    }

    public void getOtherReleasePosts(Context context, BaseQuery postsQuery,
            OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> callBack,Object tag) {
        String url = ResStringUtil.getOtherReleasePosts(context, postsQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, tag,
                TypeReferenceList.paginationResultPostWaterfallResponse);
    }

    /**
     * Lists waterfall posts for a topic. The PostInfoQuery is turned into the URL, so it carries
     * paging and filtering.
     */
    public void getPostsWaterfallByTopic(Context context,PostInfoQuery postsQuery,
            OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> callBack,Object tag){
        String url = ResStringUtil.getPostsWaterfallByTopic(context,postsQuery);
        okHttpUtils.sendAsync("GET",url,null,callBack,tag,
                TypeReferenceList.paginationResultPostWaterfallResponse);
    }

    /**
     * Parses the page as PostsStreamResponse items. getCollectPostsOfMine below parses its page as
     * PostWaterfallResponse items instead.
     */
    public void getCollectPostsNew(Context context, BaseQuery baseQuery,
            OkHttpRequestCallBack<PaginationResult<ArrayList<PostsStreamResponse>>> callBack) {
        String url = ResStringUtil.getCollectPostNew(context, baseQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, null,
                TypeReferenceList.paginationResultPostsStreamResponse);
    }

    public void getCollectPostsOfMine(Context context, BaseQuery baseQuery,
            OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> callBack) {
        String url = ResStringUtil.getCollectPostOfMine(context, baseQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, null,
                TypeReferenceList.paginationResultPostWaterfallResponse);
    }

    public void sendPostComment(Context ctx, long postId,
            OkHttpRequestCallBack<Long> okHttpRequestCallBack, Object cancelTag) {
        // The URL is built from the signed-in user id and postId, with no body. The Long result
        // reaches the caller only through the callback.
        String url = ResStringUtil.postComments(AccountManager.getInstance().getUserId(), postId);
        okHttpUtils.sendAsync("POST", url, null, okHttpRequestCallBack, cancelTag,
                TypeReferenceList.longTypeReference);
    }

    public void handlePostCommentPraise(Context ctx, long postCommentId,
            OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object cancelTag, boolean isAdd) {
        String url = ResStringUtil
                .strHandlePostComment(AccountManager.getInstance().getUserId(), postCommentId);
        // isAdd chooses the verb on a single shared URL: true sends POST to add the praise, false
        // sends DELETE to remove it.
        okHttpUtils.sendAsync(isAdd ? "POST" : "DELETE", url,
                null, okHttpRequestCallBack, cancelTag,
                TypeReferenceList.voidTypeReference, postCommentId);
    }

    /**
     * From here on, most requests pass the context itself as the tag instead of a separate tag
     * argument.
     */
    public void getRectPost(Context ctx, BaseQuery postsQuery,
            OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> callBack) {
        String url = ResStringUtil.getRectPost(postsQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, ctx,
                TypeReferenceList.paginationResultPostWaterfallResponse);
    }

    public void getPostNavTabs(Context ctx,OkHttpRequestCallBack<ArrayList<PostNavTabResponse>> callBack){
        String url = ResStringUtil.getPostNavTabs();
        okHttpUtils.sendAsync("GET",url,null,callBack,ctx,
                TypeReferenceList.postNavTabTypeRef);
    }

    /**
     * Returns a single PostRecommendedResponse for the top page. The category and type methods
     * that follow return lists or pages.
     */
    public void getPostRecommendedTopPage(Context ctx,PostsExtendQuery query,OkHttpRequestCallBack<PostRecommendedResponse> callBack){
        String url = ResStringUtil.getPostRecommendedTopPage(query);
        okHttpUtils.sendAsync("GET",url,null,callBack,ctx,
                TypeReferenceList.postRecommendResponseRef);
    }

    public void getPostRecommendedCategoryTab(Context ctx,OkHttpRequestCallBack<ArrayList<PostsExtendCategoryResponse>> callBack){
        String url = ResStringUtil.getPostRecommendedCategoryTab();
        okHttpUtils.sendAsync("GET",url,null,callBack,ctx,
                TypeReferenceList.postsExtendCategoryRespListRef);
    }

    /**
     * Pages of waterfall items for the category chosen in query. The category tabs themselves come
     * from getPostRecommendedCategoryTab.
     */
    public void getPostRecommendedByPostsCategoryId(Context ctx,PostsExtendQuery query,OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> callBack){
        String url = ResStringUtil.getPostRecommendedByPostsCategoryId(query);
        okHttpUtils.sendAsync("GET",url,null,callBack,ctx,
                TypeReferenceList.paginationResultPostWaterfallResponse);
    }

    /**
     * The header for a recommendation type arrives as one PostRecommendedTypeDetailResponse.
     * getPostRecommendedByType pages through that type's posts.
     */
    public void getPostRecommendedByTypeTopPage(Context ctx,PostsExtendQuery query,OkHttpRequestCallBack<PostRecommendedTypeDetailResponse> callBack){
        String url = ResStringUtil.getPostRecommendedByTypeTopPage(query);
        okHttpUtils.sendAsync("GET",url,null,callBack,ctx,
                TypeReferenceList.postRecommendTypeDetailResponseRef);
    }

    public void getPostRecommendedByType(Context ctx,PostsExtendQuery query,OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> callBack){
        String url = ResStringUtil.getPostRecommendedByType(query);
        okHttpUtils.sendAsync("GET",url,null,callBack,ctx,
                TypeReferenceList.paginationResultPostWaterfallResponse);
    }

    public void getForumDetail(Context context,Long id,OkHttpRequestCallBack<ForumDetailResponse> callBack){
        String url=ResStringUtil.getForumDetail(id);
        okHttpUtils.sendAsync("GET",url,null,callBack,context,TypeReferenceList.forumDetailRef);
    }

    public void getForumLatestPostList(Context context,BaseQuery expendQuery,OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> callBack){
        // expendQuery must actually be an ExpendQuery, otherwise the cast throws
        // ClassCastException before any request is sent.
        String url=ResStringUtil.getForumLatestPostList((ExpendQuery) expendQuery);
        okHttpUtils.sendAsync("GET",url,null,callBack,context,TypeReferenceList.paginationResultPostWaterfallResponse);
    }

    /**
     * The callback is declared without a type argument, so the compiler does not check it against
     * the page of waterfall items parsed here.
     */
    public void getForumRecommendList(Context context,ExpendQuery expendQuery,OkHttpRequestCallBack callBack){
        String url=ResStringUtil.getForumRecommendList(expendQuery);
        okHttpUtils.sendAsync("GET",url,null,callBack,context,TypeReferenceList.paginationResultPostWaterfallResponse);
    }

    public void getForumRecommendBanner(Context context,Long id,OkHttpRequestCallBack callBack){
        // The banner list for forum id is parsed with bannerListTypeRef, and the callback is again
        // declared without a type argument.
        String url=ResStringUtil.getForumRecommendBanner(id);
        okHttpUtils.sendAsync("GET",url,null,callBack,context,TypeReferenceList.bannerListTypeRef);
    }

    public void getCourseUpdatePostList(Context context,BaseQuery baseQuery,OkHttpRequestCallBack callBack){
        String url=ResStringUtil.getCouseUpdatePost(baseQuery);
        // Parses the response with this class's own courseUpdate reference instead of one from
        // TypeReferenceList.
        okHttpUtils.sendAsync("GET",url,null,callBack,context,courseUpdate);
    }

    /**
     * Pages of PostsNavTabsResponse rather than waterfall posts, built from baseQuery alone.
     */
    public void getFingerClassRoomList(Context context,BaseQuery baseQuery,
            OkHttpRequestCallBack<PaginationResult<ArrayList<PostsNavTabsResponse>>> callBack){
        String url=ResStringUtil.getFingerClassRoomList(baseQuery);
        okHttpUtils.sendAsync("GET",url,null,callBack,context,
                TypeReferenceList.getFingerClassRoomListTypeRef);
    }

    public void getAspectDetail(Context ctx, long pageId,
            OkHttpRequestCallBack<PostsAspectDetail> callBack) {
        // The URL depends only on pageId. This method and getAspectForwardText pass null as the
        // tag.
        String strUrl = ResStringUtil.getAspectDetail(pageId);
        okHttpUtils.sendAsync("GET", strUrl, null, callBack, null,
                TypeReferenceList.getAspectDetailById);
    }

    public void getAspectForwardText(Context context,Long postsId,OkHttpRequestCallBack<ForwardTextResponse> callBack){
        // Fetches the text to share for the given post id, parsed as a ForwardTextResponse.
        String url = ResStringUtil.getAspectForwardText(postsId);
        okHttpUtils.sendAsync("GET",url,null,callBack,null,TypeReferenceList.forwardTextRespRef);
    }
}
