/*
 * Wraps the topic (tag) HTTP endpoints: listing followed, created, related, top and best tags,
 * searching tags by keyword, creating and editing a topic, following and unfollowing, batch
 * following, a forward notification and one boolean check. Each method gets its URL from
 * ResStringUtil, optionally builds a body, and delegates to the shared OkHttpUtils.sendAsync. The
 * TypeReferenceList entry it passes sets the parsed result type, and results arrive only through
 * the callback. The single instance is created under double-checked locking in getInstance. Calls
 * whose reply carries nothing useful use voidTypeReference.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.SearchDetailsResponse;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.utils.UrlEscapeUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能: 话题
 */

public class TopicManager {
    /**
     * volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed manager.
     */
    public static volatile TopicManager instance;

    /**
     * Checks once without locking, then again inside the class lock, so two racing first calls
     * still create only one instance.
     */
    public static TopicManager getInstance() {
        if (instance == null) {
            synchronized (TopicManager.class){
                if (instance == null) {
                    instance = new TopicManager();
                }
            }
        }
        return instance;
    }

    private OkHttpUtils okHttpUtils;

    public TopicManager() {
        okHttpUtils = OkHttpUtils.getInstance();
    }

    /**
     * 获取话题列表
     * @param ctx
     * @param baseQuery
     * @param callBack
     */
    public void getFocusTags(Context ctx, BaseQuery baseQuery, OkHttpRequestCallBack<ArrayList<TagInfo>> callBack, Object cancelTag) {
        // Builds the followed-tags URL from ctx and the paging query; the reply parses as a list
        // of TagInfo.
        String focusTopic = ResStringUtil.getFocusTagsServerStr(ctx, baseQuery);
        okHttpUtils.sendAsync("GET", focusTopic, null, callBack, cancelTag, TypeReferenceList.tagInfoListTypeRef);
    }
    /**
     * 创建新的话题
     * @param ctx
     * @param tagInfo
     * @param callBack
     */
    public void createNewTopic(Context ctx, TagInfo tagInfo, OkHttpRequestCallBack<Void> callBack, Object cancelTag) {
        String newTopicUrl = ResStringUtil.getCreateNewTopicServer(ctx);
        // Copies only the fields the server expects into a map that becomes the POST body; a
        // HashMap keeps entries whose value is null.
        HashMap<String, Object> tagInfoMap = new HashMap<>();
        tagInfoMap.put("tagName", tagInfo.getTagName());
        tagInfoMap.put("userId", tagInfo.getUserId());
        tagInfoMap.put("coverPath", tagInfo.getCoverPath());
        tagInfoMap.put("tagDesc",tagInfo.getTagDesc());
        // The recommend reason and recommend cover path go out under the keys commendReason and
        // commendCoverPath, not under names matching the getters.
        tagInfoMap.put("commendReason", tagInfo.getRecommendReason());
        tagInfoMap.put("commendCoverPath", tagInfo.getRecommendCoverPath());
        tagInfoMap.put("opusType", tagInfo.getOpusType());
        okHttpUtils.sendAsync("POST", newTopicUrl, tagInfoMap, callBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    /**
     * 获取话题信息
     * @param ctx
     * @param topicName
     * @param callBack
     */
    public void getTopicInfo(Context ctx, String topicName, OkHttpRequestCallBack<TagInfo> callBack, Object cancelTag) {
        // Looks the topic up by its name rather than by an id, and parses the reply as a single
        // TagInfo.
        String tagInfoStr = ResStringUtil.getTagInfoStr(ctx, topicName);
        okHttpUtils.sendAsync("GET", tagInfoStr, null, callBack, cancelTag, TypeReferenceList.tagInfoTypeReference);
    }

    /**
     * 关注话题
     * @param ctx
     * @param userId
     * @param callBack
     */
    public void focusTopic(Context ctx,long userId, String topicName,  OkHttpRequestCallBack<Void> callBack, Object cancelTag) {
        // Follow and unfollow share the URL built from userId and topicName; POST here follows,
        // and DELETE in cancelFocusTopic unfollows.
        String topTagsServerStr = ResStringUtil.getDoFocusTagsServerStr(ctx, userId, topicName);
        // Sends an empty map as the body and passes topicName as an extra trailing argument to
        // sendAsync.
        okHttpUtils.sendAsync("POST", topTagsServerStr, new HashMap<String, Object>(), callBack, cancelTag, TypeReferenceList.voidTypeReference, topicName);
    }

    /**
     * 取消关注话题
     * @param ctx
     * @param topicName
     * @param userId
     * @param callBack
     */
    public void cancelFocusTopic(Context ctx, long userId, String topicName, OkHttpRequestCallBack<Void> callBack, Object cancelTag) {
        String topTagsServerStr = ResStringUtil.getDoFocusTagsServerStr(ctx, userId, topicName);
        okHttpUtils.sendAsync("DELETE", topTagsServerStr, null, callBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    public void batchFocusTopic(Context ctx, ArrayList<String> topicNames, OkHttpRequestCallBack<Void> callBack, Object cancelTag) {
        String topTagsServerStr = ResStringUtil.getBatchFocusTopicServerStr(ctx);
        // The topic names are first run through UrlEscapeUtils, and the escaped result, not the
        // original list, becomes the POST body.
        okHttpUtils.sendAsync("POST", topTagsServerStr, UrlEscapeUtils.escapeUrlSpecialSignInNames(topicNames), callBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    /**
     * 获取我的话题列表
     * @param ctx
     * @param baseQuery
     * @param callBack
     */
    public void getMyCreateTags(Context ctx, BaseQuery baseQuery, OkHttpRequestCallBack<ArrayList<TagInfo>> callBack, Object cancelTag) {
        // Listing my tags and other users' tags differ only in URL builder; both parse into a list
        // of TagInfo.
        String tagInfoStr = ResStringUtil.getMyCreateTagsServerStr(ctx, baseQuery);
        okHttpUtils.sendAsync("GET", tagInfoStr, null, callBack, cancelTag, TypeReferenceList.tagInfoListTypeRef);
    }

    /**
     * 获取他人创建的话题列表
     * @param ctx
     * @param baseQuery
     * @param callBack
     * @param cancelTag
     */
    public void getOtherCreateTags(Context ctx, BaseQuery baseQuery, OkHttpRequestCallBack<ArrayList<TagInfo>> callBack, Object cancelTag) {
        String tagInfoStr = ResStringUtil.getOtherCreateTagsServerStr(ctx, baseQuery);
        okHttpUtils.sendAsync("GET", tagInfoStr, null, callBack, cancelTag, TypeReferenceList.tagInfoListTypeRef);
    }

    /**
     * 修改话题信息
     * @param ctx
     * @param tagInfo
     * @param callBack
     */
    public void modifyTagInfo(Context ctx, TagInfo tagInfo, OkHttpRequestCallBack<Void> callBack, Object cancelTag) {
        String modifyTagInfoUrl = ResStringUtil.getModifyTagInfoServerStr(ctx);
        // Only cover path, name and description go into the body; other TagInfo fields are left
        // out.
        HashMap<String, Object> tagInfoMap = new HashMap<>();
        tagInfoMap.put("coverPath", tagInfo.getCoverPath());
        tagInfoMap.put("tagName",tagInfo.getTagName());
        tagInfoMap.put("tagDesc", tagInfo.getTagDesc());
        okHttpUtils.sendAsync("POST", modifyTagInfoUrl, tagInfoMap, callBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    public void forwardTopicTellServer(Context ctx,long topicId, OkHttpRequestCallBack<Void> callBack, Object objectCancel) {
        // The topic id is carried in the URL, and the POST sends no body.
        String url = ResStringUtil.getForwardTopicTellServerStr(ctx, topicId);
        okHttpUtils.sendAsync("POST", url, null, callBack, objectCancel, TypeReferenceList.voidTypeReference);
    }

    /**
     * Parameter order differs from the other methods here: cancelTag comes before the callback.
     */
    public void getRelatedHashtags(Context ctx,BaseQuery baseQuery,Object cancelTag,OkHttpRequestCallBack<ArrayList<TagInfo>> callBack){
        final String url = ResStringUtil.getRecommendTagInfoStr(ctx,baseQuery);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, TypeReferenceList.tagInfoListTypeRef);
    }

    public void getRecommendTopTags(Context context, BaseQuery query, OkHttpRequestCallBack<ArrayList<TagInfo>> callBack) {
        // Top tags parse into a plain list, while getBestTags below wraps its list in a
        // PaginationResult.
        final String url = ResStringUtil.getTopTags(context, query);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.tagInfoListTypeRef);
    }
    public void getBestTags(Context context, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<TagInfo>>> callBack) {
        final String url = ResStringUtil.getBestTags(context, query);
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.paginationTagsListRef);
    }

    public void getTagsByKeyword(Context ctx, SearchQuery query, OkHttpRequestCallBack<SearchDetailsResponse<TagInfo>> callBack) {
        // No cancel tag is passed; results parse into a SearchDetailsResponse of TagInfo.
        String topTagsServerStr = ResStringUtil.getTagsByKeywordServer(ctx, query);
        okHttpUtils.sendAsync("GET", topTagsServerStr, null, callBack, null, TypeReferenceList.searchTagsRef);
    }

    /**
     * 获取发帖里面推荐的话题
     * @param ctx
     * @param callBack
     */
    public void getRelatedHashTags(Context ctx, OkHttpRequestCallBack<ArrayList<TagInfo>> callBack) {
        // Separate from getRelatedHashtags: a fixed URL with no query, parsed with tagsList.
        String url = ResStringUtil.getRelatedHashTags();
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.tagsList);
    }

    public void getIsTeacherLogin(Context ctx,OkHttpRequestCallBack<Boolean> callBack){
        // The URL takes no arguments, and the answer parses as a Boolean.
        String url = ResStringUtil.getIsTeacherLogin();
        okHttpUtils.sendAsync("GET", url, null, callBack, null, TypeReferenceList.booleanTypeRef);
    }
}
