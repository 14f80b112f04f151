/*
 * A singleton facade over the item endpoints: channel info, item details, comments, favorites,
 * forwarding, specs and categories. Each method gets its URL from ResStringUtil, usually passing
 * the context along. It then sends one asynchronous request through the shared OkHttpUtils and
 * hands the reply, parsed with a TypeReferenceList type, to the caller's callback. No state is
 * kept between calls, so the methods can be called in any order.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.CommentRequest;
import com.beltetor.solo.dto.ItemCategoryResponse;
import com.beltetor.solo.dto.ItemChannelResponse;
import com.beltetor.solo.dto.ItemCommentResponse;
import com.beltetor.solo.dto.ItemSpecResponse;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.query.ItemInfoQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;

import java.util.ArrayList;

public class ItemManager {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile ItemManager instance;
    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();

    public static ItemManager getInstance() {
        if (instance == null) {
            synchronized (ItemManager.class) {
                if (instance == null) {
                    instance = new ItemManager();
                }
            }
        }
        return instance;
    }

    /**
     * The channel id is encoded into the URL, and the GET carries no body.
     */
    public void getInItemDailyChannelInfo(Context context, OkHttpRequestCallBack<ItemChannelResponse> okHttpRequestCallBack, long channelId) {
        String url = ResStringUtil.getInItemDailyChannelInfoStr(context, channelId);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, null, TypeReferenceList.inItemDailyChannelInfoTypeReference);
    }

    /**
     * 获取商品详情
     *
     * @param okHttpRequestCallBack
     */
    public void getItemInfoById(Context context, OkHttpRequestCallBack<ItemWaterfallResponse> okHttpRequestCallBack, long itemId, long clientTime, boolean needComments, boolean needRecommendItems) {
        // itemId, clientTime and both flags are all passed to the URL builder, so they reach the
        // server only through the query string.
        String url = ResStringUtil.getItemInfoByIdStr(context, itemId, clientTime, needComments, needRecommendItems);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, null, TypeReferenceList.itemWaterfallResponse);
    }

    /**
     * 获取商品评论列表
     *
     * @param context
     * @param okHttpRequestCallBack
     * @param itemInfoQuery
     */
    public void getItemComments(Context context, OkHttpRequestCallBack<ArrayList<ItemCommentResponse>> okHttpRequestCallBack, ItemInfoQuery itemInfoQuery) {
        // itemInfoQuery must be non-null, since its item id is read before the URL is built and
        // the query itself is passed along too.
        String url = ResStringUtil.getItemCommentsStr(context, itemInfoQuery.getItemId(), itemInfoQuery);
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, null, TypeReferenceList.itemCommentsReference);
    }

    /**
     * 取消关注商品
     *
     * @param context
     * @param okHttpRequestCallBack
     * @param itemId
     */
    public void cancelFavoriteItem(Context context, OkHttpRequestCallBack<Void> okHttpRequestCallBack, long itemId) {
        String url = ResStringUtil.cancelFacoriteItem(context, itemId);
        // Besides the URL builder's use of it, itemId is also sent as the body of this DELETE.
        okHttpUtils.sendAsync("DELETE", url, itemId, okHttpRequestCallBack, null, TypeReferenceList.voidTypeReference);
    }

    /**
     * 关注商品
     *
     * @param context
     * @param okHttpRequestCallBack
     * @param itemId
     */
    public void favoriteItem(Context context, OkHttpRequestCallBack<Void> okHttpRequestCallBack, long itemId) {
        String url = ResStringUtil.favoriteItem(context, itemId);
        // itemId is sent as the POST body as well as being given to the URL builder.
        okHttpUtils.sendAsync("POST", url, itemId, okHttpRequestCallBack, null, TypeReferenceList.voidTypeReference);
    }

    /**
     * 获取自己关注商品列表
     *
     * @param context
     * @param baseQuery
     * @param okHttpRequestCallBack
     */
    public void getFavoriteItemList(Context context, BaseQuery baseQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<ItemWaterfallResponse>>> okHttpRequestCallBack, Object cancelTag) {
        String url = ResStringUtil.getFavoriteItemInfoList(context, baseQuery);
        // The tag slot stays null, and cancelTag goes in the trailing argument after the type
        // reference.
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, null, TypeReferenceList.paginationResultItemWaterRes, cancelTag);
    }

    /**
     * 获取他人喜欢的商品列表
     *
     * @param context
     * @param itemInfoQuery
     * @param okHttpRequestCallBack
     * @param cancelTag
     */
    public void getOtherFavoriteItemList(Context context, ItemInfoQuery itemInfoQuery, OkHttpRequestCallBack<PaginationResult<ArrayList<ItemWaterfallResponse>>> okHttpRequestCallBack, Object cancelTag) {
        String url = ResStringUtil.getOtherFavoriteItemInfoList(context, itemInfoQuery);
        // Same argument placement as getFavoriteItemList; which user's favorites are fetched comes
        // from itemInfoQuery through the URL builder.
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, null, TypeReferenceList.paginationResultItemWaterRes, cancelTag);
    }

    /**
     * 对商品进行评论
     *
     * @param context
     * @param commentRequest
     * @param requestCallBack
     * @param itemInfoQuery
     */
    public void sendCommentToItem(Context context, CommentRequest commentRequest, OkHttpRequestCallBack<ItemCommentResponse> requestCallBack, ItemInfoQuery itemInfoQuery) {
        String url = ResStringUtil.sendCommentToItem(context, itemInfoQuery);
        // commentRequest is the body, itemInfoQuery is used only to build the URL, and the reply
        // is parsed as a single ItemCommentResponse.
        okHttpUtils.sendAsync("POST", url, commentRequest, requestCallBack, null, TypeReferenceList.itemCommentTypeReference);
    }

    /**
     * 删除评论
     *
     * @param context
     * @param deleteCommentToItemId
     * @param okHttpRequestCallBack
     * @param cancelTag
     */
    public void deleteCommentToItem(Context context, long deleteCommentToItemId, OkHttpRequestCallBack<Void> okHttpRequestCallBack, Object cancelTag) {
        String url = ResStringUtil.deleteCommentToItem(context, deleteCommentToItemId);
        // Here cancelTag fills the tag slot and the comment id is passed as a trailing argument,
        // the reverse of the placement in the favorite-list calls.
        okHttpUtils.sendAsync("DELETE", url, null, okHttpRequestCallBack, cancelTag, TypeReferenceList.voidTypeReference, deleteCommentToItemId);
    }

    /**
     * 转发商品
     *
     * @param context
     * @param fowardedItemId
     * @param okHttpRequestCallBack
     */
    public void fowardToItem(Context context, long fowardedItemId, OkHttpRequestCallBack<Void> okHttpRequestCallBack) {
        String url = ResStringUtil.fowardInItem(context, fowardedItemId);
        // A POST with no body; the item id reaches the server only through the URL.
        okHttpUtils.sendAsync("POST", url, null, okHttpRequestCallBack, null, TypeReferenceList.voidTypeReference);
    }

    /**
     * 转发商品频道
     *
     * @param context
     * @param channelId
     */
    public void fowardToItemChannel(Context context, long channelId, OkHttpRequestCallBack<Void> callback) {
        // Unlike most URL builders here, this one takes no context.
        String url = ResStringUtil.getForwardItemChannelStr(channelId);
        okHttpUtils.sendAsync("POST", url, null, callback, null, TypeReferenceList.voidTypeReference);
    }

    /**
     * 查询商品规格
     *
     * @param context
     * @param itemId
     * @param userId
     * @param callback
     */
    public void itemSpec(Context context, long itemId, long userId, OkHttpRequestCallBack<ItemSpecResponse> callback) {
        // Both the item id and the user id are encoded into the GET URL.
        String url = ResStringUtil.getItemSpecStr(context, itemId, userId);
        okHttpUtils.sendAsync("GET", url, null, callback, null, TypeReferenceList.itemSpecResponse);
    }
    /**
     * 获取商品售卖频道的头部数据
     * @param context
     * @param channelInfoCallBack
     * @param channelId
     * @param userId
     */
    public void getItemSaleChannelHeader(Context context, OkHttpRequestCallBack<ArrayList<ItemWaterfallResponse>> channelInfoCallBack, long channelId, long userId) {
        // The reply is parsed as a plain list rather than a PaginationResult.
        String url = ResStringUtil.getItemSaleWaterfallHeader(context, channelId, userId);
        okHttpUtils.sendAsync("GET", url, null, channelInfoCallBack, null, TypeReferenceList.itemWaterfallListRespTypeRef);
    }


    public void getItemCategories(Context context, OkHttpRequestCallBack<ArrayList<ItemCategoryResponse>> okHttpRequestCallBack) {
        // The whole category list comes from one GET with no paging parameters.
        String url = ResStringUtil.getGoodCategories();
        okHttpUtils.sendAsync("GET", url, null, okHttpRequestCallBack, null, TypeReferenceList.itemCategoryResponse);
    }
}
