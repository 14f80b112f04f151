package com.beltetor.solo.event;

import com.beltetor.solo.dto.GiftInfoResponse;
import com.beltetor.solo.dto.ItemPriceMeasure;
import com.beltetor.solo.dto.PostCommentResponse;

/**
 * No constructor sets any field. measure, postCommentResponse and giftInfoResponse start as null,
 * and rewardType and orderId start at 0 until their setters are called.
 */
public class RewardEvent {

    private ItemPriceMeasure measure;

    /**
     * rewardType is a bare int, and this class defines no codes for it.
     */
    private int rewardType;

    private PostCommentResponse postCommentResponse;

    private GiftInfoResponse giftInfoResponse;

    private long orderId;

    public ItemPriceMeasure getMeasure() {
        return measure;
    }

    public void setMeasure(ItemPriceMeasure measure) {
        this.measure = measure;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public PostCommentResponse getPostCommentResponse() {
        return postCommentResponse;
    }

    public void setPostCommentResponse(PostCommentResponse postCommentResponse) {
        this.postCommentResponse = postCommentResponse;
    }

    public GiftInfoResponse getGiftInfoResponse() {
        return giftInfoResponse;
    }

    public void setGiftInfoResponse(GiftInfoResponse giftInfoResponse) {
        this.giftInfoResponse = giftInfoResponse;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
